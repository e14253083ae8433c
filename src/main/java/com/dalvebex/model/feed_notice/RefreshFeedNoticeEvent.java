package com.dalvebex.model.feed_notice;

/**
 * Posted when a feed notice arrives: the notice as JSON and the number of unread notices.
 */
public class RefreshFeedNoticeEvent {

    private String feedNoticeInfo;
    private int count;

    public String getFeedNoticeInfo() {
        return feedNoticeInfo;
    }

    public void setFeedNoticeInfo(String feedNoticeInfo) {
        this.feedNoticeInfo = feedNoticeInfo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
