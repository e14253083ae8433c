/*
 * Pages through the user's coin records, 20 at a time, and reports each page to the attached view.
 * page holds the next page to request, loading blocks a second request while one is pending, and
 * hasMore stops next-page loads after a short page.
 */
package com.dalvebex.tongzhuogame.ui.balance_detail.points;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.app.AppLike;

import rx.subscriptions.CompositeSubscription;

/** The user's coin records, page by page. */
public class BalanceDetailPresenterImpl extends MvpBasePresenter<BalanceDetailView> implements BalanceDetailPresenter {

    private static final int PAGE_SIZE = 20;

    private final SelfInfoApi selfInfoApi;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private int page = 1;
    private boolean loading;
    private boolean hasMore = true;

    public BalanceDetailPresenterImpl(SelfInfoApi selfInfoApi) {
        this.selfInfoApi = selfInfoApi;
    }

    /** The next page. */
    @Override
    public void loadRecords() {
        load(false, false);
    }

    /** The first page again; tipsAlways: an empty list is told even when records were shown. */
    @Override
    public void refreshRecords(boolean tipsAlways) {
        // Without this check, a refresh during a next-page request would set page to 1, and that
        // request would later raise it to 2, so the next scroll would fetch page 2 again.
        if (loading) {
            return;
        }
        page = 1;
        load(true, tipsAlways);
    }

    private void load(boolean refresh, boolean tipsAlways) {
        if (loading || !refresh && !hasMore) {
            return;
        }
        loading = true;
        subscriptions.add(selfInfoApi.coinRecords(AppLike.selfUid(), page, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper()).subscribe(records -> {
                    // Cleared before the view check so that a detached view cannot leave loading
                    // stuck.
                    loading = false;
                    if (!isViewAttached()) {
                        return;
                    }
                    page++;
                    // A full page of 20 means more may follow. A page of 7, for example, sets
                    // hasMore to false, and later scrolls stop loading.
                    hasMore = records.data().size() >= PAGE_SIZE;
                    if (refresh && records.data().isEmpty() && tipsAlways) {
                        getView().showEmptyView();
                    } else if (refresh) {
                        getView().showRecords(records.data());
                    } else {
                        getView().appendRecords(records.data());
                    }
                }, error -> {
                    // page is not advanced on failure, so the next attempt asks for the same page.
                    loading = false;
                    if (isViewAttached()) {
                        getView().showError();
                    }
                }));
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // clear unsubscribes pending requests but leaves the composite usable. loading is reset
        // because a cancelled request never reaches its callbacks.
        subscriptions.clear();
        loading = false;
    }
}
