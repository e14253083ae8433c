package com.dalvebex.tongzhuogame.ui.game_detail.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/** Detail page of a collaboration game. */
public interface CpGameDetailPresenter extends MvpPresenter<MvpView> {
    void startGame(String gameId);
}
