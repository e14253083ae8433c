package com.dalvebex.tongzhuogame.ui.feed_list.contract;

import com.dalvebex.model.game_live.types.RoomSummary;

import java.util.ArrayList;

/** The nearby list's presenter, which also opens the recommended rooms. */
public interface NearbyFeedPresenter extends FeedListView {

    void enterRoom(String roomId, ArrayList<RoomSummary> summaries);

    /** Drops the requests still running. */
    void onCancel();
}
