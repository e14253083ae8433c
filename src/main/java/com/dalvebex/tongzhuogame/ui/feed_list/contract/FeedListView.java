package com.dalvebex.tongzhuogame.ui.feed_list.contract;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/** Presenter of a feed list, despite the name; it drives a FeedListDataView. */
public interface FeedListView extends MvpPresenter<FeedListDataView> {

    /** The list's first page again; firstId: the first feed shown, or null. */
    void loadNearbyFeeds(long uid, String firstId);

    /** The page after cursor, the last feed shown. */
    void loadMoreFeeds(long uid, String cursor);

    void getSuperFeeds(int count);

    void getRecommendRooms();

    void getRecommendTags();

    /** Loads the first page again after a failure. */
    void retry();
}
