/*
 * Runs a cursor-paged feed list for a FeedListDataView. A subclass or caller supplies a page
 * function from cursor to feeds, with null meaning the first page. loadMoreFeeds calls that
 * function and delivers the result with a first-page flag and a no-more flag, or reports a load
 * failure. The header requests do nothing here, so plain lists can use this class directly.
 * feedsOf turns a list of ids into feeds for page functions that receive ids first.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.feed_list.contract.FeedListDataView;
import com.dalvebex.tongzhuogame.ui.feed_list.contract.FeedListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/** A list of feeds loaded page by page, with no headers. */
public class FeedPagePresenter extends BasePresenter<FeedListDataView> implements FeedListView {

    /**
     * A page shorter than this marks the end: 12 feeds gives noMore true, while exactly 20 gives
     * false, so one more request is needed to find the end.
     */
    private static final int PAGE_SIZE = 20;

    private final EventBus eventBus;
    /**
     * Cursor to feeds; must be set before the first load, either in the constructor or through
     * setPages.
     */
    private Func1<String, Observable<List<FeedInfo>>> pages;
    /**
     * Last uid passed to a load, reused by retry.
     */
    private long uid;
    /**
     * Only the most recent load; a later page with a cursor replaces it without cancelling the
     * earlier one.
     */
    private Subscription loading;

    public FeedPagePresenter(EventBus eventBus, Func1<String, Observable<List<FeedInfo>>> pages) {
        this.eventBus = eventBus;
        this.pages = pages;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    void setPages(Func1<String, Observable<List<FeedInfo>>> pages) {
        this.pages = pages;
    }

    @Override
    public void loadNearbyFeeds(long uid, String firstId) {
        // firstId is not used; this always starts from the first page.
        loadMoreFeeds(uid, null);
    }

    @Override
    public void loadMoreFeeds(long uid, String cursor) {
        this.uid = uid;
        // A first-page load drops any earlier load still running, so a stale page cannot arrive
        // after the fresh one.
        if (cursor == null) {
            onCancel();
        }
        addSubscription(loading = pages.call(cursor).compose(RxUtils.rxSchedulerHelper()).subscribe(feeds -> {
            if (isViewAttached()) {
                // isRefresh is true only for the null cursor, telling the view to replace rather
                // than append.
                getView().showNearbyFeeds(feeds, cursor == null, feeds.size() < PAGE_SIZE);
            }
        }, error -> {
            RxUtils.NetErrorProcessor.call(error);
            if (isViewAttached()) {
                getView().showLoadFailed();
            }
        }));
    }

    @Override
    public void getSuperFeeds(int count) {
    }

    @Override
    public void getRecommendRooms() {
    }

    @Override
    public void getRecommendTags() {
    }

    /** Drops the page still loading. */
    public void onCancel() {
        if (loading != null) {
            loading.unsubscribe();
        }
    }

    /** The feeds of ids, in one request. */
    static Observable<List<FeedInfo>> feedsOf(com.dalvebex.model.feed.FeedApi feedApi, List<String> ids) {
        // An empty id list answers at once with an empty list and sends no request.
        return ids.isEmpty() ? Observable.just(new java.util.ArrayList<>())
                : feedApi.multipleFeedInfo(ids.toArray(new String[0])).map(feeds -> feeds.feeds());
    }

    @Override
    public void retry() {
        // Always restarts from the first page, whichever page failed.
        loadNearbyFeeds(uid, null);
    }
}
