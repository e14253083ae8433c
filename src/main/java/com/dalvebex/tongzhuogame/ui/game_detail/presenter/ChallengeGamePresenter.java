package com.dalvebex.tongzhuogame.ui.game_detail.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/** Challenge entry of a game detail page: sends a challenge to a user. */
public interface ChallengeGamePresenter extends MvpPresenter<MvpView> {
}
