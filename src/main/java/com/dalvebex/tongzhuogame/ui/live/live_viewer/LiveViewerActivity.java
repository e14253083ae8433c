/*
 * Runs the viewer side of a live room as a vertical pager whose pages are
 * LiveViewContainerFragment instances, with one room shown at a time through a peer held by
 * LiveRoomManager2. A room is entered from onCreate, through an optional password dialog, into
 * loadRoomAfterDelay or loadRoomById, and then showLiveFragment, loadLiveConfig, initPlayerSdk and
 * startViewing, which joins or reattaches the peer. A swipe reaches bindContainer, which releases
 * the peer; peerCallback.onLeftAlliRoom then picks the neighbouring room from roomSummaries or a
 * random one. The fields role, savedVolume, muted and roomInfo are shared by the peer callbacks,
 * the event-bus handlers and the LiveViewerHost methods the fragments call. Most Rx work is
 * collected in one CompositeSubscription that onDestroy releases.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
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
import com.dalvebex.common.utils.file.FileDownloader;
import com.dalvebex.common.utils.file.FileUtils;
import com.dalvebex.common.utils.net.RetrofitUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.system.RomUtils;
import com.dalvebex.common.utils.statusbar.StatusBarUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.common.LiveConfig;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.model.game_live.types.RoomSummary;
import com.dalvebex.model.statistic.StatisticApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.helper.GiftModeUtils;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.home.AuthCheckUtils;
import com.dalvebex.tongzhuogame.ui.home.LiveRoomManager2;
import com.dalvebex.tongzhuogame.ui.live.LiveConfigHolder;
import com.dalvebex.tongzhuogame.ui.live.LiveRoomHolder;
import com.dalvebex.tongzhuogame.ui.live.RoomPasswordDialog;
import com.dalvebex.tongzhuogame.ui.live.SpeakEvent;
import com.dalvebex.tongzhuogame.ui.live.SpeechRecognizer;
import com.dalvebex.tongzhuogame.ui.live.UserWindowLayoutUtil;
import com.dalvebex.tongzhuogame.ui.live.di.DaggerScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.live_end.LiveEndFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.IAEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.LiveViewerEvent;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;
import com.dalvebex.tongzhuogame.ui.notify.InnerAppNotifyEvent;
import com.dalvebex.tongzhuogame.ui.play_game.event.FinishEvent;
import com.dalvebex.tongzhuogame.utils.widget.VerticalViewPager;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.events.StopWsServiceEvent;
import com.dalvebex.tongzhuogame.ws.messages.IRoomForward;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;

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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.powerinfo.player.PIFeatures;
import net.powerinfo.player.PIOptions;
import net.powerinfo.videoview.PIVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Also listens for the app moving between foreground and background, and for user-window layout
 * changes. It registers itself with ActivityStackUtils in onCreate and unregisters in finish.
 */
