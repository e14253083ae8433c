/*
 * Shows the coin records as plain text rows in a ListView built in code. Its presenter is created
 * by hand from the app's Retrofit rather than from a component. onCreate attaches the view and
 * asks for the first page, and scrolling to the bottom asks for the next one. The presenter
 * answers through showRecords, appendRecords, showEmptyView or showError, and releaseResources
 * detaches it.
 */
package com.dalvebex.tongzhuogame.ui.balance_detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.legacy_user.money.PointRecord;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.balance_detail.points.BalanceDetailPresenter;
import com.dalvebex.tongzhuogame.ui.balance_detail.points.BalanceDetailPresenterImpl;
import com.dalvebex.tongzhuogame.ui.balance_detail.points.BalanceDetailView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** The coin records, loaded on while scrolling. */
public class BalanceDetailActivity extends BaseTZActivity implements BalanceDetailView {

    private BalanceDetailPresenter presenter;
    private ArrayAdapter<String> adapter;

    @Override
    protected void initComponent() {
        presenter = new BalanceDetailPresenterImpl(
                AppLike.getInstance().appComponent().retrofit().create(SelfInfoApi.class));
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        setContentView(list);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires once the last row is visible: e.g. first 15 plus visible 5 reaches total
                // 20. total > 0 keeps an empty list from asking before the first page arrives, and
                // the presenter drops repeated calls while a page is loading.
                if (total > 0 && first + visible >= total) {
                    presenter.loadRecords();
                }
            }
        });
        // Attached before the first request so that the answer finds a view.
        presenter.attachView(this);
        // true: an empty first page is reported with the empty-list toast.
        presenter.refreshRecords(true);
    }

    @Override
    protected void releaseResources() {
        presenter.detachView(false);
    }

    @Override
    public void showRecords(List<PointRecord> list) {
        // Replaces the rows for a first page; appendRecords adds each record as its description,
        // two spaces and its amount.
        adapter.clear();
        appendRecords(list);
    }

    @Override
    public void appendRecords(List<PointRecord> list) {
        for (PointRecord record : list) {
            adapter.add(record.description() + "  " + record.amount());
        }
    }

    @Override
    public void showEmptyView() {
        adapter.clear();
        ToastUtils.show(R.string.s9_no_records);
    }

    @Override
    public void showError() {
        ToastUtils.showError(R.string.s9_load_failed);
    }
}
