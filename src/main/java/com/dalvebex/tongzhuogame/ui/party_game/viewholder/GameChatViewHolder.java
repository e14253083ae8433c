/*
 * Keeps the room's chat as a scrolling column of plain text lines and passes typed text to a
 * Listener. addMessage renders a WsMessage as "sender: body", addHistory replays a ChatHistory
 * batch through addMessage, and showNotice adds the room notice. Each of these goes through
 * addLine, which caps the column and scrolls to the newest line. Nothing is sent until setListener
 * has been called.
 */
package com.dalvebex.tongzhuogame.ui.party_game.viewholder;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ws.messages.ChatHistory;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.google.gson.Gson;

/** The room's chat: one line per message, and the input that sends one. */
public class GameChatViewHolder extends BaseViewHolder2 {
    /**
     * Beyond this count the oldest lines are dropped, so the column stays bounded.
     */
    private static final int MAX_LINES = 100;

    private final Fragment fragment;
    private final Gson gson;
    private final LinearLayout list;
    private final ScrollView scroll;
    private final EditText input;
    private Listener listener;
    private String selfAvatar;

    public GameChatViewHolder(Fragment fragment, View view, Gson gson) {
        super(view);
        this.fragment = fragment;
        this.gson = gson;
        list = (LinearLayout) view.findViewById(R.id.mChatList);
        scroll = (ScrollView) view.findViewById(R.id.mChatScroll);
        input = (EditText) view.findViewById(R.id.mChatInput);
        // Text is trimmed first, so " hi " sends "hi" and a blank field sends nothing; the field
        // is cleared only when a listener took the text, otherwise the text stays.
        view.findViewById(R.id.mChatSend).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text) && listener != null) {
                listener.sendChatMessage(text);
                input.setText("");
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public View getInputView() {
        return input;
    }

    public void setInputText(String text) {
        input.setText(text);
    }

    public void setSelfAvatar(String avatar) {
        selfAvatar = avatar;
    }

    public void addMessage(WsMessage message) {
        Object data = message.getData();
        // A Text payload shows its text; any other payload is shown as its Gson JSON.
        String body = data instanceof Text ? ((Text) data).text() : gson.toJson(data);
        String sender = message.getSender_info() != null ? message.getSender_info().username() : null;
        // Without a sender name the body stands alone, with no leading colon.
        addLine(TextUtils.isEmpty(sender) ? body : sender + ": " + body);
    }

    public void addHistory(WsMessage<ChatHistory> message) {
        if (message.getData() == null || message.getData().records() == null) return;
        for (WsMessage record : message.getData().records()) {
            addMessage(record);
        }
    }

    public void showNotice(long roomId, String notice) {
        addLine(fragment.getString(R.string.party_room_notice, notice));
    }

    private void addLine(String text) {
        TextView line = new TextView(list.getContext());
        line.setText(text);
        list.addView(line);
        // The check runs after adding, so the 101st line evicts the first and the column holds
        // 100.
        if (list.getChildCount() > MAX_LINES) list.removeViewAt(0);
        // Posted so the scroll runs after the new line is laid out; scrolling at once could stop
        // short of it.
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    public interface Listener {
        void sendChatMessage(String text);
    }
}
