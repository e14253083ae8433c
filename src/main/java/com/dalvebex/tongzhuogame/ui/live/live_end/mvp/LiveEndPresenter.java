/*
 * Declares the calls a live-end screen's presenter must answer for an ended room, each keyed by
 * the room id.
 */
package com.dalvebex.tongzhuogame.ui.live.live_end.mvp;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface LiveEndPresenter extends MvpPresenter<LiveEndView> {
    void requestRoomList(long room_id);

    void requestUserTags(long room_id);

    void requestRoomInfo(long room_id);

    void sendFeedback(long room_id, String tags, String context);

    void requestFollow(long room_id);
}
