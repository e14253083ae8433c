package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

/**
 * A part of a room shown as one line of state (a game's stage, a PK's score); hidden when reset.
 */
public class StatusTextHolder extends BaseViewHolder2 {

    private final TextView statusView;

    StatusTextHolder(View view, int statusViewId) {
        super(view);
        View found = view.findViewById(statusViewId);
        statusView = found instanceof TextView ? (TextView) found : null;
    }

    protected void setStatus(CharSequence status) {
        if (statusView != null) {
            statusView.setText(status);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /** What a tap on the line does (null: nothing). */
    protected void setStatusClick(View.OnClickListener onClick) {
        if (statusView != null) {
            statusView.setOnClickListener(onClick);
            statusView.setClickable(onClick != null);
        }
    }

    /** The message's data as JSON (it comes as the server's JSON, or as the object this app posted). */
    protected static com.google.gson.JsonObject data(WsMessage message) {
        com.google.gson.JsonElement data = message.getData() instanceof com.google.gson.JsonElement
                ? (com.google.gson.JsonElement) message.getData()
                : com.dalvebex.tongzhuogame.app.AppLike.getInstance().appComponent().gson().toJsonTree(message.getData());
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new com.google.gson.JsonObject();
    }

    public void reset() {
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }
}
