/*
 * Event that holds one FeedInfo, set at construction and returned by getFeed; null is not
 * rejected.
 */
package com.dalvebex.tongzhuogame.ui.home;

/** Carries a feed just published nearby. */
public class CurrentTabChangedEvent {
    private final com.dalvebex.model.feed.FeedInfo feed;

    public CurrentTabChangedEvent(com.dalvebex.model.feed.FeedInfo feed) {
        this.feed = feed;
    }

    public com.dalvebex.model.feed.FeedInfo getFeed() {
        return feed;
    }
}
