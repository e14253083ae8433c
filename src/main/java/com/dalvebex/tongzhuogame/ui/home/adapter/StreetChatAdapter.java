/*
 * Holds street chat messages for a RecyclerView, one simple_list_item_1 row per message. Messages
 * arrive through add for a single new one or setAll for a full replacement. Each row shows the
 * sender's name and the text. A tap on another user's message asks the listener for a chat dialog,
 * and a long press reports the sender's uid whoever the sender is.
 */
package com.dalvebex.tongzhuogame.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The street chat: "name: text" per message; a tap on a message of another user asks the
 * listener to chat with them.
 */
public class StreetChatAdapter extends RecyclerView.Adapter<StreetChatAdapter.Holder> {

    public interface ChatListener {
        void onUserClick(long uid);

        void showChatDialog(long uid, String username, String content);
    }

    private final List<WsMessage> messages = new ArrayList<>();
    private final ChatListener listener;

    public StreetChatAdapter(ChatListener listener) {
        this.listener = listener;
    }

    public void add(WsMessage message) {
        messages.add(message);
        // Only the appended row is announced, so rows already on screen are not redrawn.
        notifyItemInserted(messages.size() - 1);
    }

    public void setAll(List<WsMessage> list) {
        messages.clear();
        // The list must not be null, because addAll throws on null.
        messages.addAll(list);
        notifyDataSetChanged();
    }

    static String textOf(WsMessage message) {
        Object data = message.getData();
        // A Text payload shows its text, a missing payload shows nothing, and any other payload
        // shows its String.valueOf form.
        return data instanceof Text ? ((Text) data).text() : data == null ? "" : String.valueOf(data);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WsMessage message = messages.get(position);
        SenderInfo sender = message.getSender_info();
        String name = sender == null ? "" : sender.username();
        String text = textOf(message);
        // Example: a sender named amy with a Text payload of hi gives "amy: hi", and a message
        // with no sender gives ": hi".
        holder.text.setText(name + ": " + text);
        holder.itemView.setOnClickListener(v -> {
            // Taps on the user's own messages, or on messages without a sender uid, do nothing.
            if (sender != null && sender.uid() != null && !AppLike.isMyself(sender.uid())) {
                listener.showChatDialog(sender.uid(), name, text);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (sender != null && sender.uid() != null) {
                listener.onUserClick(sender.uid());
            }
            // Returning true consumes the long press, so releasing the finger does not also fire
            // the tap.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
