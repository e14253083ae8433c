/*
 * Callbacks a game list page receives: the loaded games, a load failure, and a tap, given as an
 * adapter, a view and an item position.
 */
package com.dalvebex.tongzhuogame.ui.all_games.contract;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.game.GameData;

import java.util.List;

/**
 * A page listing games to pick from.
 */
public interface GameListView extends MvpView {

    void showGames(List<GameData> games);

    void showLoadFailed();

    void openGame(BaseQuickAdapter adapter, View view, int position);
}
