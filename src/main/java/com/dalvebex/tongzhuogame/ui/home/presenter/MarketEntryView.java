/*
 * Presenter contract for a MarketContentView that sets up the market and shows its entry.
 */
package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface MarketEntryView extends MvpPresenter<MarketContentView> {
    void initMarket();

    void showMarketEntry();
}
