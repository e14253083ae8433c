/*
 * Event that carries one int count, fixed when it is constructed.
 */
package com.dalvebex.tongzhuogame.ui.home;

public class FeedNoticeUpdateEvent {
    private final int count;

    public FeedNoticeUpdateEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
