package com.dalvebex.tongzhuogame.ui.live.live_viewer.contract;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The host-side room presenter.
 */
public interface RoomPresenter extends MvpPresenter<MvpView> {
}
