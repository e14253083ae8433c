package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Presenter contract whose attached view is a RoomPageView.
 */
public interface MarketView extends MvpPresenter<RoomPageView> {

    /** Loads the live room list. */
    void loadRooms();
}
