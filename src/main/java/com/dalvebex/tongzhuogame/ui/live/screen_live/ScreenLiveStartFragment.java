/*
 * Shows a running room's title and current game name, toggles a network-state label, and lets the
 * host end the live. Room data may arrive before or after the views exist. setRoomInfo stores it
 * and calls showRoom, and onViewCreated calls showRoom again, so whichever happens last fills the
 * views. The game label comes either from the room's latest game or from a selected GameData.
 * Network and game-result events arrive through EventBus subscriber methods.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.view.View;
import android.widget.TextView;

import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.gift.LiveGiftInfoRepo;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.live.LiveMessageType;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.screen_live.live_end.LiveEndActivity;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host's page of a video (screen) live: the room's title, the game being played, the red
 * envelope, the network state, and ending the live.
 */
public class ScreenLiveStartFragment extends BaseTZFragment implements RedEnvelopeDetailView {

    @Inject
    GameInfoRepo gameInfoRepo;
    @Inject
    StatisticRepo statisticRepo;
    @Inject
    EventBus eventBus;
    @Inject
    ThirdPartyGameRepo thirdPartyGameRepo;
    @Inject
    LiveGiftInfoRepo liveGiftInfoRepo;
    @Inject
    RedEnvelopesApi redEnvelopesApi;
    @Inject
    UserRepo userRepo;
    @Inject
    ScreenLiveApi screenLiveApi;
    @Inject
    OkHttpClient dataLoader;

    /**
     * Null until setRoomInfo or restoreRoomInfo runs; both showRoom and the close button skip
     * their room work while it is null.
     */
    private RoomInfo roomInfo;
    private RedEnvelopesDetailInfo redEnvelope;
    /**
     * These three views are null before onViewCreated, and every method that touches them checks
     * for that first.
     */
    private TextView title;
    private TextView game;
    private TextView state;

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        showRoom();
    }

    /** The room of a live started before (the host came back to it). */
    public void restoreRoomInfo(RoomInfo roomInfo) {
        setRoomInfo(roomInfo);
    }

    public void setRedEnvelope(RedEnvelopesDetailInfo redEnvelope) {
        this.redEnvelope = redEnvelope;
    }

    /**
     * Uses the room's latest_game_name; a null room or a view not yet created leaves the label
     * untouched.
     */
    public void startGame(RoomInfo room) {
        if (game != null && room != null) {
            game.setText(room.latest_game_name());
        }
    }

    public void onGameSelected(GameData gameData) {
        if (game != null && gameData != null) {
            game.setText(gameData.name());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.screen_live_start_fragment;
    }

    @Override
    protected void injectDependencies() {
        getComponent(ScreenLiveComponent.class).inject(this);
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onViewCreated(View view) {
        title = view.findViewById(R.id.mLiveTitleTv);
        game = view.findViewById(R.id.mGameName);
        state = view.findViewById(R.id.mLoadingTxt);
        // Opens the end page only when the room is known, then stops the live in either case; the
        // cast requires the host activity to implement LiveStartCallback.
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            // the host's end page, as ScreenLiveActivity opens it when the room is found ended
            if (roomInfo != null) {
                LiveEndActivity.start(getActivity(), roomInfo.id(), roomInfo.uid());
            }
            ((LiveStartCallback) getActivity()).stopLive();
        });
        // Covers setRoomInfo having run before the view existed, when showRoom returned without
        // effect.
        showRoom();
    }

    /**
     * Example: if setRoomInfo runs first, title is still null and nothing shows; onViewCreated
     * then finds the views, and this method fills the title and game name.
     */
    private void showRoom() {
        if (title != null && roomInfo != null) {
            title.setText(roomInfo.title());
            startGame(roomInfo);
        }
    }

    @Override
    public void showRedEnvelopeDetail(RedEnvelopesDetailInfo info) {
        redEnvelope = info;
    }

    @Override
    public void showLoading() {
        if (state != null) {
            state.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (state != null) {
            state.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRedEnvelopeLoadFailed() {
        hideLoading();
    }

    /**
     * Delivered on the main thread, so it can change visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameResult(GameResultEvent event) {
        hideLoading();
    }

    /** 5 the network failed, 6 it came back. */
    @Subscribe
    public void screenLiveEvent(LiveMessageType type) {
        // Events arriving before the view exists are dropped, not queued.
        if (state == null) {
            return;
        }
        if (type.isType5()) {
            // This subscriber has no thread mode, so EventBus calls it on the posting thread;
            // posting to the view moves the update onto the main thread.
            state.post(() -> {
                state.setText(R.string.live_net_failed);
                showLoading();
            });
        } else if (type.isType6()) {
            state.post(this::hideLoading);
        }
    }
}
