package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Presenter contract attached to a RoomListContentView.
 */
public interface RoomListHostView extends MvpPresenter<RoomListContentView> {

    /** Loads the live rooms of the users the user follows. */
    void loadFollowingRooms();
}
