/*
 * Callback for a room-server request. The response body and the error code are both ignored, and
 * success and failure alike call joinAsHost with the stored intent and room info, so joining as
 * host goes ahead whatever the server answers.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.content.Intent;

import com.ixnefen.pi_iroom.utils.RsCallback;
import com.dalvebex.model.game_live.RoomInfo;

class ScreenLiveJoinCallback implements RsCallback<String> {
    final ScreenLiveActivity activity;
    final Intent intent;
    final RoomInfo roomInfo;

    ScreenLiveJoinCallback(ScreenLiveActivity activity, Intent intent, RoomInfo roomInfo) {
        this.activity = activity;
        this.intent = intent;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onResponse(String bytes) {
        activity.joinAsHost(intent, roomInfo);
    }

    @Override
    public void onFailure(int error) {
        activity.joinAsHost(intent, roomInfo);
    }
}
