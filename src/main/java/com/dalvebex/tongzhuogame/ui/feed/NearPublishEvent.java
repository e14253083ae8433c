/*
 * Carries one flag, fixed at construction: whether the feed also goes to nearby users.
 */
package com.dalvebex.tongzhuogame.ui.feed;

public class NearPublishEvent {
    private final boolean publishNearby;

    public NearPublishEvent(boolean publishNearby) {
        this.publishNearby = publishNearby;
    }

    public boolean isPublishNearby() {
        return publishNearby;
    }
}
