/*
 * View contract for the points record list: replace or append records, or show the empty or error
 * state.
 */
package com.dalvebex.tongzhuogame.ui.balance_detail.points;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.legacy_user.money.PointRecord;

import java.util.List;

public interface BalanceDetailView extends MvpView {

    void showRecords(List<PointRecord> list);

    void appendRecords(List<PointRecord> list);

    void showEmptyView();

    void showError();
}
