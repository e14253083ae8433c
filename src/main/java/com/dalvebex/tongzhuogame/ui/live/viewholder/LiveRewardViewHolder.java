/*
 * Shows a reward bag icon while reward info is bound and hides it on null. A tap forwards the
 * current info to the fragment's reward dialog.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.view.View;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.model.game_live.RoomRewardInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The online reward of a room: its bag shows while there is one; a tap claims it.
 */
public class LiveRewardViewHolder extends BaseViewHolder2 {

    private final VoiceChatFragment fragment;
    private final View entry;
    private RoomRewardInfo info;

    public LiveRewardViewHolder(VoiceChatFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        entry = view.findViewById(R.id.live_reward_iv);
        if (entry != null) {
            entry.setOnClickListener(v -> {
                if (info != null) {
                    // A claimable reward passes 0 seconds; otherwise the remaining seconds are
                    // passed, so 45 seconds left gives the dialog 45.
                    fragment.showLiveReward(info.can_pick() ? 0 : info.remain_seconds(), info);
                }
            });
        }
    }

    public void bind(RoomRewardInfo rewardInfo) {
        // The tap handler reads this field, so binding null makes later taps do nothing.
        info = rewardInfo;
        if (entry == null) {
            return;
        }
        entry.setVisibility(rewardInfo != null ? View.VISIBLE : View.GONE);
        if (rewardInfo != null && entry instanceof SimpleDraweeView) {
            ((SimpleDraweeView) entry).setImageURI(rewardInfo.bag_icon_url());
        }
    }
}
