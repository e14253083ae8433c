/*
 * Shows NoticeTextHolder.describe's line for an online message in the live_enter_notice text view.
 * For OnlineData that line uses the data's username, not the sender's.
 */
package com.dalvebex.tongzhuogame.ui.live.message_cache;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ws.messages.OnlineData;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

/**
 * Tells who entered the room.
 */
public class EnterEffectAnimViewHolder extends NoticeTextHolder {

    public EnterEffectAnimViewHolder(View view) {
        super(view, R.id.live_enter_notice);
    }

    public void play(WsMessage<OnlineData> message) {
        show(describe(message));
    }
}
