/*
 * Mosby view contract that receives games keyed by String and hides its loading state.
 */
package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.game.GameData;

import java.util.Map;

public interface GameListView extends MvpView {

    void showGames(Map<String, GameData> data);

    void hideLoading();
}
