package com.dalvebex.tongzhuogame.ui.feed;

import com.dalvebex.model.feed.FeedFrame;

import java.util.ArrayList;

/** What FeedPublishFragment asks of its host. */
public interface FeedPublishCallback {

    /** Picks a topic, posted back as a ChooseTagEvent. */
    void addTag();

    void buyFrame(int freeCount, ArrayList<FeedFrame> frames);

    /** Picks who sees the feed, posted back as a NearPublishEvent. */
    void publishNear(boolean publishNearby);
}
