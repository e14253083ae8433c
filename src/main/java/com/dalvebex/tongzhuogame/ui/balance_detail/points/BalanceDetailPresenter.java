/*
 * Presenter contract for the points record list, covering the first load and a refresh.
 */
package com.dalvebex.tongzhuogame.ui.balance_detail.points;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface BalanceDetailPresenter extends MvpPresenter<BalanceDetailView> {

    void loadRecords();

    void refreshRecords(boolean tipsAlways);
}
