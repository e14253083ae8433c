/*
 * Reuses the friend list; picking a friend posts an AtEvent with that friend's uid and username on
 * the fragment's bus and closes the host activity.
 */
package com.dalvebex.tongzhuogame.ui.feed.mention;

import com.dalvebex.tongzhuogame.ui.home.event.CountHolder;
import com.dalvebex.tongzhuogame.ui.relationship.FriendFragment;
import com.dalvebex.tongzhuogame.ui.relationship.model.FriendInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The friends to mention; a tap posts an AtEvent and closes the picker. */
public class SelectFriendFragment extends FriendFragment {

    @Override
    protected void onUserClick(FriendInfo user) {
        getEventBus().post(new AtEvent(user.uid, user.username));
        getActivity().finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(CountHolder event) {
        refresh();
    }
}
