/*
 * Declares the presenter side of a game list, as an MvpPresenter attached to a GameListView.
 * Callers report text changes, ask for the games to be loaded or refreshed, and forward a tap
 * along with its GameData, adapter, view and position.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dalvebex.model.game.GameData;
import com.dalvebex.tongzhuogame.ui.all_games.contract.GameListView;

/**
 * The two-player game list of the home screen (served as homeGamesView()).
 */
public interface HomeGameContract extends MvpPresenter<GameListView> {

    void onTextChanged(String text);

    void loadDoubleGames(boolean needLogin);

    void refreshGames();

    void onGameClicked(GameData data, BaseQuickAdapter adapter, View view, int position);
}
