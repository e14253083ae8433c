/*
 * Connects a web game page in a WebView to a voice-chat SDK so players in the same game room can
 * talk. The page calls the JavascriptInterface methods (joinGameRoom, leaveGameRoom, toggleMute,
 * toggleVoice, onMessageInput), and the presenter answers a join through onRoomInfoUpdate. The SDK
 * reports back through peerCallback, onPushStatusChange and the transcoder status callback, and
 * most of these reports become TzGame calls sent through runJavascript. Joining while already in a
 * room takes two steps: the old room is left first, and the new room, parked in pendingRoomInfo,
 * is joined only when onLeftAlliRoom fires. Shared state (currentRoomInfo, joinRoomId, the
 * join/leave counters and rejoinPending) decides whether a finished leave joins the parked room or
 * quits the game. When AppLike.isLiver() is true, the code plays a stream and notifies the
 * presenter instead of switching rooms.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixnefen.pi_iroom.PIiRoom;
import com.ixnefen.pi_iroom.PIiRoomPeer;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.SimplePeerCallback;
import com.ixnefen.pi_iroom.utils.PushStatusChangeCallback;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowUpdateListener;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dalvebex.common.utils.AppVersionUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.common.LiveConfig;
import com.dalvebex.model.game.GameMultiResult;
import com.dalvebex.model.game.GameRoomInfo;
import com.dalvebex.model.game.types.GameServerParam;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.GiftInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.helper.game.GameResourceManager;
import com.dalvebex.tongzhuogame.ui.live.LiveConfigHolder;
import com.dalvebex.tongzhuogame.ui.live.message_cache.ChatMessageCache;
import com.dalvebex.tongzhuogame.ui.live.message_cache.GiftAnimationController;
import com.dalvebex.tongzhuogame.ui.live.screen_live.PeerCommander;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;
import com.dalvebex.tongzhuogame.ui.play_game.di.PlayGameComponent;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;
import com.dalvebex.tongzhuogame.ws.messages.GameVoiceRoomData;
import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.threeten.bp.ZonedDateTime;

import net.powerinfo.videoview.PIVideoView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import rx.schedulers.Schedulers;

public class MultiGameWithVoiceFragment extends PlayGameFragment implements PushStatusChangeCallback,
        TranscoderCallbacks.StatusCallback, UserWindowUpdateListener {
    /**
     * Non-null while a room is joined or being joined. It is cleared when onRoomInfoUpdate starts
     * a switch or when onLeftAlliRoom fires, and quit, leave and mute code use it as the "in a
     * room" test.
     */
    private GameRoomInfo currentRoomInfo;
    private PeerCommander gameChatEngine;
    private PIiRoomPeer roomPeer;
    /**
     * Room code the page asked for last. onRoomInfoUpdate drops room info for any other code, so
     * late answers to earlier requests are ignored.
     */
    private String joinRoomId;
    @Inject
    Gson gson2;
    @Inject
    CommonApi commonApi;
    @BindView(R.id.mSdkLayout)
    ViewGroup mSdkLayout;
    /**
     * Decides what onLeftAlliRoom does: true joins pendingRoomInfo if there is one, and false
     * calls the base quitGame. quitGame and onDestroyView set it false, and onRoomInfoUpdate sets
     * it back to true when switching rooms.
     */
    private boolean rejoinPending = true;
    /**
     * Subscription of the one-second self-speaking poll. It is null while stopped, so
     * updateSpeakingMonitor(true) never starts a second poll.
     */
    private Subscription speakingTimer;
    /**
     * Room waiting to be joined after the current room is left. joinGameRoom clears it, so a newly
     * requested code replaces a queued switch.
     */
    private GameRoomInfo pendingRoomInfo;
    /**
     * False from the start of a leave until the next join is confirmed. While it is false,
     * toggleVoice stores mute requests in pendingMuteStates.
     */
    private boolean voiceJoined = false;
    /**
     * Maps a uid to the mute flag requested before the voice room was joined; true becomes
     * psAudioMute(1). onJoinediRoom applies these flags and then clears the map.
     */
    private Map<String, Boolean> pendingMuteStates = new HashMap<>();
    /**
     * Counts leaves started, while leaveCount counts onLeftAlliRoom callbacks. While joinCount is
     * ahead, onRoomInfoUpdate refuses to join, so a new room is never joined in the middle of a
     * leave.
     */
    private int joinCount;
    /**
     * Microphone state requested by the page. onPushStreamingSuccess applies it again because
     * pushing may begin after toggleMute was called, and each joinGameRoom resets it to true.
     */
    private boolean micEnabled = true;
    private int leaveCount;
    /**
     * Makes sure the SDK is initialized. It uses the cached live config when one exists; otherwise
     * it fetches the config on the io scheduler, stores it in LiveConfigHolder (initVoiceRecording
     * reads it later) and then initializes. A failed fetch closes the activity through
     * initGameView.
     */
    private void initShareUrl() {
        if (LiveConfigHolder.hasConfig()) {
            initPIiRoom(LiveConfigHolder.get());
        } else {
            addSubscription(commonApi.getLiveConfig()
                    .subscribeOn(Schedulers.io())
                    .subscribe((mPIiRoomInitData) -> {
                        LiveConfigHolder.set(mPIiRoomInitData);
                        initPIiRoom(mPIiRoomInitData);
                    }, e -> {
                        RxUtils.NetErrorProcessor.call(e);
                        initGameView();
                    }));
        }
    }

    @Override
    public void onRoomInfoUpdate(final GameRoomInfo gameRoomInfo, final String roomId) {
        // Room info without a voice room id is ignored.
        if (gameRoomInfo.voice_room_id() == 0) {
            return;
        }
        if (!TextUtils.equals(joinRoomId, roomId)) {
            return;
        }
        if (currentRoomInfo != null) {
            // leave the current room first; the new one is joined from onLeftAlliRoom
            rejoinPending = true;
            // Counts this leave so the check below blocks joins until onLeftAlliRoom brings
            // leaveCount level. Example: the user is in room A and the page asks for B. joinCount
            // becomes 1, A is left and B is parked. onLeftAlliRoom then sets leaveCount to 1 and
            // calls back here with B; 1 > 1 is false, so B is joined.
            joinCount++;
            onRoomInfo(currentRoomInfo);
            currentRoomInfo = null;
            pendingRoomInfo = gameRoomInfo;
            return;
        }
        // a leave is still in progress
        if (joinCount > leaveCount) {
            return;
        }
        PSLog.e("tz", "join room id " + gameRoomInfo.voice_room_id());
        // For non-isLiver users this builds a new PIiRoomPeer and PeerCommander before every join.
        showShareQrCode();
        currentRoomInfo = gameRoomInfo;
        // On the isLiver path the room counts as joined at once: the presenter is told, the voice
        // room stream is played and the peer is given toggleMute(true).
        if (AppLike.isLiver()) {
            voiceJoined = true;
            presenter.notifyJoinVoiceRoom(gameInfo.id(), joinRoomId);
            gameChatEngine.playStream(gameRoomInfo.voice_room_id());
            roomPeer.toggleMute(true);
        } else {
            // Other users switch into both the voice room and the live room, and voiceJoined stays
            // false until onJoinediRoom.
            gameChatEngine.switchRoom(gameRoomInfo.voice_room_id(), gameRoomInfo.live_room_id());
        }
        // Starts the self-speaking poll, which onLeftAlliRoom stops again.
        updateSpeakingMonitor(true);
    }

    /**
     * Builds the room peer for the current uid with peerCallback and registers this fragment for
     * push status. It then configures audio through initVoiceRecording, resumes the peer and wraps
     * it in the PeerCommander that join and leave use. When isLiver is true it returns at once and
     * leaves roomPeer and gameChatEngine as they are; initView may have taken them from AppLike.
     */
    private void showShareQrCode() {
        if (AppLike.isLiver()) {
            return;
        }
        roomPeer = new PIiRoomPeer(getActivity(), String.valueOf(AppLike.selfInfo().uid()), true, peerCallback);
        roomPeer.setPushStatusChangeCallback(this);
        initVoiceRecording();
        roomPeer.onResume();
        gameChatEngine = new PeerCommander(roomPeer, 0, null, null, "", 0);
    }

    /**
     * After 15000 ms, passes code 2011 to peerCallback.onError, which requests the current room
     * code again and reports a push failure to the page.
     */
    private void refreshVipStatus() {
        gameView.postDelayed(() -> peerCallback.onError(2011, ""), 15000);
    }

    /**
     * Initializes the SDK with server settings from the live config. SDK console logging and debug
     * mode are turned on only when AppConfigModule.SHOW_LOG is set.
     */
    private void initPIiRoom(LiveConfig initData) {
        PSLog.setLogToConsole(AppConfigModule.SHOW_LOG);
        PIiRoom.initialize(getContext().getApplicationContext(), initData.groupid(), initData.ndselect(), initData.rsport(),
                initData.pisport(), "", 8000, "SampleApp");
        PIiRoom.setGroupId(LiveConfigHolder.get().groupid());
        PIiRoomShared.toggleDebug(AppConfigModule.SHOW_LOG);
    }

    /**
     * Asks for RECORD_AUDIO at runtime. A denial or a permission error only shows a toast, and the
     * game goes on.
     */
    private void readArguments() {
        addSubscription((new RxPermissions(getActivity())).request(Manifest.permission.RECORD_AUDIO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.show(R.string.send_audio_request_permission_fail);
                    }
                }, throwable -> {
                    ToastUtils.show(R.string.send_audio_request_permission_fail);
                    RxUtils.IgnoreErrorProcessor.call(throwable);
                }));
    }

    /**
     * Configures roomPeer for audio-only pushing: video off, one channel, and sample rate and
     * bitrate taken from LiveConfigHolder. It needs roomPeer to be set and LiveConfigHolder to
     * hold a config. Amplitude reporting is switched on here, and updateSpeakingMonitor depends on
     * it through getAudioRecordAmplitude.
     */
    private void initVoiceRecording() {
        PIiRoomShared.Config configuration = PIiRoomShared.Config.builder()
                .pushVideo(false)
                .backgroundBehavior(0)
                .pushDelayThreshold(3000)
                .pushFailTimeout(30)
                .stopPlayOnPause(true)
                .disableAudioManager(false)
                .aecMode(4)
                .build();
        PIiRoom.LayoutConfig layoutConfiguration = PIiRoom.LayoutConfig.builder()
                .draggable(false)
                .dragDistanceThreshold(15)
                .pressTimeThreshold(ViewConfiguration.getLongPressTimeout())
                .activity(getActivity())
                .rootLayout(mSdkLayout)
                .userWindowUpdateListener(this)
                .build();
        TranscoderConfigV2.SourceFormat source = TranscoderConfigV2.SourceFormat.builder()
                .orientation(getActivity().getRequestedOrientation())
                .defaultCamera(1)
                .fixedGain(25.0f)
                .audioSampleRate(LiveConfigHolder.get().audio().audioSampleRate())
                .audioChannelNum(1)
                .audioElementSize(2)
                .enableAudioAmplitude(true)
                .build();
        TranscoderConfigV2.AudioEncParam audioEncParam = TranscoderConfigV2.AudioEncParam.builder()
                .format(14)
                .bitrate(LiveConfigHolder.get().audio().audioEncodeBitRate())
                .useJavaAudioEncoder(true)
                .build();
        TranscoderConfigV2.SinkFormat transcoderConfigV2 = TranscoderConfigV2.SinkFormat.builder()
                .type(0)
                .audio_param(Collections.singletonList(audioEncParam))
                .maxDelayThreshold(3000)
                .build();
        roomPeer.configure(configuration, layoutConfiguration, 8, source, transcoderConfigV2, null);
        // Status callbacks are added only if the peer already has a transcoder; transcoder errors
        // are hooked later in onTranscoderCreated.
        Transcoder transcoder = roomPeer.getTranscoder();
        if (transcoder != null) {
            transcoder.addStatusCallback(this);
        }
    }

    /**
     * Closes the host activity unless it is already finishing. It is called when the live config
     * cannot be loaded and on SDK error 2030 when SHOW_LOG is off.
     */
    private void initGameView() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * SDK event handler shared by every peer built in showShareQrCode. Most failures end up as
     * TzGame.pushFailed() on the page.
     */
    private SimplePeerCallback peerCallback = new SimplePeerCallback() {
        @Override
        public void onError(int code, String data) {
            // Codes not listed here are ignored.
            switch (code) {
                case 2004:
                case 2013:
                case 10001: {
                    if (AppConfigModule.IS_DEBUG) {
                        ToastUtils.show(code + " ~~  快联系开发者！！！！");
                    }
                }
                // falls through
                case 1106: {
                    Timber.d("push failed");
                    runJavascript("javascript:TzGame.pushFailed()");
                    break;
                }
                // joinRoomId is cleared first so that joinGameRoom sees a new code and fetches
                // room info again, instead of only re-sending joinSuccess.
                case 2011: {
                    String tempPath = joinRoomId;
                    joinRoomId = null;
                    joinGameRoom(tempPath);
                    Timber.d("push failed");
                    runJavascript("javascript:TzGame.pushFailed()");
                    break;
                }
                case 2010: {
                    Timber.d("push failed");
                    runJavascript("javascript:TzGame.pushFailed()");
                    break;
                }
                case 10000: {
                    Timber.d("push failed");
                    runJavascript("javascript:TzGame.pushFailed()");
                    break;
                }
                // With SHOW_LOG set, shows a tip asking for SDK logs. Otherwise the game is quit
                // and the activity is closed.
                case 2030: {
                    if (AppConfigModule.SHOW_LOG) {
                        new TipsFragment.Builder(getContext())
                                .setContent("抓sdk log 给我~~ ")
                                .show(getChildFragmentManager());
                    } else {
                        quitGame();
                        initGameView();
                    }
                    break;
                }
            }
        }

        // Replays mute choices made while the room was not joined. If currentRoomInfo is null, the
        // stored states are kept for a later join. Players that cannot be found are skipped, but
        // the whole map is cleared afterwards.
        @Override
        public void onJoinediRoom(long roomId) {
            super.onJoinediRoom(roomId);
            voiceJoined = true;
            if (pendingMuteStates.size() > 0) {
                if (currentRoomInfo == null) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry : pendingMuteStates.entrySet()) {
                    PIVideoView player = roomPeer.getPlayer(currentRoomInfo.voice_room_id(), entry.getKey());
                    if (player != null) {
                        player.psAudioMute(entry.getValue() ? 1 : 0);
                    }
                }
                pendingMuteStates.clear();
            }
        }

        // Finishes a leave started by onRoomInfo. It raises leaveCount, which lets
        // onRoomInfoUpdate join again, and stops the speaking poll. With rejoinPending true it
        // joins pendingRoomInfo if one is parked; with false it finishes quitting through the base
        // quitGame.
        @Override
        public void onLeftAlliRoom() {
            Timber.d("onLeftAlliRoom:" + joinRoomId);
            currentRoomInfo = null;
            // a pending room is joined under the code the page asked for
            joinRoomId = pendingRoomInfo != null ? joinRoomId : null;
            leaveCount++;
            updateSpeakingMonitor(false);
            if (rejoinPending) {
                if (pendingRoomInfo != null) {
                    onRoomInfoUpdate(pendingRoomInfo, joinRoomId);
                    pendingRoomInfo = null;
                }
            } else {
                MultiGameWithVoiceFragment.super.quitGame();
            }
        }

        // For isLiver users, leaving a single room is enough to end the game.
        @Override
        public void onLeftiRoom(long roomId) {
            super.onLeftiRoom(roomId);
            Timber.d("onLeftRoom:" + roomId);
            if (AppLike.isLiver()) {
                MultiGameWithVoiceFragment.super.quitGame();
            }
        }

        // Forwards an SDK message to the page as GameVoiceRoomData with this user as sender, the
        // same shape that onMessageInput accepts. For isLiver users the message is only logged.
        @Override
        public void onMessageOutput(long roomId, String receiverUid, String message) {
            Timber.d("onMessageOutput:" + String.format("javascript:TzGame.onMessageOutput(%s)",
                    gson2.toJson(GameVoiceRoomData.create(roomId, receiverUid, message,
                            String.valueOf(AppLike.selfUid())))));
            if (AppLike.isLiver()) {
                return;
            }
            runJavascript(String.format("javascript:TzGame.onMessageOutput(%s)",
                    gson2.toJson(GameVoiceRoomData.create(roomId, receiverUid, message, String.valueOf(AppLike.selfUid())))));
        }

        // Once pushing starts, applies the page's last microphone choice (bitrate 0 when off) and
        // tells the page that joining joinRoomId succeeded.
        @Override
        public void onPushStreamingSuccess(String roomKey, String selfJoinChannelId) {
            super.onPushStreamingSuccess(roomKey, selfJoinChannelId);
            roomPeer.toggleMute(micEnabled, micEnabled ? (LiveConfigHolder.get().audio().audioEncodeBitRate()) : 0);
            Timber.d("join success");
            runJavascript(String.format("javascript:TzGame.joinSuccess(%s)", joinRoomId));
        }

        @Override
        public void onReceivePeerAudioSuccess(long liveRoomId, String pullUrl) {
            super.onReceivePeerAudioSuccess(liveRoomId, pullUrl);
        }

        // For each remote stream, switches on the player's volume callback. On events with id
        // 110005 the listener logs the volume and reports userId to the page as speaking, and it
        // always returns false.
        @Override
        public void onReceivePeerAudioSuccess2(String streamId, String userId) {
            super.onReceivePeerAudioSuccess2(streamId, userId);
            if (roomPeer != null) {
                PIVideoView playerInstance = roomPeer.getPlayer2(streamId, userId);
                if (playerInstance != null) {
                    playerInstance.psSwitchVolumeChangeCallback(true, (short)1);
                    playerInstance.addInfo2Listener((EventId, Volume, StreamId, Arg) -> {
                        if (EventId == 110005) {
                            Timber.d("uid:" + userId + ";volume:" + Volume);
                            if (AppConfigModule.IS_DEBUG) {
                                PSLog.s("sampleapp", "playerVolume " + Volume);
                            }
                            runJavascript(String.format(String.format("javascript:TzGame.onUserSpeak(%s)", userId)));
                        }
                        return false;
                    });
                }
            }
        }

        // Once the transcoder exists, every transcoder error is reported to the page as
        // TzGame.pushFailed; getTranscoder() is expected to be non-null at this point.
        @Override
        public void onTranscoderCreated() {
            super.onTranscoderCreated();
            roomPeer.getTranscoder().addErrorCallback(e -> {
                Timber.d("push failed");
                runJavascript("javascript:TzGame.pushFailed()");
            });
        }
    };

    /**
     * Loads the game from the remote URL or local file that getGameCategory picks.
     */
    @Override
    protected void startGame() {
        presenter.loadGame(gameInfo, getGameCategory());
    }

    /**
     * Sets rejoinPending to false so the coming onLeftAlliRoom quits instead of rejoining, hides
     * the page game and leaves the room; the base quitGame then runs from onLeftAlliRoom. With no
     * current room or no engine, the base quitGame runs after 100 ms on RxJava's computation
     * scheduler.
     */
    @Override
    protected void quitGame() {
        rejoinPending = false;
        runJavascript("javascript:TzGame.hideGame()");
        if (currentRoomInfo != null && gameChatEngine != null) {
            onRoomInfo(currentRoomInfo);
            gameChatEngine = null;
        } else {
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .subscribe(t -> super.quitGame());
        }
    }

    /**
     * Called by the page with the result JSON. Parse or submit failures are only logged.
     */
    @JavascriptInterface
    public void getResult(String jsonStr) {
        Timber.d("result:" + jsonStr);
        try {
            GameMultiResult result = gson2.fromJson(jsonStr, GameMultiResult.class);
            presenter.submitResult(result);
        } catch (Throwable throwable) {
            Timber.e(throwable, "getResult");
        }
    }

    /**
     * jsonStr must be a decimal uid, because Long.parseLong throws NumberFormatException
     * otherwise; shows that user's card.
     */
    @JavascriptInterface
    public void userCard(String jsonStr) {
        UserInfoCarFragment.newInstance(Long.parseLong(jsonStr), -1L, true, null, false, false)
                .show(getChildFragmentManager(), "UserInfoCarFragment");
    }

    /**
     * Counts a leave only when a room is current, which matches the leaveCount increase
     * onLeftAlliRoom will make. onRoomInfo ignores null, so with no room this call does nothing.
     */
    @JavascriptInterface
    public void leaveGameRoom(String jsonStr) {
        Timber.d("leaveGameRoom:" + jsonStr);
        if (currentRoomInfo != null) {
            joinCount++;
        }
        onRoomInfo(currentRoomInfo);
    }

    /**
     * Passes enabled to the peer unchanged, with the configured bitrate when true and 0 when
     * false. The flag is stored even when no peer exists, so onPushStreamingSuccess can apply it
     * later.
     */
    @JavascriptInterface
    public void toggleMute(boolean enabled) {
        Timber.d("toggleMute:" + enabled);
        micEnabled = enabled;
        if (roomPeer != null) {
            roomPeer.toggleMute(enabled, enabled ? (LiveConfigHolder.get().audio().audioEncodeBitRate()) : 0);
        }
    }

    /**
     * jsonStr is a JSON array of uids. Each matching player gets psAudioMute(1) when enabled is
     * true and 0 otherwise; isLiver users look players up in the live room, others in the voice
     * room. Nothing happens before a room is current, and parse errors are only logged.
     */
    @JavascriptInterface
    public void toggleVoice(String jsonStr, boolean enabled) {
        if (currentRoomInfo == null) {
            return;
        }
        try {
            JSONArray uids = new JSONArray(jsonStr);
            for (int x = 0; x < uids.length(); x++) {
                PIVideoView player;
                if (AppLike.isLiver()) {
                    player = roomPeer.getPlayer(currentRoomInfo.live_room_id(), uids.optString(x));
                    Timber.d("toggleMute:" + jsonStr + " --- " + enabled);

                } else {
                    // Before onJoinediRoom the players may not exist yet, so the choice is stored
                    // and replayed there; the lookup below still runs.
                    if (!voiceJoined) {
                        pendingMuteStates.remove(uids.optString(x));
                        pendingMuteStates.put(uids.optString(x), enabled);
                    }
                    player = roomPeer.getPlayer(currentRoomInfo.voice_room_id(), uids.optString(x));
                }
                if (player != null) {
                    player.psAudioMute(enabled ? 1 : 0);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "toggleMute");
        }
    }

    @Override
    protected String getGameCategory() {
        if (!TextUtils.isEmpty(gameInfo.zip_url()) && GameResourceManager.getInstance().isResourceReady(gameInfo, gameInfo.id(), false)) {
            Uri uri = Uri.parse(gameInfo.html_url());
            String gameZipName = gameInfo.zip_url().substring(gameInfo.zip_url().lastIndexOf('/') + 1);
            // Keeps the text before the first dot, so "abc.v2.zip" gives "abc"; a zip name with no
            // dot makes substring throw.
            String filePath = GameResourceManager.getInstance().getGameDir(gameInfo.id()) + File.separator + gameZipName.substring(0, gameZipName.indexOf('.'));
            String localPath = uri.getPath().substring(0, uri.getPath().lastIndexOf('/'));
            gameView.mapLocalResource(uri.getAuthority(), filePath, localPath);
            return "file://" + filePath + "/" + "index.html";
        } else {
            return gameInfo.html_url();
        }
    }

    /**
     * Stops the speaking poll. For non-isLiver users it turns off rejoining and leaves the room,
     * so onLeftAlliRoom ends in the base quitGame; isLiver users keep their room.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDetroyView");
        updateSpeakingMonitor(false);
        if (AppLike.isLiver()) {
            return;
        }
        rejoinPending = false;
        if (currentRoomInfo != null && gameChatEngine != null) {
            onRoomInfo(currentRoomInfo);
            gameChatEngine = null;
        }
    }

    /**
     * Each game start creates a new chat cache and a new gift animation controller bound to
     * mGiftAniContainer.
     */
    @Override
    protected void onGameStarted() {
        super.onGameStarted();
        messageCache = new ChatMessageCache();
        messageQueue = new GiftAnimationController(mGiftAniContainer);
    }

    /**
     * Takes a GameVoiceRoomData JSON from the page and passes its message to the SDK unless this
     * user sent it. An empty receiver_uid means every client takes it; otherwise only the named
     * receiver does. Bad JSON is dropped by the empty catch.
     */
    @JavascriptInterface
    public void onMessageInput(String message) {
        Timber.d("onMessageInput:" + message);
        try {
            GameVoiceRoomData gameVoiceRoomData = gson2.fromJson(message, GameVoiceRoomData.class);
            if (!TextUtils.equals(gameVoiceRoomData.sender_uid(), String.valueOf(AppLike.selfUid()))) {
                if (!TextUtils.isEmpty(gameVoiceRoomData.receiver_uid())) {
                    if (String.valueOf(AppLike.selfUid()).equals(gameVoiceRoomData.receiver_uid())) {
                        Timber.d("sdk onMessageInput " + "input:" + message);
                        roomPeer.onMessageInput(gameVoiceRoomData.message());
                    }
                } else {
                    Timber.d("sdk onMessageInput " + "input:" + message);
                    roomPeer.onMessageInput(gameVoiceRoomData.message());
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Gives the page the session parameters as JSON. Avatar and nickname are URL-encoded, flags
     * are "1"/"0" strings, openMusic is the SETTING_VOICE preference (1 when unset), and the auth
     * token is included.
     */
    @JavascriptInterface
    public String userInfo() {
        String info = gson2.toJson(GameServerParam.builder()
                .iconUrl(Uri.encode(AppLike.selfInfo().avatar_url()))
                .nickname(Uri.encode(AppLike.selfInfo().username()))
                .userId(String.valueOf(AppLike.selfInfo().uid()))
                .tzId(String.valueOf(AppLike.selfInfo().id()))
                .gameId(gameInfo.id())
                .isVip(AppLike.isVip() ? "1" : "0")
                .cacert("cacert.pem")
                .serverUrl("https://vendor.multi-gs.game.example")
                .liveMode(isLive ? "1" : "0")
                .sex(String.valueOf(AppLike.selfInfo().gender()))
                .openMusic(String.valueOf(PreferenceUtils.getInt("SETTING_VOICE", 1)))
                .nameLength("10")
                .appVersion(AppVersionUtils.getVersionName(getContext()))
                .version("2")
                .token(AppLike.token())
                .build());
        return info;
    }

    /**
     * While enabled, polls the local microphone every second on the main thread, and an amplitude
     * of 1 or more reports this user to the page as speaking. Ticks are skipped while roomPeer is
     * null. Enabling twice still leaves one poll; disabling unsubscribes and clears the field so a
     * later enable starts a new one.
     */
    public void updateSpeakingMonitor(boolean enabled) {
        if (enabled) {
            if (speakingTimer == null) {
                speakingTimer = Observable.interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(l -> roomPeer != null)
                        .subscribe(integer -> {
                            Transcoder transcoder = roomPeer.getTranscoder();
                            if (transcoder != null && transcoder.getAudioRecordAmplitude() >= 1) {
                                runJavascript(String.format(String.format("javascript:TzGame.onUserSpeak(%s)", AppLike.selfUid())));
                            }
                        }, RxUtils.IgnoreErrorProcessor);
            }
        } else if (speakingTimer != null && !speakingTimer.isUnsubscribed()) {
            speakingTimer.unsubscribe();
            speakingTimer = null;
        }
    }

    /**
     * Reuses the room peer and engine held by AppLike when there is one; otherwise it loads the
     * config and initializes the SDK. It records the current date under "<gameId>_has_playd" and
     * asks for the microphone only when the game supports voice chat.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        if (AppLike.getRoomPeer() != null) {
            roomPeer = AppLike.getRoomPeer();
            gameChatEngine = AppLike.getGameChatEngine();
        } else {
            initShareUrl();
        }
        PreferenceUtils.put(gameInfo.id() + "_has_playd", BirthdayUtils.format(ZonedDateTime.now()));
        if (gameInfo.support_voice_chat() != null && gameInfo.support_voice_chat()) {
            readArguments();
        }
        presenter.onViewInitialized();
    }

    /**
     * Posts the result event only when there is a matched user.
     */
    @Override
    protected void onGameExit(String result) {
        if (matchUser != null) {
            eventBus.post(GameResultEvent.create(result, gameInfo.type(), gameModel, gameInfo.id(),
                    fightId, userType, matchUser.uid(), matchUser.avatar_url(), isLive || isViewer, buildGameCloseData()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multi_game;
    }

    /**
     * Fills gson2 and commonApi, then takes the presenter from the PlayGameComponent.
     */
    @Override
    protected void injectDependencies() {
        PlayGameComponent gameComponent = getComponent(PlayGameComponent.class);
        gameComponent.inject(this);
        this.presenter = gameComponent.getPresenter();
    }

    /**
     * Status 0 reports joinSuccess for joinRoomId, 12 and 32 report pushFailed, and any other
     * status is ignored.
     */
    @Override
    public void onPushStatusChange(int statusCode) {
        switch (statusCode) {
            case 0:
                Timber.d("join success");
                runJavascript(String.format("javascript:TzGame.joinSuccess(%s)", joinRoomId));
                break;
            case 12:
            case 32:
                Timber.d("push failed");
                runJavascript("javascript:TzGame.pushFailed()");
                break;
        }
    }

    /**
     * Has the same effect as leaveGameRoom: it counts the leave and leaves the current room, and
     * does neither when no room is current.
     */
    @JavascriptInterface
    public void ownerLeaveGameRoom(String jsonStr) {
        Timber.d("ownerLeaveGameRoom:" + jsonStr);
        if (currentRoomInfo != null) {
            joinCount++;
            onRoomInfo(currentRoomInfo);
        }
    }

    /**
     * Turns the microphone back on. A repeated code only re-sends joinSuccess. A new code becomes
     * joinRoomId, drops any parked room and asks the presenter for room info, which comes back
     * through onRoomInfoUpdate.
     */
    @JavascriptInterface
    public void joinGameRoom(String code) {
        Timber.d("joinGameRoom:" + code);
        PSLog.e("tz", "joinGameRoom:" + code);
        micEnabled = true;
        if (TextUtils.equals(joinRoomId, code)) {
            Timber.d("join success");
            runJavascript(String.format("javascript:TzGame.joinSuccess(%s)", joinRoomId));
        } else {
            joinRoomId = code;
            pendingRoomInfo = null;
            presenter.fetchGameRoom(gameInfo.id(), code);
        }
    }

    /**
     * Starts leaving the rooms in info; null does nothing. voiceJoined becomes false so mute
     * requests are stored. isLiver users notify the presenter and send a command for the voice
     * room, while others shut down both the voice and live rooms. The SDK reports when this is
     * done through peerCallback.
     */
    @Override
    public void onRoomInfo(GameRoomInfo info) {
        if (info == null) {
            return;
        }
        voiceJoined = false;
        if (AppLike.isLiver()) {
            presenter.notifyLeaveVoiceRoom(gameInfo.id(), joinRoomId);
            gameChatEngine.sendLegacyCmd(info.voice_room_id());
        } else {
            gameChatEngine.shutdownAll(new long[]{info.voice_room_id(), info.live_room_id()});
        }
    }

    /**
     * Window events from the SDK layout have no effect here.
     */
    @Override
    public void onWindowAdded(UserWindow userWindow) {

    }

    @Override
    public void onWindowRemoved(UserWindow userWindow) {

    }

    @Override
    public void onWindowClick(View view, String s) {

    }

    @Override
    public void onWindowLongPress(View view, String s) {

    }

    @Override
    public void onWindowMoved(UserWindow userWindow, UserWindow userWindow1) {

    }

    /**
     * After the base handling, tells the page about the gift as JSON with gift_id, gift_name, the
     * sender's uid, to_uid and combo.
     */
    @Override
    public void onGiftSelected(long uid, Gift gift, int combo) {
        super.onGiftSelected(uid, gift, combo);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gift_id", gift.id());
            jsonObject.put("gift_name", gift.name());
            jsonObject.put("uid", AppLike.selfUid());
            jsonObject.put("to_uid", uid);
            jsonObject.put("combo", combo);
            runJavascript(String.format("javascript:TzGame.onGiftSend(%s)", jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a matched user. It builds the sender from matchUser, adding the vip flag only when
     * info has one, and dispatches a "gift" WsMessage addressed to user's uid.
     */
    @Override
    public void onGiftUserUpdate(GiftInfo info, UserInfoModel user) {
        if (matchUser == null) {
            return;
        }
        SenderInfo sender;
        if (info.is_vip() != null) {
            sender = SenderInfo.create(matchUser.uid(), matchUser.username(), matchUser.avatar_url(), info.is_vip());
        } else {
            sender = SenderInfo.create(matchUser.uid(), matchUser.username(), matchUser.avatar_url());
        }

        dispatchGiftMessage(new WsMessage<>(
                "gift",
                0L,
                GiftData.create(info),
                user.uid(),
                0L, sender));
    }

}
