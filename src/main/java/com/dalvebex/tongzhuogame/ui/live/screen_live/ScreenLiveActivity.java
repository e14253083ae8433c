package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ishumei.smantifraud.SmAntiFraud;
import com.ixnefen.pi_iroom.PIiRoom;
import com.ixnefen.pi_iroom.PIiRoomPeer;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.SimplePeerCallback;
import com.ixnefen.pi_iroom.data.PushTargetConfigSpec;
import com.ixnefen.pi_iroom.utils.AndroidPlayerExtraOptions;
import com.ixnefen.pi_iroom.utils.PeerHook;
import com.ixnefen.pi_iroom.utils.PushStatusChangeCallback;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowUpdateListener;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.ActivityStackUtils;
import com.dalvebex.common.utils.file.FileDownloader;
import com.dalvebex.common.utils.file.FileUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.screen.FullscreenUtils;
import com.dalvebex.common.utils.statusbar.StatusBarUtils;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.common.utils.net.RetrofitUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.net.TokenErrorEvent;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.VerifyResult;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.common.LiveConfig;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game_live.CreateRoomParams;
import com.dalvebex.model.game_live.FestivalData;
import com.dalvebex.model.game_live.PatchRoomParams;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.multimedia.MultiMediaUtil;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.helper.BadgeManager;
import com.dalvebex.tongzhuogame.helper.GiftModeUtils;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.game.live.LiveGameFragment;
import com.dalvebex.tongzhuogame.ui.live.LiveConfigHolder;
import com.dalvebex.tongzhuogame.ui.live.LiveMessageType;
import com.dalvebex.tongzhuogame.ui.live.LiveRoomHolder;
import com.dalvebex.tongzhuogame.ui.live.SpeakEvent;
import com.dalvebex.tongzhuogame.ui.live.SpeechRecognizer;
import com.dalvebex.tongzhuogame.ui.live.di.DaggerScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.NormalVoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerHost;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.IAEvent;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.SnatchRedEnvelopeEvent;
import com.dalvebex.tongzhuogame.ui.live.screen_live.live_end.LiveEndActivity;
import com.dalvebex.tongzhuogame.ui.live.viewholder.LivePublisherHeadViewHolder;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.events.StopWsServiceEvent;
import com.dalvebex.tongzhuogame.ws.messages.IRoomForward;
import com.dalvebex.tongzhuogame.ws.messages.LeaveData;
import com.dalvebex.tongzhuogame.ws.messages.RedEnvelopesData;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.SyncData;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;
import com.dalvebex.tongzhuogame.ws.utils.SocketUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import net.powerinfo.player.PIFeatures;
import net.powerinfo.player.PIOptions;
import net.powerinfo.videoview.PIVideoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

/**
 * Acts as the host for every fragment and as the listener for the peer, its transcoder, push
 * status, user windows and app foreground changes, so most callbacks land here and update the
 * shared fields below.
 */
