/*
 * Sets each gift's gif url on one drawee view and makes it visible, so each gift replaces the
 * previous picture. Turning animations off skips later gifts but leaves the current picture
 * showing.
 */
package com.dalvebex.tongzhuogame.ui.live.message_cache;

import android.text.TextUtils;
import android.view.View;

import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The small gifts of a room: the last one's picture, while animations are on.
 */
public class MultiGiftAnimHolder {

    private final SimpleDraweeView giftView;
    private boolean animEnabled = true;

    public MultiGiftAnimHolder(SimpleDraweeView giftView) {
        this.giftView = giftView;
    }

    public void setAnimEnabled(boolean enabled) {
        animEnabled = enabled;
    }

    public void enqueueGift(GiftData gift) {
        // A null view, a null gift or an empty gif url are skipped the same way as disabled
        // animations.
        if (!animEnabled || giftView == null || gift == null || TextUtils.isEmpty(gift.gift_gif_url())) {
            return;
        }
        giftView.setImageURI(gift.gift_gif_url());
        giftView.setVisibility(View.VISIBLE);
    }
}
