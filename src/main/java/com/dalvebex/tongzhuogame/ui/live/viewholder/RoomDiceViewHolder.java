/*
 * Ties the shared activity entry logic to the dice icon: info shows it, null hides it, and a tap
 * opens its url.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;

/**
 * The room's dice game entry.
 */
public class RoomDiceViewHolder extends RoomActivityEntryHolder {

    public RoomDiceViewHolder(VoiceChatFragment fragment, View view, DeepLinkRouter router) {
        super(fragment, view, router, R.id.live_dice_iv);
    }
}
