package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.tongzhuogame.ui.live.RoomPasswordDialog;

/**
 * A room loaded by id: a right password shows it, cancelling closes the screen.
 */
class RoomPasswordCallback implements RoomPasswordDialog.Callback {

    private final LiveViewerActivity activity;

    RoomPasswordCallback(LiveViewerActivity activity) {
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
