/*
 * Shows either one topic's feeds or one user's feeds, chosen by the arguments. A positive tagId
 * loads the topic as a single page of feeds looked up by id. Otherwise the user's feeds are paged
 * with the server's cursor. The presenter is built by hand from the application component. The
 * first showing, a tab change, a login and a feed notice each reload from the first page.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.os.Bundle;

import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.feed_list.adapter.CircleOfFriendsAdapter;
import com.dalvebex.tongzhuogame.ui.home.CurrentTabChangedEvent;
import com.dalvebex.tongzhuogame.ui.home.FeedNoticeUpdateEvent;
import com.dalvebex.tongzhuogame.ui.login.event.LoginSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/** The feeds of a topic (tagId), or else of one user (uid). */
public class TagFeedsFragment extends CircleOfFriendsFragment {

    public static TagFeedsFragment newInstance(long tagId, long uid) {
        Bundle args = new Bundle();
        args.putLong("tagId", tagId);
        args.putLong("uid", uid);
        TagFeedsFragment fragment = new TagFeedsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        ApplicationComponent app = AppLike.getInstance().appComponent();
        eventBus = app.eventBus();
        gson = app.gson();
        resources = app.resources();
        FeedApi feedApi = app.retrofit().create(FeedApi.class);
        // Missing arguments read as 0, so an absent tagId falls back to the user's feeds.
        long tagId = getArguments().getLong("tagId");
        long uid = getArguments().getLong("uid");
        // newInstance(7, 0) loads topic 7 once, and any later page is empty; newInstance(0, 42)
        // pages user 42's feeds, passing each cursor on to getFeeds.
        presenter = new FeedPagePresenter(eventBus, cursor -> tagId > 0
                ? (cursor != null ? Observable.just(new ArrayList<>())
                : feedApi.getTagFeeds(tagId).flatMap(result -> FeedPagePresenter.feedsOf(feedApi, result.feed_unique_ids())))
                : feedApi.getFeeds(uid, cursor).map(feeds -> feeds.feeds()));
    }

    @Override
    protected int getFeedType() {
        return CircleOfFriendsAdapter.MODE_ACTIVITY;
    }

    @Override
    protected String getTrackPage() {
        return "tag_feed";
    }

    @Override
    public String getFromPage() {
        return "tag_feed";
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
        // This page function ignores the presenter's uid; the uid from the arguments decides whose
        // feeds load.
        presenter.loadNearbyFeeds(AppLike.selfUid(), null);
    }

    @Override
    public void showNearbyFeeds(List<FeedInfo> feeds, boolean isRefresh, boolean noMore) {
        super.showNearbyFeeds(feeds, isRefresh, noMore);
        bindFeeds(feeds, isRefresh, noMore);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentTabEvent(CurrentTabChangedEvent event) {
        // The event is not inspected, so any tab change reloads.
        refreshFeeds();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        refreshFeeds();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedNoticeUpdate(FeedNoticeUpdateEvent event) {
        refreshFeeds();
    }
}
