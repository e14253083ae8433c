package com.dalvebex.tongzhuogame.ui.live.message_cache;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide room announcements ("..._whole" activity and room messages) over this room.
 */
public class GiftMessageViewHolder extends NoticeTextHolder {

    private final EventBus eventBus;

    public GiftMessageViewHolder(View view, EventBus eventBus) {
        super(view, R.id.live_whole_notice);
        this.eventBus = eventBus;
    }

    public void show(WsMessage message) {
        show(describe(message));
    }
}
