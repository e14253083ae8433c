package com.dalvebex.tongzhuogame.ui.game_detail.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/** Detail page of a game: reports that a game is being started. */
public interface GameDetailPresenter extends MvpPresenter<MvpView> {
    void startGame(String gameId);
}
