package com.dalvebex.tongzhuogame.ui.live.message_cache;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

/**
 * The gift sent in the room, shown over the room for a few seconds.
 */
public class GiftAnimViewHolder extends NoticeTextHolder {

    private boolean party;

    public GiftAnimViewHolder(View view) {
        super(view, R.id.live_gift_notice);
    }

    public void setParty(boolean party) {
        this.party = party;
    }

    /** onShown runs once the gift is shown, when given. */
    public void showGift(WsMessage message, Runnable onShown) {
        show(describe(message));
        if (onShown != null) {
            onShown.run();
        }
    }
}