public class LiveViewerActivity extends BaseTZActivity implements HasComponent<ScreenLiveComponent>,
        UserWindowUpdateListener, LiveViewerHost, ActivityStackUtils.AppStateListener {

    /**
     * Tag of the LiveViewerEvent posted on the message bus whenever the pager really moves.
     */
    private static final String TAG_SCROLL = "TAG_SCROLL";

    /**
     * Filled with the display's real size, including system decorations, each time startViewing
     * runs.
     */
    private DisplayMetrics displayMetrics;

    /**
     * Per-second poll started and stopped by listenMyVolume. It is kept apart from the composite
     * subscriptions, so onDestroy stops it with its own call.
     */
    private Subscription volumeSubscription;

    @Inject
    EventBus messageBus;
    @Inject
    CommonApi commonApi;
    @Inject
    Gson gson;

    @BindView(R.id.viewPager)
    VerticalViewPager mViewPager;

    private FragmentStatePagerAdapter pagerAdapter;
    private ScreenLiveComponent component;
    /**
     * Room now shown. It is replaced by every room load or switch and read by most callbacks
     * below.
     */
    RoomInfo roomInfo;
    /**
     * Room id extra, used by loadRoomAfterDelay only when no RoomInfo came with the intent.
     */
    long intentRoomId;
    boolean fromPush;
    /**
     * Channel passed to the room join and to showRoom. changeToRoomInfo clears it after a switch,
     * and tzRouterRoom can set it.
     */
    String chatChannel;
    /**
     * Passed to the join and to showRoom. It is reset to 0 whenever the user changes room through
     * changeRoom or changeToRoomInfo.
     */
    long recommendUid;
    /**
     * Role value of the peer. startViewing and switchToViewer set 3, onSendMsg sets 2 after
     * changeToParticipator, and resumeAttachedPeer copies it from LiveRoomManager2. Back handling,
     * notifications, speech recognition and speaking detection branch on it.
     */
    private int role;
    /**
     * Peer of the current room, taken from or created by LiveRoomManager2 in startViewing; null
     * before that.
     */
    private PIiRoomPeer peer;
    @Inject
    ScreenLiveApi screenLiveApi;
    /**
     * Fragment of the current pager page, fetched again through instantiateItem in
     * showLiveFragment and onPageSelected.
     */
    private LiveViewContainerFragment viewContainerFragment;

    /**
     * Layout the player draws into. It comes from the fragment, or from bindContainer on each page
     * change, and updateContainerMargins, toggleOrientation and configurePeer read it.
     */
    ViewGroup playerContainer;
    /**
     * Ordered room list behind the pager. Swipes move through it by index, loadRandomRoom extends
     * it at either end, and switchToRoomAt drops rooms that cannot be entered.
     */
    List<RoomSummary> roomSummaries = new ArrayList<>();
    /**
     * Created lazily by addSubscription and set back to null by releaseSubscriptions.
     */
    private CompositeSubscription subscriptions = null;
    /**
     * Set by exit and onBackPressed. It makes onLeftAlliRoom finish, and it stops the delayed path
     * of showLiveFragment from showing a room.
     */
    private boolean exitRequested = false;
    private boolean roomSwitching; // set while the current room is left for a swiped page
    /**
     * True after onLeftAlliRoom and false again after onJoinediRoom. exit and onBackPressed use it
     * to skip leaving a room that was already left.
     */
    private boolean roomLeft = false;
    /**
     * Page count of the pager adapter. It is 1 unless onCreate finds a non-empty summary list, in
     * which case it is that list's size; later changes to roomSummaries do not update it.
     */
    private int pageCount = 1;
    /**
     * Pager index of the shown room, compared with a newly selected page to set slideForward.
     */
    private int currentPosition;
    /**
     * Stays true until the first real scroll. While it is true, a selection of currentPosition is
     * ignored, so placing the pager on the current room does not start a switch.
     */
    private boolean pageUnscrolled = true;

    /**
     * Matches one bracketed pair of a number and a decimal, such as "(12,3.5)"; the dot matches
     * any character.
     */
    private final Pattern volumePattern = Pattern.compile("\\(\\d+,\\d+.\\d+\\)+");
    /**
     * Pulls the digit runs out of a matched pair. For "(12,3.5)" it finds "12" and then "3"; the
     * fraction is never read.
     */
    private final Pattern digitPattern = Pattern.compile("\\d+");

    /**
     * Filled from type-32 events, mapping the first number of each pair to the second, and read by
     * type-31 events. It is cleared whenever a new peer video arrives.
     */
    private Map<String, Long> peerVolumes = new HashMap<>();
    private final int baseValue = 1;
    /**
     * Times at which the last type-32 and type-31 events were handled. Each kind is processed at
     * most once per 3 seconds, and events in between are dropped.
     */
    private long lastStatsTime;
    private long lastVolumeReportTime;
    /**
     * Microphone mute state from toggleMute. The capture callback also reads it, so muting stops
     * audio going to speech recognition.
     */
    private boolean muted;

    @Inject
    StatisticApi statisticApi;
    /**
     * Sent with the duration report: "non-slide" for the first room, then "slide" from the first
     * onLeftAlliRoom on.
     */
    private String switchSource = "non-slide";
    /**
     * Sent with the quit track event. liveEnd sets "1", and reportQuitRoom resets it to "0" after
     * each report.
     */
    private String endStatus = "0";

    /**
     * Direction of the last swipe, set in bindContainer. It decides whether neighbours are sought
     * at higher or lower indexes, and at which end a random room is inserted.
     */
    private boolean slideForward;
    /**
     * End screen added by liveEnd; null when it is not shown.
     */
    private LiveEndFragment liveEndFragment;
    /**
     * Set by onForceExit and checked last in onLeftAlliRoom.
     */
    private boolean exitPending;
    /**
     * Room to load once the current one is left; -1 means none, and reloadPendingRoom sets it back
     * to -1.
     */
    private long pendingRoomId = -1;
    /**
     * Start of the current viewing session. It is set in onCreate and after each quit report, and
     * reported durations are measured from it.
     */
    private long sessionStartTime;
    /**
     * Set by startAsr and stopAsr. While true, unmuted captured audio is fed to SpeechRecognizer.
     */
    private boolean asrRunning;
    /**
     * While true, every captured audio buffer is copied into audioChunks for stopRecord.
     */
    private boolean recording;
    /**
     * Written by the capture callback and drained by stopRecord, both under this list's own lock.
     */
    private List<byte[]> audioChunks = new ArrayList<>();
    /**
     * Set when the room moves to the float window; onDestroy then leaves the peer running.
     */
    private boolean minimizedToFloat;
    /**
     * Holds -1 while players play. Any other value means sound is off and is the volume to
     * restore; toggleVolum stores 100.
     */
    private int savedVolume = -1;
    /** The playback volume state kept while the room runs in the float window. */
    private static int floatSavedVolume = -1;

    /**
     * Intent for a room known only by id. No summaries are passed, so the pager starts with one
     * page.
     */
    public static Intent newInstance(Context context, long roomId, String channel) {
        return getInstanse(context, null, roomId, false, channel, 0, null);
    }

    /**
     * Same as above, with the fixed channel "room_guide" and the uid given as recommnedUid.
     */
    public static Intent newInstance(Context context, long roomId, long recommnedUid) {
        return getInstanse(context, null, roomId, false, "room_guide", recommnedUid, null);
    }

    /**
     * Full form of the intent; onCreate reads each extra back under the same key. A null RoomInfo
     * makes the activity fetch the room by roomId.
     */
    public static Intent getInstanse(Context context, RoomInfo roomInfo, long roomId, boolean fromPush,
                                     String channel, long recommendId, ArrayList<RoomSummary> summaries) {

        Intent intent = new Intent(context, LiveViewerActivity.class);
        intent.putExtra("mRoomInfo", roomInfo);
        intent.putExtra("roomId", roomId);
        intent.putExtra("fromPush", fromPush);
        intent.putExtra("mChatChannel", channel);
        intent.putExtra("mRecommendUid", recommendId);
        intent.putParcelableArrayListExtra("summary", summaries);
        return intent;
    }

    /**
     * Variant without a room id; onCreate then reads roomId as 0, which is used only when roomInfo
     * is null.
     */
    public static Intent getInstanse(Context context, RoomInfo roomInfo, String channel, ArrayList<RoomSummary> summaries) {
        Intent intent = new Intent(context, LiveViewerActivity.class);
        intent.putExtra("mRoomInfo", roomInfo);
        intent.putExtra("mChatChannel", channel);
        intent.putParcelableArrayListExtra("summary", summaries);
        return intent;
    }

    public static Intent getInstanse(Context context, RoomInfo roomInfo, long roomId, String channel, ArrayList<RoomSummary> summaries) {
        Intent intent = new Intent(context, LiveViewerActivity.class);
        intent.putExtra("mRoomInfo", roomInfo);
        intent.putExtra("roomId", roomId);
        intent.putExtra("mChatChannel", channel);
        intent.putParcelableArrayListExtra("summary", summaries);
        return intent;
    }

    @Override
    protected void initComponent() {
        component = DaggerScreenLiveComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
        component.inject(this);
    }

    /**
     * Switches to a room that was already fetched, without moving the pager. The current fragment
     * is told the room is being left, LiveRoomManager2 leaves it, and after 600 ms on the main
     * thread the new RoomInfo is installed and shown. The timer sits in subscriptions, so
     * releaseSubscriptions also cancels a pending switch.
     */
    final void changeToRoomInfo(final RoomInfo roomInfo) {
        Fragment fragment = viewContainerFragment;
        if (fragment != null && fragment.isAdded()) {
            viewContainerFragment.onRoomLeaving();
        }

        recommendUid = 0;
        LiveRoomManager2.getInstance().leaveRoom();
        addSubscription(Observable.timer(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dummy -> {
                    this.roomInfo = roomInfo;
                    showLiveFragment();
                    // Cleared after use so a later room does not get this channel.
                    chatChannel = null;
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    protected void setImmersiveStatusBar() {
        int defaultColor = getResources().getColor(R.color.live_title_bg);
        StatusBarUtils.setColor(this, defaultColor, 0);
    }

    @Override
    protected
    @Nullable
    EventBus getEventBus() {
        return messageBus;
    }

    @Override
    public void onBecameForeground() {

    }

    /**
     * Shows a tip on going to background only for an audio-mode room, on API 28 or later, and
     * while role is 2.
     */
    @Override
    public void onBecameBackground() {
        if (roomInfo != null && GiftModeUtils.isAudioMode(roomInfo.mode())
                && Build.VERSION.SDK_INT >= 28 && role == 2) {
            ToastUtils.show(R.string.voice_chat_background_tips);
        }
    }

    /**
     * Peer events for the current room. LiveRoomManager2 receives this object on join and on
     * reattach, so it also drives the chain of steps that follows a swipe.
     */
    private SimplePeerCallback peerCallback = new SimplePeerCallback() {

        @Override
        public void onJoinediRoom(long roomId) {
            roomLeft = false;
        }

        @Override
        public void onJoinediRoom2(String str) {
            super.onJoinediRoom2(str);
            LiveRoomManager2.getInstance().installPeerHook();
        }

        // Runs after every full leave. It reports the session first, then takes exactly one next
        // step, in this order: finish on exit, continue a swipe, load a pending room, or force
        // exit. Swipe example: the current room is at index 2 of 5 and slideForward is true, so
        // pos is 3 and that room is fetched; at index 4, pos 5 is out of range and a random room
        // is loaded instead.
        @Override
        public void onLeftAlliRoom() {
            Timber.d("onLeftAlliRoom");
            roomLeft = true;
            reportQuitRoom();
            switchSource = "slide";
            if (exitRequested) {// the user asked to leave
                finish();
            } else if (roomSwitching) {// a new page was swiped to
                // indexOf relies on RoomSummary equality with a summary built from the current
                // RoomInfo. It returns -1 when the room is absent, which gives pos 0 going forward
                // or -2 going back.
                int index = roomSummaries.indexOf(RoomSummary.createFromRoomInfo(roomInfo));
                int pos = slideForward ? index + 1 : index - 1;
                if (pos < 0 || pos >= roomSummaries.size()) {
                    loadRandomRoom();
                } else {
                    switchToRoomAt(roomSummaries.get(pos).id(), pos);
                }
                // Cleared as soon as the next room is requested; the fetch finishes later.
                roomSwitching = false;
            } else if (pendingRoomId != -1) {
                reloadPendingRoom();
            } else if (exitPending) {
                LiveViewerActivity.super.onForceExit();
            }
        }

        @Override
        public void onLeftiRoom(long roomId) {

        }

        @Override
        public void onError(int errCode, String errMsg) {
            Timber.d("viewer onError, code:" + errCode + ";data:" + errMsg);

        }

        @Override
        public void oniRoomDestroyed(long roomId) {

        }

        // Forwards data the peer wants delivered as a "stream_change" WebSocket message posted on
        // the bus. It is addressed to remoteUid, or to no single uid (null) when remoteUid is
        // empty.
        @Override
        public void onMessageOutput(long publicRoomId, String remoteUid, String outputData) {
            Long aid = TextUtils.isEmpty(remoteUid) ? null : Long.parseLong(remoteUid);
            WsMessage<IRoomForward> forwardWsMessage =
                    new WsMessage<>("stream_change", publicRoomId,
                            IRoomForward.create(AppLike.selfUid(), outputData),
                            AppLike.selfUid(), aid, null);
            SendMessageEvent event = new SendMessageEvent<>(forwardWsMessage, 10);
            messageBus.post(event);
        }

        // Parses the event JSON into IAEvent and ignores anything that parses to null. Type-31
        // content looks like "(12,3.5)(7,0.4)": splitting on both brackets gives "", "12,3.5", "",
        // "7,0.4". Empty parts are skipped, and a pair whose second value is above 1 counts, so
        // only 3.5 qualifies. A SpeakEvent is then posted with the value stored under key "12", if
        // there is one.
        @Override
        public void onIAEvent2(String publicRoomId, String remoteUid, String event) {
            super.onIAEvent2(publicRoomId, remoteUid, event);

            IAEvent liveEvent = gson.fromJson(event, (new TypeToken<IAEvent>() {
            }).getType());
            if (liveEvent == null) {
                return;
            }

            Timber.d("onIAEvent:" + event);
            // type 32 fills the key-to-uid map that the levels of type 31 are resolved against
            if (liveEvent.type() == 31) {
                if (System.currentTimeMillis() - lastVolumeReportTime > 3000) {
                    lastVolumeReportTime = System.currentTimeMillis();
                    String details = liveEvent.content();
                    String[] volumes = details.split("[)(]");

                    for (int i = 0; i < volumes.length; i++) {
                        String item = volumes[i];
                        if (TextUtils.isEmpty(item)) {
                            continue;
                        }
                        String[] kvpair = item.split(",");
                        if (kvpair.length > 1 && Float.parseFloat(kvpair[1]) > 1) {
                            Long userId = peerVolumes.get(kvpair[0]);
                            if (userId != null) {
                                messageBus.post(SpeakEvent.create(userId));
                            }
                        }
                    }
                }
            } else if (liveEvent.type() == 32) {
                if (System.currentTimeMillis() - lastStatsTime > 3000) {
                    lastStatsTime = System.currentTimeMillis();
                    // Matches over the raw event string, not content(). "(12,3.5)" stores 12 → 3,
                    // and a later pair with the same first number overwrites it.
                    Matcher entryMatch = volumePattern.matcher(event);
                    while (entryMatch.find()) {
                        Matcher digitMatch = digitPattern.matcher(entryMatch.group(0));
                        String uid = null;
                        String volumeStr = null;
                        if (digitMatch.find()) {
                            uid = digitMatch.group(0);
                        }
                        if (digitMatch.find()) {
                            volumeStr = digitMatch.group(0);
                        }
                        if (uid != null && volumeStr != null) {
                            peerVolumes.put(uid, Long.parseLong(volumeStr));
                        }
                    }
                }
            }
        }

        // Sets up the new video player, then tells the fragment the video is ready; the fragment
        // is told even when the peer or player is missing.
        @Override
        public void onReceivePeerVideoSuccess2(String streamId, String roomName) {
            super.onReceivePeerVideoSuccess2(streamId, roomName);
            Timber.d("Receive Peer Video Success");

            // Mappings from earlier streams are dropped on each new video, so speaking detection
            // waits for fresh type-32 data.
            if (peer != null) {
                //clear volumes
                peerVolumes.clear();
                PIVideoView view = peer.getPlayer2(streamId, roomName);
                if (view != null) {
                    view.psSwitchVolumeChangeCallback(true, (short) 200, 1.0f);
                    view.setParams(6, true);
                    // Buffer durations come from the pull config. For an audio-mode room the audio
                    // config replaces both, but only if both of its values are non-zero; with
                    // audio max 0 and target 800, the pull pair is kept.
                    int maxInterval = LiveConfigHolder.get().pull().maxDuration();
                    int minInterval = LiveConfigHolder.get().pull().targetDuration();
                    if (GiftModeUtils.isAudioMode(roomInfo.mode()) && LiveConfigHolder.get().audio().maxDuration()
                            != 0 && LiveConfigHolder.get().audio().targetDuration() != 0) {
                        maxInterval = LiveConfigHolder.get().audio().maxDuration();
                        minInterval = LiveConfigHolder.get().audio().targetDuration();
                    }
                    view.setMaxDurationTargetDuration(maxInterval, minInterval, LiveConfigHolder.get().pull().parameter());
                }
            }
            if (null != viewContainerFragment) {
                viewContainerFragment.onVideoReady();
            }
        }

        // Looks up the player by the room id, not by the stream id.
        @Override
        public void onReceivePeerAudioSuccess2(String streamId, String roomName) {
            super.onReceivePeerAudioSuccess2(streamId, roomName);
            Timber.d("Receive Peer Audio Success");
            if (peer != null) {
                PIVideoView view = peer.getPlayer(roomInfo.id(), roomName);
                if (null != view) {
                    // A stream that arrives while sound is off starts silent, matching what
                    // toggleVolum did to the existing players.
                    if (savedVolume != -1) {
                        view.setVolume(0f);
                    }
                    view.psSwitchVolumeChangeCallback(true,(short)1);
                    // Info code 110005 counts as that user speaking, but only while role is 2;
                    // roomName is parsed as the speaker's uid. The listener always returns false.
                    view.addInfo2Listener((what, volume, time, extra) -> {
                        if (what == 110005 && role == 2) {
                            Timber.d("uid:" + roomName + ";volume:" + volume);
                            if (AppConfigModule.IS_DEBUG) {
                                PSLog.s("demoapp", "playerVolume " + volume);
                            }
                            messageBus.post(SpeakEvent.create(Long.parseLong(roomName)));
                        }
                        return false;
                    });
                }
            }
        }

        @Override
        public void onTranscoderCreated() {
            super.onTranscoderCreated();

            // a peer shut down before this report has no transcoder left
            if (peer != null && peer.getTranscoder() != null) {
                // The user may have toggled mute before the transcoder existed (toggleMute kept
                // it), so the stored state is applied once it is created.
                peer.toggleMute(muted);
                // The capture callback feeds both recording and speech recognition, so neither
                // receives audio before a transcoder exists.
                Transcoder transcoder = peer.getTranscoder();
                Timber.d("setAudioCaptureCallback");
                transcoder.setAudioCaptureCallback(audioCaptureCallback);
            }
        }
    };

    /**
     * States 2 to 5 tell the fragment the network is available and re-enable swiping. State 8
     * tells it the network is unavailable and blocks swiping. Other states change nothing.
     */
    private NetworkChangeCallback networkCallback = new NetworkChangeCallback() {
        @Override
        public void onNetworkChange(int stateNetwork) {
            switch (stateNetwork) {
                case 2:
                case 3:
                case 4:
                case 5:
                    viewContainerFragment.onNetworkAvailable();
                    mViewPager.setScrollEnable(true);
                    break;
                case 8:
                    viewContainerFragment.onNetworkUnavailable();
                    mViewPager.setScrollEnable(false);
                    break;
            }
        }
    };

    /**
     * Called with each captured buffer; i is the byte count in use. The first i bytes are copied
     * into a new array before being stored, so stored chunks never share the array handed to the
     * callback.
     */
    private TranscoderCallbacks.AudioCaptureCallback audioCaptureCallback = new TranscoderCallbacks.AudioCaptureCallback() {
        @Override
        public void onAudioCaptured(byte[] bytes, int i, long l, long l1, boolean b) {
            if (recording) {
                byte[] buff = new byte[i];
                System.arraycopy(bytes, 0, buff, 0, buff.length);
                synchronized (audioChunks) {
                    audioChunks.add(buff);
                }
            }
            // Muting stops the feed to speech recognition but not the recording.
            if (asrRunning && !muted) {
                SpeechRecognizer.getInstance().appendAudio(bytes, i);
            }
        }

        @Override
        public void onAudioCaptureStarted(int sampleRate, int channelNum) {

        }
    };

    /**
     * Takes the fragment of the current page (instantiateItem returns the existing one when
     * present), shows roomInfo in it, then loads the config and starts viewing. If the fragment's
     * player container is not ready, a background task polls for it every 150 ms. Once it is found
     * the rest runs on the main thread, and it is skipped if an exit was requested meanwhile. Both
     * paths re-enable the swiping that bindContainer turned off.
     */
    final void showLiveFragment() {
        viewContainerFragment = (LiveViewContainerFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        // The container is taken from the fragment only when unset; after a swipe, bindContainer
        // has already set it from the new page.
        if (playerContainer == null) {
            playerContainer = viewContainerFragment.getPlayerContainer();
        }
        if (playerContainer == null) {
            addSubscription(Observable.just(0)
                    .doOnNext(integer -> {
                        playerContainer = viewContainerFragment.getPlayerContainer();
                        while (playerContainer == null) {
                            try {
                                Thread.sleep(150);
                            } catch (InterruptedException e) {
                                return;
                            }
                            playerContainer = viewContainerFragment.getPlayerContainer();
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        if (!exitRequested) {
                            updateContainerMargins();
                            viewContainerFragment.showRoom(this.roomInfo, chatChannel, recommendUid);
                            loadLiveConfig();
                            mViewPager.setScrollEnable(true);
                        }
                    }, RxUtils.NetErrorProcessor)
            );
        } else {
            updateContainerMargins();
            viewContainerFragment.showRoom(roomInfo, chatChannel, recommendUid);
            loadLiveConfig();
            mViewPager.setScrollEnable(true);
        }
    }

    /**
     * Orientation 0 gets a 50 dp top margin; any other value lets the player fill the area. The
     * existing layout params of playerContainer are changed in place.
     */
    private void updateContainerMargins() {
        if (roomInfo.orientation() == 0) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) playerContainer.getLayoutParams();
            lp.setMargins(0, DensityUtils.dp2px(50), 0, 0);
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) playerContainer.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
        }
    }

    /**
     * Uses the cached config when LiveConfigHolder has one; otherwise it fetches the config and
     * caches it. Either way the SDK is initialised before startViewing, and configurePeer reads
     * LiveConfigHolder.get() on that path.
     */
    private void loadLiveConfig() {
        if (LiveConfigHolder.hasConfig()) {
            initPlayerSdk(LiveConfigHolder.get());
            startViewing();
        } else {
            addSubscription(commonApi.getLiveConfig().compose(RxUtils.rxSchedulerHelper())
                    .subscribe(liveConfig -> {
                        LiveConfigHolder.set(liveConfig);
                        initPlayerSdk(liveConfig);
                        startViewing();
                    }, RxUtils.NetErrorProcessor)
            );
        }
    }

    /**
     * There are three cases. With no peer yet, a new one is joined, configured, resumed and joined
     * as viewer. With a peer already in this room, such as one kept for the float window, it is
     * reattached. With a peer in another room, the manager moves it here. savedVolume is reset to
     * -1 first, and only the reattach path restores it.
     */
    private void startViewing() {
        AppLike.getTrackManager().track("entry_live_room",
                TrackParams.entryLiveRoom(roomInfo.id(), roomInfo.mode()));
        displayMetrics = new DisplayMetrics();
        ((WindowManager) getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        peer = LiveRoomManager2.getInstance().getPeer();
        savedVolume = -1;
        if (peer == null) {
            peer = LiveRoomManager2.getInstance().joinRoom(roomInfo, peerCallback,
                    messageBus, networkCallback, chatChannel, recommendUid);
            // configurePeer runs before onResume and joinAsViewer. It reads playerContainer and
            // LiveConfigHolder, which showLiveFragment and loadLiveConfig have set by this point.
            configurePeer();
            peer.onResume();
            LiveRoomManager2.getInstance().joinAsViewer();
            role = 3;
        } else {
            if (LiveRoomManager2.getInstance().getRoomId() == roomInfo.id()) {
                resumeAttachedPeer();
            } else {
                LiveRoomManager2.getInstance().startViewing(roomInfo, peerCallback,
                        networkCallback, chatChannel, recommendUid);
                role = 3;
            }
        }
    }

    /**
     * Does nothing before a peer exists.
     */
    private void forceShutdownPeer() {
        if (null != peer) {
            peer.forceShutdown();
        }

    }

    /**
     * The random room is added at the end when swiping forward and at the front when swiping back,
     * so it sits on the side the user moved toward. Error 22401 ends the screen; other errors are
     * reported and also close it.
     */
    private void loadRandomRoom() {
        addSubscription(screenLiveApi.randomRoomInfo(roomInfo.id())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(newinfo -> {
                    // loadRoomById starts its own fetch, but the summary is added right away,
                    // before that fetch finishes.
                    loadRoomById(newinfo.id());
                    if (slideForward) {
                        roomSummaries.add(RoomSummary.createFromRoomInfo(newinfo));
                    } else {
                        roomSummaries.add(0, RoomSummary.createFromRoomInfo(newinfo));
                    }
                }, e -> {
                    if (RetrofitUtils.getErrorCode(e) == 22401) {
                        ToastUtils.show(R.string.live_empty_hint);
                        finish();
                    } else {
                        RxUtils.NetErrorProcessor.call(e);
                        finish();
                    }
                })
        );
    }

    /**
     * Takes over a peer that LiveRoomManager2 kept alive. It reads back the role saved by
     * minimized, points the peer's callbacks at this activity, and restores the volume state saved
     * in floatSavedVolume.
     */
    private void resumeAttachedPeer() {
        role = LiveRoomManager2.getInstance().getRole();
        LiveRoomManager2.getInstance().attachCallbacks(peerCallback, networkCallback);
        viewContainerFragment.onPeerAttached();
        savedVolume = floatSavedVolume;
    }

    /**
     * Reports the session in two ways. A duration request goes through safeOperate, so only for a
     * logged-in user with a complete profile, and a track event is sent regardless. Durations are
     * whole seconds, so a session started 90 500 ms ago reports 90. The clock and endStatus are
     * then reset so the next room has its own session.
     */
    private void reportQuitRoom() {
        safeOperate(() -> {
                    PackageInfo pInfo = null;
                    try {
                        pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
                    } catch (Exception e) {
                        // ignored
                    }
                    // If the package lookup fails, the version is sent as an empty string.
                    String versionName = "";
                    if (pInfo != null) {
                        versionName = pInfo.versionName;
                    }
                    if (roomInfo != null) {
                        statisticApi.liveDuration(roomInfo.id(), (System.currentTimeMillis() - sessionStartTime) / 1000,
                                AppLike.selfUid(), "android", versionName, switchSource)
                                .compose(RxUtils.rxSchedulerHelper())
                                .subscribe(RxUtils.idleAction(), RxUtils.IgnoreErrorProcessor);
                    }
                }

        );
        AppLike.getTrackManager().track("quit_live_room",
                TrackParams.quitLiveRoom(roomInfo.id(), endStatus, (System.currentTimeMillis() - sessionStartTime) / 1000, roomInfo.mode()));
        sessionStartTime = System.currentTimeMillis();
        endStatus = "0";
    }

    /**
     * Fetches the pending room and shows it. A live room with a password first shows a password
     * dialog, unless the user is privileged. On error, the previous roomInfo is shown again.
     */
    private void reloadPendingRoom() {
        if (pendingRoomId == -1) return;

        long id = pendingRoomId;

        addSubscription(screenLiveApi.getRoomInfo(String.valueOf(id))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(room -> {
                    roomInfo = room;
                    if (roomInfo.status() == 1) {
                        if (!TextUtils.isEmpty(roomInfo.password()) && !AuthCheckUtils.isPrivileged()) {
                            RoomPasswordDialog dlg = new RoomPasswordDialog();
                            dlg.setup(roomInfo.id(), roomInfo.password(),
                                    roomInfo.encrypt_password(), new PendingRoomPasswordCallback(this), false);
                            dlg.show(getSupportFragmentManager(), "RoomPasswordDialog");
                        } else {
                            showLiveFragment();
                        }
                    } else {
                        showLiveFragment();
                    }
                }, e -> {
                    showLiveFragment();
                })
        );

        // The id is cleared as soon as the request is made, so a second leave does not load the
        // room again.
        pendingRoomId = -1;
    }

    /**
     * After this call, addSubscription starts a new composite, so later additions still take
     * effect.
     */
    private void releaseSubscriptions() {
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
    }

    /**
     * "kick" returns a refresh result and leaves. "voice_kick" turns the user back into a viewer.
     */
    public void listenWsMsg() {
        // Messages are buffered when they arrive faster than they are handled.
        addSubscription(RxChatMessageBus.getDefault().toObservable()
                .onBackpressureBuffer()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(message -> {
                    switch (message.getType()) {
                        case "voice_kick":
                            // Back to a viewer, whichever subscriber sees the message first.
                            exitVoice();
                            break;
                        case "kick":
                            // The result asks the caller to refresh. It is set before exit
                            // finishes the activity.
                            Intent intent = new Intent();
                            intent.putExtra("refresh", true);
                            setResult(RESULT_OK, intent);
                            exit();
                            ToastUtils.show(R.string.live_kick_out);
                            break;
                    }
                }, RxUtils.IgnoreErrorProcessor)
        );
    }

    /**
     * LiveRoomManager2 is given the first try. Only when it returns false does the peer switch
     * directly: an audio-mode room that has an audio pull URL uses that URL with role 4, and any
     * other room uses the regular pull URL with role 5. Either way the local role becomes 3.
     */
    private void switchToViewer() {
        if (!LiveRoomManager2.getInstance().switchToViewer()) {
            String url = roomInfo.stream().pull_url();
            int role = 5;
            if (GiftModeUtils.isAudioMode(roomInfo.mode())
                    && !TextUtils.isEmpty(roomInfo.stream().audio_pull_new_url())) {
                url = roomInfo.stream().audio_pull_new_url();
                role = 4;
            }
            peer.changeToViewer(String.valueOf(roomInfo.id()), role
                    , String.valueOf(roomInfo.uid()), url);
        }
        this.role = 3;
    }


    @Override
    public void exitVoice() {
        // Acts only with a peer and a role other than 3.
        if (null != peer && role != 3) {
            switchToViewer();
            role = 3;
        }
    }

    /**
     * Marks the exit so the later onLeftAlliRoom also finishes, leaves the room unless it was
     * already left, and finishes at once.
     */
    @Override
    public void exit() {
        exitRequested = true;
        if (roomLeft) {
            finish();
        } else {
            LiveRoomManager2.getInstance().leaveRoom();
            finish();
        }
    }

    /**
     * Uses toggleOrientation so swiping, full screen and margins are restored along with portrait.
     */
    private void exitLandscape() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            toggleOrientation();
        }
    }

    /**
     * Called when the room ends. It marks endStatus "1" for the quit report, returns to portrait,
     * shuts the peer down and clears the voice seat. The end fragment is added only when a room is
     * known and none is shown, and the result carries the ended RoomInfo to the caller.
     */
    @Override
    public void liveEnd() {
        endStatus = "1";
        exitLandscape();
        forceShutdownPeer();
        VoiceChatFragment.setVoiceSeat((SeatInfo) null);
        if (this.roomInfo != null && liveEndFragment == null) {
            liveEndFragment = LiveEndFragment.newInstance(this.roomInfo.id(),
                    this.roomInfo.uid(), this.roomInfo.mode() == 2, this.roomInfo.mode() == 3);
            safeCommit(getSupportFragmentManager().beginTransaction()
                    .add(R.id.end_view, liveEndFragment, "LiveEndFragment")
                    .addToBackStack("LiveEndFragment"));
        }
        Intent data = new Intent();
        data.putExtra("end_room_info", this.roomInfo);
        setResult(RESULT_OK, data);
    }

    /**
     * Expects liveEndFragment to be set; onBackPressed checks this before calling.
     */
    public void removeEndFragment() {
        safeCommit(getSupportFragmentManager().beginTransaction().remove(liveEndFragment));
        liveEndFragment = null;
    }

    /**
     * Reads the intent, sets up the pager, starts listening to WebSocket messages and loads the
     * first room. The room list comes from the intent, or from the list saved by minimized when a
     * peer is still alive in LiveRoomManager2. A password dialog is shown first only for an
     * encrypted room the user is not already in, and only for a non-privileged user; cancelling it
     * finishes the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionStartTime = System.currentTimeMillis();
        setContentView(R.layout.live_viewer_actvity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        roomInfo = intent.getParcelableExtra("mRoomInfo");
        intentRoomId = intent.getLongExtra("roomId", 0);
        fromPush = intent.getBooleanExtra("fromPush", false);
        chatChannel = intent.getStringExtra("mChatChannel");
        recommendUid = intent.getLongExtra("mRecommendUid", 0);
        List<RoomSummary> list = intent.getParcelableArrayListExtra("summary");
        if (list != null && list.size() > 0) {
            roomSummaries = list;
            pageCount = roomSummaries.size();
        } else {
            if (LiveRoomManager2.getInstance().getPeer() != null && LiveRoomManager2.getInstance().getSummaries() != null) {
                roomSummaries = LiveRoomManager2.getInstance().getSummaries();
                if (roomSummaries.size() > 0) {
                    pageCount = roomSummaries.size();
                }
            }
        }
        ActivityStackUtils.getInstance(getApplicationContext()).addListener(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        pagerAdapter = new ViewerPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(1);

        listenWsMsg();

        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.encrypt_password()) && LiveRoomManager2.getInstance().getRoomId() != roomInfo.id() && !AuthCheckUtils.isPrivileged()) {
            RoomPasswordDialog dlg = new RoomPasswordDialog();
            dlg.setup(roomInfo.id(), roomInfo.password(),
                    roomInfo.encrypt_password(), new RoomPasswordDialog.Callback() {
                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onSuccess(String password) {
                            loadRoomAfterDelay(100);
                        }
                    }, false);
            dlg.show(getSupportFragmentManager(), "RoomPasswordDialog");
        } else {
            // Without a dialog the room loads on the next pass of the pager's message queue; after
            // a correct password it waits 100 ms.
            loadRoomAfterDelay(0);
        }


        mViewPager.setOnPageChangeListener(new VerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Callbacks with zero offset are ignored, so only real movement posts the scroll
                // event and clears pageUnscrolled.
                if (positionOffset == 0f && positionOffsetPixels == 0) {
                    return;
                }
                messageBus.post(new LiveViewerEvent(TAG_SCROLL));
                pageUnscrolled = false;

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == currentPosition && pageUnscrolled) {
                    return;
                }
                if (viewContainerFragment != null && viewContainerFragment.isAdded()) {
                    viewContainerFragment.onRoomLeaving();
                }
                messageBus.post(new StopWsServiceEvent(10));
                viewContainerFragment = (LiveViewContainerFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
                bindContainer(viewContainerFragment.getPlayerContainer(), position);
            }
        });
        // SpeechRecognizer is a singleton set up here with this screen's API and bus, and
        // cancelled in onDestroy.
        SpeechRecognizer.getInstance().init(commonApi, messageBus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A room moved to the float window keeps its peer, and LiveRoomManager2 still holds it.
        if (!minimizedToFloat) {
            forceShutdownPeer();
        }
        SpeechRecognizer.getInstance().cancel();
        LiveRoomHolder.setRoomInfo((RoomInfo) null);
        releaseSubscriptions();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        listenMyVolume(false);
    }

    /**
     * A repeated launch carrying another room id switches rooms in place. The same room, an id of
     * 0 or the lack of a current room is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            long roomId = intent.getLongExtra("roomId", 0);
            if (roomId != 0 && roomInfo != null && roomId != roomInfo.id()) {
                changeRoom(roomId);
            }
        }
    }

    @Override
    public void onNotifyEvent(InnerAppNotifyEvent event) {
        // In-app notifications are shown only while role is 3.
        if (role == 3) {
            super.onNotifyEvent(event);
        }
    }

    /**
     * Checks run in this order. A room already left finishes. An end screen is removed instead of
     * leaving. Otherwise the exit is marked: with a role other than 3, the fragment handles the
     * exit; with role 3, the room is left and the screen finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (roomLeft) {
            LiveRoomManager2.getInstance().leaveRoom();
            finish();
        } else if (liveEndFragment != null) {
            removeEndFragment();
        } else {
            exitRequested = true;
            if (role != 3) {
                if (viewContainerFragment != null) {
                    viewContainerFragment.exit();
                }
            } else {
                LiveRoomManager2.getInstance().leaveRoom();
                finish();
            }
        }
    }


    /**
     * A user who is not logged in, or whose info check fails, is sent to LoginActivity (with false
     * or true respectively) instead of running the action. A null action is skipped.
     */
    @Override
    public void safeAction(Action0 r) {
        if (!AppLike.isLogin()) {
            startActivity(LoginActivity.newIntent(this, false));
        } else if (AppLike.checkNeedPerfectInfo(AppLike.selfInfo())) {
            startActivity(LoginActivity.newIntent(this, true));
        } else {
            if (null != r) {
                r.call();
            }
        }
    }

    /**
     * Runs the action only for a logged-in user with a complete profile and returns whether it ran
     */
    @Override
    public boolean safeOperate(Action0 r) {
        if (null != r && AppLike.isLogin()) {
            if (!AppLike.checkNeedPerfectInfo(AppLike.selfInfo())) {
                r.call();
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the user's own outgoing accept messages on the bus. Only role 3 with a peer switches
     * to participant. Sound is turned back on if it was off, and changeToParticipator gets the
     * push URL plus the audio pull URL for an audio-mode room that has one. The manager is marked
     * connecting and role becomes 2. If speech recognition is already on, its dialog starts now,
     * because startAsr only starts it in role 2.
     */
    @Subscribe
    public void onSendMsg(SendMessageEvent event) {
        if (("challenge_accept".equals(event.getMessage().getType())
                || "voice_invite_accept".equals(event.getMessage().getType()))
                && null != peer && role == 3) {
            String url = null;
            if (GiftModeUtils.isAudioMode(roomInfo.mode())
                    && !TextUtils.isEmpty(roomInfo.stream().audio_pull_new_url())) {
                url = roomInfo.stream().audio_pull_new_url();
            }

            if (savedVolume != -1) {
                peer.setAllPlayersVolume(savedVolume);
                savedVolume = -1;
            }

            peer.changeToParticipator(String.valueOf(roomInfo.id()), roomInfo.stream().push_url(), url);
            LiveRoomManager2.getInstance().setStateConnecting();
            role = 2;

            if (asrRunning) {
                SpeechRecognizer.getInstance().startDialog2();
            }
        }
    }

    @Subscribe
    public void onFinishEvent(FinishEvent event) {
        // Routed through exit, so leaving and finishing follow the same path as a kick.
        exit();
    }

    @Override
    public ScreenLiveComponent getComponent() {
        return component;
    }

    @Override
    public int getRole() {
        return role;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听我的说话的音量，注意 {@link #volumeSubscription}需要在界面生命周期结束时，及时取消订阅
     *
     * @param b true 开启监听说话音量
     */
    @Override
    public void listenMyVolume(boolean b) {
        if (b) {
            // Every second on the main thread, the transcoder's recording amplitude is read; a
            // value of 1 or more posts a SpeakEvent for the user. Ticks without a peer or
            // transcoder do nothing.
            volumeSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(aLong -> peer != null)
                    .subscribe(aLong -> {
                        Transcoder transcoder = peer.getTranscoder();
                        if (transcoder != null) {
                            int amplitude = transcoder.getAudioRecordAmplitude();
                            Timber.d("my volume:" + amplitude);
                            if (AppConfigModule.IS_DEBUG) {
                                PSLog.s("demoapp", "audioRecordAmplitude " + amplitude);
                            }
                            if (amplitude >= 1) {
                                messageBus.post(SpeakEvent.create(AppLike.selfUid()));
                            }
                        }
                    }, RxUtils.IgnoreErrorProcessor);
        } else if (volumeSubscription != null && !volumeSubscription.isUnsubscribed()) {
            volumeSubscription.unsubscribe();
        }
    }

    @Override
    public boolean isMute() {
        return muted;
    }

    /**
     * Landscape blocks swiping, enters full screen and removes the player margin. Portrait
     * reverses this and puts back the 50 dp top margin that updateContainerMargins gives
     * orientation-0 rooms.
     */
    @Override
    public void toggleOrientation() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mViewPager.setScrollEnable(false);
            viewContainerFragment.onLandscape();

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) playerContainer.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mViewPager.setScrollEnable(true);
            viewContainerFragment.onPortrait();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) playerContainer.getLayoutParams();
            lp.setMargins(0, DensityUtils.dp2px(50), 0, 0);
        }
    }

    /**
     * The stored value also gates the capture callback's feed to speech recognition.
     */
    @Override
    public void toggleMute(boolean mute) {
        this.muted = mute;
        // A viewer who just took a seat has no transcoder until the room server's answer to
        // changeToParticipator starts the push (about half a second): onTranscoderCreated applies
        // the mute then.
        if (null != peer && peer.getTranscoder() != null) {
            peer.toggleMute(mute);
        }
    }

    @Override
    public boolean isVolumClosed() {
        // Sound counts as off whenever savedVolume holds a value.
        return savedVolume != -1;
    }

    /**
     * Does nothing without a peer. Example: turning off stores 100 and sets every player to 0;
     * turning on sets every player to 100 and stores -1 again.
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

    /**
     * Any change in user windows moves the layout focus back to the room owner's window.
     */
    @Override
    public void onWindowAdded(UserWindow window) {
        UserWindowLayoutUtil.focusUser(peer, String.valueOf(roomInfo.uid()));
    }

    @Override
    public void onWindowRemoved(UserWindow window) {
        UserWindowLayoutUtil.focusUser(peer, String.valueOf(roomInfo.uid()));
    }

    @Override
    public void onWindowClick(View window, String uid) {
    }

    @Override
    public void onWindowLongPress(View window, String uid) {

    }

    @Override
    public void onWindowMoved(UserWindow newFocusWindow, UserWindow oldFocusWindow) {
    }


    /**
     * Every page is a new, empty LiveViewContainerFragment; the activity decides which room it
     * shows, not the position. The count is pageCount as read whenever the adapter asks.
     */
    class ViewerPagerAdapter extends FragmentStatePagerAdapter {
        public ViewerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            return new LiveViewContainerFragment();
        }
    }

    /**
     * Creates a new composite when none is live, so it works before the first room and after
     * releaseSubscriptions.
     */
    @Override
    protected void addSubscription(Subscription o) {
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(o);
    }

    /**
     * Sets up the room SDK with the group and server values from the live config, and turns SDK
     * logging on or off with SHOW_LOG. Runs before each startViewing.
     */
    private void initPlayerSdk(LiveConfig liveConfig) {
        PSLog.setLogToConsole(AppConfigModule.SHOW_LOG);
        PIiRoom.initialize(
                getApplicationContext(),
                liveConfig.groupid(),
                liveConfig.ndselect(),
                liveConfig.rsport(),
                liveConfig.pisport(),
                "",
                8000,
                "DemoApp");
        PIiRoomShared.toggleDebug(AppConfigModule.SHOW_LOG);
    }

    /**
     * Builds the peer's room, layout and transcoder settings from LiveConfigHolder and the room
     * mode. An audio-mode room uses the audio group id, keeps playing in the background, and takes
     * sample rate and bit rate from the audio config. Other rooms use the main group id, stop
     * playback on pause, and take those values from the push config. Modes 0 and 1 draw users into
     * playerContainer; other modes draw them into the app's root view.
     */
    private void configurePeer() {
        boolean stopPlayerOnEnterBackground;
        int backgroundBehavior;
        int audioSampleRate;
        int audioBitRate;
        if (GiftModeUtils.isAudioMode(roomInfo.mode())) {
            PIiRoom.setGroupId(LiveConfigHolder.get().audio_groupid());
            stopPlayerOnEnterBackground = false;
            backgroundBehavior = 1;
        } else {
            PIiRoom.setGroupId(LiveConfigHolder.get().groupid());
            stopPlayerOnEnterBackground = true;
            backgroundBehavior = 0;
        }
        if (GiftModeUtils.isAudioMode(roomInfo.mode())) {
            audioSampleRate = LiveConfigHolder.get().audio().audioSampleRate();
            audioBitRate = LiveConfigHolder.get().audio().audioEncodeBitRate();
        } else {
            audioSampleRate = LiveConfigHolder.get().push().audioSampleRate();
            audioBitRate = LiveConfigHolder.get().push().audioEncodeBitRate();
        }

        // Player options: custom messages on, automatic hardware decode off, and "mediacodec" set
        // to 0.
        PIOptions options = PIOptions.defaultOption();
        options.enableFeature(PIFeatures.FID_PS_CUSTOM_MSG);
        options.disableFeature(PIFeatures.FID_PS_AUTO_HDECODE);
        options.setPlayerOption("mediacodec", 0L);

        ViewGroup rootLayout;
        if (roomInfo.mode() == 1 || roomInfo.mode() == 0) {
            rootLayout = playerContainer;
        } else {
            rootLayout = AppLike.getRootView();
        }
        PIiRoomShared.Config config = PIiRoomShared.Config.builder()
                .pushVideo(false)
                .backgroundBehavior(backgroundBehavior)
                .pushDelayThreshold(3000)
                .pushFailTimeout(30)
                .stopPlayOnPause(stopPlayerOnEnterBackground)
                .disableAudioManager(false)
                .aecMode(4)
                .enableDetectSpeakerAndVolume(true)
                .ijkExtraOptions(new AndroidPlayerExtraOptions(options))
                .build();
        PIiRoom.LayoutConfig layoutConfig = PIiRoom.LayoutConfig.builder()
                .draggable(false)
                .dragDistanceThreshold(15)
                .pressTimeThreshold(ViewConfiguration.getLongPressTimeout())
                .rootLayout(rootLayout)
                .userWindowUpdateListener(this)
                .build();
        TranscoderConfigV2.SourceFormat sourceFormat = TranscoderConfigV2.SourceFormat.builder()
                .orientation(getRequestedOrientation())
                .defaultCamera(1)
                .fixedGain(25f)
                .audioSampleRate(audioSampleRate)
                .audioChannelNum(1)
                .audioElementSize(2)
                .enableAudioAmplitude(true)
                .build();
        TranscoderConfigV2.AudioEncParam audioEncParam = TranscoderConfigV2.AudioEncParam.builder()
                .format(14)
                .bitrate(audioBitRate)
                .useJavaAudioEncoder(true)
                .build();
        TranscoderConfigV2.VideoEncParam videoEncParam = TranscoderConfigV2.VideoEncParam.builder()
                .format(1)
                .width(800)
                .height(448)
                .keyinterval_sec(2f)
                .adjust_br_min_ratio(LiveConfigHolder.get().push().bitRateMinPercent())
                .adjust_br_max_ratio(LiveConfigHolder.get().push().bitRateMaxPercent())
                .adjust_fps_min_ratio(LiveConfigHolder.get().push().fpsMinPercent())
                .build();
        // The transcoder output has one audio and one video encoding. Video uses a fixed 800 by
        // 448 size with a 2 s key-frame interval, and its bit-rate and frame-rate bounds come from
        // the push config.
        TranscoderConfigV2.SinkFormat sinkFormat = TranscoderConfigV2.SinkFormat.builder()
                .type(0)
                .audio_param(Collections.singletonList(audioEncParam))
                .video_param(Collections.singletonList(videoEncParam))
                .maxDelayThreshold(3000)
                .build();
        peer.configure(config, layoutConfig, 8, sourceFormat, sinkFormat, null);
    }

    @Override
    public void setCanSlideViewPager(boolean enable) {
        mViewPager.setScrollEnable(enable);
    }

    /**
     * Opens another room from within this one. The current room is ignored, and a held voice seat
     * blocks the switch with a tip. The channel given here is used for the next join.
     */
    public void tzRouterRoom(long roomId, String channel) {
        if (roomId == roomInfo.id()) {
            return;
        }
        if (VoiceChatFragment.getVoiceSeat() != null) {
            ToastUtils.show(R.string.live_voice_room_tips);
            return;
        }
        this.chatChannel = channel;
        enterRoomById(roomId);
    }

    /**
     * Same as above, but keeps the current chatChannel.
     */
    public void tzRouterRoom(long roomId) {
        if (roomId == roomInfo.id()) {
            return;
        }
        if (VoiceChatFragment.getVoiceSeat() != null) {
            ToastUtils.show(R.string.live_voice_room_tips);
            return;
        }
        enterRoomById(roomId);
    }

    /**
     * Fetches the room. A live room owned by someone else is entered, through a password dialog
     * when needed. The user's own room is silently ignored, and an ended room shows a toast.
     * Unlike loadRoomById, it never finishes the screen.
     */
    private void enterRoomById(long roomId) {
        addSubscription(screenLiveApi.getRoomInfo(String.valueOf(roomId))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(newinfo -> {
                    if (newinfo.status() == 1) {
                        if (!AppLike.isMyself(newinfo.uid())) {
                            if (!TextUtils.isEmpty(newinfo.password()) && !AuthCheckUtils.isPrivileged()) {
                                RoomPasswordDialog dlg = new RoomPasswordDialog();
                                dlg.setup(newinfo.id(), newinfo.password(),
                                        newinfo.encrypt_password(),
                                        new SwitchRoomPasswordCallback(this, newinfo), false);
                                dlg.show(getSupportFragmentManager(), "RoomPasswordDialog");
                            } else {
                                changeToRoomInfo(newinfo);
                            }
                        }
                    } else {
                        ToastUtils.show(R.string.live_end_toast);
                    }
                }, e -> {
                    RxUtils.NetErrorProcessor.call(e);
                })
        );
    }

    /**
     * Example: moving from page 2 to page 3 sets slideForward true and currentPosition 3. Swiping
     * stays off until showLiveFragment turns it on again for the new room.
     */
    private void bindContainer(ViewGroup layout, int position) {
        playerContainer = layout;
        // the room switch continues in onLeftAlliRoom
        roomSwitching = true;
        slideForward = position > currentPosition;
        currentPosition = position;
        mViewPager.setScrollEnable(false);
        LiveRoomManager2.getInstance().releasePeer();
    }

    /**
     * Posted on the pager, so it runs on the main thread after the delay. With a RoomInfo from the
     * intent, it moves the pager to that room's page; an index of 0 or -1 (not found) leaves the
     * pager on page 0. The room is then shown if its status is 1; otherwise a toast is shown and
     * the screen finishes. Without a RoomInfo, the room is fetched by the intent's id.
     */
    private void loadRoomAfterDelay(long delay) {
        mViewPager.postDelayed(() -> {
            if (roomInfo != null) {
                currentPosition = roomSummaries.indexOf(RoomSummary.createFromRoomInfo(roomInfo));
                if (currentPosition > 0) {
                    mViewPager.setCurrentItem(currentPosition);
                }
                if (roomInfo.status() == 1) {
                    showLiveFragment();
                } else {
                    ToastUtils.show(R.string.live_end_toast);
                    finish();
                }
            } else {
                loadRoomById(intentRoomId);
            }
        }, delay);
    }

    /**
     * Starts a fixed system component for the float-window permission with request code 5000, so
     * onActivityResult can check again. Any failure to start it is ignored.
     */
    private void openFloatWindowSettings() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity");
            intent.setComponent(cn);
            startActivityForResult(intent, 5000);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Saves the room list, role and volume state where the next LiveViewerActivity reads them.
     * Once float-window permission is granted, it marks minimizedToFloat, detaches the peer and
     * finishes, so onDestroy keeps the peer alive. Without permission it asks for it, and a
     * refusal leaves the screen open. One device and OS release combination is sent to a settings
     * screen instead.
     */
    @Override
    public void minimized() {
        LiveRoomManager2.getInstance().setSummaries(roomSummaries);
        LiveRoomManager2.getInstance().setRole(role);
        floatSavedVolume = savedVolume;
        if (!com.lzf.easyfloat.permission.PermissionUtils.checkPermission(this)) {
            if (RomUtils.isOppo() && "5.1".equals(Build.VERSION.RELEASE)) {
                openFloatWindowSettings();
            } else {
                com.lzf.easyfloat.permission.PermissionUtils.requestPermission(this, isOpen -> {
                    if (isOpen) {
                        minimizedToFloat = true;
                        LiveRoomManager2.getInstance().detach();
                        finish();
                    }
                });
            }
        } else {
            minimizedToFloat = true;
            LiveRoomManager2.getInstance().detach();
            finish();
        }
    }

    /**
     * Leaves the current room first. loadRoomById then fetches and shows the room; any error
     * closes the screen.
     */
    public void changeRoom(long roomId) {
        recommendUid = 0;
        LiveRoomManager2.getInstance().leaveRoom();
        // The response is held 600 ms before loadRoomById runs, and only the id of the result is
        // used.
        addSubscription(screenLiveApi.getRoomInfo(String.valueOf(roomId))
                .delay(600, TimeUnit.MILLISECONDS)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(room -> {
                    loadRoomById(room.id());
                }, e -> {
                    // Error code 22401 shows the empty-room hint; both error paths close the
                    // screen.
                    if (RetrofitUtils.getErrorCode(e) == 22401) {
                        ToastUtils.show(R.string.live_empty_hint);
                        finish();
                    } else {
                        RxUtils.NetErrorProcessor.call(e);
                        finish();
                    }
                })
        );
    }

    /**
     * Fetches and shows a room by id; the intent, random-room and changeRoom paths all end here. A
     * live room (status 1) owned by someone else is shown, after a password dialog when it has a
     * password and the user is not privileged. The user's own room, an ended room or any error
     * finishes the screen.
     */
    private void loadRoomById(long roomId) {
        addSubscription(screenLiveApi.getRoomInfo(String.valueOf(roomId))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(room -> {
                    roomInfo = room;
                    // as for a room handed over: the page of the list's room, so that swiping goes to its neighbours
                    currentPosition = roomSummaries.indexOf(RoomSummary.createFromRoomInfo(roomInfo));
                    if (currentPosition > 0) {
                        mViewPager.setCurrentItem(currentPosition);
                    }
                    if (roomInfo.status() == 1) {
                        if (!AppLike.isMyself(roomInfo.uid())) {
                            if (!TextUtils.isEmpty(roomInfo.password()) && !AuthCheckUtils.isPrivileged()) {
                                RoomPasswordDialog dlg = new RoomPasswordDialog();
                                dlg.setup(roomInfo.id(), roomInfo.password(),
                                        roomInfo.encrypt_password(), new RoomPasswordCallback(this), false);
                                dlg.show(getSupportFragmentManager(), "RoomPasswordDialog");
                            } else {
                                showLiveFragment();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        ToastUtils.show(R.string.live_end_toast);
                        finish();
                    }
                }, e -> {
                    RxUtils.NetErrorProcessor.call(e);
                    ToastUtils.show(R.string.live_end_toast);
                    finish();
                }));
    }

    /**
     * Tries the room at pos during a swipe. If the server returns the room already shown, it moves
     * one step further. A live, password-free room of someone else is shown. Any other room is
     * removed from roomSummaries, and the search continues from pos in the same direction. An
     * error closes the screen.
     */
    private void switchToRoomAt(long roomId, int pos) {
        addSubscription(screenLiveApi.getRoomInfo(String.valueOf(roomId))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(room -> {
                    if (room.id() == roomInfo.id()) {
                        switchToNeighbour(pos);
                    } else {
                        if (room.status() == 1 && !AppLike.isMyself(room.uid()) && TextUtils.isEmpty(room.password())) {
                            roomInfo = room;
                            showLiveFragment();
                        } else {
                            roomSummaries.remove(RoomSummary.createFromRoomInfo(room));
                            switchToNeighbour(pos);
                        }
                    }
                }, e -> {
                    RxUtils.NetErrorProcessor.call(e);
                    finish();
                }));
    }

    /**
     * Steps one index in the swipe direction and falls back to a random room past either end.
     * Example: with 4 rooms, going back from index 0 gives -1, so loadRandomRoom adds the new room
     * at the front.
     */
    private void switchToNeighbour(int currentPos) {
        int nextPostion = slideForward ? currentPos + 1 : currentPos - 1;
        if (nextPostion < 0 || nextPostion >= roomSummaries.size()) {
            loadRandomRoom();
        } else {
            switchToRoomAt(roomSummaries.get(nextPostion).id(), nextPostion);
        }
    }

    /**
     * Marks the exit pending and runs exit instead of the base force exit.
     */
    @Override
    protected void onForceExit() {
        exitPending = true;
        exit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the float-window settings request is handled. If permission is now granted, the
        // room moves to the float window as it does in minimized.
        if (requestCode == 5000 && com.lzf.easyfloat.permission.PermissionUtils.checkPermission(this)) {
            minimizedToFloat = true;
            LiveRoomManager2.getInstance().detach();
            finish();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // The app-state listener is removed as soon as finishing starts, not in onDestroy.
        ActivityStackUtils.getInstance(this.getApplicationContext()).removeListener(this);
    }

    /**
     * Turns recognition on. The dialog starts now only in role 2; otherwise onSendMsg starts it
     * when the role becomes 2.
     */
    @Override
    public void startAsr() {
        asrRunning = true;
        if (2 == role) {
            SpeechRecognizer.getInstance().startDialog2();
        }
    }

    @Override
    public void setAsrKeyword(String keyword) {
        SpeechRecognizer.getInstance().setKeyword(keyword);
    }

    @Override
    public void stopAsr() {
        // Turning recognition off also cancels any dialog in progress.
        asrRunning = false;
        SpeechRecognizer.getInstance().cancel();
    }

    /**
     * Captured chunks are collected from this point on, even before the server request. The
     * request runs on an IO thread, and its errors go to NetErrorProcessor.
     */
    @Override
    public void startRecord(long channelId) {
        recording = true;
        addSubscription(screenLiveApi.recordStart(roomInfo.id(), channelId)
                .subscribeOn(Schedulers.io())
                .subscribe(RxUtils.idleAction(), RxUtils.NetErrorProcessor));
    }

    /**
     * Writes the chunks as a mono WAV at the audio sample rate to a fixed file that is replaced
     * each time. Chunks are taken and cleared when recording stops. Nothing is sent when no audio
     * was captured.
     */
    @Override
    public void stopRecord(long channelId) {
        recording = false;
        final List<byte[]> chunks;
        // Copies and clears under the lock, so the list starts empty for the next recording.
        synchronized (audioChunks) {
            chunks = new ArrayList<>(audioChunks);
            audioChunks.clear();
        }
        if (chunks.size() > 0) {
            // Observable.just evaluates its argument at once, so merging and WAV conversion run on
            // the calling thread; only the file writing and upload run inside the stream.
            addSubscription(Observable.just(GiftModeUtils.toWav(GiftModeUtils.mergeBytes(chunks),
                    LiveConfigHolder.get().audio().audioSampleRate(), 1))
                    .flatMap(bs -> {
                        File file = new File(FileUtils.getCachePath() + File.separator + "party_song.wav");
                        if (file.exists()) {
                            file.delete();
                        }
                        FileDownloader.writeBytes(file, bs);
                        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // Sent as the multipart field "audio_file", together with the room id and
                        // the channel id.
                        MultipartBody.Part body = MultipartBody.Part.createFormData("audio_file", file.getName(), reqFile);
                        return screenLiveApi.audioUpload(roomInfo.id(), body, channelId);
                    })
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(result -> {
                    }, RxUtils.IgnoreErrorProcessor)
            );
        }
    }
}
