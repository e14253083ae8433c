package com.dalvebex.tongzhuogame.ui.live.message_cache;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

/**
 * The gifts sent in any room ("..._gift_whole"), announced over this room.
 */
public class NotifyViewHolder extends NoticeTextHolder {

    public NotifyViewHolder(View view) {
        super(view, R.id.live_notify_notice);
    }

    public void show(WsMessage message) {
        show(describe(message));
    }
}
