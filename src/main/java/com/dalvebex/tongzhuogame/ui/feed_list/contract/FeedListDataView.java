package com.dalvebex.tongzhuogame.ui.feed_list.contract;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed.TagInfo;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.types.RoomSummary;

import java.util.ArrayList;
import java.util.List;

/** A feed list's screen. */
public interface FeedListDataView extends MvpView {

    /** isRefresh: the first page; noMore: the last one. */
    void showNearbyFeeds(List<FeedInfo> feeds, boolean isRefresh, boolean noMore);

    void showLoadFailed();

    void showSuperFeeds(List<FeedInfo> feeds);

    /** No super feed: the header invites to write one. */
    void showRecommendHeader();

    /** feedInfo: the strip of recommended rooms, or null for none. */
    void showRoomFeedHeader(int tag, FeedInfo feedInfo);

    void showRecommendTags(List<TagInfo> tags);

    void openRoomInfo(RoomInfo roomInfo, ArrayList<RoomSummary> summaries);
}
