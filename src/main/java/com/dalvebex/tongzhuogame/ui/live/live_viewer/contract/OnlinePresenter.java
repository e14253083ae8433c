/*
 * Presenter contract for the online users list, attached to an OnlineView.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.contract;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;

public interface OnlinePresenter extends MvpPresenter<OnlineView> {

    /**
     * Takes the uids as an ArrayList, the same type ContributionAndOnlineDialog holds in
     * mOnlineUserList.
     */
    void loadOnlineUsers(ArrayList<Long> uids);
}
