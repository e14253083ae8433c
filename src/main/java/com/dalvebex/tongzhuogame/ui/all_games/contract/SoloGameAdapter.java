package com.dalvebex.tongzhuogame.ui.all_games.contract;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Loads the games of a game list page into its GameListView.
 */
public interface SoloGameAdapter extends MvpPresenter<GameListView> {

    void loadGames();
}
