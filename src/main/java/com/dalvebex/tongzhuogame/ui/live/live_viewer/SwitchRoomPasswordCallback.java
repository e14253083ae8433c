package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.tongzhuogame.ui.live.RoomPasswordDialog;

/**
 * A room chosen while in another: a right password moves there, cancelling stays.
 */
class SwitchRoomPasswordCallback implements RoomPasswordDialog.Callback {

    private final LiveViewerActivity activity;
    private final RoomInfo room;

    SwitchRoomPasswordCallback(LiveViewerActivity activity, RoomInfo room) {
        this.activity = activity;
        this.room = room;
    }

    @Override
    public void onSuccess(String password) {
        activity.changeToRoomInfo(room);
    }

    @Override
    public void onCancel() {
    }
}
