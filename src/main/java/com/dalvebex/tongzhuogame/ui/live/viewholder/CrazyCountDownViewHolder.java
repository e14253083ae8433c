/*
 * Ties the shared activity entry logic to the countdown icon. update() only calls bind(), so null
 * info hides the icon, and non-null info shows it with its image and makes a tap open its url.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.view.View;

import com.dalvebex.model.game_live.RoomActivityInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;

/**
 * The room's crazy countdown entry.
 */
public class CrazyCountDownViewHolder extends RoomActivityEntryHolder {

    public CrazyCountDownViewHolder(VoiceChatFragment fragment, View view, DeepLinkRouter router) {
        super(fragment, view, router, R.id.live_countdown_iv);
    }

    public void update(RoomActivityInfo activityInfo) {
        bind(activityInfo);
    }
}
