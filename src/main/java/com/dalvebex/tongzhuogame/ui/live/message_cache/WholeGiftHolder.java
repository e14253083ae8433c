package com.dalvebex.tongzhuogame.ui.live.message_cache;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The gifts sent in any room ("..._whole"), announced over a game room.
 */
public class WholeGiftHolder extends NoticeTextHolder {

    private final EventBus eventBus;

    public WholeGiftHolder(View view, EventBus eventBus) {
        super(view, R.id.live_whole_notice);
        this.eventBus = eventBus;
    }

    public void show(WsMessage message) {
        show(describe(message));
    }
}
