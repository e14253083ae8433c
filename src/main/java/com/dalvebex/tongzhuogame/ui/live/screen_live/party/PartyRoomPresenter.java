package com.dalvebex.tongzhuogame.ui.live.screen_live.party;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The party room setup of a host.
 */
public interface PartyRoomPresenter extends MvpPresenter<MvpView> {
}
