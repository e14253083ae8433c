/*
 * List of followings: loadUsers asks the follow repository for followings with the flag false and
 * maps each one to a FriendInfo. Display and taps come from FriendFragment.
 */
package com.dalvebex.tongzhuogame.ui.relationship;

import com.dalvebex.tongzhuogame.ui.relationship.event.FollowEvent;
import com.dalvebex.tongzhuogame.ui.relationship.model.FriendInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/** The users the user follows. */
public class FollowerListFragment extends FriendFragment {

    @Override
    protected Observable<List<FriendInfo>> loadUsers() {
        return repos().followRepo().getFollowings(false).map(FriendFragment::toFriendInfos);
    }

    /**
     * Reloads the full list on any FollowEvent, regardless of its flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFollower(FollowEvent event) {
        refresh();
    }
}
