package com.dalvebex.tongzhuogame.ui.game_detail.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/** Invites a friend to a collaboration game. */
public interface CpInvitePresenter extends MvpPresenter<MvpView> {
}
