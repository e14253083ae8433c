/*
 * Hosts a live party-game room in which the user starts as a listener and can be promoted to a
 * voice participant. onCreate reads the room and game from the intent and adds
 * GameLiveViewContainerFragment. startLiveRoom waits for that fragment's video container, obtains
 * the live config, initialises the SDK and creates a PIiRoomPeer that joins as a viewer. Peer
 * callbacks and a polling loop turn volume and speaker data into SpeakEvent posts on the EventBus.
 * Websocket messages and peer messages are relayed in both directions. The role, exiting,
 * restartPending and peerLeft fields are shared by the callbacks and decide whether a peer
 * shutdown ends in finish(), a restart or a rebuilt peer.
 */
package com.dalvebex.tongzhuogame.ui.party_game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnefen.pi_iroom.PIiRoom;
import com.ixnefen.pi_iroom.PIiRoomPeer;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.SimplePeerCallback;
import com.ixnefen.pi_iroom.utils.AndroidPlayerExtraOptions;
import com.ixnefen.pi_iroom.utils.NetworkChangeCallback;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowUpdateListener;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.ActivityStackUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.statusbar.StatusBarUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.common.LiveConfig;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.statistic.StatisticApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.helper.GiftModeUtils;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.live.LiveConfigHolder;
import com.dalvebex.tongzhuogame.ui.live.LiveRoomHolder;
import com.dalvebex.tongzhuogame.ui.live.SpeakEvent;
import com.dalvebex.tongzhuogame.ui.live.UserWindowLayoutUtil;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.IAEvent;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;
import com.dalvebex.tongzhuogame.ui.notify.InnerAppNotifyEvent;
import com.dalvebex.tongzhuogame.ui.party_game.di.DaggerPartyGameComponent;
import com.dalvebex.tongzhuogame.ui.party_game.di.PartyGameComponent;
import com.dalvebex.tongzhuogame.ui.play_game.event.FinishEvent;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.events.StopWsServiceEvent;
import com.dalvebex.tongzhuogame.ws.messages.IRoomForward;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import net.powerinfo.player.PIFeatures;
import net.powerinfo.player.PIOptions;
import net.powerinfo.videoview.PIVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

import rx.schedulers.Schedulers;

/**
 * Acts as the LiveRoomCallback for the fragment, the user-window listener for the peer layout, a
 * transcoder status and preview callback, and an app foreground/background listener that is
 * registered in onCreate.
 */
