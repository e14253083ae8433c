/*
 * Binds a live room's chat panel. The constructor finds the list, input field, send button and
 * self avatar, builds a ChatAdapter with the fragment's party flag and attaches it to the list. A
 * tap on send hands non-empty input to the fragment's sendText and clears the field. Incoming
 * messages, history records and local-only lines all go through addMessage, which appends to the
 * adapter and scrolls to the newest row. Views missing from the layout are checked for null before
 * each use.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.BasicViewerFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.adapter.ChatAdapter;
import com.dalvebex.tongzhuogame.ws.messages.ChatHistory;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A room's chat: the list of its messages (ChatAdapter) and the input line that sends through
 * the fragment.
 */
public class ChatViewHolder extends BaseViewHolder2 {

    private final BasicViewerFragment fragment;
    private final RecyclerView list;
    private final EditText input;
    private final SimpleDraweeView selfAvatar;
    private final ChatAdapter adapter;

    public ChatViewHolder(BasicViewerFragment fragment, View view, Gson gson) {
        super(view);
        this.fragment = fragment;
        list = view.findViewById(R.id.mLiveViewerChat);
        input = view.findViewById(R.id.mEditText);
        selfAvatar = view.findViewById(R.id.mChatIcon);
        adapter = new ChatAdapter(new ArrayList<>(), gson, fragment.isParty());
        // The adapter is created even without a list, so addMessage and refreshRole still work;
        // only binding and scrolling are skipped.
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(view.getContext()));
            adapter.bindToRecyclerView(list);
        }
        View send = view.findViewById(R.id.mChat);
        if (send != null && input != null) {
            send.setOnClickListener(v -> {
                // Trimmed, so input made only of spaces sends nothing and leaves the field as it
                // is.
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    fragment.sendText(text);
                    input.setText(null);
                }
            });
        }
    }

    public void setChatActionListener(ChatAdapter.ChatActionListener listener) {
        adapter.setListener(listener);
    }

    public void addMessage(WsMessage message) {
        adapter.addData(message);
        if (list != null) {
            // Scrolls to the last index, the count minus one; after the first message is added
            // that is position 0.
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** A "chat_history" message: its records, oldest first. */
    public void addHistory(WsMessage message) {
        // Any other payload, or a history whose records are null, adds nothing. Each record goes
        // through addMessage, so the list scrolls after every one.
        if (message.getData() instanceof ChatHistory && ((ChatHistory) message.getData()).records() != null) {
            for (WsMessage record : ((ChatHistory) message.getData()).records()) {
                addMessage(record);
            }
        }
    }

    /** A line only this user sees (one the server refused). */
    public void addLocalText(String text) {
        // Room id 0 is used while the fragment has no room info. The line is built as a "chat"
        // message from this user's uid, with its text wrapped by Text.create.
        long roomId = fragment.roomInfo != null ? fragment.roomInfo.id() : 0;
        addMessage(new WsMessage<>("chat", roomId, Text.create(text), AppLike.selfUid(), null,
                SenderInfo.createSelf(null)));
    }

    public void atUser(long uid, String username) {
        if (input != null) {
            input.setText("@" + username + " ");
            // Puts the caret after the trailing space so typing continues the message; for
            // example, username "amy" gives "@amy " with the caret at 5.
            input.setSelection(input.getText().length());
            input.requestFocus();
        }
    }

    public EditText getInputView() {
        return input;
    }

    /** The like animation waits while the user types. */
    public boolean isLikeAnimationPaused() {
        // Focus on the input counts as typing; without an input field this is always false.
        return input != null && input.hasFocus();
    }

    /** Host and manager marks may have changed. */
    public void refreshRole() {
        adapter.notifyDataSetChanged();
    }

    public void setSelfAvatar(String url) {
        if (selfAvatar != null) {
            selfAvatar.setImageURI(url);
        }
    }

    public void updateAvatar(String url) {
        setSelfAvatar(url);
    }

    public void setVisibility(int visibility) {
        if (list != null) {
            list.setVisibility(visibility);
        }
    }
}
