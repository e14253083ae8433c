/*
 * Shows the latest super feeds as one page. It builds its fields and a plain FeedPagePresenter by
 * hand from the application component. For the first page, the page function fetches up to 50
 * super-feed ids and their feeds; every later page gets an empty list. Loads start on the first
 * showing and again on each SuperFeedEvent.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.feed_list.adapter.CircleOfFriendsAdapter;
import com.dalvebex.tongzhuogame.ui.home.event.SuperFeedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/** The latest super feeds. */
public class SuperFeedsFragment extends CircleOfFriendsFragment {

    @Override
    protected void injectDependencies() {
        ApplicationComponent app = AppLike.getInstance().appComponent();
        eventBus = app.eventBus();
        gson = app.gson();
        resources = app.resources();
        FeedApi feedApi = app.retrofit().create(FeedApi.class);
        // With 50 feeds returned, 50 is not below 20, so the list asks for more. The cursor is
        // then non-null, and the empty answer (0 below 20) ends paging. Fewer than 20 feeds end it
        // at once.
        presenter = new FeedPagePresenter(eventBus, cursor -> cursor != null
                ? Observable.just(new ArrayList<>())
                : feedApi.getSuperFeeds(50).flatMap(ids -> FeedPagePresenter.feedsOf(feedApi, ids)));
    }

    @Override
    protected int getFeedType() {
        return CircleOfFriendsAdapter.MODE_SUPER_FEED;
    }

    @Override
    protected String getTrackPage() {
        return "super_feed";
    }

    @Override
    public String getFromPage() {
        return "super_feed";
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        refreshFeeds();
    }

    @Override
    void onRetryRequest() {
        presenter.retry();
    }

    @Override
    void refreshFeeds() {
        // The uid only matters for retry; this page function does not use it.
        presenter.loadNearbyFeeds(AppLike.selfUid(), null);
    }

    @Override
    public void showNearbyFeeds(List<FeedInfo> feeds, boolean isRefresh, boolean noMore) {
        super.showNearbyFeeds(feeds, isRefresh, noMore);
        bindFeeds(feeds, isRefresh, noMore);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuperFeedEvent(SuperFeedEvent event) {
        refreshFeeds();
    }
}