public class PartyGameActivity extends BaseTZActivity implements HasComponent<PartyGameComponent>,
        UserWindowUpdateListener, TranscoderCallbacks.StatusCallback, TranscoderCallbacks.PreviewCallback, LiveRoomCallback, ActivityStackUtils.AppStateListener {

    /**
     * Created in onCreate; supplies the video container and receives setup, network and
     * orientation notices.
     */
    private GameLiveViewContainerFragment liveFragment;

    /**
     * Created lazily by addSubscription and set back to null by clearSubscriptions in onDestroy.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = null;

    private PartyGameComponent component;
    /**
     * Becomes true when the peer reports it has left all rooms and false when it joins one; exit
     * and onBackPressed call finish() directly while it is true.
     */
    private boolean peerLeft = false;

    private DisplayMetrics displayMetrics;

    /**
     * Set in joinRoom to 5, or to 4 for audio mode with an audio pull URL, and reused by
     * switchToViewer.
     */
    private int streamType;
    /**
     * Limits parsing of type-31 events to one every 3000 ms; events that arrive sooner are
     * dropped, not queued.
     */
    private long lastVolumeReportTime;
    /**
     * Kept apart from the composite so that listenMyVolume(false) can stop only the volume
     * polling.
     */
    private Subscription volumeSubscription;
    /**
     * Stored even while there is no peer, so that onTranscoderCreated can apply it to a transcoder
     * created later.
     */
    private boolean muted;

    /**
     * 0 until joinRoom sets it to 3 as a viewer; changeToParticipator sets it to 2, and every
     * switchToViewer call sets it back to 3.
     */
    private int role;
    /**
     * Set by exit, liveEnd, onBackPressed and onDestroy; it makes onLeftAlliRoom finish instead of
     * rebuilding the peer, and it stops a delayed startLiveRoom from setting up the room.
     */
    private boolean exiting = false;

    /**
     * Matches groups such as "(7,1001.0)" in the raw type-32 event; the unescaped dot accepts any
     * character between the two digit runs.
     */
    private final Pattern speakerPattern = Pattern.compile("\\(\\d+,\\d+.\\d+\\)+");
    private final Pattern decimalPattern = Pattern.compile("\\d+\\.\\d+");
    private final Pattern digitPattern = Pattern.compile("\\d+");
    /**
     * Keys are the first number of each type-32 group and values are the second number; type-31
     * events look up keys here, and the map is emptied whenever a peer video stream arrives.
     */
    private Map<String, Long> userIdMap = new HashMap<>();
    /**
     * Limits parsing of type-32 events to one every 3000 ms.
     */
    private long lastSpeakReportTime;
    /**
     * Set by restartLive so that the next onLeftAlliRoom runs the base restart and rebuilds the
     * peer instead of finishing.
     */
    private boolean restartPending;

    @BindView(R.id.content_view)
    ViewGroup mHolder;

    @Inject
    EventBus messageBus;
    @Inject
    CommonApi commonApi;
    @Inject
    Gson gson;
    @Inject
    ScreenLiveApi screenLiveApi;
    @Inject
    StatisticApi statisticApi;

    private final int defaultMode = 1;
    /**
     * Set in onCreate; quit durations are computed from it in whole seconds.
     */
    private long liveStartTime;
    private String slideType = "non-slide";
    /**
     * "1" marks an end caused by liveEnd; trackQuitLive resets it to "0" after each report.
     */
    private String quitReason = "0";

    /**
     * These four are read from intent extras in onCreate and are passed as they are to the
     * fragment's setupRoom.
     */
    String chatChannel;
    RoomInfo roomInfo;
    GameInfo gameInfo;
    boolean gameStart;

    /**
     * The fragment's video container. It is the root layout for the peer's user windows, and its
     * top margin follows the orientation.
     */
    ViewGroup rootLayout;

    /**
     * -1 means no room id is pending; fetchRoomInfo uses the id and then resets it.
     */
    private long pendingRoomId = -1;
    private PIiRoomPeer peer;


    /**
     * Shared by the peer created in joinRoom and by each peer rebuilt in onLeftAlliRoom.
     */
    private SimplePeerCallback peerCallback = new SimplePeerCallback() {
        @Override
        public void onLeftiRoom(long roomId) {
        }

        @Override
        public void oniRoomDestroyed(long roomId) {
        }

        @Override
        public void onError(int code, String desc) {
            Timber.d("viewer onError, code:" + code + ";data:" + desc);
        }

        @Override
        public void onJoinediRoom(long roomId) {
            peerLeft = false;
        }

        @Override
        public void onLeftAlliRoom() {
            peerLeft = true;
            // Finishes only when an exit was requested without a restart. If a restart is pending,
            // both flags are cleared before the base restart, so later shutdowns are not treated
            // as exits. Any path except the finish then replaces the peer with a new one that uses
            // the same callbacks and configuration.
            if (exiting && !restartPending) {
                finish();
            } else {
                if (restartPending) {
                    restartPending = false;
                    exiting = false;
                    PartyGameActivity.super.restartLive();
                }
                peer = null;
                peer = new PIiRoomPeer(PartyGameActivity.this, String.valueOf(AppLike.selfInfo().uid()),
                        false, peerCallback);
                peer.setNetworkChangeCallback(networkCallback);
                configurePeer();
            }
        }

        @Override
        public void onReceivePeerAudioSuccess2(String streamId, String sourceId) {
            super.onReceivePeerAudioSuccess2(streamId, sourceId);
            Timber.d("Receive Peer Audio Success");

            if (peer != null) {
                PIVideoView playerView = peer.getPlayer(roomInfo.id(), sourceId);
                if (playerView != null) {
                    // Turns on volume reporting for the audio player; the listener below handles
                    // the resulting info events.
                    playerView.psSwitchVolumeChangeCallback(true, (short) 1);
                    playerView.addInfo2Listener((type, value, flags, data) -> {
                        // Only info type 110005 is handled, and only while this user is a
                        // participant (role 2). sourceId must parse as a long or parseLong throws
                        // inside the listener.
                        if (type == 110005 && role == 2) {
                            Timber.d("uid:" + sourceId + ";volume:" + value);
                            if (AppConfigModule.IS_DEBUG) {
                                PSLog.s("partyapp", "playerVolume " + value);
                            }
                            messageBus.post(SpeakEvent.create(Long.parseLong(sourceId)));
                        }
                        return false;
                    });
                }
            }
        }

        @Override
        public void onReceivePeerVideoSuccess2(String streamId, String sourceId) {
            super.onReceivePeerVideoSuccess2(streamId, sourceId);
            Timber.d("Receive Peer Video Success");
            if (peer != null) {
                // Cleared so that keys learned from an earlier stream are not matched against the
                // new stream's volume events.
                userIdMap.clear();
                PIVideoView playerView = peer.getPlayer2(streamId, sourceId);
                if (playerView != null) {
                    playerView.psSwitchVolumeChangeCallback(true, (short) 200, 1f);
                    playerView.setParams(6, true);
                    // The buffer limits default to the pull config. Audio mode overrides them only
                    // when both audio values are non-zero; for example, an audio maxDuration of 0
                    // keeps both pull values.
                    int maxDuration = LiveConfigHolder.get().pull().maxDuration();
                    int targetDuration = LiveConfigHolder.get().pull().targetDuration();
                    if (GiftModeUtils.isAudioMode(roomInfo.mode()) && LiveConfigHolder.get().audio().maxDuration() != 0 && LiveConfigHolder.get().audio().targetDuration() != 0) {
                        maxDuration = LiveConfigHolder.get().audio().maxDuration();
                        targetDuration = LiveConfigHolder.get().audio().targetDuration();
                    }
                    playerView.setMaxDurationTargetDuration(maxDuration,
                            targetDuration, LiveConfigHolder.get().pull().parameter());
                }
            }
            if (liveFragment != null) {
                liveFragment.onPeerVideoReceived();
            }
        }

        @Override
        public void onIAEvent2(String streamId, String sourceId, String event) {
            super.onIAEvent2(streamId, sourceId, event);
            // Gson returns null for empty input, and the return below covers that case; malformed
            // JSON throws from fromJson instead.
            IAEvent iaEvent = gson.fromJson(event, new TypeToken<IAEvent>() {
            }.getType());
            if (iaEvent == null) return;
            Timber.d("onIAEvent:" + event);
            if (iaEvent.type() == 31) {
                // entries look like "(key,volume)"; report speakers louder than 1
                if (System.currentTimeMillis() - lastVolumeReportTime > 3000) {
                    lastVolumeReportTime = System.currentTimeMillis();
                    // Splitting on either parenthesis leaves empty pieces between groups. For
                    // example, "(7,2.5)(9,0.8)" gives "", "7,2.5", "", "9,0.8"; key 7 at 2.5 posts
                    // a SpeakEvent if userIdMap holds 7, and key 9 at 0.8 is ignored. A
                    // non-numeric volume makes parseFloat throw.
                    for (String single : iaEvent.content().split("[)(]")) {
                        if (!TextUtils.isEmpty(single)) {
                            String[] elements = single.split(",");
                            if (elements.length > 1) {
                                float volume = Float.parseFloat(elements[1]);
                                if (volume > 1) {
                                    Long uid = userIdMap.get(elements[0]);
                                    if (uid != null) {
                                        messageBus.post(SpeakEvent.create(uid));
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (iaEvent.type() == 32) {
                // maps the stream-side key to the user id for later volume events
                if (System.currentTimeMillis() - lastSpeakReportTime > 3000) {
                    lastSpeakReportTime = System.currentTimeMillis();
                    // Runs against the whole raw event string, not only its content field.
                    Matcher matcher = speakerPattern.matcher(event);
                    while (matcher.find()) {
                        // Takes the first two digit runs of each group. For "(7,1001.0)" that is
                        // "7" as the key and "1001" as the user id; a group that yields fewer than
                        // two runs is skipped.
                        Matcher m1 = digitPattern.matcher(matcher.group(0));
                        String speakUserId = null;
                        String speakUid = null;
                        if (m1.find()) {
                            speakUserId = m1.group(0);
                        }
                        if (m1.find()) {
                            speakUid = m1.group(0);
                        }
                        if (speakUserId != null && speakUid != null) {
                            userIdMap.put(speakUserId, Long.parseLong(speakUid));
                        }
                    }
                }
            }
        }

        @Override
        public void onMessageOutput(long roomId, String from, String content) {
            // A null or empty sender gives no recipient; any other value must parse as a long.
            Long to = !TextUtils.isEmpty(from) ? Long.valueOf(Long.parseLong(from)) : null;
            // Wraps the peer's output as a "stream_change" message from this user, to be sent over
            // the websocket. listenWsMsg feeds such messages from other users back into their
            // peers.
            WsMessage wsMessage = new WsMessage<>("stream_change",
                    roomId,
                    IRoomForward.create(
                            Long.valueOf(AppLike.selfUid()),
                            content),
                    Long.valueOf(AppLike.selfUid()),
                    to,
                    null);
            SendMessageEvent event = new SendMessageEvent<>(wsMessage, 10);
            messageBus.post(event);
        }

        @Override
        public void onTranscoderCreated() {
            super.onTranscoderCreated();
            if (peer != null) {
                // Reapplies a mute chosen before this transcoder existed.
                if (muted) {
                    peer.toggleMute(muted);
                }
            }


            if (peer != null) {
                peer.getTranscoder();
                Timber.d("setAudioCaptureCallback");
            }

        }
    };

    private NetworkChangeCallback networkCallback = new NetworkChangeCallback() {
        @Override
        public void onNetworkChange(int i) {
            // Codes 2 to 5 switch the fragment to its mobile-network state and 8 to its wifi
            // state; every other code is ignored.
            switch (i) {
                case 2:
                case 3:
                case 4:
                case 5:
                    liveFragment.onMobileNetwork();
                    break;
                case 8:
                    liveFragment.onWifiNetwork();
                    break;
            }
        }
    };

    /**
     * Always sets the field to null, so the next addSubscription starts a fresh composite.
     */
    private void clearSubscriptions() {
        if (subscriptions != null) {
            if (!subscriptions.isUnsubscribed()) {
                subscriptions.unsubscribe();
            }
        }
        subscriptions = null;
    }

    /**
     * The extra keys must match the ones onCreate reads; the room and game objects are read back
     * with getParcelableExtra.
     */
    public static Intent getInstanse(Context context, String chatChannel, RoomInfo
            roomInfo, GameInfo gameInfo, boolean gameStart) {

        Intent intent = new Intent(context, PartyGameActivity.class);
        intent.putExtra("mChatChannel", chatChannel);
        intent.putExtra("mRoomInfo", roomInfo);
        intent.putExtra("mGameInfo", gameInfo);
        intent.putExtra("mGameStart", gameStart);
        return intent;
    }

    /**
     * Recomputes the pull URL with the same audio-mode rule as joinRoom, but reuses the streamType
     * that joinRoom stored.
     */
    private void switchToViewer() {
        String pullUrl = roomInfo.stream().pull_url();
        if (GiftModeUtils.isAudioMode(roomInfo.mode()) && !TextUtils.isEmpty(roomInfo.stream().audio_pull_new_url())) {
            pullUrl = roomInfo.stream().audio_pull_new_url();
        }
        peer.changeToViewer(String.valueOf(roomInfo.id()),
                streamType, String.valueOf(roomInfo.uid()), pullUrl);
    }

    /**
     * Needs a non-null peer and rootLayout. Audio mode selects the audio group id, background
     * behaviour 1, continued playback on pause, and the audio sample rate and bitrate; other modes
     * use the normal group id and the push config values.
     */
    private void configurePeer() {
        boolean stopPlayOnPause = true;
        int backgroundBehavior = 0;

        if (GiftModeUtils.isAudioMode(roomInfo.mode())) {
            PIiRoom.setGroupId(LiveConfigHolder.get().audio_groupid());
            backgroundBehavior = 1;
            stopPlayOnPause = false;
        } else {
            PIiRoom.setGroupId(LiveConfigHolder.get().groupid());
        }
        int audioSamplerate = GiftModeUtils.isAudioMode(roomInfo.mode()) ? LiveConfigHolder.get().audio().audioSampleRate() : LiveConfigHolder.get().push().audioSampleRate();
        int audioEncodeBitRate = GiftModeUtils.isAudioMode(roomInfo.mode()) ? LiveConfigHolder.get().audio().audioEncodeBitRate() : LiveConfigHolder.get().push().audioEncodeBitRate();

        PIOptions pIOptions = PIOptions.defaultOption();
        pIOptions.enableFeature(PIFeatures.FID_PS_CUSTOM_MSG);
        pIOptions.disableFeature(PIFeatures.FID_PS_AUTO_HDECODE);
        pIOptions.setPlayerOption("mediacodec", 0L);

        // Video push is off here, although the sink below still describes an 800x448 video
        // encoder.
        PIiRoomShared.Config config = PIiRoomShared.Config.builder()
                .pushVideo(false)
                .backgroundBehavior(backgroundBehavior)
                .pushDelayThreshold(3000)
                .pushFailTimeout(30)
                .stopPlayOnPause(stopPlayOnPause)
                .disableAudioManager(false)
                .aecMode(4)
                .enableDetectSpeakerAndVolume(true)
                .ijkExtraOptions(new AndroidPlayerExtraOptions(pIOptions))
                .build();
        PIiRoom.LayoutConfig layoutConfig = PIiRoom.LayoutConfig
                .builder()
                .draggable(false)
                .dragDistanceThreshold(15)
                .pressTimeThreshold(ViewConfiguration.getLongPressTimeout())
                .activity(this)
                .rootLayout(rootLayout)
                .userWindowUpdateListener(this)
                .build();

        TranscoderConfigV2.SourceFormat sourceFormat = TranscoderConfigV2.SourceFormat.builder()
                .orientation(getRequestedOrientation())
                .defaultCamera(1)
                .fixedGain(25.0f)
                .audioSampleRate(audioSamplerate)
                .audioChannelNum(1)
                .audioElementSize(2)
                .enableAudioAmplitude(true)
                .build();
        TranscoderConfigV2.AudioEncParam audioEncParam = TranscoderConfigV2.AudioEncParam.builder()
                .format(14).bitrate(audioEncodeBitRate).useJavaAudioEncoder(true).build();
        TranscoderConfigV2.VideoEncParam videoEncParam = TranscoderConfigV2.VideoEncParam.builder().format(1)
                .width(800)
                .height(448)
                .keyinterval_sec(2)
                .adjust_br_min_ratio(LiveConfigHolder.get().push().bitRateMinPercent())
                .adjust_br_max_ratio(LiveConfigHolder.get().push().bitRateMaxPercent())
                .adjust_fps_min_ratio(LiveConfigHolder.get().push().fpsMinPercent())
                .build();
        TranscoderConfigV2.SinkFormat sinkFormat = TranscoderConfigV2.SinkFormat.builder()
                .type(0)
                .audio_param(Collections.singletonList(audioEncParam))
                .video_param(Collections.singletonList(videoEncParam))
                .maxDelayThreshold(3000)
                .build();
        peer.configure(config, layoutConfig, 8, sourceFormat, sinkFormat, this);

        // The status callback can only be registered when the peer already has a transcoder.
        Transcoder transcoder = peer.getTranscoder();
        if (transcoder != null) {
            transcoder.addStatusCallback(this);
        }
    }

    /**
     * Both branches run the same three steps: set the margin, obtain the config and join, then set
     * up the fragment's room. The first branch first waits for the container.
     */
    private void startLiveRoom() {
        if (rootLayout == null) {
            // wait in the background until the fragment has created its video container
            addSubscription(Observable.just(0)
                    .doOnNext(aInt -> {
                        rootLayout = liveFragment.getVideoContainer();
                        // Loops on a computation thread, checking every 150 ms until the
                        // fragment's container exists; interruptions are ignored.
                        while (rootLayout == null) {
                            try {
                                Thread.sleep(150);
                            } catch (InterruptedException ignored) {
                            }
                            rootLayout = liveFragment.getVideoContainer();
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Skips setup if the activity started exiting during the wait.
                        if (exiting) return;
                        updateRootMargin();
                        fetchLiveConfig();
                        liveFragment.setupRoom(roomInfo, chatChannel, gameInfo, gameStart);
                    }, throwable -> {
                        RxUtils.NetErrorProcessor.call(throwable);
                    }));
        } else {
            updateRootMargin();
            fetchLiveConfig();
            liveFragment.setupRoom(roomInfo, chatChannel, gameInfo, gameStart);
        }
    }

    private void updateRootMargin() {
        // Orientation 0 gets a 50 dp top margin and any other value gets none; toggleOrientation
        // uses the same values.
        if (roomInfo.orientation() == 0) {
            ((FrameLayout.LayoutParams) rootLayout.getLayoutParams()).setMargins(0, DensityUtils.dp2px(50), 0, 0);
        } else {
            ((FrameLayout.LayoutParams) rootLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }


    private void fetchLiveConfig() {
        // A cached config is used directly. Otherwise it is fetched and cached before use; on a
        // failed fetch the error goes to NetErrorProcessor and no join happens.
        if (LiveConfigHolder.hasConfig()) {
            initRtcSdk(LiveConfigHolder.get());
            joinRoom();
        } else {
            addSubscription(commonApi.getLiveConfig()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(liveConfig -> {
                        LiveConfigHolder.set(liveConfig);
                        initRtcSdk(liveConfig);
                        joinRoom();
                    }, RxUtils.NetErrorProcessor));
        }
    }

    /**
     * Creates, configures and resumes the peer, then joins the room as a viewer. The SDK must
     * already be initialised, which fetchLiveConfig does before calling this method.
     */
    private void joinRoom() {

        AppLike.getTrackManager().track("entry_live_room",
                TrackParams.entryLiveRoom(roomInfo.id(),
                        roomInfo.mode()));

        displayMetrics = new DisplayMetrics();
        ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay()
                .getRealMetrics(displayMetrics);

        peer = new PIiRoomPeer(this, String.valueOf(AppLike.selfInfo().uid()), false, peerCallback);
        peer.setNetworkChangeCallback(networkCallback);

        configurePeer();
        peer.onResume();

        String pullUrl = roomInfo.stream().pull_url();
        // In audio mode with a non-empty audio URL, streamType becomes 4 and that URL is used;
        // otherwise 5 and pull_url are used.
        streamType = 5;
        if (GiftModeUtils.isAudioMode(roomInfo.mode()) && !TextUtils.isEmpty(roomInfo.stream().audio_pull_new_url())) {
            pullUrl = roomInfo.stream().audio_pull_new_url();
            streamType = 4;
        }
        peer.joinAsViewer(
                String.valueOf(roomInfo.id()),
                streamType,
                String.valueOf(roomInfo.uid()),
                pullUrl
        );

        role = 3;

    }

    /**
     * When exiting is set, finishing is left to the peer's onLeftAlliRoom callback.
     */
    private void shutdownPeer() {
        if (peer != null) {
            peer.forceShutdown();
        }
    }

    private void restorePortrait() {
        // Toggles only from landscape, so calling it in portrait does nothing.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            toggleOrientation();
        }
    }

    private void trackQuitLive() {

        // The duration report is sent only for a logged-in user with a complete profile. The
        // version name is empty if the package lookup fails, and errors are ignored. For example,
        // 125000 ms since liveStartTime is sent as 125 s.
        safeOperate(() -> {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
            } catch (Exception ignored) {
            }
            String version = packageInfo != null ? packageInfo.versionName : "";
            if (roomInfo != null) {
                statisticApi.liveDuration(roomInfo.id(),
                        (System.currentTimeMillis() - liveStartTime) / 1000,
                        AppLike.selfUid(),
                        "android",
                        version,
                        slideType)
                        .doOnNext(response -> liveStartTime = System.currentTimeMillis())
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(RxUtils.idleAction(), RxUtils.IgnoreErrorProcessor);
            }
        });

        AppLike.getTrackManager()
                .track("quit_live_room",
                        TrackParams.quitLiveRoom(roomInfo.id(),
                                quitReason,
                                (System.currentTimeMillis() - liveStartTime) / 1000,
                                roomInfo.mode()));

        // Resets the reason so that a later quit is not reported as a live end.
        quitReason = "0";
    }

    private void fetchRoomInfo() {
        // Status 1 replaces roomInfo. Any other status, or a failed request, still starts the room
        // with the current roomInfo. The pending id is reset as soon as the request is made,
        // without waiting for the reply.
        if (pendingRoomId != -1) {

            String roomId = String.valueOf(pendingRoomId);
            addSubscription(screenLiveApi.getRoomInfo(roomId)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(ri -> {
                        if (ri.status() == 1) {
                            roomInfo = ri;
                            startLiveRoom();
                        } else {
                            startLiveRoom();
                        }
                    }, t -> {
                        startLiveRoom();
                    }));
        }
        pendingRoomId = -1;
    }

    @Override
    protected void initComponent() {
        // Builds the screen's component from the application component and injects the @Inject
        // fields.
        component = DaggerPartyGameComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
        component.inject(this);
    }

    @Override
    public void exit() {
        // With the peer already gone, or never created, the activity finishes at once. Otherwise
        // the peer is shut down and onLeftAlliRoom finishes, or restarts when restartPending is
        // set.
        exiting = true;
        if (peerLeft) {
            finish();
        } else {
            if (peer != null) {
                peer.forceShutdown();
            } else {
                finish();
            }
        }
    }


    @Override
    public void exitVoice() {
        // Returns a participant to viewer mode; a viewer is left as it is.
        if (peer != null) {
            if (role != 3) {
                switchToViewer();
                role = 3;
            }
        }
    }

    @Override
    protected void setImmersiveStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.live_title_bg), 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Stops app foreground/background notices once the screen is finishing.
        ActivityStackUtils.getInstance(getApplicationContext()).removeListener(this);
    }

    @Override
    public int getRole() {
        return role;
    }

    @Override
    public boolean isMute() {
        return muted;
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return messageBus;
    }

    @Override
    public void listenMyVolume(boolean start) {
        // Polls the microphone amplitude once a second on the main thread, while a peer exists.
        // Any value of 1 or more posts a SpeakEvent for this user.
        if (start) {
            volumeSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .filter(aLong -> peer != null)
                    .subscribe(aLong -> {
                        Transcoder transcoder = peer.getTranscoder();
                        if (transcoder != null) {
                            int volume = transcoder.getAudioRecordAmplitude();
                            Timber.d("my volume:" + volume);
                            if (AppConfigModule.IS_DEBUG) {
                                PSLog.s("partyapp", "audioRecordAmplitude " + volume);
                            }
                            if (volume >= 1) {
                                messageBus.post(SpeakEvent.create(AppLike.selfUid()));
                            }
                        }
                    }, RxUtils.IgnoreErrorProcessor);
        } else {
            if (volumeSubscription != null && !volumeSubscription.isUnsubscribed()) {
                volumeSubscription.unsubscribe();
            }
        }
    }

    public void listenWsMsg() {
        addSubscription(RxChatMessageBus.getDefault().toObservable()
                .onBackpressureBuffer()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(message -> {
                    // Types other than the three below are ignored.
                    switch (message.getType()) {
                        case "stream_change":
                            IRoomForward msg = (IRoomForward) message.getData();
                            // Messages that this user sent are dropped, so only other users'
                            // stream messages reach the peer.
                            if (msg.from() != AppLike.selfUid()) {
                                if (peer != null)
                                    peer.onMessageInput(msg.message());
                            }
                            break;
                        case "voice_kick":
                            if (peer != null) {
                                if (role != 3) {
                                    switchToViewer();
                                    role = 3;
                                }
                            }
                            break;
                        case "kick":
                            // Returns refresh=true to the caller before exiting.
                            Intent i = new Intent();
                            i.putExtra("refresh", true);
                            setResult(RESULT_OK, i);
                            exit();
                            ToastUtils.show(R.string.live_kick_out);
                            break;
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }


    @Override
    public void liveEnd() {
        // Sets exiting and the quit reason before the shutdown, so callbacks triggered by it
        // finish rather than rebuild. It then clears the shared seat and returns the ended room to
        // the caller.
        exiting = true;
        quitReason = "1";
        restorePortrait();
        shutdownPeer();
        PartyGameFragment.setCurrentSeat(null);

        Intent intent = new Intent();
        intent.putExtra("end_room_info", roomInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void restartLive() {
        // The flag must be set before exit, so that the following onLeftAlliRoom restarts instead
        // of finishing.
        restartPending = true;
        exit();
    }

    @Override
    public void onBackPressed() {
        // Never calls the default back handling. A participant's exit goes through the fragment,
        // while a viewer shuts down the peer and waits for onLeftAlliRoom.
        if (peerLeft) {
            finish();
        } else {
            exiting = true;
            if (role != 3) {
                if (liveFragment != null) {
                    liveFragment.exit();
                }
            } else {
                shutdownPeer();
            }
        }
    }

    @Override
    public void onBecameBackground() {
        // Shows the tip only in audio mode on Android 9 (API 28) or later, and only while the user
        // is a participant.
        if (GiftModeUtils.isAudioMode(roomInfo.mode()) && Build.VERSION.SDK_INT >= 28) {
            if (role == 2) {
                ToastUtils.show(R.string.voice_chat_background_tips);
            }
        }
    }

    @Override
    public void onBecameForeground() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent bundle = this.getIntent();
        chatChannel = bundle.getStringExtra("mChatChannel");
        roomInfo = bundle.getParcelableExtra("mRoomInfo");
        gameInfo = bundle.getParcelableExtra("mGameInfo");
        gameStart = bundle.getBooleanExtra("mGameStart", false);
        liveStartTime = System.currentTimeMillis();

        setContentView(R.layout.party_game_activity);
        ButterKnife.bind(this);
        // Registers for app foreground/background notices; finish and onDestroy remove the
        // listener.
        ActivityStackUtils.getInstance(getApplicationContext()).addListener((ActivityStackUtils.AppStateListener) this);
        // 屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Starts listening before the fragment exists, so kick and stream messages are handled
        // from the start.
        listenWsMsg();
        liveFragment = new GameLiveViewContainerFragment();
        safeCommit(getSupportFragmentManager().beginTransaction().add(R.id.content_view, liveFragment, "GameLiveViewContainerFragment"));
        // Usually still null here because the fragment transaction runs later, so startLiveRoom
        // falls back to polling.
        rootLayout = liveFragment.getVideoContainer();
        // Posting defers the start until after the current pass on the main thread. Without room
        // info the room is never started.
        mHolder.post(() -> {
            if (roomInfo != null) {
                startLiveRoom();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackUtils.getInstance(getApplicationContext()).removeListener(this);
        // Marks the activity as exiting so that a startLiveRoom still waiting for the container
        // does not set up the room.
        exiting = true;
        shutdownPeer();
        LiveRoomHolder.setRoomInfo((RoomInfo) null);
        clearSubscriptions();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Also stops the volume polling, which is not part of the composite.
        messageBus.post(new StopWsServiceEvent(10));
        listenMyVolume(false);
    }

    @Subscribe
    public void onFinishEvent(FinishEvent finishEvent) {
        exit();
    }

    @Override
    public void onNotifyEvent(InnerAppNotifyEvent innerAppNotifyEvent) {
        // In-app notifications are shown only while the user is a viewer.
        if (role == 3) {
            super.onNotifyEvent(innerAppNotifyEvent);
        }
    }


    @Subscribe
    public void onSendMsg(SendMessageEvent sendMessageEvent) {
        // When this user sends a challenge or voice-invite acceptance while a viewer, the peer
        // becomes a participator and role becomes 2; a participant is left unchanged.
        if ("challenge_accept".equals(sendMessageEvent.getMessage().getType())
                || "voice_invite_accept".equals(sendMessageEvent.getMessage().getType())) {
            if (peer != null) {
                if (role == 3) {
                    peer.changeToParticipator(
                            String.valueOf(roomInfo.id()), null, null);
                    role = 2;
                }
            }
        }
    }

    @Override
    public void onStreamingEvent(int i) {
        // Code 2000 demotes a participant to viewer; the next four codes shut the peer down, and
        // the last three only show a toast in debug builds.
        switch (i) {
            case 2000:
                if (role == 2) {
                    if (peer != null) {
                        switchToViewer();
                        role = 3;
                    }
                }
                break;
            case 1106:
            case 2010:
            case 2011:
            case 10000:
                shutdownPeer();
                break;
            case 2004:
            case 2013:
            case 10001:
                if (AppConfigModule.IS_DEBUG) {
                    ToastUtils.show(i + " ~~  联系开发者！！！！");
                }
                break;
        }
    }

    @Override
    public void onPreviewSizeChanged(int width, int height) {

    }

    @Override
    public void onWindowAdded(UserWindow userWindow) {
        // Each time a window is added or removed, the focus is reset to the room owner's uid.
        UserWindowLayoutUtil.focusUser(peer, String.valueOf(roomInfo.uid()));
    }

    @Override
    public void onWindowRemoved(UserWindow userWindow) {
        UserWindowLayoutUtil.focusUser(peer, String.valueOf(roomInfo.uid()));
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

    @Override
    public void safeAction(rx.functions.Action0 safeAction) {
        // A user who is not logged in gets the login screen with false, and one with an incomplete
        // profile gets it with true; only a complete user runs the action.
        if (!AppLike.isLogin()) {
            startActivity(LoginActivity.newIntent(this, false));
        } else if (AppLike.checkNeedPerfectInfo(AppLike.selfInfo())) {
            startActivity(LoginActivity.newIntent(this, true));
        } else {
            if (safeAction != null) {
                safeAction.call();
            }
        }
    }

    @Override
    public boolean safeOperate(rx.functions.Action0 safeAction) {
        // Never opens the login screen; it returns whether the action actually ran.
        if (safeAction != null && AppLike.isLogin() && !AppLike.checkNeedPerfectInfo(AppLike.selfInfo())) {
            safeAction.call();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void toggleMute(boolean mute) {
        // Stored first, so that the mute still applies if the peer is created later.
        muted = mute;
        if (peer != null) {
            peer.toggleMute(mute);
        }
    }

    @Override
    public void toggleOrientation() {
        // Landscape is full-screen with no margin. Portrait restores the 50 dp top margin that
        // updateRootMargin uses for orientation 0.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            liveFragment.onLandscape();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((FrameLayout.LayoutParams) rootLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            liveFragment.onPortrait();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((FrameLayout.LayoutParams) rootLayout.getLayoutParams()).setMargins(0, DensityUtils.dp2px(50), 0, 0);
        }
    }


    @Override
    public PartyGameComponent getComponent() {
        return component;
    }

    @Override
    protected void addSubscription(Subscription subscription) {
        // An unsubscribed CompositeSubscription in RxJava 1 unsubscribes anything added to it, so
        // a fresh one is created.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    private void initRtcSdk(LiveConfig liveConfig) {
        PSLog.setLogToConsole(AppConfigModule.SHOW_LOG);
        // Initialises the SDK with the config's group id; configurePeer later sets the group id
        // again, to the audio group in audio mode.
        PIiRoom.initialize(getApplicationContext(), liveConfig.groupid(), liveConfig.ndselect(), liveConfig.rsport(), liveConfig.pisport(), "", 8000, "PartyApp");
        PIiRoomShared.toggleDebug(AppConfigModule.SHOW_LOG);
    }


}
