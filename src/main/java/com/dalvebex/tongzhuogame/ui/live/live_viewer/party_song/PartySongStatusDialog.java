/*
 * Tracks one song-snatch round through status (-1 waiting, 0 open to snatch, 1 someone singing),
 * plus the song name, singer, like and unlike counts and a score line. refresh rebuilds the whole
 * text from these on every change. Outside code feeds room messages in through setNextData,
 * onSnatchResult, setSongResult, onLike and onUnlike. Confirm snatches while status is 0 and, for
 * the user who won the snatch, finishes while status is 1. SongStatusCallback does the voice,
 * recording and hiding work.
 */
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
import com.dalvebex.tongzhuogame.ws.messages.party_song.PartySongRoundResult;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatPresenterImpl;

import im.ChatMessageRepo;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * The running song-snatch round: its song, state, likes, the singer's score. Confirming snatches
 * the song (ScreenLiveApi.snatchSing; the first to snatch sings: voice on and their recording
 * started, the room told "party_room_snatch_sing_result"); the singer confirms again when done
 * (the recording is sent, ScreenLiveApi.finishSing scores it and the room is told the score,
 * "party_room_next_sing", then the next song or the results). Closing hides it.
 */
public class PartySongStatusDialog extends SimpleLiveDialog {

    /**
     * Called from here: startVoice and startRecord after a won snatch, stopRecord before
     * finishing, startRecord again from onVoiceOn, and hide on cancel.
     */
    public interface SongStatusCallback {
        void hide();

        void startVoice();

        void startRecord(long startTime);

        void stopRecord(long startTime);
    }

    /**
     * These stay unset until injectDependencies finds a ScreenLiveComponent; snatch and finish
     * both call screenLiveApi.
     */
    @Inject
    ScreenLiveApi screenLiveApi;
    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    ChatMessageRepo imProvider;

    private SongStatusCallback callback;
    private long roomId;
    /**
     * Starts at -1 so a fresh dialog shows the waiting text.
     */
    private int status = -1;
    private boolean muted;
    private int likes;
    private int unlikes;
    /**
     * Score line of the last scored song; it stays until another result with a recognize result
     * replaces it.
     */
    private String line;
    private String song;
    private String singer;
    /** The user snatched the song and sings it. */
    private boolean singing;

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
        // Null data clears the song name; either way the round reopens for snatching.
        song = data != null ? data.song_name() : null;
        setStatus(0);
    }

    public void setSongResult(PartySingleSongResult result) {
        // A result without a recognize result keeps the previous score line but still redraws.
        if (result != null && result.recognize_result() != null) {
            line = getString(R.string.live_song_score, result.recognize_result().score());
        }
        refresh();
    }

    public void onLike(GiftData gift) {
        // Adds one per call; the gift data is not read.
        likes++;
        refresh();
    }

    public void onUnlike(GiftData gift) {
        unlikes++;
        refresh();
    }

    public void onSnatchResult(PartySongSnatchResult result) {
        // A null snatch_user leaves singer null, so the singing text shows without a name.
        singer = result.snatch_user() != null ? result.snatch_user().username() : null;
        setStatus(1);
    }

    public void onVoiceOn() {
        if (callback != null) {
            // Passes the current time in milliseconds as the start time.
            callback.startRecord(System.currentTimeMillis());
        }
    }

    public void refresh() {
        // Setters may run before the view exists; their values are kept, and bind's refresh shows
        // them.
        if (getView() == null) {
            return;
        }
        // Song line only when a song is known, singer only while status is 1, score line last when
        // present. For example, song "A", status 1, singer "B", 3 likes, 1 unlike and no score
        // give the song-name line, then "<singing text> B  ♥3  ✕1".
        setContent((song != null ? getString(R.string.live_song_name, song) + "\n" : "")
                + getString(status == 1 ? R.string.live_song_singing : status == 0 ? R.string.live_song_snatch
                : R.string.live_song_waiting) + (status == 1 && singer != null ? " " + singer : "")
                + "  ♥" + likes + "  ✕" + unlikes + (line != null ? "\n" + line : ""));
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        // Without a component the injected APIs stay unset.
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
        // While waiting (-1), or at status 1 for anyone but the singer, confirming does nothing.
        if (status == 0) {
            snatch();
        } else if (status == 1 && singing) {
            finish();
        }
        // Returned in every branch, including after a snatch or finish.
        return false;
    }

    private void snatch() {
        // On success the room is told first, singing is set, onSnatchResult moves to status 1 and
        // redraws, then voice and recording start. On error status stays 0, so confirming again
        // retries.
        addSubscription(screenLiveApi.snatchSing(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> {
                    VoiceChatPresenterImpl.tellRoom(roomId, "party_room_snatch_sing_result", result);
                    singing = true;
                    onSnatchResult(result);
                    if (callback != null) {
                        callback.startVoice();
                        callback.startRecord(AppLike.selfUid());
                    }
                }, RxUtils.NetErrorProcessor));
    }

    /** The song was sung: the recording goes up, the song is scored, and the room moves on. */
    private void finish() {
        // The recording is stopped before the finish request, whatever the request's result.
        if (callback != null) {
            callback.stopRecord(AppLike.selfUid());
        }
        // Used to turn the untyped JSON answer into the typed payloads sent to the room.
        com.google.gson.Gson gson = AppLike.getInstance().appComponent().gson();
        addSubscription(screenLiveApi.finishSing(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(answer -> {
                    // Cleared only on success; after an error, singing stays true, so confirming
                    // again retries finish.
                    singing = false;
                    // The whole answer is read as the song's score result. Then a "next" member
                    // sends the new song, and without one "results" is read as the list of round
                    // results and the end message is sent.
                    VoiceChatPresenterImpl.tellRoom(roomId, "party_room_next_sing",
                            gson.fromJson(answer, PartySingleSongResult.class));
                    if (answer.has("next")) {
                        VoiceChatPresenterImpl.tellRoom(roomId, "party_room_new_sing",
                                gson.fromJson(answer.get("next"), PartySongNextData.class));
                    } else {
                        VoiceChatPresenterImpl.tellRoom(roomId, "party_room_end_sing", gson.fromJson(answer.get("results"),
                                new com.google.gson.reflect.TypeToken<java.util.List<PartySongRoundResult>>() {
                                }.getType()));
                    }
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    protected void onCancelClick() {
        // Cancel only asks the callback to hide; with no callback nothing happens here.
        if (callback != null) {
            callback.hide();
        }
    }
}
