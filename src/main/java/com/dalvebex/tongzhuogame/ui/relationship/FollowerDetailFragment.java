/*
 * Extends the followers list with removal. A long press asks for confirmation, calls the follow
 * repository's deleteFollower for that uid, and on success posts a FollowEvent with all three
 * flags false. onDeleteFollower reloads the list on any FollowEvent.
 */
package com.dalvebex.tongzhuogame.ui.relationship;

import android.support.v7.app.AlertDialog;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.relationship.event.FollowEvent;
import com.dalvebex.tongzhuogame.ui.relationship.model.FriendInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The followers, each of whom a long press can remove. */
public class FollowerDetailFragment extends FollowerFragment {

    @Override
    protected boolean onUserLongClick(FriendInfo user) {
        // The cancel button has no listener, so it only closes the dialog. The delete request goes
        // through addSubscription, which ties it to this fragment's subscriptions.
        new AlertDialog.Builder(getContext()).setMessage(R.string.s9_remove_follower)
                .setNegativeButton(R.string.text_cancel, null)
                .setPositiveButton(R.string.text_sure, (dialog, which) -> addSubscription(repos().followRepo()
                        .deleteFollower(user.uid).compose(RxUtils.rxSchedulerHelper())
                        .subscribe(result -> getEventBus().post(new FollowEvent(false, false, false, user.uid)),
                                RxUtils.NetErrorProcessor)))
                .show();
        // Returning true marks the long press as handled, so no ordinary click follows it.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFollower(FollowEvent event) {
        refresh();
    }
}
