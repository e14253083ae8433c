/*
 * Shows one RoomRewardInfo from the dialog's arguments, with its bag name as the title and the
 * money value formatted into R.string.unpack_time. newInstance builds the argument Bundle by hand
 * under the keys "roomId", "info" and "money". Confirming hands the info to the listener only when
 * it can be picked.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.model.game_live.RoomRewardInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * A room's online reward: its bag and what is still needed (money: the seconds left).
 */
public class LiveRewardDialog extends SimpleLiveDialog {

    /**
     * Set through LiveRewardDialog_MembersInjector when componentOf finds a ScreenLiveComponent.
     */
    @Inject
    ScreenLiveApi screenLiveApi;

    private Action1<RoomRewardInfo> onReward;

    public static LiveRewardDialog newInstance(long roomId, RoomRewardInfo info, long money) {
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        // RoomRewardInfo is stored as a Parcelable and read back by the same "info" key in bind
        // and onConfirm.
        args.putParcelable("info", info);
        args.putLong("money", money);
        LiveRewardDialog dialog = new LiveRewardDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnRewardListener(Action1<RoomRewardInfo> listener) {
        onReward = listener;
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void bind(View view) {
        RoomRewardInfo info = getArguments().getParcelable("info");
        // A missing info gives an empty title rather than failing.
        setTitle(info != null ? info.bag_name() : "");
        // The long under "money" fills the unpack_time format string. If the key is absent it
        // reads as 0.
        setContent(getString(R.string.unpack_time, getArguments().getLong("money")));
    }

    @Override
    protected boolean onConfirm() {
        RoomRewardInfo info = getArguments().getParcelable("info");
        // Nothing is sent when no listener is set, when info is missing, or when can_pick() is
        // false. Confirming still closes the dialog in those cases.
        if (onReward != null && info != null && info.can_pick()) {
            onReward.call(info);
        }
        return true;
    }
}
