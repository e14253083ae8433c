package com.dalvebex.tongzhuogame.ui.game_detail.presenter;

import com.dalvebex.model.game.GameInfo;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/** Match page: records the start of a match and reports it. */
public interface GameMatchPresenter extends MvpPresenter<MvpView> {
    void startMatch(GameInfo gameInfo, String type);
}
