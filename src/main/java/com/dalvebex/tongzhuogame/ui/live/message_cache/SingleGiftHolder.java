package com.dalvebex.tongzhuogame.ui.live.message_cache;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

/**
 * A gift sent in a game room, shown over it for a few seconds.
 */
public class SingleGiftHolder extends NoticeTextHolder {

    public SingleGiftHolder(View view) {
        super(view, R.id.live_gift_notice);
    }

    public void show(WsMessage message) {
        show(describe(message));
    }
}