public class ScreenLiveActivity extends BaseTZActivity implements LiveStartCallback, HasComponent<ScreenLiveComponent>, TranscoderCallbacks.StatusCallback, UserWindowUpdateListener, TranscoderCallbacks.PreviewCallback, ActivityStackUtils.AppStateListener,
        PushStatusChangeCallback, LiveViewerHost, TranscoderCallbacks.AudioCaptureCallback {

    /**
     * Request code matched in onActivityResult for the screen capture consent screen; the other
     * request code handled there, 111, is a literal used for an image result passed on to
     * voiceFragment.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 1001;
    @Inject
    EventBus mEventBus;
    @Inject
    ScreenLiveApi mScreenLiveApi;
    @Inject
    NetUtils mNetUtils;
    @Inject
    CommonApi commonApi;
    /**
     * Used here only by FileDownloader when festival assets are fetched.
     */
    @Inject
    OkHttpClient liveRoomService;
    @Inject
    MultiMediaApi multiMediaApi;
    @Inject
    Gson gson;

    @BindView(R.id.content_view)
    ViewGroup mContentView;

    /**
     * Null until the first addSubscription; unsubscribeAll sets it back to null, and
     * addSubscription then builds a new container, so subscriptions added after teardown are still
     * collected.
     */
    private rx.subscriptions.CompositeSubscription mSubscriptions = null;

    private PIiRoomPeer peer;
    /**
     * 2 while this peer pushes as a participant, 3 once it has joined or switched as a viewer;
     * exitVoice, onJoinediRoom2, the player volume listener and onSendMsg all branch on it.
     */
    private int peerRole = 2;
    private RoomInfo roomInfo;
    private GameData selectedGame;
    /**
     * fromRoomInfo marks a room reopened from the intent, so the capture result joins instead of
     * creating and each push success sends come_back; streamStarted stops the room start patch
     * being sent twice; inBackground pairs the background and foreground handlers; destroying
     * makes onLeftAlliRoom finish even for a star room; roomCreating blocks a second createRoom;
     * resumed decides whether the red envelope start shows a loading view; joinedRoom changes
     * back-press handling; forcedShutdown stops later bitrate updates.
     */
    private boolean fromRoomInfo, joinedRoom, forcedShutdown, streamStarted, inBackground, destroying, roomCreating, resumed;
    private String title, subtitle, extraInfo, partyName, partyBanner;
    /**
     * Mode 1 shows the video start fragment, 0 the voice fragment, 2 the normal voice chat
     * fragment and any other value the party fragment; which modes count as audio is left to
     * GiftModeUtils.isAudioMode, which decides video pushing, keep-alive, the chat server and the
     * viewer pull channel.
     */
    private int liveMode;
    private RedEnvelopesDetailInfo redEnvelope;
    private ScreenLiveComponent component;
    private Fragment gameFragment;
    /**
     * The fragment now on screen; red envelope updates, load failures and loading views are sent
     * to it, so it must be set before those messages or errors arrive.
     */
    private RedEnvelopeDetailView currentFragment;
    private ScreenLiveStartFragment startFragment;
    private ScreenLiveVoiceFragment voiceFragment;
    /**
     * Kept apart from mSubscriptions so onDestroy can cancel the keep-alive timer even after
     * finish has already dropped the composite.
     */
    private rx.Subscription keepAliveSubscription;
    private boolean isStarRoom;
    /**
     * Set when the live fragment is shown; stopLive reports the seconds since then.
     */
    private long liveStartTime;

    /**
     * Carries only the "star" flag; onCreate also reads an optional "roomInfo" parcelable extra,
     * which this builder does not set.
     */
    public static Intent getInstance(boolean isStarRoom) {
        Intent intent = new Intent(AppLike.getContext(), ScreenLiveActivity.class);
        intent.putExtra("star", isStarRoom);
        return intent;
    }

    @Override
    protected void initComponent() {
        component = DaggerScreenLiveComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
        component.inject(this);
    }

    @Override
    @Nullable
    protected EventBus getEventBus() {
        return mEventBus;
    }

    @Override
    protected void setImmersiveStatusBar() {
        // The status bar is coloured black only when the fullscreen theme was applied in onCreate.
        if (isFullscreen) {
            StatusBarUtils.setColor(this, getResources().getColor(R.color.black), 0);
        }
    }

    boolean isFullscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and the no-title window feature are applied before super.onCreate and
        // setContentView, because Android requires window features to be requested before content
        // is added.
        isFullscreen = FullscreenUtils.applyTheme(this, R.style.AppTheme_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_view);
        ButterKnife.bind(this);

        isStarRoom = getIntent().getBooleanExtra("star", false);

        // Message listening and config loading start before either start path below, so both a new
        // room and a reopened room see websocket messages and the live config.
        listenWsMsg();
        loadLiveConfig();

        // The create fragment is built on every start but is added only on a fresh start with no
        // room in the intent.
        ScreenLiveCreateFragment screenLiveCreateFragment = ScreenLiveCreateFragment.newInstance(isStarRoom);
        ActivityStackUtils.getInstance(getApplication()).addListener(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        loadFestivalConfig();

        SpeechRecognizer.getInstance().init(commonApi, mEventBus);

        // Three start paths follow: a star room from the intent gets a viewer peer and its live
        // fragment at once; any other room from the intent asks for screen capture and restores a
        // start or voice fragment, joining later in onActivityResult; no room shows the create
        // fragment.
        RoomInfo roomFromNotify = getIntent().getParcelableExtra("roomInfo");
        if (roomFromNotify != null) {

            roomInfo = roomFromNotify;
            if (roomInfo.star_room()) {
                liveMode = roomInfo.mode();
                // without the live config yet, the peer is made once loadLiveConfig has it
                if (LiveConfigHolder.hasConfig()) initPeer();
                showLiveFragment();
                return;
            }

            liveMode = roomInfo.mode();
            requestScreenCapture();
            // Marked as started ahead of time so onPushStreamingSuccess does not send the room
            // start patch for a room that was already live, and fromRoomInfo sends the capture
            // result to joinAsHost instead of createRoom.
            streamStarted = true;
            fromRoomInfo = true;
            // Mode 1 restores the video start fragment and any other mode the voice fragment; both
            // are added under the same tag.
            if (roomFromNotify.mode() == 1) {
                startFragment = new ScreenLiveStartFragment();
                startFragment.restoreRoomInfo(roomFromNotify);
                currentFragment = startFragment;
                safeCommit(getSupportFragmentManager().beginTransaction()
                        .add(R.id.content_view, startFragment, "ScreenBroadcastStartFragment"));
            } else {
                voiceFragment = new ScreenLiveVoiceFragment();
                voiceFragment.restoreRoomInfo(roomFromNotify);
                currentFragment = voiceFragment;
                safeCommit(getSupportFragmentManager().beginTransaction()
                        .add(R.id.content_view, voiceFragment, "ScreenBroadcastStartFragment"));
            }
        } else {
            // A non-null saved state with no room in the intent means the activity was recreated
            // by the system; it finishes instead of rebuilding the create flow.
            if (savedInstanceState == null) {
                safeCommit(getSupportFragmentManager().beginTransaction()
                        .add(R.id.content_view, screenLiveCreateFragment, "ScreenBroadcastStartFragment"));
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen capture result: on consent a reopened room joins as host and a new room is
        // created with the capture data; refusal only shows a toast and the activity stays open.
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode == RESULT_OK) {
                if (fromRoomInfo) {
                    joinAsHost(data, roomInfo);
                } else {
                    // The publisher header caches are cleared before a new room is created, so its
                    // header starts from empty data.
                    LivePublisherHeadViewHolder.setSyncData((SyncData) null);
                    LivePublisherHeadViewHolder.setCachedData(null);
                    LivePublisherHeadViewHolder.setCachedList((List) null);
                    createRoom(data);
                }
            } else {
                Toast.makeText(this, R.string.voice_game_request_permission_fail, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 111) {
            // The image result reaches voiceFragment only on RESULT_OK, while resumeVideo runs
            // either way, so screencast updating restarts however the picker closed.
            if (resultCode == RESULT_OK) {
                voiceFragment.onImageResult(data);
            }
            resumeVideo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent matters because the live config callback reads getIntent()
        // to decide whether a reopened star room still needs a peer.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets the push to 1200 bitrate and 10 fps; updatePushBitrate ignores this
        // until a peer exists and after a forced shutdown.
        updatePushBitrate(1200, 10);
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (roomInfo != null) {
            outState.putLong("roomId", roomInfo.id());
        }
    }

    /**
     * Skipped once shutdownPeer has set forcedShutdown or while no peer exists; callers pass
     * 1200/10 on resume, 1100/15 for LiveMessageType 8 and 800/15 for type 7.
     */
    private void updatePushBitrate(int bitrate, int fps) {
        if (!forcedShutdown && peer != null) {
            timber.log.Timber.d("change bitRate:" + bitrate + ":" + fps);
            PushTargetConfigSpec targetConfig = PushTargetConfigSpec.builder()
                    .bitrate(bitrate)
                    .fps(fps)
                    .build();
            peer.updatePushConfig(targetConfig);
        }
    }

    private void loadFestivalConfig() {
        // Errors are ignored, so a missing festival config just leaves the assets undownloaded.
        addSubscription(mScreenLiveApi.getFestivalConfig()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(this::downloadFestivalAssets, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Zips two one-item streams: the zip asset, taken from the cache when FileUtils reports it
     * cached and downloaded to its cache path otherwise, and the audio asset, handled the same way
     * but null when its URL is empty. The resulting Pair is discarded, so the only effect is the
     * files left at their cache paths; errors are ignored.
     */
    private void downloadFestivalAssets(FestivalData data) {
        addSubscription(rx.Observable.zip(

                rx.Observable.just(data.zip_url())
                        .flatMap(zipPath -> rx.Observable.just(FileUtils.isCached(this, data.zip_url()) ?
                                new File(FileUtils.getCacheFilePath(this, data.zip_url())) :
                                FileDownloader.download(liveRoomService, data.zip_url(), FileUtils.getCacheFilePath(this, data.zip_url())))),

                rx.Observable.just(data.audio_url())
                        .flatMap(audioPath -> rx.Observable.just(TextUtils.isEmpty(audioPath) ? null :
                                FileUtils.isCached(this, data.audio_url()) ?
                                        new File(FileUtils.getCacheFilePath(this, data.audio_url())) :
                                        FileDownloader.download(liveRoomService, data.audio_url(), FileUtils.getCacheFilePath(this, data.audio_url())))),

                (file1, file2) -> new Pair<>(file1, file2)
        )
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(it -> RxUtils.idleAction(), RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void minimized() {

    }

    @Override
    public void exitVoice() {
        // Nothing happens without a peer or when it is already a viewer, so repeated calls do not
        // switch again.
        if (peer == null || peerRole == 3) return;
        switchToViewer();
    }

    @Override
    public void exit() {
        // Assumes a peer exists, since forceShutdown is called on it directly; finish then repeats
        // the teardown of the shared holders.
        VoiceChatFragment.setVoiceSeat(null);
        destroying = true;
        peer.forceShutdown();
        finish();
    }

    @Override
    public void liveEnd() {
        // stopLive patches the room end and shuts the peer down; destroying is set so a later
        // onLeftAlliRoom finishes the activity instead of recreating a peer for a star room.
        stopLive();
        destroying = true;
    }

    @Override
    public void pauseVideo() {
        // The flag outlives the transcoder, so onTranscoderCreated reapplies the pause to a
        // transcoder created after this call.
        videoPaused = true;
        Transcoder transcoder = peer != null ? peer.getTranscoder() : null;
        if (transcoder != null) {
            transcoder.setScreencastPauseUpdating(true);
        }
    }

    @Override
    public void resumeVideo() {
        videoPaused = false;
        if (peer != null && peer.getTranscoder() != null) {
            peer.getTranscoder().setScreencastPauseUpdating(false);
        }
    }

    /**
     * Picks the pull source the same way joinAsViewer does: an audio mode room with a non-empty
     * audio_pull_new_url uses channel 4 and that URL; any other room, including an audio room
     * whose audio URL is empty, uses channel 5 and pull_url.
     */
    private void switchToViewer() {
        int pullChannel;
        String pullUrl = roomInfo.stream().pull_url();
        if (GiftModeUtils.isAudioMode(roomInfo.mode()) && !TextUtils.isEmpty(roomInfo.stream().audio_pull_new_url())) {
            pullChannel = 4;
            pullUrl = roomInfo.stream().audio_pull_new_url();
        } else {
            pullChannel = 5;
        }
        peer.changeToViewer(String.valueOf(roomInfo.id()), pullChannel, String.valueOf(roomInfo.uid()), pullUrl);
        peerRole = 3;
    }

    @Override
    public void finish() {
        // Teardown runs here rather than in onDestroy: the peer is shut down, static state in
        // VoiceChatFragment, AppLike and LiveRoomHolder is cleared, the app state listener is
        // removed, subscriptions are cancelled and the websocket service is asked to stop. finish
        // can be reached from several callbacks, so these steps may run more than once.
        super.finish();

        if (peer != null) {
            peer.forceShutdown();
        }
        destroying = true;
        VoiceChatFragment.setVoiceSeat(null);
        AppLike.setLiver(false, -1);
        AppLike.setPeerRoomAndEngine(null, null);
        LiveRoomHolder.setSenderInfo((SenderInfo) null);

        ActivityStackUtils.getInstance(getApplication()).removeListener(this);

        unsubscribeAll();

        overridePendingTransition(R.anim.base_hold, R.anim.slide_out_to_bottom);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LiveRoomHolder.clear();
        mEventBus.post(new StopWsServiceEvent(10));
    }

    /**
     * Setting the field to null lets addSubscription create a fresh container if anything
     * subscribes after teardown.
     */
    private void unsubscribeAll() {
        if (mSubscriptions != null && !mSubscriptions.isUnsubscribed()) {
            mSubscriptions.unsubscribe();
        }
        mSubscriptions = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Speech recognition and the self-volume timer are stopped before the peer, and endReason
        // is set before the end event is posted so a stopLive reached afterwards reports
        // "activityDestroyed" in its live_close track.
        SpeechRecognizer.getInstance().cancel();
        listenMyVolume(false);
        LiveRoomHolder.setRoomInfo((RoomInfo) null);
        endReason = "activityDestroyed";
        mEventBus.post(new LiveMessageType(0));
        shutdownPeer();
        if (keepAliveSubscription != null && !keepAliveSubscription.isUnsubscribed()) {
            keepAliveSubscription.unsubscribe();
            keepAliveSubscription = null;
        }
    }

    /**
     * forcedShutdown is set even without a peer, which blocks later bitrate updates; the peer
     * field itself is kept, so later null checks still see the old peer.
     */
    private void shutdownPeer() {
        forcedShutdown = true;
        if (peer != null) {
            peer.forceShutdown();
        }
    }

    /**
     * Used for a reopened star room: configurePeer with a null intent gives the audio setup with
     * no video push, and the peer joins as a viewer. Needs the live config and roomInfo to be set
     * first.
     */
    private void initPeer() {
        peer = new PIiRoomPeer(this, String.valueOf(AppLike.selfInfo().uid()), true, peerCallback);
        peer.setPushStatusChangeCallback(this);
        configurePeer(null);
        peer.onResume();
        joinAsViewer();
    }

    private void requestScreenCapture() {
        // The real display size is stored for configurePeer, which uses it as the screencast
        // preview size once capture is granted.
        displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        addSubscription(new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    // Screen capture is asked only after the microphone permission; denial shows a
                    // toast and finishes, while an error from the permission request only shows
                    // the toast.
                    if (granted) {
                        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
                    } else {
                        ToastUtils.show(R.string.send_audio_request_permission_fail);
                        finish();
                    }
                }, e -> {
                    ToastUtils.show(R.string.send_audio_request_permission_fail);
                    RxUtils.IgnoreErrorProcessor.call(e);
                }));
    }

    private boolean videoPaused;
    private int savedVolume = -1;

    /**
     * Shared by every peer this activity creates, in initPeer, joinAsHost and the star-room
     * recreation in onLeftAlliRoom, so its handlers read the current fields rather than a
     * particular peer.
     */
    private SimplePeerCallback peerCallback = new SimplePeerCallback() {

        @Override
        public void onIAEvent2(String streamId, String prefix, String eventJson) {
            super.onIAEvent2(streamId, prefix, eventJson);
            // A null parse result ends handling, so blank event JSON is dropped quietly.
            IAEvent event = gson.fromJson(eventJson, new TypeToken<IAEvent>() {
            }.getType());
            if (event == null) {
                return;
            }
            timber.log.Timber.d("onIAEvent:" + eventJson);
            if (event.type() == 31) {
                // Volume report: notify every stream louder than 1, at most once every 3 seconds
                if (System.currentTimeMillis() - lastEnterMessageTime > 3000) {
                    lastEnterMessageTime = System.currentTimeMillis();
                    // Splitting on both parentheses turns content like "(12,2.5)(34,0.4)" into "",
                    // "12,2.5", "", "34,0.4"; empty parts are skipped, "12" passes because 2.5 > 1
                    // and is looked up in nameToUid, while "34" is dropped because 0.4 is not
                    // above 1.
                    String[] volumes = event.content().split("[)(]");
                    for (int i = 0; i < volumes.length; i++) {
                        String volume = volumes[i];
                        if (!TextUtils.isEmpty(volume)) {
                            String[] infos = volume.split(",");
                            // Float.parseFloat throws on a malformed second field, and the
                            // exception leaves this callback.
                            if (infos.length > 1 && Float.parseFloat(infos[1]) > 1) {
                                Long uid = nameToUid.get(infos[0]);
                                if (uid != null) {
                                    mEventBus.post(SpeakEvent.create(uid));
                                }
                            }
                        }
                    }
                }
            } else if (event.type() == 32) {
                // Mapping of stream names to user ids
                if (System.currentTimeMillis() - lastVolumeMessageTime > 3000) {
                    lastVolumeMessageTime = System.currentTimeMillis();
                    // Each match such as "(7,1001.0)" is split by digitPattern: the first number
                    // "7" becomes the key and the second "1001" the value, so nameToUid gets "7"
                    // -> 1001; matches without two numbers are skipped, and a later event
                    // overwrites earlier keys.
                    Matcher m = volumePattern.matcher(eventJson);
                    while (m.find()) {
                        Matcher mu = digitPattern.matcher(m.group(0));
                        String uidText = null;
                        String volumeText = null;
                        if (mu.find()) {
                            uidText = mu.group(0);
                        }
                        if (mu.find()) {
                            volumeText = mu.group(0);
                        }

                        if (uidText != null && volumeText != null) {
                            nameToUid.put(uidText, Long.parseLong(volumeText));
                        }
                    }
                }
            }
        }

        @Override
        public void onPushStreamingSuccess(String uid, String url) {
            super.onPushStreamingSuccess(uid, url);
            timber.log.Timber.d("push success");
            // Only the first push success of a newly created room patches the room as started, 4
            // seconds later, with the selected game id or null; if that patch fails the peer is
            // shut down and an error toast shown. The mobile-data tip and the success track event
            // happen on that first success too.
            if (!streamStarted) {
                mScreenLiveApi.patchRoom(String.valueOf(roomInfo.id()), PatchRoomParams.patchStart(selectedGame != null ? selectedGame.id() : null))
                        .delay(4L, TimeUnit.SECONDS)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(
                                it -> RxUtils.idleAction(),
                                throwable -> {
                                    shutdownPeer();
                                    ToastUtils.show(R.string.screen_live_failed);
                                    RxUtils.NetErrorProcessor.call(throwable);
                                }
                        );

                if (!mNetUtils.isWifi()) {
                    ToastUtils.showLong(R.string.screen_live_4g_tips);
                }
                AppLike.getTrackManager().track("push_stream_success", TrackParams.forRoom(roomInfo.id()));
            }
            // Set after the check, so later push successes, such as reconnects, skip the start
            // patch; a reopened room sends come_back on every success instead.
            streamStarted = true;
            if (fromRoomInfo) {
                mEventBus.post(new SendMessageEvent(new WsMessage<>("come_back", roomInfo.id(), AppLike.selfUid()), 10));
            }
        }

        @Override
        public void onError(int errorCode, String msg) {
            // 2004, 2013 and 10001 show a toast only in debug builds; 2010 and 2011 record the end
            // reason, open the end screen for non-star rooms and post the end event; 1106 and
            // 10000 post LiveMessageType 5; 2000 reports a red envelope load failure to the
            // current fragment; other codes are ignored.
            switch (errorCode) {
                case 2004:
                case 2013:
                    if (AppConfigModule.IS_DEBUG) {
                        ToastUtils.show(errorCode + " ~~  \u5feb\u8054\u7cfb\u5f00\u53d1\u8005\uff01\uff01\uff01\uff01");
                    }
                    break;
                case 2010:
                case 2011:
                    endReason = "onError:" + errorCode;

                    if (roomInfo != null && !roomInfo.star_room()) {
                        LiveEndActivity.start(ScreenLiveActivity.this, roomInfo.id(), roomInfo.uid());
                    }
                    mEventBus.post(new LiveMessageType(0));
                    break;
                case 1106:
                case 10000:
                    mEventBus.post(new LiveMessageType(5));
                    break;
                case 2000:
                    currentFragment.onRedEnvelopeLoadFailed();
                    break;
                case 10001:
                    if (AppConfigModule.IS_DEBUG) {
                        ToastUtils.show(errorCode + " ~~  \u5feb\u8054\u7cfb\u5f00\u53d1\u8005\uff01\uff01\uff01\uff01");
                    }
                    break;
            }
        }

        @Override
        public void onMessageOutput(long roomId, String to, String message) {
            // Peer signalling is carried over the websocket as "stream_change"; an empty target
            // leaves toUid null, while a non-numeric target makes Long.parseLong throw.
            // listenWsMsg feeds such messages from other users back into peer.onMessageInput.
            Long toUid = null;
            if (!TextUtils.isEmpty(to)) {
                toUid = Long.parseLong(to);
            }
            WsMessage<IRoomForward> msg = new WsMessage<>("stream_change", roomId, IRoomForward.create(AppLike.selfUid(), message), AppLike.selfUid(), toUid, null);
            SendMessageEvent message1 = new SendMessageEvent(msg, 10);
            mEventBus.post(message1);
        }

        @Override
        public void onLeftiRoom(long roomId) {

        }

        @Override
        public void onLeftAlliRoom() {
            // After leaving every room: if a type 4 end event asked for it, the activity finishes;
            // with no room it finishes; when destroying or in a non-star room it returns the room
            // as "end_room_info" with RESULT_OK and finishes; a star room that is not being
            // destroyed gets a new peer with the audio setup, which is not joined to any room
            // here.
            joinedRoom = false;
            if (liveEndRequested) {
                finish();
            } else {
                if (roomInfo != null) {
                    if (destroying || !roomInfo.star_room()) {
                        Intent intent = new Intent();
                        intent.putExtra("end_room_info", roomInfo);
                        ScreenLiveActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        peer = new PIiRoomPeer(ScreenLiveActivity.this, String.valueOf(AppLike.selfInfo().uid()), true, peerCallback);
                        peer.setPushStatusChangeCallback(ScreenLiveActivity.this);
                        configurePeer(null);
                        peer.onResume();
                        timber.log.Timber.d("recreate peer");
                    }
                } else {
                    finish();
                }
            }
        }

        @Override
        public void oniRoomDestroyed(long roomId) {
            endRoomIfCurrent(roomId);
        }

        @Override
        public void onJoinediRoom(long roomId) {
            joinedRoom = true;
        }

        @Override
        public void onJoinediRoom2(String streamId) {
            super.onJoinediRoom2(streamId);
            // Only a viewer peer gets this hook, whose join and leave handlers both return false,
            // the same hook updatePeerHook(false) installs.
            if (peerRole == 3 && peer != null) {
                peer.setPeerHook(new PeerHook() {

                    @Override
                    public boolean onPeerJoined2(String peerId, String streamId) {
                        return false;
                    }

                    @Override
                    public boolean onPeerLeft2(String peerId, String streamId) {
                        return false;
                    }
                });
            }
        }

        @Override
        public void onReceivePeerAudioSuccess2(String streamId, String peerId) {
            super.onReceivePeerAudioSuccess2(streamId, peerId);
            timber.log.Timber.d("Receive Peer Audio Success");
            if (peer != null) {
                // Each newly received peer player is muted when the room volume is closed, so it
                // matches toggleVolum; audio mode rooms also call psStreamCtrl(1) on it. peerId
                // must be numeric, as the listener parses it into a uid.
                PIVideoView v = peer.getPlayer(roomInfo.id(), peerId);
                if (v != null) {
                    if (savedVolume != -1) {
                        v.setVolume(0);
                    }
                    if (GiftModeUtils.isAudioMode(liveMode)) {
                        v.psStreamCtrl(1);
                    }
                    v.psSwitchVolumeChangeCallback(true, (short) 1);
                    v.addInfo2Listener((window_id, info_type, info_extra, info_text) -> {
                        // Volume info with window id 110005 becomes a speaking indicator for that
                        // peer, but only while this device is a participant (role 2).
                        if (window_id == 110005 && peerRole == 2) {
                            timber.log.Timber.d("uid:" + peerId + ";volume:" + info_type);
                            mEventBus.post(SpeakEvent.create(Long.parseLong(peerId)));
                        }
                        return false;
                    });
                }
            }
        }

        @Override
        public void onTranscoderCreated() {
            // a peer shut down before this report has no transcoder left
            if (peer == null || peer.getTranscoder() == null) {
                return;
            }
            // The transcoder only exists after configure has run, so crop, the audio capture
            // callback that feeds onAudioCaptured, and the error handling are attached here.
            peer.getTranscoder().setScreencastCustomCrop(1006, DensityUtils.getScreencastCrop(ScreenLiveActivity.this));
            peer.getTranscoder().setAudioCaptureCallback(ScreenLiveActivity.this);
            peer.getTranscoder().addErrorCallback(errorCode -> {
                // Every transcoder error records its code as the end reason, shows a toast chosen
                // by code (1002 and 1007 have their own, any other the generic one), stops the
                // websocket service and posts the end event.
                endReason = "onTranscoderCreated:" + errorCode;
                switch (errorCode) {
                    case 1002:
                        ToastUtils.show(R.string.screen_live_audio_permission_fail);
                        mEventBus.post(new StopWsServiceEvent(10));
                        mEventBus.post(new LiveMessageType(0));
                        break;
                    case 1007:
                        ToastUtils.show(R.string.screen_live_device_fatal);
                        mEventBus.post(new StopWsServiceEvent(10));
                        mEventBus.post(new LiveMessageType(0));
                        break;
                    default:
                        ToastUtils.show(R.string.screen_live_fatal_error);
                        mEventBus.post(new StopWsServiceEvent(10));
                        mEventBus.post(new LiveMessageType(0));
                        break;
                }
            });

            // Reapplies a pause that was requested before this transcoder existed.
            if (videoPaused) {
                peer.getTranscoder().setScreencastPauseUpdating(true);
            }
        }
    };

    private void joinAsViewer() {
        int pullChannel;
        // Same pull choice as switchToViewer: channel 4 with audio_pull_new_url for an audio room
        // that has it, otherwise channel 5 with pull_url.
        String pullUrl = roomInfo.stream().pull_url();
        if (GiftModeUtils.isAudioMode(roomInfo.mode()) && !TextUtils.isEmpty(roomInfo.stream().audio_pull_new_url())) {
            pullChannel = 4;
            pullUrl = roomInfo.stream().audio_pull_new_url();
        } else {
            pullChannel = 5;
        }
        peer.joinAsViewer(String.valueOf(roomInfo.id()), pullChannel, String.valueOf(roomInfo.uid()), pullUrl,
                0, true, false);
        peerRole = 3;
        updatePeerHook(false);
    }

    /**
     * true removes the hook; false installs one whose join and leave handlers return false; here
     * it is called from joinAsViewer with false.
     */
    private void updatePeerHook(boolean audience) {
        if (audience) {
            peer.setPeerHook(null);
        } else {
            peer.setPeerHook(new PeerHook() {

                @Override
                public boolean onPeerJoined2(String peerId, String streamId) {
                    return false;
                }

                @Override
                public boolean onPeerLeft2(String peerId, String streamId) {
                    return false;
                }


            });
        }
    }

    @Override
    protected void addSubscription(rx.Subscription subscription) {
        // Rebuilds the composite when it is null or already cancelled, since a cancelled
        // CompositeSubscription would cancel anything added to it at once.
        if (mSubscriptions == null || mSubscriptions.isUnsubscribed()) {
            mSubscriptions = new rx.subscriptions.CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    private void initPiRoom(LiveConfig config) {
        // Initialises the global room engine from the live config's group, selection and port
        // values plus fixed arguments; logging in the engine follows SHOW_LOG.
        PSLog.setLogToConsole(AppConfigModule.SHOW_LOG);
        PIiRoom.initialize(getApplicationContext(),
                config.groupid(),
                config.ndselect(),
                config.rsport(),
                config.pisport(),
                "",
                8000,
                "DalveBex"
        );
        PIiRoomShared.toggleDebug(AppConfigModule.SHOW_LOG);
    }

    private void loadLiveConfig() {

        // A cached config is used at once. Otherwise it is fetched and stored, and PIiRoom is
        // initialised (and a reopened star room's peer made) only when the fetch succeeds.
        if (LiveConfigHolder.hasConfig()) {
            initPiRoom(LiveConfigHolder.get());
        } else {
            addSubscription(commonApi.getLiveConfig()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(config -> {
                        LiveConfigHolder.set(config);
                        initPiRoom(config);
                        // A peer is made here only for a reopened star room whose peer onCreate
                        // could not build yet for lack of config; the null check stops a second
                        // peer when one already exists, and roomInfo is read only when the intent
                        // carries a room.
                        if (peer == null && getIntent().hasExtra("roomInfo") && roomInfo.star_room()) initPeer();
                    }, RxUtils.NetErrorProcessor));
        }
    }

    private void createRoom(Intent intent) {
        // The guard is cleared only on failure, so once a room is created every further call
        // returns here.
        if (roomCreating) {
            return;
        }
        roomCreating = true;
        UserInfoModel self = AppLike.selfInfo();
        float lat = 0;
        float lon = 0;
        // Coordinates are sent only when the user has a latest location and both location settings
        // are on; otherwise lat and lon stay 0.
        if (self != null && self.latest_location() != null && PreferenceUtils.getBoolean("SETTING_AMAP_LOCATION", false)
                && PreferenceUtils.getBoolean("SETTING_LOCATION", false)) {
            lat = self.latest_location().lat();
            lon = self.latest_location().lon();
        }
        String city = PreferenceUtils.getString("LOCATION_CITY", "");
        // A trailing text_city suffix is dropped by removing the last character, e.g. with a
        // one-character suffix "X", "NameX" becomes "Name"; a blank city is sent as null.
        if (city.endsWith(getString(R.string.text_city)) && city.length() > 1) {
            city = city.substring(0, city.length() - 1);
        }
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(city.trim())) {
            city = null;
        }
        CreateRoomParams params = new CreateRoomParams(title, lat, lon, city, liveMode, subtitle, partyName, partyBanner, extraInfo);

        // Star rooms use the createStar endpoint and other rooms create; both get the params map
        // and the SmAntiFraud device id.
        addSubscription((isStarRoom
                ? mScreenLiveApi.createStar(params.map(), SmAntiFraud.getDeviceId())
                : mScreenLiveApi.create(params.map(), SmAntiFraud.getDeviceId()))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> {
                    // Joining is done by ScreenLiveJoinCallback with the capture intent, which is
                    // null for audio rooms. The live fragment is shown right away, without waiting
                    // for the join, so it gets the room created here.
                    roomInfo = result;
                    PeerCommander.cleanRoomMembership(String.valueOf(AppLike.selfUid()), null, new ScreenLiveJoinCallback(this, intent, result));
                    showLiveFragment();
                }, throwable -> {
                    roomCreating = false;
                    int errCode = RetrofitUtils.getErrorCode(throwable);
                    // 10015 shows a centered sensitive-content hint and then also runs the
                    // standard network error handling; 22404 shows a fixed toast and returns
                    // without it; other codes get only the standard handling.
                    if (errCode == 10015) {
                        ToastUtils.showCenter(R.string.im_message_sensitive_hint);
                    } else if (errCode == 22404) {
                        ToastUtils.show("存在未关闭的星选房");
                        return;
                    }
                    RxUtils.NetErrorProcessor.call(throwable);
                }));
    }

    /**
     * A non-null capture intent selects the video setup: video group id, background behaviour 0,
     * video push, and the screencast source sized from displayMetrics, which requestScreenCapture
     * must have filled. A null intent selects the audio setup: audio group id, background
     * behaviour 1, no video, and audio amplitude enabled for listenMyVolume.
     */
    private void configurePeer(Intent intent) {
        boolean sendVideo;
        int local;
        PIiRoomShared.Config.Builder builder;
        if (intent != null) {
            PIiRoom.setGroupId(LiveConfigHolder.get().groupid());
            local = 0;
            sendVideo = true;
        } else {
            PIiRoom.setGroupId(LiveConfigHolder.get().audio_groupid());
            local = 1;
            sendVideo = false;
        }
        // The bitrate starts from the config and is raised 1.375 times for a double game, or 1.5
        // times for a reopened room with no game; a base of 1000 gives 1375 or 1500, and a single
        // game keeps 1000.
        int bitRate = LiveConfigHolder.get().push().bitRate();
        GameData selectedGame = this.selectedGame;
        if (selectedGame != null) {
            if (selectedGame.isDouble()) {
                bitRate = (int) (bitRate * 1.375);
            }
        } else if (fromRoomInfo) {
            bitRate = (int) (bitRate * 1.5);
        }
        // The encoder width is this fixed 800 and its height is the value DensityUtils derives
        // from it, both passed to VideoEncParam below.
        int previewHeight = 800;
        int previewWidth = DensityUtils.getScaledHeight(this, previewHeight);
        PIOptions pi_options = PIOptions.defaultOption();
        pi_options.enableFeature(PIFeatures.FID_PS_CUSTOM_MSG);
        pi_options.disableFeature(PIFeatures.FID_PS_AUTO_HDECODE);
        pi_options.setPlayerOption("mediacodec", 0L);
        // stopPlayOnPause follows sendVideo, so only the video setup stops playback when paused.
        builder = PIiRoomShared.Config.builder()
                .pushVideo(sendVideo)
                .backgroundBehavior(local)
                .pushDelayThreshold(3000)
                .pushFailTimeout(60)
                .stopPlayOnPause(sendVideo)
                .disableAudioManager(false)
                .aecMode(4)
                .enableDetectSpeakerAndVolume(true)
                .ijkExtraOptions(new AndroidPlayerExtraOptions(pi_options));

        // customPushUrlParam
        PIiRoomShared.Config config;
        if (!TextUtils.isEmpty(LiveConfigHolder.get().push().pushUrlParamOverride())) {
            config = builder.pushUrlParamsOverride(LiveConfigHolder.get().push().pushUrlParamOverride()).build();
        } else {
            config = builder.build();
        }

        PIiRoom.LayoutConfig layoutConfig = PIiRoom.LayoutConfig.builder()
                .draggable(false)
                .dragDistanceThreshold(15)
                .pressTimeThreshold(ViewConfiguration.getLongPressTimeout())
                .activity(this)
                .rootLayout(mContentView)
                .userWindowUpdateListener(this)
                .build();

        TranscoderConfigV2.SourceFormat.Builder sourceFormat = TranscoderConfigV2.SourceFormat.builder()
                .orientation(getRequestedOrientation())
                .defaultCamera(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .fixedGain(25)
                .audioSampleRate(LiveConfigHolder.get().push().audioSampleRate())
                .audioChannelNum(1).audioElementSize(2);
        if (intent != null) {
            // Width takes the display height and height the display width, e.g. a 1080x2340
            // portrait display gives a 2340-wide, 1080-high preview.
            sourceFormat.previewWidth(displayMetrics.heightPixels)
                    .previewHeight(displayMetrics.widthPixels)
                    .videoType(2)
                    .mediaProjectionPermissionResultData(intent);
        } else {
            sourceFormat.enableAudioAmplitude(true);
        }

        TranscoderConfigV2.SourceFormat sourceSpec = sourceFormat.build();

        TranscoderConfigV2.AudioEncParam audioEncParam = TranscoderConfigV2.AudioEncParam.builder()
                .format(14)
                .bitrate(LiveConfigHolder.get().push().audioEncodeBitRate())
                .useJavaAudioEncoder(true)
                .build();
        TranscoderConfigV2.VideoEncParam videoEncParam = TranscoderConfigV2.VideoEncParam.builder()
                .format(1)
                .width(previewHeight)
                .height(previewWidth)
                .bitrate(bitRate)
                .fps(15)
                .keyinterval_sec(2.0f)
                .adjust_br_min_ratio(LiveConfigHolder.get().push().bitRateMinPercent())
                .adjust_br_max_ratio(LiveConfigHolder.get().push().bitRateMaxPercent())
                .adjust_fps_min_ratio(LiveConfigHolder.get().push().fpsMinPercent())
                .build();

        TranscoderConfigV2.SinkFormat sinkSpec = TranscoderConfigV2.SinkFormat.builder()
                .type(0)
                .audio_param(Collections.singletonList(audioEncParam))
                .video_param(Collections.singletonList(videoEncParam))
                .maxDelayThreshold(3000)
                .build();

        // Audio mode rooms are configured with layout kind 8 and all others with 1; the activity
        // is passed on as the transcoder's preview and status listener.
        peer.configure(config, layoutConfig, GiftModeUtils.isAudioMode(liveMode) ? 8 : 1, sourceSpec, sinkSpec, ScreenLiveActivity.this);

        Transcoder transcoder = peer.getTranscoder();
        // The transcoder may not exist yet right after configure, in which case only the later
        // onTranscoderCreated setup runs.
        if (transcoder != null) {
            transcoder.addStatusCallback(this);
        }
    }

    @Override
    public PIiRoomPeer getPeer() {
        return peer;
    }

    /**
     * Marks the app as broadcasting in this room and builds a new peer configured with the given
     * intent, which may be null for an audio room; joins as participator with the room's push and
     * pull URLs, and peerRole keeps its current value.
     */
    void joinAsHost(Intent intent, RoomInfo roomInfo) {
        AppLike.setLiver(true, roomInfo.id());
        this.roomInfo = roomInfo;

        timber.log.Timber.d("roomId:" + roomInfo.id());
        peer = new PIiRoomPeer(this, String.valueOf(AppLike.selfInfo().uid()), true, peerCallback);
        peer.setPushStatusChangeCallback(this);

        configurePeer(intent);
        peer.onResume();
        peer.joinAsParticipator(String.valueOf(this.roomInfo.id()), this.roomInfo.stream().push_url(), this.roomInfo.stream().pull_url());
    }

    private void endRoomIfCurrent(long roomId) {
        // Destroy reports for other rooms are ignored; requires roomInfo to be set.
        if (roomInfo.id() == roomId) {
            mEventBus.post(new LiveMessageType(0));
        }
    }

    /**
     * Separate throttle times for the two peer event types handled in onIAEvent2.
     */
    private long lastEnterMessageTime, lastVolumeMessageTime;

    @Override
    public void startGame(GameData gameData) {
        // The stored game is what onPushStreamingSuccess sends with the start patch and what
        // configurePeer checks for a double game; startFragment must already exist, which holds in
        // video mode.
        selectedGame = gameData;
        startFragment.startGame(roomInfo);
    }

    @Override
    public void showAllGame(boolean admin) {
        // Added on the back stack over the live fragment; while gameFragment is set, back press
        // removes it instead of leaving.
        gameFragment = LiveGameFragment.newInstance(admin);
        safeCommit(getSupportFragmentManager().beginTransaction()
                .add(R.id.content_view, gameFragment, "LiveGameFragment")
                .addToBackStack("LiveGameFragment"));
    }

    @Override
    public void removeGameFragment() {
        safeCommit(getSupportFragmentManager().beginTransaction().remove(gameFragment));
        gameFragment = null;
    }

    private void showLiveFragment() {
        // The room holder gets mode, room and start time before the fragment exists, so the new
        // fragment can read them.
        LiveRoomHolder.setMode(liveMode);
        LiveRoomHolder.setRoomInfo(roomInfo);
        LiveRoomHolder.setStartTime(System.currentTimeMillis());

        // Both calls return at once for audio modes, so those rooms get neither a chat server
        // connection nor the keep-alive timer here.
        startChatServer();
        startKeepAlive();

        Fragment fragment;
        if (liveMode == 1) { // 视频房直接开始
            startFragment = new ScreenLiveStartFragment();
            startFragment.setRoomInfo(roomInfo);
            currentFragment = startFragment;
            fragment = startFragment;
        } else if (liveMode == 0) {
            voiceFragment = new ScreenLiveVoiceFragment();
            voiceFragment.setRoomInfo(roomInfo);
            currentFragment = voiceFragment;
            fragment = voiceFragment;
        } else if (liveMode == 2) {
            NormalVoiceChatFragment normalVoiceChatFragment = NormalVoiceChatFragment.newInstance(roomInfo, "default", 0L);
            currentFragment = normalVoiceChatFragment;
            fragment = normalVoiceChatFragment;
        } else {
            // For party rooms roomInfo itself is replaced with a copy whose liver is built from
            // the current user's info and VIP data, and the track call below uses that copy.
            roomInfo = RoomInfo.fakeLiver(roomInfo, BasicUser.fakeSelf(AppLike.selfInfo(), AppLike.isVip(), AppLike.vipIconUrl(), AppLike.vipLevel()));
            PartyFragment partyFragment = PartyFragment.newInstance(roomInfo, "default", 0L);
            currentFragment = partyFragment;
            fragment = partyFragment;
        }

        // replace removes the create fragment or any earlier live fragment from the container.
        safeCommit(getSupportFragmentManager().beginTransaction().replace(R.id.content_view, fragment, "ScreenLiveStartFragment"));

        AppLike.getTrackManager().track("open_live", TrackParams.create(roomInfo.id(), title, liveMode, TextUtils.isEmpty(subtitle)));
        liveStartTime = System.currentTimeMillis();
    }

    /**
     * savedVolume -1 means sound is on; closing records 100 and mutes every player, opening
     * restores that fixed 100 and resets to -1, e.g. close then open leaves all players at 100
     * whatever they were before.
     */
    @Override
    public void toggleVolum() {
        if (peer != null) {
            if (isVolumClosed()) {
                peer.setAllPlayersVolume(savedVolume);
                savedVolume = -1;
            } else {
                savedVolume = 100;
                peer.setAllPlayersVolume(0);
            }
        }
    }

    @Override
    public boolean isVolumClosed() {
        return savedVolume != -1;
    }

    private boolean recording;
    /**
     * Filled by onAudioCaptured and drained by stopRecord; every access locks on the list itself.
     */
    List<byte[]> audioChunks = new ArrayList<>();

    @Override
    public void startRecord(long targetUid) {
        // The flag is set before the server call, so capture starts collecting chunks at once; the
        // request runs on the io scheduler and failures go to the network error handler.
        recording = true;
        addSubscription(mScreenLiveApi.recordStart(roomInfo.id(), targetUid)
                .subscribeOn(Schedulers.io())
                .subscribe(RxUtils.idleAction(), RxUtils.NetErrorProcessor));
    }

    @Override
    public void stopRecord(long targetUid) {
        // The chunks are copied and cleared under the lock, so audio captured after this point is
        // not mixed into this upload; with no chunks nothing is sent.
        recording = false;
        final List<byte[]> chunks;
        synchronized (audioChunks) {
            chunks = new ArrayList<>(audioChunks);
            audioChunks.clear();
        }
        if (chunks.size() > 0) {
            // Observable.just evaluates its argument right away, so merging and WAV conversion, at
            // the config's sample rate and one channel, run on the calling thread before any
            // scheduler applies.
            addSubscription(rx.Observable.just(GiftModeUtils.toWav(GiftModeUtils.mergeBytes(chunks),
                    LiveConfigHolder.get().audio().audioSampleRate(), 1))
                    .flatMap(it -> {
                        File file = new File(FileUtils.getCachePath() + File.separator + "party_song.wav");
                        // Any earlier party_song.wav is replaced. The chunks were already taken
                        // and cleared in stopRecord.
                        if (file.exists()) {
                            file.delete();
                        }
                        FileDownloader.writeBytes(file, it);

                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // Uploaded as a multipart part named "audio_file" for the given target
                        // user in the current room; the response and any error are ignored.
                        MultipartBody.Part audioBody = MultipartBody.Part.createFormData("audio_file", file.getName(), body);

                        return mScreenLiveApi.audioUpload(roomInfo.id(), audioBody, targetUid);
                    })
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(it -> {

                    }, RxUtils.IgnoreErrorProcessor));
        }
    }

    /**
     * Filled by the stream mapping events (type 32) and read by the volume events (type 31) in
     * onIAEvent2.
     */
    private Map<String, Long> nameToUid = new HashMap<>();
    /**
     * The unescaped dot matches any character, so "(12,34.5)" and "(12,34x5)" both match, and the
     * final "\\)+" lets one match end with several closing parentheses.
     */
    private final Pattern volumePattern = Pattern
            .compile("\\(\\d+,\\d+.\\d+\\)+");
    private final Pattern digitPattern = Pattern.compile("\\d+");

    public void listenWsMsg() {
        addSubscription(RxChatMessageBus
                .getDefault()
                .toObservable()
                .onBackpressureBuffer()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(message -> {
                    switch (message.getType()) {
                        case "stream_change":
                            // Signalling from this same user is skipped, so the peer does not
                            // receive its own messages back.
                            if (((IRoomForward) message.getData()).from() != AppLike.selfUid() && peer != null) {
                                peer.onMessageInput(((IRoomForward) message.getData()).message());
                            }
                            break;
                        case "room_end":
                            // room_end shares liveStopped with stopLive, so only the first of the
                            // two acts, and a room ended by the server is not patched as ended
                            // again from here; returning only ends handling of this message.
                            if (liveStopped) {
                                return;
                            }
                            liveStopped = true;
                            if (roomInfo != null) {
                                AppLike.getTrackManager().track("recieve_live_end", TrackParams.forRoom(roomInfo.id()));
                            } else {
                                AppLike.getTrackManager().track("recieve_live_end");
                            }
                            shutdownPeer();
                            break;
                        case "red_envelope_new":
                            // A new envelope is mapped with the current room id and shown; end
                            // clears it, start marks it as being snatched and shows a loading view
                            // only while resumed, and overtime clears it only when the ids match.
                            redEnvelope = ((RedEnvelopesData) message.getData()).mapInfo(false, roomInfo.id());
                            currentFragment.showRedEnvelopeDetail(redEnvelope);
                            break;
                        case "red_envelope_end":
                            redEnvelope = null;
                            currentFragment.showRedEnvelopeDetail(redEnvelope);
                            break;
                        case "red_envelope_start":
                            if (redEnvelope != null) {
                                redEnvelope = redEnvelope.snatchStart();
                                currentFragment.showRedEnvelopeDetail(redEnvelope);
                                if (resumed) {
                                    currentFragment.showLoading();
                                }
                            }
                            break;
                        case "red_envelope_overtime":
                            if (redEnvelope != null && redEnvelope.id() == ((RedEnvelopesData) message.getData()).red_envelope_id()) {
                                redEnvelope = null;
                                currentFragment.showRedEnvelopeDetail(redEnvelope);
                            }
                            break;
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    private void startKeepAlive() {
        if (GiftModeUtils.isAudioMode(liveMode)) return;
        // Sends a keep-alive to the room's chat server every 30 seconds, the first after 30
        // seconds; the subscription is also added to mSubscriptions, so finish cancels it as well.
        keepAliveSubscription = rx.Observable.interval(30L, 30L, TimeUnit.SECONDS)
                .subscribe(it ->
                        SocketUtils.keepChatServer(getApplicationContext(),
                                roomInfo.chat_server(),
                                roomInfo.id(),
                                true,
                                "default",
                                0L), RxUtils.NetErrorProcessor);
        addSubscription(keepAliveSubscription);
    }

    private void startChatServer() {
        // Audio mode rooms return here; otherwise the chat server is started for this room and the
        // message bus is tied to its id. onPushStatusChange calls this again on push status 0.
        if (GiftModeUtils.isAudioMode(liveMode)) return;
        SocketUtils.startChatServer(getApplicationContext(),
                roomInfo.chat_server(),
                roomInfo.id(),
                true,
                "default",
                0L);
        RxChatMessageBus.getDefault().setCurrentRoomId(roomInfo.id());
    }

    private boolean liveStopped;

    @Override
    public void stopLive() {
        // Runs once per activity, shared with the room_end message: patches the room end, shuts
        // the peer down and tracks the session; e.g. a stop 95,400 ms after the live fragment
        // appeared reports 95 seconds.
        if (liveStopped) {
            return;
        }
        liveStopped = true;
        mScreenLiveApi.patchRoom(String.valueOf(roomInfo.id()), PatchRoomParams.patchEnd())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(RxUtils.idleAction(), RxUtils.NetErrorProcessor);

        shutdownPeer();
        AppLike.getTrackManager().track("live_close", TrackParams.quitLiveRoom(roomInfo.id(), endReason, (System.currentTimeMillis() - liveStartTime) / 1000, roomInfo.mode()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                try {
                    // Volume keys change the music stream with the system volume UI and the DTMF
                    // stream silently; failures are swallowed and the key still goes to super
                    // afterwards.
                    AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_DTMF, AudioManager.ADJUST_RAISE, 0);
                } catch (Exception e) {
                }
                break;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                try {
                    AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_DTMF, AudioManager.ADJUST_LOWER, 0);
                } catch (Exception e) {
                }
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean muted;
    private String endReason = "normal";

    @Override
    public boolean isMute() {
        return muted;
    }

    @Override
    public void toggleMute(boolean mute) {
        // The stored flag also stops audio going to speech recognition in onAudioCaptured.
        muted = mute;
        if (peer != null) {
            peer.toggleMute(mute);
        }
    }

    @Override
    public void listenMyVolume(boolean listen) {
        if (listen) {
            // Once a second on the main thread, a transcoder amplitude of 1 or more posts a
            // speaking event for the current user; amplitude is enabled only by the audio setup in
            // configurePeer.
            volumeSubscription = rx.Observable.interval(1L, TimeUnit.SECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .filter(it -> peer != null)
                    .subscribe(it -> {
                        Transcoder transcoder = peer.getTranscoder();
                        if (transcoder != null && transcoder.getAudioRecordAmplitude() >= 1) {
                            mEventBus.post(SpeakEvent.create(AppLike.selfUid()));
                        }
                    }, RxUtils.IgnoreErrorProcessor);
        } else if (volumeSubscription != null && !volumeSubscription.isUnsubscribed()) {
            volumeSubscription.unsubscribe();
            volumeSubscription = null;
        }
    }

    private rx.Subscription volumeSubscription;

    @Override
    public void patchRoom(long roomId, PatchRoomParams patchRoomParams) {
        // The patch is sent for roomInfo's id; the roomId argument is not read.
        mScreenLiveApi.patchRoom(String.valueOf(roomInfo.id()), patchRoomParams)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(RxUtils.idleAction(), RxUtils.NetErrorProcessor);
    }

    @Override
    public void startAsr() {
        // The flag gates feeding captured audio to the recognizer and restarting it when the user
        // later joins the mic.
        asrEnabled = true;
        SpeechRecognizer.getInstance().startDialog2();
    }

    @Override
    public void setAsrKeyword(String word) {
        SpeechRecognizer.getInstance().setKeyword(word);
    }

    @Override
    public void stopAsr() {
        asrEnabled = false;
        SpeechRecognizer.getInstance().cancel();
    }

    private boolean asrEnabled;

    @Override
    public void onAudioCaptured(byte[] bytes, int i, long l, long l1, boolean b) {
        if (recording) {
            // Only the first i bytes are copied into a new array, so the stored chunk does not
            // depend on the caller's buffer after this returns.
            byte[] copy = new byte[i];
            System.arraycopy(bytes, 0, copy, 0, copy.length);
            synchronized (audioChunks) {
                audioChunks.add(copy);
            }
        }
        // Recognition gets the audio only while enabled and not muted.
        if (asrEnabled && !muted) {
            SpeechRecognizer.getInstance().appendAudio(bytes, i);
        }
    }

    @Override
    public void uploadBg(String title, int mode, String bgUrl, boolean isStar, String extraInfo) {
        if (!TextUtils.isEmpty(bgUrl)) {
            showProgress();
            // The image is uploaded and then checked with a blocking verify call inside map, so
            // both run on the io scheduler before the result comes back to the main thread.
            addSubscription(rx.Observable.just(bgUrl).flatMap(MultiMediaUtil.uploadFeatureImg(multiMediaApi, getApplicationContext()))
                    .map(pic -> Pair.create(((VerifyResult) commonApi.verifyImage(SmAntiFraud.getDeviceId(), pic.getPic_url(), "live_bg").toBlocking()
                            .first()).isPass(), pic.getPic_url()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(resultPair -> {
                        stopProgress(resultPair.first);
                        // A passing image's URL is saved under the star or normal key and passed
                        // to startLive as its subtitle argument; a failing one only shows a toast,
                        // and error 10015 shows the same toast.
                        if (resultPair.first) {
                            PreferenceUtils.putString(isStar ? "star_live_last_icon" : "live_last_icon", resultPair.second);
                            startLive(title, mode, resultPair.second, extraInfo);
                        } else {
                            ToastUtils.showCenter(R.string.danmu_image_verify_error);
                        }
                    }, e -> {
                        stopProgress(false);
                        if (RetrofitUtils.getErrorCode(e) == 10015) {
                            ToastUtils.showCenter(R.string.danmu_image_verify_error);
                        } else {
                            RxUtils.NetErrorProcessor.call(e);
                        }
                    }));
        } else {
            startLive(title, mode, null, extraInfo);
        }
    }

    @Override
    public void startPartyLive(String title, int liveMode, String partyName, String partyBanner, String extraInfo) {
        // Party details are stored for createRoom; a party room skips screen capture and only
        // needs the microphone.
        this.title = title;
        this.liveMode = liveMode;
        this.partyName = partyName;
        this.extraInfo = extraInfo;
        this.partyBanner = partyBanner;

        addSubscription(new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        createRoom(null);
                    } else {
                        ToastUtils.show(R.string.send_audio_request_permission_fail);
                        finish();
                    }
                }, e -> {
                    ToastUtils.show(R.string.send_audio_request_permission_fail);
                    RxUtils.IgnoreErrorProcessor.call(e);
                }));
    }

    @Override
    public void startLive(String title, int liveMode, String subtitle, String extraInfo) {
        this.title = title;
        this.liveMode = liveMode;
        this.subtitle = subtitle;
        this.extraInfo = extraInfo;
        // Video modes go to screen capture, showing the permission tips dialog instead the first
        // time, marked through BadgeManager; audio modes ask only for the microphone and create
        // the room with no capture intent.
        if (!GiftModeUtils.isAudioMode(this.liveMode)) {
            if (BadgeManager.isShown("live_permission")) {
                requestScreenCapture();
            } else {
                BadgeManager.markShown("live_permission");
                DialogPermissionTipsFragment dialogPermissionTipsFragment = new DialogPermissionTipsFragment();
                dialogPermissionTipsFragment.setOnConfirmListener(() -> requestScreenCapture());
                dialogPermissionTipsFragment.show(getSupportFragmentManager(), "DialogPermissionTipsFragment");
            }
        } else {
            addSubscription(new com.tbruyelle.rxpermissions.RxPermissions(this)
                    .request(Manifest.permission.RECORD_AUDIO)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(granted -> {
                        if (granted) {
                            createRoom(null);
                        } else {
                            ToastUtils.show(R.string.send_audio_request_permission_fail);
                            finish();
                        }
                    }, e -> {
                        ToastUtils.show(R.string.send_audio_request_permission_fail);
                        RxUtils.IgnoreErrorProcessor.call(e);
                    }));

        }
    }

    @Override
    public void toggleOrientation() {

    }

    @Override
    public void setCanSlideViewPager(boolean can) {

    }

    @Override
    public int getRole() {
        // The host reports role 0, and safeOperate runs nothing and returns false, while
        // safeAction runs the action directly when it is not null.
        return 0;
    }

    @Override
    public boolean safeOperate(rx.functions.Action0 action) {
        return false;
    }

    @Override
    public void safeAction(rx.functions.Action0 action) {
        if (action != null) {
            action.call();
        }
    }

    @Override
    public void onBackPressed() {
        // An open game list is closed first; once the peer has joined a room, back only hides the
        // current fragment's loading view, and before that it finishes; super.onBackPressed is not
        // called.
        if (gameFragment != null) {
            removeGameFragment();
        } else {
            if (joinedRoom) {
                currentFragment.hideLoading();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onGameSelected(GameData gameData) {
        // startFragment must exist, as this runs only from the game list opened in video mode.
        removeGameFragment();
        startFragment.onGameSelected(gameData);
    }

    @Override
    public void onWindowAdded(UserWindow userWindow) {

    }

    @Override
    public void onWindowRemoved(UserWindow userWindow) {

    }

    @Override
    public void onWindowMoved(UserWindow userWindow, UserWindow userWindow1) {

    }

    @Override
    public void onWindowClick(View view, String uid) {

    }

    @Override
    public void onWindowLongPress(View view, String uid) {

    }

    @Override
    public void onPushStatusChange(int status) {
        // Status 0 starts the chat server for the room and posts LiveMessageType 6; status 12
        // posts type 5; other statuses are ignored.
        switch (status) {
            case 0:
                startChatServer();
                mEventBus.post(new LiveMessageType(6));
                break;
            case 12:
                mEventBus.post(new LiveMessageType(5));
                break;
        }
    }

    /**
     * Filled in requestScreenCapture and read by configurePeer for the video setup.
     */
    private DisplayMetrics displayMetrics;
    @Override
    public void onPreviewSizeChanged(int width, int height) {

    }

    @Override
    public void onAudioCaptureStarted(int sampleRate, int frameSize) {

    }

    @Override
    public void onStreamingEvent(int eventCode) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTokenErrorEvent(TokenErrorEvent event) {
    }

    @Override
    public void onBecameForeground() {
        // Acts only when a peer exists and a matching background event was handled; the room is
        // fetched again before resuming.
        if (peer == null) {
            return;
        }
        if (!inBackground) {
            return;
        }
        addSubscription(mScreenLiveApi.getRoomInfo(String.valueOf(roomInfo.id()))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(it -> {
                    // Status 2 means the room ended while in the background, so the end screen
                    // opens and the end event is posted; any other status resumes the peer and
                    // sends come_back. On either of those paths other than resuming, or on a
                    // network error (which shuts the peer down), inBackground stays true.
                    if (it.status() != 2) {
                        inBackground = false;
                        peer.onResume();

                        mEventBus.post(new SendMessageEvent(new WsMessage<>("come_back", roomInfo.id(), AppLike.selfUid()), 10));
                    } else {
                        LiveEndActivity.start(ScreenLiveActivity.this, it.id(), it.uid());
                        endReason = "foregroundRoomEnd";
                        mEventBus.post(new LiveMessageType(0));
                    }
                }, throwable -> {
                    RxUtils.NetErrorProcessor.call(throwable);
                    shutdownPeer();
                }));
    }

    @Override
    public void onBecameBackground() {
        // The peer is paused and a "leave" message sent once per background period; audio mode
        // rooms on Android 9 or later also get a background tip.
        if (peer != null && !inBackground) {
            inBackground = true;
            peer.onPause();
            mEventBus.post(new SendMessageEvent(new WsMessage<>("leave", roomInfo.id(), LeaveData.create(""), AppLike.selfUid()), 10));

            if (GiftModeUtils.isAudioMode(liveMode) && Build.VERSION.SDK_INT >= 28) {
                ToastUtils.showCenter(R.string.voice_chat_background_tips);
            }
        }
    }

    @Subscribe
    public void onSendMsg(SendMessageEvent event) {
        // Watches this user's own outgoing "voice_invite_accept" while a viewer: restores closed
        // volume, turns the peer into a participator (role 2) and restarts recognition if it was
        // on.
        if ("voice_invite_accept".equals(event.getMessage().getType()) && peer != null && peerRole == 3) {
            if (savedVolume != -1) {
                peer.setAllPlayersVolume(savedVolume);
                savedVolume = -1;
            }
            peer.changeToParticipator(String.valueOf(roomInfo.id()), null, null);
            peerRole = 2;
            if (asrEnabled) {
                SpeechRecognizer.getInstance().startDialog2();
            }
        }
    }

    @Subscribe
    public void screenLiveEvent(LiveMessageType type) {
        // Type 4 requests the end and shuts the peer down, so onLeftAlliRoom finishes; types 8 and
        // 7 lower the push to 1100 or 800 at 15 fps; type 10 switches to video mode; types 12 and
        // 11 resume or pause the screencast.
        if (type.isType4()) {
            liveEndRequested = true;
            shutdownPeer();
        } else if (type.isType8()) {
            updatePushBitrate(1100, 15);
        } else if (type.isType7()) {
            updatePushBitrate(800, 15);
        } else if (type.isType10()) {
            switchMode(1);
        } else if (type.isType12()) {
            resumeVideo();
        } else if (type.isType11()) {
            pauseVideo();
        }
    }

    @Override
    public void switchMode(int mode) {
        // The new mode is stored, saved to the room holder and patched to the server before the
        // fragment changes.
        liveMode = mode;
        LiveRoomHolder.setMode(liveMode);
        patchRoom(roomInfo.id(), PatchRoomParams.patchMode(mode));

        BaseTZFragment fragment;
        if (liveMode == 1) { // 视频房直接开始
            startFragment = new ScreenLiveStartFragment();
            startFragment.setRoomInfo(roomInfo);
            startFragment.setRedEnvelope(redEnvelope);
            currentFragment = startFragment;
            fragment = startFragment;
        } else {
            // Below API 26 an existing voice fragment is reused with its room; from API 26 a new
            // one is built each time; both paths carry over the current red envelope.
            if (voiceFragment == null || Build.VERSION.SDK_INT >= 26) {
                voiceFragment = new ScreenLiveVoiceFragment();
                voiceFragment.setRoomInfo(roomInfo);
            }
            voiceFragment.setRedEnvelope(redEnvelope);
            currentFragment = voiceFragment;
            fragment = voiceFragment;
        }
        safeCommit(getSupportFragmentManager().beginTransaction().replace(R.id.content_view, fragment, "ScreenLiveStartFragment"));
    }

    @Subscribe
    public void snatchRedenvelop(SnatchRedEnvelopeEvent event) {
        // Only an update for the envelope now shown replaces it; other ids are ignored.
        if (redEnvelope != null && redEnvelope.id() == event.getInfo().id()) {
            redEnvelope = event.getInfo();
            currentFragment.showRedEnvelopeDetail(redEnvelope);
        }
    }

    /**
     * Set by LiveMessageType 4 and read in onLeftAlliRoom, where it finishes the activity before
     * any room or star-room checks.
     */
    private boolean liveEndRequested;

    @Override
    public ScreenLiveComponent getComponent() {
        return component;
    }
}
