package com.dalvebex.tongzhuogame.ui.live.live_viewer.party_song;

import android.view.View;

import com.dalvebex.model.game_live.PartySongSnatchResult;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.party_song.PartySingleSongResult;
import com.dalvebex.tongzhuogame.ws.messages.party_song.PartySongNextData;

import im.ChatMessageRepo;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * The running song-snatch round: its state, likes, the singer's score. Confirming snatches the
 * song (the user sings: voice on and recording for the round); closing hides it.
 */
public class PartySongStatusDialog extends SimpleLiveDialog {

    public interface SongStatusCallback {
        void hide();

        void startVoice();

        void startRecord(long startTime);

        void stopRecord(long startTime);
    }

    @Inject
    ScreenLiveApi screenLiveApi;
    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    ChatMessageRepo imProvider;

    private SongStatusCallback callback;
    private long roomId;
    private int status = -1;
    private boolean muted;
    private int likes;
    private int unlikes;
    private String line;

    public void setCallback(SongStatusCallback callback) {
        this.callback = callback;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /** -1 waiting, 0 snatching, 1 singing. */
    public void setStatus(int status) {
        this.status = status;
        refresh();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setNextData(PartySongNextData data) {
        setStatus(0);
    }

    public void setSongResult(PartySingleSongResult result) {
        if (result != null && result.recognize_result() != null) {
            line = getString(R.string.live_song_score, result.recognize_result().score());
        }
        refresh();
    }

    public void onLike(GiftData gift) {
        likes++;
        refresh();
    }

    public void onUnlike(GiftData gift) {
        unlikes++;
        refresh();
    }

    public void onSnatchResult(PartySongSnatchResult result) {
        setStatus(1);
    }

    public void onVoiceOn() {
        if (callback != null) {
            callback.startRecord(System.currentTimeMillis());
        }
    }

    public void refresh() {
        if (getView() == null) {
            return;
        }
        setContent(getString(status == 1 ? R.string.live_song_singing : status == 0 ? R.string.live_song_snatch
                : R.string.live_song_waiting) + "  ♥" + likes + "  ✕" + unlikes + (line != null ? "\n" + line : ""));
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_song_create));
        refresh();
    }

    @Override
    protected boolean onConfirm() {
        if (callback != null && status == 0) {
            callback.startVoice();
        }
        return false;
    }

    @Override
    protected void onCancelClick() {
        if (callback != null) {
            callback.hide();
        }
    }
}
