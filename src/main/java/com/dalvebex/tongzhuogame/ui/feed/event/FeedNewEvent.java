package com.dalvebex.tongzhuogame.ui.feed.event;

import org.json.JSONObject;

/** Posted when a new feed arrives; built from the push payload (JSON holding "feed_id"). */
public class FeedNewEvent {
    private final String feedId;

    public FeedNewEvent(String json) {
        String id;
        try {
            id = new JSONObject(json).optString("feed_id", null);
        } catch (Exception e) {
            id = null;
        }
        this.feedId = id;
    }

    public String getFeedId() {
        return feedId;
    }
}
