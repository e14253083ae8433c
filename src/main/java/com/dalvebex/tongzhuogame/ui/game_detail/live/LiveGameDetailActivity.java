/*
 * Adapts the game-detail activity to a room. newIntent stores the room id as a long extra and
 * getRoomId reads it back. initComponent also injects three extra services, and an EventBus
 * handler finishes the activity when a LiveMessageType reports isType4().
 */
package com.dalvebex.tongzhuogame.ui.game_detail.live;

import android.content.Context;
import android.content.Intent;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;
import com.dalvebex.tongzhuogame.ui.live.LiveMessageType;
import com.dalvebex.tongzhuogame.ui.play_game.event.FinishEvent;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The game-detail pages opened from a live room; closes when the room ends. */
public class LiveGameDetailActivity extends GameDetailActivity {
    static final String ROOM_ID = "room_id";

    @Inject
    UserRepo userRepo;
    @Inject
    ScreenLiveApi screenLiveApi;
    @Inject
    OkHttpClient okHttpClient;

    public static Intent newIntent(Context context, GameInfo gameInfo, long roomId) {
        // Starts from the base Intent with its extras, then setClass retargets it to this
        // activity, so the base extras are kept alongside the room id.
        return GameDetailActivity.newIntent(context, gameInfo).setClass(context, LiveGameDetailActivity.class)
                .putExtra(ROOM_ID, roomId);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // The superclass setup runs before this activity's own fields are injected through
        // getComponent().
        getComponent().inject(this);
    }

    @Override
    public long getRoomId() {
        // Returns 0 when the extra is absent, for example when the activity was launched without
        // this class's newIntent.
        return getIntent().getLongExtra(ROOM_ID, 0L);
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void screenLiveEvent(LiveMessageType type) {
        // POSTING delivery may run on the sender's thread, so finish is posted to the UI thread.
        // Messages for which isType4() is false are ignored.
        if (type.isType4()) {
            runOnUiThread(this::finish);
        }
    }

    @Override
    @Subscribe
    public void onFinishEvent(FinishEvent finishEvent) {
        // Subscribes with EventBus's default posting thread and priority 0, and defers entirely to
        // the superclass handler.
        super.onFinishEvent(finishEvent);
    }
}
