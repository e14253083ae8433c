/*
 * Followers list: loadUsers fetches followers from the follow repository and maps each one to a
 * FriendInfo. Rows, taps and reloads come from FriendFragment.
 */
package com.dalvebex.tongzhuogame.ui.relationship;

import com.dalvebex.tongzhuogame.ui.relationship.event.FollowEvent;
import com.dalvebex.tongzhuogame.ui.relationship.model.FriendInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/** The user's followers. */
public class FollowerFragment extends FriendFragment {

    @Override
    protected Observable<List<FriendInfo>> loadUsers() {
        return repos().followRepo().getFollowers().map(FriendFragment::toFriendInfos);
    }

    /**
     * Any FollowEvent reloads the whole list, whatever its flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFollower(FollowEvent event) {
        refresh();
    }
}
