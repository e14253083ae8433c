/*
 * Hosts one game session: reads the launch extras, parses the game info from JSON, and adds the
 * game fragment chosen by game model and flags, plus a live fragment for live hosts and viewers.
 * getIntent writes, and readIntentExtras and buildFragmentArguments read, the same keys, so a new
 * extra must be added in all three. It also counts gestures, throttles a volume overlay that
 * replaces the volume keys during calls, live, viewing or multi games, asks for a double back
 * press, and keeps a static living flag that isLiving reports.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.screen.FullscreenUtils;
import com.dalvebex.common.utils.statusbar.StatusBarUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.GameModelUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePlayGameActivity;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.home.LiveRoomManager2;
import com.dalvebex.tongzhuogame.ui.live.LiveHolderFragment;
import com.dalvebex.tongzhuogame.ui.live.LiveMessageType;
import com.dalvebex.tongzhuogame.ui.play_game.di.DaggerPlayGameComponent;
import com.dalvebex.tongzhuogame.ui.play_game.di.PlayGameComponent;
import com.dalvebex.tongzhuogame.ui.play_game.event.FinishEvent;
import com.dalvebex.tongzhuogame.ws.messages.MatchUser;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayGameActivity extends BasePlayGameActivity implements HasComponent<PlayGameComponent> {

    public static final String GAME_INFO = "GAME_INFO";

    /**
     * gameInfoString must be JSON that onCreate can parse into GameInfo.
     */
    public static Intent getIntent(String gameInfoString, String gameModel, MatchUser matchUser, String roomId, String userType, long fightId,
                                   boolean isKnockout, String gameServerDomain, boolean isViewer, boolean isLive,
                                   String from) {
        Intent intent = new Intent(AppLike.getContext(), PlayGameActivity.class);
        intent.putExtra("gameInfoString", gameInfoString);
        intent.putExtra("gameModel", gameModel);
        intent.putExtra("matchUser", matchUser);
        intent.putExtra("roomId", roomId);
        intent.putExtra("userType", userType);
        intent.putExtra("fightId", fightId);
        intent.putExtra("gameServerDomain", gameServerDomain);
        intent.putExtra("from", from);
        intent.putExtra("isKnockout", isKnockout);
        intent.putExtra("isViewer", isViewer);
        intent.putExtra("isLive", isLive);
        return intent;
    }

    @Inject
    EventBus eventBus;
    @Inject
    Gson gson;
    private PlayGameComponent component;

    String gameInfoString, gameModel;
    MatchUser matchUser;
    String roomId;
    String userType;
    long fightId;
    String gameServerDomain;
    boolean fullscreen;
    String from;
    boolean isKnockout;
    boolean isViewer;
    boolean isLive;
    /**
     * Time of the last press that showed the exit toast; 0 before any press.
     */
    private long lastBackPressTime;
    /**
     * When the volume overlay was last shown; 0 means never.
     */
    private long lastVoiceVolumeTime;
    private long moveCount;
    private long clickCount;
    /**
     * True between the first ACTION_MOVE of a gesture and its ACTION_UP.
     */
    private boolean touching;

    private GameInfo gameInfo;
    /**
     * Shared by all instances: set to isLive on create and cleared on finish, so it reflects
     * whichever activity last did either.
     */
    private static boolean living;

    private void addGameFragment() {
        Fragment fragment;
        // The first matching branch wins: model single, then multi, open directly, voice chat
        // support, else plain double; a multi game with voice support gets
        // MultiGameWithVoiceFragment, and a null Boolean flag counts as false.
        if (TextUtils.equals(gameModel, "single")) {
            fragment = new SingleGameFragment();
        } else if (gameInfo.isMulti()) {
            fragment = new MultiGameWithVoiceFragment();
        } else if (gameInfo.open_directly() != null && gameInfo.open_directly()) {
            fragment = new MallGameFragment();
        } else if (gameInfo.support_voice_chat() != null && gameInfo.support_voice_chat()) {
            fragment = new DoubleGameWithVoiceFragment();
        } else {
            fragment = new DoubleGameFragment();
        }
        fragment.setArguments(buildFragmentArguments());
        safeCommit(getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "PlayGameFragment"));
        // The opponent uid is tracked as 0 when there is no match user.
        AppLike.getTrackManager().track("start_game", TrackParams.buildGameParams(gameInfo.id(), fightId, gameInfo.type(), matchUser != null ? matchUser.uid() : 0L));
    }

    private void addLiveFragment() {
        // Stacked over the game fragment in the same container and under the same tag.
        safeCommit(getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LiveHolderFragment.newInstance(gameInfo, isViewer, matchUser), "PlayGameFragment"));
    }

    private void showVolumeOverlay() {
        // Shows the overlay at most once per 500 ms: presses at 0, 300 and 600 ms show it at 0 and
        // 600, since 300 is within 500 of the last show.
        if (lastVoiceVolumeTime == 0 || System.currentTimeMillis() - lastVoiceVolumeTime > 500) {
            safeCommit(getSupportFragmentManager().beginTransaction()
                    .add(VoiceVolumeFragment.newInstance(), "VoiceVolumeFragment"));
            lastVoiceVolumeTime = System.currentTimeMillis();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        gameInfoString = intent.getStringExtra("gameInfoString");
        gameModel = intent.getStringExtra("gameModel");
        matchUser = intent.getParcelableExtra("matchUser");
        roomId = intent.getStringExtra("roomId");
        userType = intent.getStringExtra("userType");
        // Absent extras default to 0 and false.
        fightId = intent.getLongExtra("fightId", 0);
        gameInfoString = intent.getStringExtra("gameInfoString");
        gameServerDomain = intent.getStringExtra("gameServerDomain");
        from = intent.getStringExtra("from");
        isKnockout = intent.getBooleanExtra("isKnockout", false);

        isViewer = intent.getBooleanExtra("isViewer", false);
        isLive = intent.getBooleanExtra("isLive", false);
    }

    private boolean isVolumeKeyIntercepted() {
        // Volume keys are taken over during a voice call that is not idle, in live or viewer mode,
        // or in a multi game.
        return EMClient.getInstance().callManager().getCallState() != EMCallStateChangeListener.CallState.IDLE
                || isLive || isViewer || gameInfo.isMulti();
    }

    private boolean isLiveOrViewer() {
        return isLive || isViewer;
    }

    private void recordGamePlay() {
        // Only single and double_match plays add to the per-user play count.
        if (TextUtils.equals(gameModel, "single") || TextUtils.equals(gameModel, "double_match")) {
            GameModelUtils.plusGamePlayTimes(AppLike.selfUid(), gameInfo.id());
        }
    }

    @Override
    protected void initComponent() {
        component = DaggerPlayGameComponent.builder().applicationComponent(getApplicationComponent()).build();
        // Fills eventBus and gson; onCreate reads gson after super.onCreate, so injection must be
        // done by then.
        component.inject(this);
    }

    @Override
    protected void setImmersiveStatusBar() {
        // The status bar is colored only when applyTheme reported the fullscreen theme.
        if (fullscreen) {
            StatusBarUtils.setColor(this, getResources().getColor(R.color.black), 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared here, so isLiving turns false as soon as the activity finishes.
        living = false;
    }

    @Override
    public PlayGameComponent getComponent() {
        return component;
    }

    /**
     * Taps counted by dispatchTouchEvent: gestures that ended without a move.
     */
    public long getClickCount() {
        return clickCount;
    }

    /**
     * Gestures with at least one move, each counted once.
     */
    public long getMoveCount() {
        return moveCount;
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void notifyLiveRoom() {
        // Live host and viewer only; other modes post nothing.
        if (isLive || isViewer) {
            eventBus.post(new LiveMessageType(4));
        }
    }

    /**
     * Same keys as the launch intent, so the fragment reads the values the activity was started
     * with.
     */
    protected Bundle buildFragmentArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("gameInfoString", gameInfoString);
        bundle.putString("gameModel", gameModel);
        bundle.putParcelable("matchUser", matchUser);
        bundle.putString("roomId", roomId);
        bundle.putString("userType", userType);
        bundle.putLong("fightId", fightId);
        bundle.putString("gameServerDomain", gameServerDomain);
        bundle.putString("from", from);
        bundle.putBoolean("isKnockout", isKnockout);
        bundle.putBoolean("isViewer", isViewer);
        bundle.putBoolean("isLive", isLive);
        return bundle;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored for knockout games, and below also for the single and multi models.
        if (isKnockout) {
            return;
        }
        if (!"single".equals(gameModel) && !"multi".equals(gameModel)) {
            // Two presses within 2000 ms exit: a press at 0 shows the toast, one at 1500 finishes
            // with RESULT_CANCELED, one at 2500 would only toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.show(R.string.press_again_to_exit_game);
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and window feature are set before super.onCreate, since a window feature cannot be
        // requested after content is added.
        fullscreen = FullscreenUtils.applyTheme(this, R.style.AppTheme_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        readIntentExtras();
        gameInfo = gson.fromJson(gameInfoString, GameInfo.class);

        if (!isLiveOrViewer()) {
            // Leaves any live room unless this session is itself live or viewed.
            LiveRoomManager2.getInstance().leaveRoom();
        }

        // On recreation the fragment manager restores the fragments, so they are added and the
        // play counted only on first creation.
        if (savedInstanceState == null) {
            recordGamePlay();
            addGameFragment();
            if (isLiveOrViewer()) {
                addLiveFragment();
            }
        }
        if (!gameInfo.isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        living = isLive;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent finishEvent) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isVolumeKeyIntercepted()
                && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            showVolumeOverlay();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Restarts with the new intent instead of reusing this instance, so fresh extras go
        // through onCreate.
        super.onNewIntent(intent);
        finish();
        startActivity(intent);
    }

    public boolean safeOperate(rx.functions.Action0 action) {
        // Runs the action only for a logged-in user whose info needs no completing; returns
        // whether it ran.
        if (action == null || !AppLike.isLogin() || AppLike.checkNeedPerfectInfo(AppLike.selfInfo())) {
            return false;
        } else {
            action.call();
            return true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Example: a tap (down, up) adds one click; a drag (down, several moves, up) adds one move
        // and no click.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                if (!touching) {
                    clickCount++;
                }
                touching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touching) {
                    touching = true;
                    moveCount++;
                }
                break;
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isLiving() {
        return living;
    }
}
