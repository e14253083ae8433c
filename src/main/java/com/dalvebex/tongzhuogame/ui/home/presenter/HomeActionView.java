/*
 * Presenter contract attached to a HomeDataView, offering error toggles, recommendations, reload
 * and stopPolling.
 */
package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface HomeActionView extends MvpPresenter<HomeDataView> {

    void showError();

    void hideError();

    void showRecommendations();

    void reload();

    void stopPolling();
}
