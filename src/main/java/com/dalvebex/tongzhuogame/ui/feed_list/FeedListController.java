package com.dalvebex.tongzhuogame.ui.feed_list;

/** What FeedDetailFragment asks of its host. */
public interface FeedListController {

    void showStarUsersList();
}
