/*
 * Presenter contract over a GameListView with a single refreshing toggle.
 */
package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface RefreshView extends MvpPresenter<GameListView> {

    void setRefreshing(boolean refreshing);
}
