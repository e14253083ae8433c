/*
 * Lists the users who starred one feed, whose id travels in the fragment arguments. loadUsers
 * first fetches the starring uids, then their profiles in one batch, and converts them for
 * FriendFragment's list. A follow event reloads the list.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.os.Bundle;

import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.tongzhuogame.ui.relationship.FriendFragment;
import com.dalvebex.tongzhuogame.ui.relationship.event.FollowEvent;
import com.dalvebex.tongzhuogame.ui.relationship.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/** The users who starred a feed. */
public class StarUserListFragment extends FriendFragment {

    public static StarUserListFragment newInstance(String feedId) {
        Bundle args = new Bundle();
        // Stored in the arguments so the id survives the fragment being recreated.
        args.putString("feed_id", feedId);
        StarUserListFragment fragment = new StarUserListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Observable<List<FriendInfo>> loadUsers() {
        return api(FeedApi.class).getFeedStarList(getArguments().getString("feed_id")).flatMap(uids -> {
            // With no stars the list shows empty and no profile request is sent.
            if (uids.isEmpty()) {
                return Observable.just(new ArrayList<>());
            }
            // The uids are copied into a long array for the batch request.
            long[] ids = new long[uids.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = uids.get(i);
            }
            return api(UserInfoApi.class).multipleUserInfo(ids).map(FriendFragment::toFriendInfos);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFollowing(FollowEvent event) {
        refresh();
    }
}
