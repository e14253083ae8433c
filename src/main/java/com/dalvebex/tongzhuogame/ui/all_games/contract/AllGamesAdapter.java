package com.dalvebex.tongzhuogame.ui.all_games.contract;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The all-games page's presenter; its pages load their own games.
 */
public interface AllGamesAdapter extends MvpPresenter<MvpView> {
}
