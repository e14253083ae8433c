package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.tongzhuogame.ui.live.RoomPasswordDialog;

/**
 * The pending room loaded after a leave: a right password shows it, cancelling closes the screen.
 */
class PendingRoomPasswordCallback implements RoomPasswordDialog.Callback {

    private final LiveViewerActivity activity;

    PendingRoomPasswordCallback(LiveViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String password) {
        activity.showLiveFragment();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
