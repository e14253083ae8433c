/*
 * Wraps a RoomPeer core and a PeerManager behind the public room API and forwards each call to
 * them. Most public methods first pass the sick and checkCoreNull guards, then either call core
 * directly or queue the work on core.executor. Room joins, role changes and PK setups all turn
 * into CmdSpec lists that go through changeBehavior, which parses them and hands the result to
 * core.changeBehavior. Player events arrive through the PlayerApi.PlayerCallback overrides and are
 * passed on to core.peerCallback. A separate local-capture transcoder serves startMic and stopMic,
 * and it cannot be active while any room is joined. Subclasses supply release, createTranscoder,
 * preloadBeforeViewerJoin and showError.
 */
package com.ixnefen.pi_iroom.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.AecController;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.api.BatteryStatusApi;
import com.ixnefen.pi_iroom.api.CapabilityApi;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.NetworkMonitorApi;
import com.ixnefen.pi_iroom.api.PIiLiveBaseApi;
import com.ixnefen.pi_iroom.api.PlayerApi;
import com.ixnefen.pi_iroom.api.PsTimerCallbackApi;
import com.ixnefen.pi_iroom.api.ScheduledScreenshotCallback;
import com.ixnefen.pi_iroom.api.TranscoderApi;
import com.ixnefen.pi_iroom.api.TranscoderStatus;
import com.ixnefen.pi_iroom.api.UiTaskRunner;
import com.ixnefen.pi_iroom.api.VersionProvider;
import com.ixnefen.pi_iroom.data.AddSynchronousEventData;
import com.ixnefen.pi_iroom.data.CancelSynchronousEventData;
import com.ixnefen.pi_iroom.data.CheckedUser;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.IAEvent;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.MergeInfoSpec;
import com.ixnefen.pi_iroom.data.MetronomeChannelConfigSpec;
import com.ixnefen.pi_iroom.data.MicState;
import com.ixnefen.pi_iroom.data.MixMusicConfigSpec;
import com.ixnefen.pi_iroom.data.MscControlMessage;
import com.ixnefen.pi_iroom.data.MscPeer;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PlayerStatusInfo;
import com.ixnefen.pi_iroom.data.PushTargetConfigSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.SelfStateEvent;
import com.ixnefen.pi_iroom.data.SplitInfoSpec;
import com.ixnefen.pi_iroom.data.StateEvent;
import com.ixnefen.pi_iroom.data.Statistics;
import com.ixnefen.pi_iroom.data.User;
import com.ixnefen.pi_iroom.data.UserPushProfile;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.KeyUtils;
import com.ixnefen.pi_iroom.utils.LogUtil;
import com.ixnefen.pi_iroom.utils.MixerCallbackAdapter;
import com.ixnefen.pi_iroom.utils.NetworkChangeCallback;
import com.ixnefen.pi_iroom.utils.PeerHook;
import com.ixnefen.pi_iroom.utils.PushStatusChangeCallback;
import com.ixnefen.pi_iroom.utils.RsCallback;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.utils.UiThreadPeerCallback;
import com.ixnefen.pi_iroom.window.UserWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RoomPeerBase implements PlayerApi.PlayerCallback, RoomEventListener {

    public static final String TAG = "PIiRoomPeer";

    /**
     * Stored so that a transcoder created later by startMic also receives the callback;
     * setAudioCaptureCallback keeps it in step with the live transcoder.
     */
    private TranscoderApi.AudioCaptureCallback audioCaptureCallback;
    /**
     * Local-capture transcoder, separate from core.transcoder. It is non-null from startMic until
     * the destroy completion callback clears it, and while it is set every join entry point
     * reports 3100 and returns.
     */
    private TranscoderApi audioTranscoder;

    /**
     * Final and assigned in the constructor. It holds the room state that the guards, the executor
     * hops and the player lookups all read.
     */
    protected final RoomPeer core;
    /**
     * Built over core in the constructor and registered with the network monitor. It serves the
     * screenshot, push-config, mute and room-server request calls.
     */
    protected final PeerManager serviceClient;
    /**
     * Started with serviceClient in the constructor and stopped on the UI thread in onCleanedUp.
     * It is not touched anywhere else.
     */
    private final NetworkMonitorApi socketListeners;
    protected final JsonConverter jsonConverter;
    protected final UiTaskRunner appEventCallback;
    private final VersionProvider versionProvider;
    protected final Logger logger;
    protected final ErrorReporter errorReporter;
    /**
     * Passed as the signalling id to core.changeBehavior and core.postCmds on the viewer paths.
     * This class never assigns it, so it stays null unless a subclass sets it.
     */
    protected String connectSigId;
    /**
     * Read only by sick, where every call except one named "configure" fails while it is false.
     * This class never assigns it.
     */
    protected boolean configured;
    private final boolean multiplePeerRunning;
    private final boolean wrongPeerName;
    /**
     * Remembers the last value passed to setAllPlayersVolume, or 0 before any call.
     * getAllPlayersVolume returns this value and does not read it back from the players.
     */
    private int allPlayersVolume;
    /**
     * Saved together with viewerRoomId by joinAsViewer so that viewerConnectSig can rebuild the
     * same viewer command later.
     */
    private int viewerPlayStreamMode;
    private String viewerRoomId;
    /**
     * Schedules synchronous events both locally and for events received from a pusher. The method
     * reference binds to the core.peerCallback object that exists at construction time.
     */
    private final PsTimerCallbackApi timerCallback;
    protected AecController peerCallback;
    /**
     * Set from roomManagerApi.getState() after each layout change and by setLayoutType.
     * resetUserWindows only works while it equals 1.
     */
    private int layoutType;
    private final BatteryStatusApi batteryStatus;

    protected abstract void release();

    protected abstract TranscoderApi createTranscoder();

    /**
     * Builds core first, because PeerManager takes core as an argument, and passes this instance
     * as both of core's listeners. It then starts the network monitor on serviceClient before
     * setting the remaining fields.
     */
    public RoomPeerBase(CapabilityApi capabilityApi, NetworkMonitorApi socketListeners, PIiLiveBaseApi httpProviderApi, VersionProvider versionProvider, JsonConverter jsonConverter, UiTaskRunner runner, Logger logger, PeerOptions peerOptions, String appId, String signature, String peerName, String veName, UiThreadPeerCallback externalPeerCallback, ErrorReporter errorReporter, BatteryStatusApi batteryStatus) {
        this.versionProvider = versionProvider;
        this.errorReporter = errorReporter;
        // Core receives this instance twice, so player callbacks and room events both come back to
        // the overrides in this class.
        core = new RoomPeer(capabilityApi, httpProviderApi, jsonConverter, runner, logger, this.errorReporter, peerOptions, appId, signature, peerName, veName, externalPeerCallback, this, this);
        serviceClient = new PeerManager(core, socketListeners, runner, externalPeerCallback);
        this.logger = logger;

        this.jsonConverter = jsonConverter;
        this.socketListeners = socketListeners;
        // From this call on, network changes can reach serviceClient, even before the peer is
        // configured.
        socketListeners.start(serviceClient);

        appEventCallback = runner;

        this.batteryStatus = batteryStatus;

        // Java evaluates core.peerCallback here, once. If core later replaces peerCallback, timer
        // callbacks still go to the original object.
        timerCallback = core.peerCallback::onPsTimerFired;
        // Snapshots the static PeerGlobals.configured flag once, at construction. If the flag is
        // still true from an earlier peer, this instance stays blocked for good: every guarded
        // call fails in sick(), and changing the static flag later does not clear this final
        // field.
        multiplePeerRunning = PeerGlobals.configured;

        // "#$" is not allowed in the uid or the ve name
        if (TextUtils.isEmpty(peerName) || peerName.contains("#$") || (!TextUtils.isEmpty(veName) && veName.contains("#$"))) {
            // An empty peerName fails here, while an empty or null veName is accepted. For
            // example, the uid "u1#$x" sets this flag, and every later guarded call then fails
            // with "wrong name".
            wrongPeerName = true;
            logger.s("PIiRoomPeer", "new Peer but uid or veName is wrong");
        } else {
            wrongPeerName = false;
        }
    }

    /**
     * Hops from the worker executor to the UI runner. doChangeLayoutType queues it on
     * core.executor, so the layout change itself runs through appEventCallback.post.
     */
    private void postChangeLayout(int type, List<UserWindow> windows, Runnable runnable) {
        appEventCallback.post(() -> changeWindowLayout(type, windows, runnable));
    }

    /**
     * Passes the current players to the room manager. The layout field is refreshed inside the
     * completion callback, before the caller's runnable, so that runnable already sees the new
     * layoutType.
     */
    private void changeWindowLayout(int type, List<UserWindow> windows, final Runnable runnable) {
        core.roomManagerApi.changeLayoutType(type, windows, core.playTargets.values(), new Runnable() {
            @Override
            public void run() {
                layoutType = core.roomManagerApi.getState();
                runnable.run();
            }
        });
    }

    @Override
    public void onCoreStatusResult(PlayTargetSpec playTarget, int status, String error) {
        core.onPeerNetStatus(playTarget, status, error);
    }

    @Override
    public void onReceiveAudioSuccess(PlayTargetSpec playTarget) {
        // Note the order: the player lookup and cleanup are queued on core.executor, while
        // onReceivePeerAudioSuccess3 is called right away on the current thread, so the app can be
        // told before the queued task runs.
        if (sick("onReceiveAudioSuccess") || checkCoreNull("onReceiveAudioSuccess")) {
            return;
        }
        onChangeIoDuration(core.maxAxMode);
        String url = playTarget.getSrid();
        String fromUid = playTarget.from_uid();
        String veName = playTarget.ve_name();
        logger.s(TAG, "onReceivePeerAudioSuccess " + url + " " + fromUid + " " + veName);
        core.executor.execute(() -> onPeerPlayerReady(url, fromUid, playTarget));
        core.peerCallback.onReceivePeerAudioSuccess3(url, fromUid, veName);
    }

    /**
     * Looks up the player by the target's srid, from_uid and ve_name. It applies core's
     * receive-mode limit to that player and then removes any older player stored under the same
     * target key.
     */
    private void onPeerPlayerReady(String url, String fromUid, PlayTargetSpec playTarget) {
        PeerPlayer player = getPlayerInternal(url, fromUid, playTarget.ve_name());
        core.applyRecvModeLimit(player);
        core.removeOldPlayer(playTarget.getKeySafely());
    }

    @Override
    public void onReceiveVideoSuccess(PlayTargetSpec playTarget) {
        // Video success does the same as audio success, but it also runs checkA50State first and
        // only removes the old player, without applying the receive-mode limit.
        if (sick("onReceiveVideoSuccess") || checkCoreNull("onReceiveVideoSuccess")) {
            return;
        }
        onChangeIoDuration(core.maxAxMode);
        core.checkA50State();
        String url = playTarget.getSrid();
        String fromUid = playTarget.from_uid();
        String veName = playTarget.ve_name();
        logger.s(TAG, "onReceivePeerVideoSuccess " + url + " " + fromUid + " " + veName);
        core.executor.execute(() -> onPlayTargetReceived(playTarget));
        core.peerCallback.onReceivePeerVideoSuccess3(url, fromUid, veName);
    }

    private void onPlayTargetReceived(PlayTargetSpec playTarget) {
        core.removeOldPlayer(playTarget.getKeySafely());
    }

    @Override
    public void onReReceiveSuccess() {

    }

    @Override
    public void onVeChangeResult(PlayTargetSpec playTarget, int result) {
        // A result of 0 is reported to the app as success (true); every other value is reported as
        // failure.
        if (sick("onVeChangeResult") || checkCoreNull("onVeChangeResult")) {
            return;
        }
        if (playTarget == null) {
            logger.e(TAG, "onVeChangeResult but playTarget is null");
            return;
        }
        core.peerCallback.onVeChangeResult(playTarget.srid(), playTarget.from_uid(), playTarget.ve_name(), result == 0);
    }

    @Override
    public void onViewChanged(PlayTargetSpec spec, String newView) {
        if (sick("onViewChanged") || checkCoreNull("onViewChanged")) {
            return;
        }
        if (spec == null) {
            logger.e(TAG, "onViewChanged but playTarget is null");
            return;
        }
        // Unlike the other forwarders, this does not notify the app directly. It asks core to
        // rename the matching player's ve name.
        core.updatePlayerVeName(spec, newView);
    }

    @Override
    public void onPlayerVolumeChange(PlayTargetSpec spec, int level) {
        if (sick("onPlayerVolumeChange") || checkCoreNull("onPlayerVolumeChange")) {
            return;
        }
        // All of these forwarders unpack the spec into srid, from_uid and ve_name, so the app
        // receives plain strings instead of the PlayTargetSpec.
        core.peerCallback.onPlayerVolumeChange(spec.srid(), spec.from_uid(), spec.ve_name(), level);
    }

    @Override
    public void onPusherDelay(PlayTargetSpec spec, int delay) {
        if (sick("onPusherDelay") || checkCoreNull("onPusherDelay")) {
            return;
        }
        core.peerCallback.onOtherPusherDelay(spec.from_uid(), spec.ve_name(), delay);
    }

    @Override
    public void onPlayerRestart() {

    }

    @Override
    public void onReceivePeerBufferEvent(PlayTargetSpec spec, int cnt1, int cnt2) {
        if (sick("onReceivePeerBufferEvent") || checkCoreNull("onReceivePeerBufferEvent")) {
            return;
        }
        core.peerCallback.onReceivePeerBufferEvent(spec.srid(), spec.from_uid(), spec.ve_name(), cnt1, cnt2);
    }

    @Override
    public void onReceivePeerVideoSizeChanged(PlayTargetSpec spec, int w, int h) {
        if (sick("onReceivePeerVideoSizeChanged") || checkCoreNull("onReceivePeerVideoSizeChanged")) {
            return;
        }
        core.peerCallback.onReceivePeerVideoSizeChanged(spec.srid(), spec.from_uid(), spec.ve_name(), w, h);
    }

    @Override
    public void onReceivePeerAudioAndVideoTypeChange(PlayTargetSpec spec, int type1, int type2) {
        if (sick("onReceivePeerAudioAndVideoTypeChange") || checkCoreNull("onReceivePeerAudioAndVideoTypeChange")) {
            return;
        }
        core.peerCallback.onReceivePeerAudioAndVideoTypeChange(spec.srid(), spec.from_uid(), spec.ve_name(), type1, type2);
    }

    @Override
    public void onIJKNeedRetry(int count) {

    }

    @Override
    public void onReceiveEventFromPusher(PlayTargetSpec spec, String data) {
        // The log line is written before the guards, so events are logged even when the peer
        // rejects them.
        String srid = spec.getSrid();
        logger.s(TAG, "onReceiveEventFromPusher " + srid + " " + spec.from_uid() + " " + data);
        if (sick("onReceiveEventFromPusher") || checkCoreNull("onReceiveEventFromPusher")) {
            return;
        }
        IAEvent event = jsonConverter.parseIAEvent(data);
        if (event == null) {
            logger.e(TAG, "onReceiveEventFromPusher but event is null");
            return;
        }
        // The eventtype decides the route: 36 and 38 go to the app (with msg() or iroom_data()),
        // 1010 and 1005 go to the function-state manager, 1004 rechecks state, 1001 and 1002
        // schedule or cancel a pzvt task, and every other type is passed to onIAEvent2 with the
        // raw JSON.
        switch (event.eventtype()) {
            case 36:
                core.peerCallback.onReceiveEventFromPusher(srid, spec.from_uid(), event.msg());
                break;
            case 38:
                core.peerCallback.onReceiveEventFromPusher(srid, spec.from_uid(), event.iroom_data());
                break;
            case 1010:
                // The state-event handlers are skipped when the payload does not parse or when
                // core has no functionStateManager.
                StateEvent stateEvent = jsonConverter.parseStateEventData(event.iroom_data());
                if (stateEvent != null && core.functionStateManager != null) {
                    core.functionStateManager.onStateEventReceived(stateEvent);
                }
                break;
            case 1004:
                core.checkA50State();
                break;
            case 1005:
                SelfStateEvent selfStateEvent = jsonConverter.parseSelfStateEventData(event.iroom_data());
                if (selfStateEvent != null && core.functionStateManager != null) {
                    core.functionStateManager.onReceiveSelfStateBroadcast(spec, selfStateEvent);
                }
                break;
            case 1001:
                // This is the receiving side of addSynchronousEvent: the sender sends 1001 with
                // its pzvt and data, and here the same pair is queued on liveApi with
                // timerCallback.
                AddSynchronousEventData addData = jsonConverter.parseAddSynchronousEventData(event.iroom_data());
                if (addData != null) {
                    // Passing 0 asks core for the current pzvt; a result of 0 means none is
                    // available. The return leaves the whole method, so the event is dropped
                    // without a later retry.
                    if (core.refreshPzvt(0) == 0) {
                        logger.e(TAG, "addSynchronousEvent fail, pzvt unavailable");
                        return;
                    }
                    core.liveApi.psAddTask(timerCallback, addData.pzvt(), addData.data());
                }
                break;
            case 1002:
                CancelSynchronousEventData cancelData = jsonConverter.parseCancelSynchronousEventData(event.iroom_data());
                if (cancelData != null) {
                    // Removes the task by the id carried in the 1002 payload, which
                    // cancelSynchronousEvent fills from its eid argument.
                    core.liveApi.psRemoveTask(cancelData.id());
                }
                break;
            default:
                core.peerCallback.onIAEvent2(srid, spec.from_uid(), data);
                break;
        }
    }

    @Override
    public void onChangeVeName(String sridKey, String peerKey, String text, String newText) {
        if (sick("onChangeVeName") || checkCoreNull("onChangeVeName")) {
            return;
        }
        core.peerCallback.onChangeVeName(sridKey, peerKey, text, newText);
    }

    @Override
    public void onCleanedUp() {
        logger.s(TAG, "onCleanUp");
        // The network monitor is stopped through the UI runner, while release() runs right away on
        // the calling thread.
        appEventCallback.runOnUiThread(socketListeners::stop);
        release();
    }

    /**
     * Joins a single room as publisher, with no CDN url and a refresh flag of false. It uses the
     * same join command as joinAsParticipator, minus the audio-transcoder check.
     */
    public void startLive(String roomId, String turnpUrl) {
        logger.s(TAG, "startLive roomId " + roomId + ", turnpUrl " + turnpUrl);
        changeBehavior(false, Collections.singletonList(CmdSpec.create(roomId, jsonConverter.legacyCmdToJson(LegacyCmdSpec.createJoinCmd(turnpUrl, null, true, true)))));
    }

    @ObjectiveCName("joinAsViewerWithRoomId:withPlayStreamMode:withCreatorUid:withUrl:withDomainResolver:enableCache:connectSig:")
    public void joinAsViewer(String roomId, int playStreamMode, String creatorUid, String pubUrl, int domainResolver, boolean enableCache, boolean connectSdkSig) {
        logger.s(TAG, "joinAsViewer roomId " + roomId + ", playStreamMode " + playStreamMode + ", creatorUid " + creatorUid + ", url " + pubUrl + ", domainResolver " + domainResolver + ", enableCache " + enableCache + ", connectSdkSig " + connectSdkSig);
        if (audioTranscoder != null) {
            errorReporter.report(3100, "");
            return;
        }
        runOnWorkerThread(() -> joinAsViewerInternal(pubUrl, creatorUid, roomId, playStreamMode, domainResolver, enableCache, connectSdkSig));
        // The viewer room and mode are recorded even when runOnWorkerThread drops the task, so
        // viewerConnectSig always uses the values from the latest request.
        viewerRoomId = roomId;
        viewerPlayStreamMode = playStreamMode;
    }

    private void joinAsViewerInternal(String url, String creatorUid, String roomId, int playStreamMode, int domainResolver, boolean enableCache, boolean connectSdkSig) {
        // Preloading only happens when a pub url is given. It runs before the hook and the join
        // command, on the worker thread.
        if (!TextUtils.isEmpty(url)) {
            preloadBeforeViewerJoin(core.uid, creatorUid, roomId, playStreamMode, url, domainResolver, enableCache);
        }
        // with cache enabled, joining peers are accepted and leaving peers are taken over by the hook
        PeerHook hook = enableCache ? new PeerHook() {
            @Override
            public boolean onPeerJoined2(String sridKey, String peerKey) {
                return false;
            }

            @Override
            public boolean onPeerLeft2(String sridKey, String peerKey) {
                return true;
            }
        } : null;
        // Passing null when cache is off clears any hook left over from an earlier viewer or
        // participant join.
        setPeerHook(hook);
        LegacyCmdSpec cmd = LegacyCmdSpec.createJoinAsViewerCmd(playStreamMode, enableCache);
        changeBehavior(false, Collections.singletonList(CmdSpec.create(roomId, jsonConverter.legacyCmdToJson(cmd))));
        if (connectSdkSig) {
            // The viewer command is sent a second time through sendViewerCmds, using the roomId
            // parameter and the stored connectSigId.
            core.postCmds(Collections.singletonList(CmdSpec.create(roomId, jsonConverter.legacyCmdToJson(cmd))), connectSigId);
        }
    }

    @ObjectiveCName("joinAsParticipatorWithRoomId:withTurnpUrl:withCdnPlayUrl:")
    public void joinAsParticipator(String roomId, String turnpUrl, String cdnUrl) {
        logger.s(TAG, "joinAsParticipator roomId " + roomId + ", turnpUrl " + turnpUrl + ", cdnPlayUrl " + cdnUrl);
        if (audioTranscoder != null) {
            errorReporter.report(3100, "");
            return;
        }
        setPeerHook(null);
        LegacyCmdSpec cmd = LegacyCmdSpec.createJoinCmd(turnpUrl, cdnUrl, true, true);
        changeBehavior(false, Collections.singletonList(CmdSpec.create(roomId, jsonConverter.legacyCmdToJson(cmd))));
    }

    /**
     * The join command is built with a null turnp url. pubAudio and pubVideo go to changeBehavior
     * and are also applied to core's mic modes on the executor, after changeBehavior has run on
     * the caller's thread.
     */
    public void joinAsParticipator(String roomId, boolean pubAudio, boolean pubVideo) {
        logger.s(TAG, "joinAsParticipator roomId " + roomId + ", pubAudio " + pubAudio + ", pubVideo " + pubVideo);
        if (audioTranscoder != null) {
            errorReporter.report(3100, "");
            return;
        }
        setPeerHook(null);
        LegacyCmdSpec cmd = LegacyCmdSpec.createJoinCmd(null, null, true, false);
        changeBehavior(false, Collections.singletonList(CmdSpec.create(roomId, jsonConverter.legacyCmdToJson(cmd))), null, null, false,
                null, pubAudio, pubVideo);
        core.executor.execute(() -> setPublishInternal(pubAudio, pubVideo));
    }

    private void setPublishInternal(boolean pubAudio, boolean pubVideo) {
        core.setMicModes(pubAudio, pubVideo);
    }

    @ObjectiveCName("joinAsViewerWithRoomId:withPlayStreamMode:withCreatorUid:withUrl:")
    public void joinAsViewer(String roomId, int playStreamMode, String creatorUid, String pubUrl) {
        // Delegates with domainResolver 0. The recorded viewer fields are already set by the
        // delegate.
        joinAsViewer(roomId, playStreamMode, creatorUid, pubUrl, 0);
        viewerRoomId = roomId;
        viewerPlayStreamMode = playStreamMode;
    }

    @ObjectiveCName("joinAsViewerWithRoomId:withPlayStreamMode:withCreatorUid:withUrl:withDomainResolver:")
    public void joinAsViewer(String roomId, int playStreamMode, String creatorUid, String pubUrl, int domainResolver) {
        // enableCache comes from the legacy default for playStreamMode, and the second signalling
        // post is turned off.
        joinAsViewer(roomId, playStreamMode, creatorUid, pubUrl, domainResolver, LegacyCmdSpec.legacyEnableCache(playStreamMode), false);
    }

    public boolean isBatteryCharging() {
        // A missing battery provider reads as not charging, and isLowPowerMode reads it as false.
        return batteryStatus != null && batteryStatus.isCharging();
    }

    public boolean isLowPowerMode() {
        return batteryStatus != null && batteryStatus.isLowBattery();
    }

    public int getBatteryLevel() {
        // -1 means no battery provider was supplied.
        return batteryStatus != null ? batteryStatus.getBatteryLevel() : -1;
    }

    @Deprecated
    @ObjectiveCName("setPushStatusChangeCallback:")
    public void setPushStatusChangeCallback(PushStatusChangeCallback callback) {
        if (sick("setPushStatusChangeCallback") || checkCoreNull("setPushStatusChangeCallback")) {
            return;
        }
        core.setPushStatusCallback(callback);
    }

    @Deprecated
    @ObjectiveCName("setNetworkChangeCallback:")
    public void setNetworkChangeCallback(NetworkChangeCallback callback) {
        // No guards here: the callback is installed on serviceClient even before configuration.
        serviceClient.setNetworkChangeCallback(callback);
    }

    @ObjectiveCName("onMessageInput:")
    public void onMessageInput(String message) {
        if (sick("onMessageInput") || checkCoreNull("onMessageInput")) {
            return;
        }
        core.onMessageInput(message);
    }

    @ObjectiveCName("setPeerHook:")
    public void setPeerHook(PeerHook peerHook) {
        if (sick("setPeerHook") || checkCoreNull("setPeerHook")) {
            return;
        }
        core.setPeerHook(peerHook);
    }

    @ObjectiveCName("sendAppMessageWithReceiverUid:withReceiverVeName:withData:withRoomId:")
    public void sendAppMessage(String receiverUid, String receiverVeName, String data, String rid) {
        if (sick("sendAppMessage") || checkCoreNull("sendAppMessage")) {
            return;
        }
        // The message is sent later on core.executor. If the signal client is still null at that
        // point, it is only logged and the message is lost without telling the caller.
        core.executor.execute(() -> sendSigAppMessage(receiverUid, receiverVeName, data, rid));
    }

    private void sendSigAppMessage(String receiverUid, String receiverVeName, String data, String rid) {
        SignalClient sigClient = core.signalClient;
        if (sigClient == null) {
            logger.s(TAG, "sendAppMessage but sigClient is null");
            return;
        }
        sigClient.sendMessage("SIG_MSG_APP", receiverUid, receiverVeName, data, rid);
    }

    @ObjectiveCName("sendEventToPusherWithRid:withUid:withVeName:withData:")
    public int sendEventToPusher(String rid, String uid, String veName, String data) {
        if (sick("sendEventToPusher") || checkCoreNull("sendEventToPusher")) {
            return -1;
        }
        logger.e(TAG, "sendEventToPusher " + rid + " " + uid + " " + veName + " " + data);
        PeerPlayer player = core.findPlayer(rid, uid, veName);
        if (player == null) {
            logger.e(TAG, "sendZoomString but player is null");
            return -2;
        }
        return player.sendZoomString(data);
    }

    public PIiRoomConfig getRoomConfig() {
        if (sick("getRoomConfig") || checkCoreNull("getRoomConfig")) {
            return null;
        }
        return core.config;
    }

    @ObjectiveCName("broadcastEventToPlayerWithRid:andContent:")
    public void broadcastEventToPlayer(String data1, String data2) {
        broadcastEventToPlayer(data1, data2, false);
    }

    @ObjectiveCName("broadcastEventToPlayerWithRid:andContent:writeToSei:")
    public void broadcastEventToPlayer(String url, String data, boolean writeToSei) {
        if (sick("broadcastEventToPlayer") || checkCoreNull("broadcastEventToPlayer")) {
            return;
        }
        if (core.transcoder == null) {
            logger.e(TAG, "broadcastEventToPlayer but transcoder is null");
            return;
        }
        // The target is the push key that core finds for the given srid url, so the event goes out
        // on that room's push stream.
        core.sendIaEvent(core.findPushKeyBySrid(url), writeToSei ? 36 : 38, data);
    }

    @ObjectiveCName("getNSTestSCoreWithDropRate:andAvgRtt:")
    public static double getNSTestScore(double percentage, double rtt) {
        if (percentage >= 100 * PIiRoomShared.getMaxDropRate()) return 0.0d;
        if (rtt >= PIiRoomShared.getMaxAvgRtt()) return 0.0d;
        return 200 / (100 * PIiRoomShared.getMaxDropRate() / (100 * PIiRoomShared.getMaxDropRate() - percentage) + (double) PIiRoomShared.getMaxAvgRtt() / (PIiRoomShared.getMaxAvgRtt() - rtt));
    }

    @ObjectiveCName("removePlayerManually:uid:")
    @Deprecated
    public void removePlayerManually(long rid, String uid) {
        // Converts the numeric room id with String.valueOf, so 123L becomes "123".
        removePlayerManually2(String.valueOf(rid), uid);
    }

    @ObjectiveCName("removePlayerManually2:uid:")
    public void removePlayerManually2(String rid, String uid) {
        if (sick("removePlayerManually2") || checkCoreNull("removePlayerManually2")) {
            return;
        }
        // This manual removal passes no ve name, a false flag and no request id, and unlike
        // kickout2 it does not send a signalling refresh first.
        core.kickout(rid, uid, null, false, null);
    }

    @ObjectiveCName("postRoomServer:body:callback:")
    public void postRoomServer(String pathAndQuery, String data, RsCallback<String> callback) {
        if (sick("postRoomServer") || checkCoreNull("postRoomServer")) {
            return;
        }
        serviceClient.sendRequest(pathAndQuery, data, callback);
    }

    @ObjectiveCName("getPlayUrlInternalWithRid:withUid:withVeName:")
    public List<String> getPlayUrl(String sridKey, String peerKey, String text) {
        List<String> result = new ArrayList<>();
        if (sick("getPlayUrl") || checkCoreNull("getPlayUrl")) {
            return result;
        }
        PeerPlayer player = core.findPlayer(sridKey, peerKey, text);
        if (player == null) {
            return result;
        }
        PlayTargetSpec playTarget = player.getPlayTarget();
        if (playTarget == null) {
            return result;
        }
        List<String> playUrls = playTarget.url();
        if (playUrls == null) {
            return result;
        }
        result.addAll(playUrls);
        return result;
    }

    @ObjectiveCName("setUrlParamsOverrideWithPushUrlParamsOverride:encUrlParamsOverride:linkUrlParamsOverride:")
    public void setUrlParamsOverride(String pushUrlParams, String enhancedUrlParams, String hdUrlParams) {
        if (sick("setUrlParamsOverride") || checkCoreNull("setUrlParamsOverride")) {
            return;
        }
        core.setUrlParamsOverride(pushUrlParams, enhancedUrlParams, hdUrlParams);
    }

    @ObjectiveCName("scheduleScreenshot:paths:callback:")
    public int scheduleScreenshot(long ts, Map<String, String> paths, ScheduledScreenshotCallback callback) {
        if (sick("scheduleScreenshot") || checkCoreNull("scheduleScreenshot")) {
            return -1;
        }
        return serviceClient.scheduleScreenshot(ts, paths, callback);
    }

    @ObjectiveCName("cancelScheduledScreenshot:")
    public void cancelScheduledScreenshot(int taskId) {
        if (sick("cancelScheduledScreenshot") || checkCoreNull("cancelScheduledScreenshot")) {
            return;
        }
        serviceClient.cancelScheduledScreenshot(taskId);
    }

    @ObjectiveCName("updatePushConfig:")
    public void updatePushConfig(PushTargetConfigSpec pushTargetConfig) {
        if (sick("updatePushConfig") || checkCoreNull("updatePushConfig")) {
            return;
        }
        serviceClient.updatePushConfig(pushTargetConfig);
    }

    @ObjectiveCName("resumeAllPlayersWithAudioInterrupt:")
    protected void resumeAllPlayers(int audioInterrupt) {
        if (sick("resumeAllPlayers") || checkCoreNull("resumeAllPlayers")) {
            return;
        }
        logger.s(TAG, "resumeAllPlayers " + audioInterrupt);
        // The audioInterrupt value is passed unchanged to core.resumeAllPlayers on the executor,
        // after playersStopped has been cleared there.
        core.executor.execute(() -> resumePlayers(audioInterrupt));
    }

    @Deprecated
    @ObjectiveCName("toggleMute:withBitrate:")
    public void toggleMute(boolean mute, int bitrate) {
        // Only sick is checked here, because this call goes to serviceClient, not to core.
        if (sick("toggleMute")) {
            return;
        }
        serviceClient.toggleMute(mute, bitrate);
    }

    @ObjectiveCName("detectPlayerVolume:withThreshold:withDetectInterval:")
    public void detectPlayerVolume(boolean enable, short threshold, float detectInterval) {
        if (sick("detectPlayerVolume") || checkCoreNull("detectPlayerVolume")) {
            return;
        }
        core.setPlayerVolumeDetect(enable, threshold, detectInterval);
    }

    @Deprecated
    @ObjectiveCName("toggleMute:")
    public void toggleMute(boolean mute) {
        toggleMute(mute, 0);
    }

    @ObjectiveCName("update4GUsageLimit:")
    public void update4GUsageLimit(int md) {
        if (sick("update4GUsageLimit") || checkCoreNull("update4GUsageLimit")) {
            return;
        }
        if (md < 0) {
            logger.s(TAG, "update4GUsageLimit md is invalid " + md);
            return;
        }
        logger.s(TAG, "update4GUsageLimit " + md);
        core.setMediaMode(md);
        if (core.transcoder != null) {
            core.transcoder.update4GUsageLimit("?txmd=" + md);
        }
        for (PeerPlayer player : core.playTargets.values()) {
            if (player != null) {
                player.update4GUsageLimit("?rcvmd=" + md);
            }
        }
    }

    public void setPushLargeDelayNotificationThreshold(int threshold) {
        if (sick("setPushLargeDelayNotificationThreshold") || checkCoreNull("setPushLargeDelayNotificationThreshold")) {
            return;
        }
        // The threshold is only applied once the executor runs the task, and only if a transcoder
        // exists and reports one present; otherwise it is dropped.
        core.executor.execute(() -> setPushDelayThresholdInternal(threshold));
    }

    private void setPushDelayThresholdInternal(int threshold) {
        if (core.transcoder == null || !core.transcoder.transcoderPresent()) {
            return;
        }
        core.transcoder.setPushLargeDelayNotificationThreshold(threshold);
    }

    @Deprecated
    @ObjectiveCName("setMixerCallback:")
    public void setMixerCallback(PIiRoomShared.MixerCallback mixerCallback) {
        if (sick("setMixerCallback") || checkCoreNull("setMixerCallback")) {
            return;
        }
        if (core.mixerManager == null) {
            logger.e(TAG, "setMixerCallback but MixerManager is null");
            return;
        }
        // The app's callback is wrapped together with the UI runner and the logger before it is
        // handed to the mixer manager.
        core.mixerManager.setMixerCallback(new MixerCallbackAdapter(appEventCallback, mixerCallback, logger));
    }

    @ObjectiveCName("setProcessCallbackInterval:")
    public void setMixerProgressCallbackInterval(int mixerProgressCallBackTime) {
        if (sick("setMixerProgressCallbackInterval") || checkCoreNull("setMixerProgressCallbackInterval")) {
            return;
        }
        if (core.mixerManager == null) {
            logger.e(TAG, "setMixerProgressCallbackInterval but MixerManager is null");
            return;
        }
        core.mixerManager.setProgressIntervalMs(mixerProgressCallBackTime);
    }

    @ObjectiveCName("prepareMusicSource:")
    public void prepareMusicSource(String musicList) {
        if (sick("prepareMusicSource") || checkCoreNull("prepareMusicSource")) {
            return;
        }
        if (core.mixerManager == null) {
            logger.e(TAG, "prepareMusicSource but MixerManager is null");
            return;
        }
        core.mixerManager.prepareMusicSource(musicList);
    }

    /**
     * mixMusicConfig and streamingPlayType are passed unchanged to startMixer2; no check is done
     * here beyond the guards and the mixer-manager null check.
     */
    @ObjectiveCName("startMixerWithMixType:withDelayTime:withMixMusicConfig:withMetronomeChannelConfig:")
    public void startMixer(int mixType, int mixerDelayTime, MixMusicConfigSpec mixMusicConfig, MetronomeChannelConfigSpec streamingPlayType) {
        if (sick("startMixer") || checkCoreNull("startMixer")) {
            return;
        }
        if (core.mixerManager == null) {
            logger.e(TAG, "startMixer but MixerManager is null");
            return;
        }
        core.mixerManager.startMixer2(mixType, mixerDelayTime, mixMusicConfig, streamingPlayType);
    }

    @ObjectiveCName("stopMixer:")
    public void stopMixer(boolean lag) {
        if (sick("stopMixer") || checkCoreNull("stopMixer")) {
            return;
        }
        if (core.mixerManager == null) {
            logger.e(TAG, "stopMixer but MixerManager is null");
            return;
        }
        core.mixerManager.stopMixer2(lag);
    }

    @ObjectiveCName("pauseMixerSsrc:")
    void pauseMixerSsrc(int uid) {
        if (sick("pauseMixerSsrc") || checkCoreNull("pauseMixerSsrc")) {
            return;
        }
        logger.s(TAG, "pauseMixerSsrc " + uid);
        if (core.transcoder != null) {
            core.transcoder.pauseMixerSsrc(uid);
        } else {
            logger.e(TAG, "pauseMixerSsrc but transcoder is null");
        }
    }

    @ObjectiveCName("resumeMixerSsrc:")
    void resumeMixerSsrc(int uid) {
        if (sick("resumeMixerSsrc") || checkCoreNull("resumeMixerSsrc")) {
            return;
        }
        logger.s(TAG, "resumeMixerSsrc " + uid);
        if (core.transcoder != null) {
            core.transcoder.resumeMixerSsrc(uid);
        } else {
            logger.e(TAG, "resumeMixerSsrc but transcoder is null");
        }
    }

    @ObjectiveCName("playerAudioChannelMix:mix:")
    public void playerAudioChannelMix(String rid, int mix) {
        if (sick("playerAudioChannelMix") || checkCoreNull("playerAudioChannelMix")) {
            return;
        }
        logger.s(TAG, "playerAudioChannelMix " + rid + " " + mix);
        // Applies the mix to every player in the room whose srid equals rid, whatever its uid. If
        // nothing matches, nothing happens.
        Collection<PeerPlayer> players = core.playTargets.values();
        for (PeerPlayer player : players) {
            PlayTargetSpec spec = player.getPlayTarget();
            if (!TextUtils.equals(spec.srid(), rid)) {
                continue;
            }
            player.audioChannelMix(mix);
        }
    }

    public void pauseMixer() {
        if (sick("pauseMixer") || checkCoreNull("pauseMixer")) {
            return;
        }
        logger.s(TAG, "pauseMixer");
        if (core.transcoder != null) {
            core.transcoder.pauseMixer();
        } else {
            logger.e(TAG, "pauseMixer but transcoder is null");
        }
    }

    public void resumeMixer() {
        if (sick("resumeMixer") || checkCoreNull("resumeMixer")) {
            return;
        }
        logger.s(TAG, "resumeMixer");
        if (core.transcoder != null) {
            core.transcoder.resumeMixer();
        } else {
            logger.e(TAG, "resumeMixer but transcoder is null");
        }
    }

    public long getMixerMusicProgress() {
        // Returns -1 when the guards fail and -2 when there is no transcoder; otherwise it returns
        // the transcoder's value.
        if (sick("getMixerMusicProgress") || checkCoreNull("getMixerMusicProgress")) {
            return -1;
        }
        logger.s(TAG, "getMixerMusicProgress");
        if (core.transcoder != null) {
            return core.transcoder.getMixerMusicProgress();
        } else {
            logger.e(TAG, "getMixerMusicProgress but transcoder is null");
            return -2;
        }
    }

    @ObjectiveCName("setMixerMusicVolumeWithLeftVolume:withRightVolume:")
    public void setMixerMusicVolume(int leftPlayVolumn, int rightPlayVolumn) {
        if (sick("setMixerMusicVolume") || checkCoreNull("setMixerMusicVolume")) {
            return;
        }
        logger.s(TAG, "setMixerMusicVolume volumeLeft " + leftPlayVolumn + ", volumeRight " + rightPlayVolumn);
        if (core.transcoder != null) {
            core.transcoder.setMixerMusicVolume(leftPlayVolumn, rightPlayVolumn);
        } else {
            logger.e(TAG, "setMixerMusicVolume but transcoder is null");
        }
    }

    @ObjectiveCName("setMixerMusicVolumeWithPlaybackLeft:withPlaybackRight:withStreamingLeft:withStreamingRight:")
    public void setMixerMusicVolume(int leftPlayVolumn, int rightPlayVolumn, int leftPushVolume, int rightPushVolume) {
        if (sick("setMixerMusicVolume") || checkCoreNull("setMixerMusicVolume")) {
            return;
        }
        logger.s(TAG, "setMixerMusicVolume playbackLeft " + leftPlayVolumn + ", playbackRight " + rightPlayVolumn + ", streamingLeft " + leftPushVolume + ", streamingRight " + rightPushVolume);
        if (core.transcoder != null) {
            core.transcoder.setMixerMusicVolume(leftPlayVolumn, rightPlayVolumn, leftPushVolume, rightPushVolume);
        } else {
            logger.e(TAG, "setMixerMusicVolume but transcoder is null");
        }
    }

    @ObjectiveCName("setMixerMetronomeVolume:")
    public void setMixerMetronomeVolume(int volume) {
        if (sick("setMixerMetronomeVolume") || checkCoreNull("setMixerMetronomeVolume")) {
            return;
        }
        logger.s(TAG, "setMixerMetronomeVolume " + volume);
        if (core.transcoder != null) {
            core.transcoder.setMixerMetronomeVolume(volume);
        } else {
            logger.e(TAG, "setMixerMetronomeVolume but transcoder is null");
        }
    }

    @ObjectiveCName("checkUsersWithRoomId:withUser:withCallback:")
    public void checkUsersStreaming(String rid, List<CheckedUser> users, RsCallback<List<CheckedUser>> result) {
        if (sick("checkUsersStreaming") || checkCoreNull("checkUsersStreaming")) {
            return;
        }
        core.checkStreaming(rid, users, result);
    }

    @ObjectiveCName("refreshPzvt:")
    public int refreshPzvt(int newPzvt) {
        if (sick("refreshPzvt") || checkCoreNull("refreshPzvt")) {
            return 0;
        }
        return core.refreshPzvt(newPzvt);
    }

    @ObjectiveCName("addSynchronousEvent:data:")
    public int addSynchronousEvent(long pzvt, String data) {
        if (sick("addSynchronousEvent") || checkCoreNull("addSynchronousEvent")) {
            return -1;
        }
        logger.s(TAG, "addSynchronousEvent@" + core.liveApi.getPzvt() + ": " + pzvt + " " + data);
        PushTargetSpec pushTarget = getAnyPushTarget();
        if (pushTarget == null) {
            logger.e(TAG, "addSynchronousEvent fail, not streaming");
            return -1;
        }
        if (core.refreshPzvt(0) == 0) {
            logger.e(TAG, "addSynchronousEvent fail, pzvt unavailable");
            return -1;
        }
        AddSynchronousEventData msg = AddSynchronousEventData.create(pzvt, data);
        core.sendIaEvent(pushTarget.getKeySafely(), 1001, jsonConverter.addSynchronousEventDataToJson(msg));
        return core.liveApi.psAddTask(timerCallback, pzvt, data);
    }

    @ObjectiveCName("cancelSynchronousEvent:")
    public void cancelSynchronousEvent(int eid) {
        if (sick("addSynchronousEvent") || checkCoreNull("addSynchronousEvent")) {
            return;
        }
        logger.s(TAG, "cancelSynchronousEvent@" + core.liveApi.getPzvt() + " " + eid);
        // With no push target the method returns early, so the local task is also left in place.
        // The remote cancel carries eid as its id.
        PushTargetSpec pushTarget = getAnyPushTarget();
        if (pushTarget == null) {
            logger.e(TAG, "cancelSynchronousEvent fail, not streaming");
            return;
        }
        CancelSynchronousEventData msg = CancelSynchronousEventData.create(eid);
        core.sendIaEvent(pushTarget.getKeySafely(), 1002, jsonConverter.cancelSynchronousEventDataToJson(msg));
        core.liveApi.psRemoveTask(eid);
    }

    private PushTargetSpec getAnyPushTarget() {
        // This guard is checked again even though every caller in this class has already passed
        // it.
        if (sick("getAnyPushTarget") || checkCoreNull("getAnyPushTarget")) {
            return null;
        }
        // Returns whichever push target the map's iteration gives first, or null when core has no
        // push targets.
        for (PushTargetSpec push : core.pushTargets.values()) {
            return push;
        }
        return null;
    }

    @ObjectiveCName("changeBehaviorInternal:cmds:")
    public <T extends CmdSpec> void changeBehavior(boolean reListen, List<T> cmds) {
        changeBehavior(reListen, cmds, null, null, false, null);
    }

    @ObjectiveCName("changeBehaviorInternal:cmds:mergeInfo:splitInfo:")
    public <T extends CmdSpec> void changeBehavior(boolean refresh, List<T> cmds, String mergeInfo, String splitInfo) {
        changeBehavior(refresh, cmds, mergeInfo, splitInfo, false, null);
    }

    @ObjectiveCName("changeBehaviorInternal:cmds:allVe:rsReqId:")
    public <T extends CmdSpec> void changeBehavior(boolean refresh, List<T> cmds, boolean allVe, String rsReqId) {
        changeBehavior(refresh, cmds, null, null, allVe, rsReqId);
    }

    @ObjectiveCName("changeBehaviorInternal:cmds:mergeInfo:splitInfo:allVe:rsReqId:")
    public <T extends CmdSpec> void changeBehavior(boolean refresh, List<T> cmds, String mergeInfo, String splitInfo, boolean allVe, String rsReqId) {
        changeBehavior(refresh, cmds, mergeInfo, splitInfo, allVe, rsReqId, true, true);
    }

    public <T extends CmdSpec> void changeBehavior(boolean refresh, List<T> cmds, String mergeInfo, String splitInfo, boolean allVe, String rsReqId, boolean pubAudio, boolean pubVideo) {
        if (sick("changeBehavior") || checkCoreNull("changeBehavior")) {
            return;
        }
        // Commands are dropped between onPause and onResume. No state below changes, and neither
        // onResume nor the sig-refresh notification runs.
        if (core.paused) {
            logger.e(TAG, "changeBehavior during background");
            return;
        }
        // Core is resumed and the signalling refresh is sent before the merge/split check below,
        // so a request with both infos set still does both and is then dropped.
        onResume();
        // Collects the srid of each command, in list order, for the refresh notice. Duplicate
        // srids stay in the list.
        List<String> starched = new ArrayList<>();
        for (T cmd : cmds) {
            starched.add(cmd.getSrid());
        }
        core.notifySigRefresh(refresh, starched);
        if (mergeInfo != null && splitInfo != null) {
            logger.e(TAG, "mergeInfo and splitInfo both exist");
            return;
        }
        // Keyed by srid, so if two commands share a room, the later one's play_stream_mode and
        // scene_play_type replace the earlier one's.
        Map<String, Integer> rsModeMap = new HashMap<>();
        Map<String, Integer> scenemap = new HashMap<>();
        // onlyPush stays true only if every command that parses has push_mode 1 and play_mode 1;
        // an empty list, or one with no parsable command, leaves it true. isLive becomes true as
        // soon as one parsed command has a push_mode other than 1.
        boolean onlyPush = true;
        boolean isLive = false;
        for (T cmd : cmds) {
            LegacyCmdSpec joinCmd = jsonConverter.parseLegacyCmd(cmd.cmd());
            // Commands whose JSON does not parse are skipped here, but they are still passed on to
            // core in the copied list below.
            if (joinCmd == null) continue;
            rsModeMap.put(cmd.getSrid(), joinCmd.play_stream_mode());
            scenemap.put(cmd.getSrid(), joinCmd.scene_play_type());
            if (joinCmd.push_mode() != 1) {
                isLive = true;
            }
            if (!(joinCmd.push_mode() == 1 && joinCmd.play_mode() == 1)) {
                onlyPush = false;
            }
        }
        // Clears the static flag read at construction, so a peer created after this call is not
        // marked as a second running peer, unless the transcoder is still streaming.
        if (onlyPush && (core.transcoder == null || !core.transcoder.hasStreaming())) {
            PeerGlobals.configured = false;
        }
        // The command list is copied into a new ArrayList before core gets it, so changes the
        // caller makes to its own list later do not reach core.
        core.changeBehavior(refresh, new ArrayList<>(cmds), mergeInfo, splitInfo, isLive, allVe, rsModeMap, scenemap, rsReqId, connectSigId, pubAudio, pubVideo);

    }

    @ObjectiveCName("switchCamera:")
    public void switchCamera(int mixOff) {
        if (sick("switchCamera") || checkCoreNull("switchCamera")) {
            return;
        }
        if (core.transcoder != null) {
            core.transcoder.switchCamera(mixOff);
        } else {
            logger.e(TAG, "switchCamera but transcoder is null");
        }
    }

    @ObjectiveCName("toggleSpeaker:")
    public void toggleSpeaker(boolean set) {
        if (sick("toggleSpeaker") || checkCoreNull("toggleSpeaker")) {
            return;
        }
        logger.s(TAG, "toggleSpeaker " + set);
        core.setSpeakerAsync(set);
    }

    @ObjectiveCName("toggleAec:")
    void toggleAec(boolean enableAec) {
        if (sick("toggleAec") || checkCoreNull("toggleAec")) {
            return;
        }
        // The single flag is passed as both arguments of aecManager.toggleAec; updateAec lets the
        // caller set the two separately.
        core.aecManager.toggleAec(enableAec, enableAec);
    }

    @ObjectiveCName("updateAecWithOpenAec:withCloseAec:")
    void updateAec(boolean openAec, boolean closeAec) {
        if (sick("updateAec") || checkCoreNull("updateAec")) {
            return;
        }
        core.aecManager.updateAec(openAec, closeAec);
    }

    @ObjectiveCName("toggleTorch:")
    public void toggleTorch(boolean enableTorch) {
        // Note that the null-core message names "torchOn", not the method name.
        if (sick("toggleTorch") || checkCoreNull("torchOn")) {
            return;
        }
        if (core.transcoder != null) {
            core.transcoder.toggleTorch(enableTorch);
        } else {
            logger.e(TAG, "toggleTorch but transcoder is null");
        }
    }

    @ObjectiveCName("sendMscControlMessageWithRid:withBgFileName:withMscPeers:")
    public void sendMscControlMessage(String rid, String bgFileName, ArrayList<MscPeer> mscPeers) {
        if (sick("sendMscControlMessage") || checkCoreNull("sendMscControlMessage")) {
            return;
        }
        if (core.functionStateManager == null) {
            logger.e(TAG, "sendMscControlMessage but FunctionStateManger is null");
            return;
        }
        if (mscPeers == null) {
            logger.e(TAG, "sendMscControlMessage but mscPeers is null");
            return;
        }
        List<MscPeer> newMscPeers = new ArrayList<>();
        for (MscPeer mscPeer : mscPeers) {
            User user = mscPeer.user();
            if (user == null) {
                continue;
            }
            int slot = getSlot3(rid, user.uid(), user.veName());
            newMscPeers.add(mscPeer.toBuilder().user(null).s(slot).build());
        }
        // The message is built on the calling thread, while the function-state change runs later
        // on the executor.
        MscControlMessage message = MscControlMessage.builder().bg(bgFileName).p(newMscPeers).build();
        core.executor.execute(() -> sendMscMessage(message));
    }

    private void sendMscMessage(MscControlMessage message) {
        core.functionStateManager.changeMscControlMessage(message);
    }

    public void onPause() {
        if (sick("onPause") || checkCoreNull("onPause")) {
            return;
        }
        core.onPause();
    }

    public void onResume() {
        // Resumes with mode 0. changeBehavior calls this overload before sending each command
        // list.
        onResume(0);
    }

    public void onResume(int mode) {
        if (sick("onResume") || checkCoreNull("onResume")) {
            return;
        }
        core.onResume(mode);
    }

    @ObjectiveCName("toggleFullscreen:")
    public void toggleFullscreen(String path) {
        toggleFullscreen(path, null);
    }

    @ObjectiveCName("toggleFullscreen:andVeName:")
    public void toggleFullscreen(String path, String veName) {
        if (sick("toggleFullscreen") || checkCoreNull("toggleFullscreen")) {
            return;
        }
        logger.s(TAG, "toggleFullscreen " + path + " " + veName);
        // Empty paths are ignored. The window setter gets the first chance to handle the path;
        // only when it returns false does the room manager get the request, with this peer's uid
        // and ve name added.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (core.windowInfoSetter.toggleFullscreen(path, veName)) {
            return;
        }
        core.roomManagerApi.toggleFullscreen(core.windowInfoSetter, getUid(), core.veName, path, veName);
    }

    @ObjectiveCName("resetUid:")
    public void resetUid(String uid) {
        if (sick("resetUid") || checkCoreNull("resetUid")) {
            return;
        }
        core.resetUid(uid);
    }

    @ObjectiveCName("doChangeLayoutType:windows:onFinish:")
    protected void doChangeLayoutType(int layoutType, List<UserWindow> userWindows, Runnable changeLayoutRunnable) {
        if (sick("doChangeLayoutType") || checkCoreNull("doChangeLayoutType")) {
            return;
        }
        logger.s(TAG, "doChangeLayoutType " + LogUtil.layoutType(layoutType) + " " + userWindows);
        runOnWorkerThread(() -> postChangeLayout(layoutType, userWindows, changeLayoutRunnable));
    }

    private void stopFunctionState(String userInfo) {
        // Note the cross-mapping: stopFunctionState calls changeSelfExternalState and
        // startFunctionState calls changeExternalState, matching the public methods that queue
        // them.
        core.functionStateManager.changeSelfExternalState(userInfo);
    }

    private void startFunctionState(String userInfo) {
        core.functionStateManager.changeExternalState(userInfo);
    }

    private void clearTranscoder() {
        // Given to audioTranscoder.destroy as its completion callback, so the field is only
        // cleared once destroy calls it.
        audioTranscoder = null;
    }

    public void forceShutdown() {
        // Also asks core to unsubscribe, which is the unsubscribeCall value true.
        forceShutdown(true);
    }

    @ObjectiveCName("forceShutdownLeaveAllVe:")
    public void forceShutdown(boolean unsubscribeCall) {
        if (core != null) {
            if (core.transcoder == null || !core.transcoder.hasStreaming()) {
                PeerGlobals.configured = false;
            }
            core.forceShutdown(unsubscribeCall);
        }
        // Also stops local capture if startMic left a transcoder, so joins stop reporting 3100
        // once destroy completes.
        if (audioTranscoder != null) {
            stopMic();
        }
    }

    @ObjectiveCName("setAllPlayersVolume:")
    public void setAllPlayersVolume(int volume) {
        if (sick("setAllPlayersVolume") || checkCoreNull("setAllPlayersVolume")) {
            return;
        }
        logger.s(TAG, "setAllPlayersVolume volume " + volume);
        this.allPlayersVolume = volume;
        // The field is set right away, but the players are only updated when the executor runs,
        // and only players present at that moment get the volume on both channels.
        core.executor.execute(() -> setAllPlayersVolumeInternal(volume));
    }

    public int getAllPlayersVolume() {
        return allPlayersVolume;
    }

    @Deprecated
    public void setJoinedRoomsManually(int mode, long... rooms) {
        // Converts each numeric room id with String.valueOf; for example {5, 7} becomes {"5",
        // "7"}.
        String[] rids = new String[rooms.length];
        for (int i = 0; i < rooms.length; i++) {
            rids[i] = String.valueOf(rooms[i]);
        }
        setJoinedRoomsManually2(mode, rids);
    }

    public void setJoinedRoomsManually2(int mode, String... rooms) {
        if (sick("setJoinedRoomsManually2") || checkCoreNull("setJoinedRoomsManually2")) {
            return;
        }
        // The destroyed check runs here and again inside setJoinedRooms on the executor, because
        // core may be destroyed between queuing the task and running it.
        if (core.rejectIfDestroyed("setJoinedRoomsManually")) {
            return;
        }
        core.logger.s(TAG, "setJoinedRoomsManually " + mode + " " + Arrays.toString(rooms));
        core.executor.execute(() -> setJoinedRooms(rooms, mode));
    }

    @ObjectiveCName("getJoinedRoomsInternal")
    public List<String> getJoinedRooms() {
        if (sick("getJoinedRooms") || checkCoreNull("getJoinedRooms")) {
            return Collections.emptyList();
        }
        // Returns a new list, so the caller can change it without affecting core.joinedRoomIds.
        return new ArrayList<>(core.joinedRoomIds);
    }

    public int getMicStreamingVolume() {
        if (sick("getMicStreamingVolume") || checkCoreNull("getMicStreamingVolume")) {
            return -1;
        }
        return core.micStreamingVolume;
    }

    public float getMaxZoomRatio() {
        if (sick("getMaxZoomRatio") || checkCoreNull("getMaxZoomRatio")) {
            // Returns -1.0f both when the guards fail and when there is no transcoder.
            return -1.0f;
        }
        if (core.transcoder == null) {
            logger.e(TAG, "getMaxZoomRatio but transcoder is null");
            return -1F;
        }
        return core.transcoder.getMaxZoomRatio();
    }

    @ObjectiveCName("setZoomRatio:")
    public void setZoomRatio(float zoomRatio) {
        if (sick("setZoomRatio") || checkCoreNull("setZoomRatio")) {
            return;
        }
        logger.s(TAG, "setZoomRatio" + zoomRatio);
        if (core.transcoder == null) {
            logger.e(TAG, "setZoomRatio but transcoder is null");
            return;
        }
        core.transcoder.setZoomRatio(zoomRatio);
    }

    @ObjectiveCName("changeZoomRatio:")
    public void changeZoomRatio(float zoomRatio) {
        // Note that this uses the guard names of setZoomRatio. Here the zoom goes through the
        // function-state manager on the executor instead of straight to the transcoder.
        if (sick("setZoomRatio") || checkCoreNull("setZoomRatio")) {
            return;
        }
        logger.s(TAG, "setZoomRatio" + zoomRatio);
        if (core.functionStateManager == null) {
            logger.e(TAG, "setZoomRatio but transcoder is null");
            return;
        }
        core.executor.execute(() -> setFunctionZoom(zoomRatio));
    }

    @ObjectiveCName("toggleMixerMicEcho:")
    public void toggleMixerMicEcho(boolean enable) {
        if (sick("toggleMixerMicEcho") || checkCoreNull("toggleMixerMicEcho")) {
            return;
        }
        logger.s(TAG, "toggleMixerMicEcho " + enable);
        if (core.transcoder != null) {
            core.transcoder.toggleMixerMicEcho(enable);
        } else {
            logger.e(TAG, "toggleMixerMicEcho but transcoder is null");
        }
    }

    @ObjectiveCName("toggleMixerMusicStreaming:")
    public void toggleMixerMusicStreaming(boolean enable) {
        if (sick("toggleMixerMusicStreaming") || checkCoreNull("toggleMixerMusicStreaming")) {
            return;
        }
        logger.s(TAG, "toggleMixerMusicStreaming " + enable);
        if (core.transcoder != null) {
            core.transcoder.toggleMixerMusicStreaming(enable);
        } else {
            logger.e(TAG, "toggleMixerMusicStreaming but transcoder is null");
        }
    }

    @ObjectiveCName("toggleMixerMetronomeStreaming:")
    public void toggleMixerMetronomeStreaming(boolean enable) {
        if (sick("toggleMixerMetronomeStreaming") || checkCoreNull("toggleMixerMetronomeStreaming")) {
            return;
        }
        logger.s(TAG, "toggleMixerMetronomeStreaming " + enable);
        if (core.transcoder != null) {
            core.transcoder.toggleMixerMetronomeStreaming(enable);
        } else {
            logger.e(TAG, "toggleMixerMetronomeStreaming but transcoder is null");
        }
    }

    @ObjectiveCName("getExtraTs:withUid:")
    @Deprecated
    public long getExtraTs(long rid, String uid) {
        // Converts the numeric room id to a string and delegates. The result is -1 when the guards
        // fail, -2 when no player exists for (rid, uid), and otherwise the player's extra
        // timestamp.
        return getExtraTs2(String.valueOf(rid), uid);
    }

    @ObjectiveCName("getExtraTs2:withUid:")
    public long getExtraTs2(String rid, String uid) {
        if (sick("getExtraTs2") || checkCoreNull("getExtraTs2")) {
            return -1;
        }
        PeerPlayer player = getPlayerInternal(rid, uid);
        return player == null ? -2 : player.getExtraTs();
    }

    @ObjectiveCName("getPlayerStreamWidthRid:uid:veName:")
    public int getPlayerStreamWidth(String rid, String uid, String veName) {
        // There is no guard of its own; when the guards inside getPlayerInternal fail, the lookup
        // returns null and this method returns 0.
        PeerPlayer player = getPlayerInternal(rid, uid, veName);
        if (player == null) {
            logger.e(TAG, "getPlayerStreamWidth player is null");
            return 0;
        }
        return player.getStreamWidth();
    }

    @ObjectiveCName("getPlayerStreamHeightRid:uid:veName:")
    public int getPlayerStreamHeight(String rid, String uid, String veName) {
        PeerPlayer player = getPlayerInternal(rid, uid, veName);
        if (player == null) {
            logger.e(TAG, "getPlayerStreamWidth player is null");
            return 0;
        }
        return player.getStreamHeight();
    }

    public int getPushVideoStartBitrate() {
        // The codes come in check order: -1 when the guards fail, -2 when core is destroyed, -3
        // when there is no transcoder, and otherwise the transcoder's configured bitrate.
        if (sick("getPushVideoStartBitrate") || checkCoreNull("getPushVideoStartBitrate")) {
            return -1;
        }
        if (core.rejectIfDestroyed("getPushVideoStartBitrate")) {
            return -2;
        }
        if (core.transcoder == null) {
            return -3;
        }
        return core.transcoder.getConfiguredBitrate();
    }

    @ObjectiveCName("stopPKKeepLiveWithOriginRoom:withNonOriginRoom:withPrimaryRoom:")
    public void stopPKKeepLive(String srid1, String srid2, String primaryRoom) {
        logger.s(TAG, "stopPKKeepLive originRoom " + srid1 + ", nonOriginRoom " + srid2 + ", primaryRoom " + primaryRoom);
        // The non-origin room is whichever of srid1 and srid2 is not the primary one. For example,
        // primary "A", srid1 "A" and srid2 "B" give the split ["A", "B"] and a leave command for
        // "B", sent with refresh true.
        String nonOriginRoom = TextUtils.equals(primaryRoom, srid1) ? srid2 : srid1;
        String mainRoom = primaryRoom;
        String minorRoom = nonOriginRoom;
        SplitInfoSpec splitInfo = SplitInfoSpec.getDiscreteSplitInfo2(mainRoom, Arrays.asList(mainRoom, minorRoom));
        String splitInfoStr = jsonConverter.splitInfoToJson(splitInfo);
        List<CmdSpec> cmds = Collections.singletonList(CmdSpec.create(srid2, jsonConverter.legacyCmdToJson(LegacyCmdSpec.createLeaveCmd())));
        changeBehavior(true, cmds, null, splitInfoStr);
    }

    @ObjectiveCName("startLiveAndPKWithOriginRoom:withNonOriginRoom:withPrimaryRoom:withTurnpUrl:")
    public void startLiveAndPK(String originRoom, String nonOriginRoom, String primaryRoom, String primaryTurnPUrl) {
        logger.s(TAG, "startLiveAndPK originRoom " + originRoom + ", nonOriginRoom " + nonOriginRoom + ", primaryRoom " + primaryRoom + ", turnpUrl " + primaryTurnPUrl);
        String main = primaryRoom;
        // The minor room is the one of originRoom and nonOriginRoom that is not the primary. Both
        // joins use the primary's turnp url: the origin room gets the flags true/true and the
        // other room false/false.
        String minor = TextUtils.equals(main, originRoom) ? nonOriginRoom : originRoom;
        String turnpUrl = primaryTurnPUrl;
        List<CmdSpec> cmds = new ArrayList<>();
        cmds.add(CmdSpec.create(originRoom, jsonConverter.legacyCmdToJson(LegacyCmdSpec.createJoinCmd(turnpUrl, null, true, true))));
        cmds.add(CmdSpec.create(nonOriginRoom, jsonConverter.legacyCmdToJson(LegacyCmdSpec.createJoinCmd(turnpUrl, null, false, false))));
        // The merge list is always [primary, minor], so the primary room comes first whichever
        // room is the origin.
        MergeInfoSpec mergeInfo = MergeInfoSpec.create(primaryRoom, new ArrayList<>(Arrays.asList(main, minor)));
        String mergeInfoStr = jsonConverter.mergeInfoToJson(mergeInfo);
        changeBehavior(false, cmds, mergeInfoStr, null);
    }

    @ObjectiveCName("startWatch:withPlayStreamMode:withCreatorUid:withUrl:")
    public void startWatch(String originRoom, int playStreamMode, String creator, String primaryCdnUrl) {
        logger.s(TAG, "startWatch");
        joinAsViewer(originRoom, playStreamMode, creator, primaryCdnUrl, 0);
    }

    @ObjectiveCName("changeRoom:withPlayStreamMode:withCreatorUid:withUrl:")
    public void changeRoom(String newRoom, int playStreamMode, String creatorUid, String primaryCdnUrl) {
        logger.s(TAG, "changRoom");
        startWatch(newRoom, playStreamMode, creatorUid, primaryCdnUrl, 0);
    }

    @ObjectiveCName("changeToParticipatorWithRoomId:withTurnpUrl:withCdnPlayUrl:")
    public void changeToParticipator(String roomId, String turnP, String cdnPlayUrl) {
        logger.s(TAG, "changeToParticipator roomId " + roomId + ", turnpUrl " + turnP + ", cdnPlayUrl " + cdnPlayUrl);
        joinAsParticipator(roomId, turnP, cdnPlayUrl);
    }

    @ObjectiveCName("startPKAfterLiveWithOriginRoom:withNonOriginRoom:withPrimaryRoom:withTurnpUrl:")
    public void startPKAfterLive(String originRoom, String nonOriginRoom, String primaryRoom, String primaryTurnPUrl) {
        logger.s(TAG, "startPKAfterLive originRoom " + originRoom + ", nonOriginRoom " + nonOriginRoom + ", primaryRoom " + primaryRoom + ", turnpUrl " + primaryTurnPUrl);
        // Unlike startLiveAndPK, this sends refresh true and gives both joins a false third flag.
        // The last flag is true only for the room that equals originRoom; for example, primary "B"
        // with origin "A" gives "A" true and "B" false.
        String main = primaryRoom;
        String minor = TextUtils.equals(main, originRoom) ? nonOriginRoom : originRoom;
        String turnpUrl = primaryTurnPUrl;
        List<CmdSpec> cmds = new ArrayList<>();
        cmds.add(CmdSpec.create(main, jsonConverter.legacyCmdToJson(LegacyCmdSpec.createJoinCmd(turnpUrl, null, false, TextUtils.equals(main, originRoom)))));
        cmds.add(CmdSpec.create(minor, jsonConverter.legacyCmdToJson(LegacyCmdSpec.createJoinCmd(turnpUrl, null, false, TextUtils.equals(minor, originRoom)))));
        MergeInfoSpec mergeInfo = MergeInfoSpec.create(primaryRoom, new ArrayList<>(Arrays.asList(main, minor)));
        String mergeInfoStr = jsonConverter.mergeInfoToJson(mergeInfo);
        changeBehavior(true, cmds, mergeInfoStr, null);
    }

    public boolean getAecStatus() {
        if (sick("getAecStatus") || checkCoreNull("getAecStatus")) {
            return false;
        }
        // Returns false both when the guards fail and when there is no transcoder, so the caller
        // cannot tell those cases from AEC being off.
        if (core.transcoder != null) {
            return core.transcoder.getToggleAecStatus();
        }
        logger.e(TAG, "getAecStatus but transcoder is null");
        return false;
    }

    @ObjectiveCName("getPlayerPushTcsModeWithRid:andUid:")
    @Deprecated
    public int getPlayerPushTcsMode(long rid, String uid) {
        return getPlayerPushTcsMode2(String.valueOf(rid), uid);
    }


    @ObjectiveCName("getPlayerPushTcsMode2WithRid:andUid:")
    public int getPlayerPushTcsMode2(String rid, String uid) {
        if (sick("getPlayerPushTcsModeWithRid") || checkCoreNull("getPlayerPushTcsMode")) {
            return -1;
        }
        // For this peer's own uid the answer comes from the transcoder (-2 when it is missing),
        // without a player lookup. For other uids: -4 means no player and -5 means the player has
        // no target.
        if (TextUtils.equals(uid, getUid())) {
            return core.transcoder == null ? -2 : core.transcoder.getWorkingMode();
        }
        PeerPlayer peerPlayer = getPlayerInternal(rid, uid);
        if (peerPlayer == null) {
            return -4;
        }
        PlayTargetSpec playTargetSpec = peerPlayer.getPlayTarget();
        if (playTargetSpec == null) {
            return -5;
        }
        return playTargetSpec.push_tcs_mode();
    }

    @ObjectiveCName("setPlayerVolumeWithRoomId:withUid:withVeName:withVolume:")
    public void setPlayerVolume(String srid, String fromUid, String veName, int volume) {
        // Applies the same value to the left and right channels.
        setPlayerVolume2(srid, fromUid, veName, volume, volume);
    }

    @ObjectiveCName("setPlayerVolume2WithRoomId:withUid:withVeName:withLeftVolume:withRightVolume:")
    public void setPlayerVolume2(String sridKey, String peerKey, String text, int lvol, int rvol) {
        if (sick("setPlayerVolume2") || checkCoreNull("setPlayerVolume2")) {
            return;
        }
        logger.s(TAG, "setPlayerVolume2 roomId " + sridKey + ", uid " + peerKey + ", veName " + text + ", leftVolume " + lvol + ", rightVolume " + rvol);
        core.executor.execute(() -> setPlayerVolumeInternal(sridKey, peerKey, text, lvol, rvol));
    }

    private void setPlayerVolumeInternal(String sridKey, String peerKey, String text, int lvol, int rvol) {
        PeerPlayer player = core.findPlayer(sridKey, peerKey, text);
        if (player != null) {
            player.setVolume(lvol, rvol);
        } else {
            logger.s(TAG, "setPlayerVolume2 but player not find");
        }
    }

    @ObjectiveCName("playerAudioChannelMix:uid:mix:")
    public void playerAudioChannelMix(String rid, String uid, int mix) {
        logger.s(TAG, "playerAudioChannelMix " + rid + " " + uid + " " + mix);
        // There are no guards here; getPlayerInternal checks them and returns null on failure, so
        // a rejected call just does nothing.
        PeerPlayer peerPlayer = getPlayerInternal(rid, uid);
        if (peerPlayer != null) {
            peerPlayer.audioChannelMix(mix);
        }
    }

    /**
     * Collects the play urls of the given room, keyed by uid and then by ve name.
     */
    @ObjectiveCName("getAllPlayUrlInternal:")
    public Map<String, Map<String, List<String>>> getAllPlayUrl(String srid) {
        logger.s(TAG, "getAllPlayUrl " + srid);
        Map<String, Map<String, List<String>>> result = new HashMap<>();

        if (sick("getAllPlayUrl") || checkCoreNull("getAllPlayUrl")) {
            return result;
        }
        for (PeerPlayer player : core.playTargets.values()) {
            PlayTargetSpec spec = player.getPlayTarget();
            if (!TextUtils.equals(spec.srid(), srid)) continue;
            String uid = spec.from_uid();
            Map<String, List<String>> peerMap = result.get(uid);
            if (peerMap == null) {
                peerMap = new HashMap<>();
                result.put(uid, peerMap);
            }

            String veName = spec.ve_name();
            // A null ve name is stored under "". If two players share the same uid and ve name,
            // the one iterated later replaces the earlier one's url list.
            if (veName == null) veName = "";
            peerMap.put(veName, spec.url());
        }
        logger.s(TAG, "getAllPlayUrl result " + result);
        return result;
    }

    @ObjectiveCName("getAllPlayersInternal")
    public List<String> getAllPlayers() {
        return new ArrayList<>(serviceClient.getPlayersByUid().keySet());
    }

    @ObjectiveCName("getAllPlayers2Internal")
    public List<User> getAllPlayers2() {
        return new ArrayList<>(serviceClient.getPlayersByUser().keySet());
    }

    @ObjectiveCName("getAllPeerPlayerInternal")
    public List<PeerPlayer> getAllPeerPlayer() {
        // A snapshot list of core's players, taken without guards, so it works even on a peer that
        // is not configured.
        return new ArrayList<>(core.playTargets.values());
    }

    @ObjectiveCName("getStatisticsInternal")
    public Statistics getStatistics() {
        return core.getStatistics();
    }

    public long getPlay4GUsage() {
        if (sick("getPlay4GUsage") || checkCoreNull("getPlay4GUsage")) {
            return 0;
        }
        return core.getTotalPlayDuration();
    }

    public long getPush4GUsage() {
        if (sick("getPush4GUsage") || checkCoreNull("getPush4GUsage")) {
            return 0;
        }
        return core.getMobileUsage();
    }

    @ObjectiveCName("getStreamScoreWithRid:withUid:")
    public int getStreamScore(String rid, String uid) {
        if (sick("getStreamScore") || checkCoreNull("getStreamScore")) {
            return -1;
        }
        logger.s(TAG, "getStreamScore rid " + rid + ", uid " + uid);
        // -3 covers both a uid other than this peer's and a room that has not been joined, and it
        // is also used when there is no transcoder.
        if (!(TextUtils.equals(uid, core.uid)) || !core.joinedRoomIds.contains(rid)) {
            return -3;
        }
        if (core.transcoder == null) {
            return -3;
        }
        List<TranscoderStatus> status = core.transcoder.getStatus();
        if (status.size() == 0) {
            logger.e(TAG, "getStreamScore but status is null");
            return -4;
        }
        // Only the first transcoder status is used; a null first entry is treated like an empty
        // list (-4).
        TranscoderStatus firstStatus = status.get(0);
        if (firstStatus == null) {
            logger.e(TAG, "getStreamScore but status is null");
            return -4;
        }
        int currentDelay = firstStatus.delayMs;
        int configuredDelay = core.targetDelay;
        if (configuredDelay <= 0) {
            logger.e(TAG, "getStreamScore but configuredDelay is error");
            return -2;
        }
        // the score drops from 100 to 0 as the delay grows to twice the configured delay
        int score = currentDelay > configuredDelay * 2 ? 0 : 100 - 50 * currentDelay / configuredDelay;
        // The clamp is needed because the formula goes above 100 for a negative delay. With a
        // configured delay of 200 and integer division: 150 gives 100 − 7500/200 = 63, 400 gives
        // 0, and any delay above 400 gives 0 directly.
        if (score < 0) {
            score = 0;
        }
        if (score > 100) {
            score = 100;
        }
        logger.s(TAG, "getStreamScore currentDelay " + currentDelay + ", configuredDelay " + configuredDelay + ", score " + score);
        return score;
    }

    @ObjectiveCName("getSlotWithRid:andUid:")
    @Deprecated
    public int getSlot(long rid, String uid) {
        return getSlot2(String.valueOf(rid), uid);
    }

    @ObjectiveCName("getSlot2WithRid:andUid:")
    public int getSlot2(String sridKey, String peerKey) {
        if (sick("getSlot") || checkCoreNull("getSlot")) {
            return -1;
        }
        // For this peer's own uid the ve name is not compared, and the slot comes from the first
        // push target (-2 if there is none). Other uids use -4 for no player and -5 for a player
        // without a target.
        if (TextUtils.equals(peerKey, getUid())) {
            PushTargetSpec playTargetSpec = getAnyPushTarget();
            return playTargetSpec == null ? -2 : playTargetSpec.slot();
        }
        PeerPlayer peerPlayer = getPlayerInternal(sridKey, peerKey);
        if (peerPlayer == null) {
            return -4;
        }
        PlayTargetSpec playTargetSpec = peerPlayer.getPlayTarget();
        if (playTargetSpec == null) {
            return -5;
        }
        return playTargetSpec.slot();
    }

    @ObjectiveCName("getSlot2WithRid:andUid:anVeName:")
    public int getSlot3(String sridKey, String peerKey, String text) {
        if (sick("getSlot") || checkCoreNull("getSlot")) {
            return -1;
        }
        // Unlike getSlot2, the own-slot path needs both the uid and the ve name to match; the same
        // uid with another ve name is looked up as a remote player.
        if (TextUtils.equals(peerKey, getUid()) && TextUtils.equals(text, core.veName)) {
            PushTargetSpec playTargetSpec = getAnyPushTarget();
            return playTargetSpec == null ? -2 : playTargetSpec.slot();
        }
        PeerPlayer peerPlayer = getPlayerInternal(sridKey, peerKey, text);
        if (peerPlayer == null) {
            return -4;
        }
        PlayTargetSpec playTargetSpec = peerPlayer.getPlayTarget();
        if (playTargetSpec == null) {
            return -5;
        }
        return playTargetSpec.slot();
    }

    public TranscoderApi getTranscoderApi() {
        if (sick("getTranscoderApi") || checkCoreNull("getTranscoderApi")) {
            return null;
        }
        return core.transcoder;
    }

    @ObjectiveCName("getTranscoderStatusInternal")
    public List<TranscoderStatus> getTranscoderStatus() {
        if (sick("getTranscoderStatus") || checkCoreNull("getTranscoderStatus")) {
            return Collections.emptyList();
        }
        if (core.transcoder == null) {
            logger.e(TAG, "getTranscoderStatus but transcoder is null");
            return Collections.emptyList();
        }
        return core.transcoder.getStatus();
    }

    @ObjectiveCName("getPslIdsInternal")
    public List<Integer> getPslIds() {
        // Note the guard name "updatePushConfig" here. Both a failed guard and a missing
        // transcoder return an empty list.
        if (sick("updatePushConfig") || checkCoreNull("getPslIds")) {
            return Collections.emptyList();
        }
        TranscoderApi transcoder = core.transcoder;
        return transcoder == null ? Collections.emptyList() : transcoder.getPslIds();
    }

    @ObjectiveCName("runOnWorkerThreadInternal:")
    public void runOnWorkerThread(Runnable runnable) {
        if (sick("runOnWorkerThread") || checkCoreNull("runOnWorkerThread")) {
            return;
        }
        core.executor.execute(runnable);
    }

    @ObjectiveCName("getUsedUserWindowsInternal")
    public List<UserWindow> getUsedUserWindows() {
        if (sick("getUsedUserWindows") || checkCoreNull("getUsedUserWindows")) {
            return Collections.emptyList();
        }
        return core.windowInfoSetter.getUsedWindows();
    }

    @ObjectiveCName("resetUserWindowsInternal:")
    public void resetUserWindows(List<UserWindow> windows) {
        if (sick("resetUserWindows") || checkCoreNull("resetUserWindows")) {
            return;
        }

        // Window resets are only allowed while layoutType equals 1. That value is set by
        // setLayoutType or read back after a layout change.
        if (layoutType != 1) {
            logger.e(TAG, "resetUserWindows but layout type is not sdk");
            return;
        }
        core.windowInfoSetter.resetWindows(windows);
    }

    @ObjectiveCName("preloadBeforeViewerJoinWithUid:withCreatorUid:withRoomId:withPlayStreamMode:withUrl:withDomainResolver:enableCache:")
    protected abstract void preloadBeforeViewerJoin(String uid, String creatorUid, String roomId, int playStreamMode, String pubUrl, int domainResolver, boolean enableCache);

    public void stopMic() {
        // Capture is stopped before destroy, and the field stays set until destroy calls
        // clearTranscoder.
        if (audioTranscoder != null) {
            logger.e(TAG, "stopMic");
            audioTranscoder.stopLocalAudioCapture();
            audioTranscoder.destroy(this::clearTranscoder);
        } else {
            logger.e(TAG, "stopMic but transcoderApi is null");
        }
    }

    public void startMic() {
        // Local capture is refused with 3101 while any room is joined. This is the reverse of the
        // 3100 rule on the join paths.
        if (core != null && core.joinedRoomIds.size() > 0) {
            errorReporter.report(3101, "");
            return;
        }
        if (audioTranscoder == null) {
            // An existing transcoder is reused. createTranscoder may return null, and in that case
            // only a log line is written.
            audioTranscoder = createTranscoder();
        }
        if (audioTranscoder != null) {
            logger.e(TAG, "startMic");
            // A callback set before the transcoder existed is applied here, before capture starts.
            if (audioCaptureCallback != null) {
                audioTranscoder.setAudioCaptureCallback(audioCaptureCallback);
            }
            audioTranscoder.startLocalAudioCapture();
        } else {
            logger.e(TAG, "startMic but transcoderApi is null");
        }
    }

    public void setAudioCaptureCallback(TranscoderApi.AudioCaptureCallback callback) {
        // Setting null also clears the callback on the live transcoder. startMic then skips
        // applying it, because the stored value is null.
        this.audioCaptureCallback = callback;
        if (audioTranscoder != null) {
            audioTranscoder.setAudioCaptureCallback(callback);
        }
    }

    public void pauseAllPlayers() {
        if (sick("pauseAllPlayers") || checkCoreNull("pauseAllPlayers")) {
            return;
        }
        logger.s(TAG, "pauseAllPlayers");
        // playersStopped is set on the executor before core pauses the players, the mirror of
        // resumePlayers.
        core.executor.execute(this::pausePlayersInternal);
    }

    @ObjectiveCName("setLayoutType:")
    protected void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @ObjectiveCName("setAlwaysSwAecWhenAuto:")
    public void setAlwaysSwAecWhenAuto(boolean enable) {
        if (sick("setAlwaysSwAecWhenAuto") || checkCoreNull("setAlwaysSwAecWhenAuto")) {
            return;
        }
        if (core.rejectIfDestroyed("setAlwaysSwAecWhenAuto")) {
            return;
        }
        core.logger.s(TAG, "setAlwaysSwAecWhenAuto " + enable);
        // The destroyed check is repeated inside the executor task, for the same reason as in
        // setJoinedRoomsManually2.
        core.executor.execute(() -> setAecWhenAutoInternal(enable));
    }

    public AudioDeviceManager.AudioDevice getAudioDevice() {
        if (sick("getAudioDevice") || checkCoreNull("getAudioDevice")) {
            // NONE is returned both when the guards fail and when no device is in use.
            return AudioDeviceManager.AudioDevice.NONE;
        }
        return core.aecManager.getAudioDevice();
    }

    /**
     * Returns true when the call must be rejected: the peer is not configured, another peer is running
     * or the uid / ve name is wrong.
     */
    @ObjectiveCName("sick:")
    protected boolean sick(String method) {
        // Checks run in order and the first failure wins. For any method other than "configure",
        // an unconfigured peer fails with only a log line. Error codes 2030/2031 and 2040 are only
        // reported when the caller is "configure".
        if (!TextUtils.equals(method, "configure") && !configured) {
            logger.e(TAG, "peer not configured, " + method + " fail");
            return true;
        }
        if (multiplePeerRunning) {
            if (TextUtils.equals(method, "configure")) {
                errorReporter.report(2030, "");
                errorReporter.report(2031, "");
            }
            logger.e(TAG, "multiple running peer, " + method + " fail");
            return true;
        }
        if (wrongPeerName) {
            if (TextUtils.equals(method, "configure")) {
                errorReporter.report(2040, "");
            }
            logger.e(TAG, "wrong name, " + method + " fail");
            return true;
        }
        return false;
    }

    @ObjectiveCName("isError:")
    public boolean isError(int error) {
        return ErrorReporter.isError(error);
    }

    @Deprecated
    @ObjectiveCName("kickout:withUid:")
    public void kickout(long rid, String url) {
        // The numeric room id is converted with String.valueOf. The uid argument, named url, is
        // passed as the peer key, with no request id.
        kickout2(String.valueOf(rid), url, null);
    }

    @ObjectiveCName("kickout2:withUid:withRsReqId:")
    public void kickout2(String sridKey, String peerKey, String rsReqId) {
        kickout2(sridKey, peerKey, null, rsReqId);
    }

    @ObjectiveCName("kickout2:withUid:withVeName:withRsReqId:")
    public void kickout2(String sridKey, String peerKey, String text, String rsReqId) {
        if (sick("kickout2") || checkCoreNull("kickout2")) {
            return;
        }
        // The refresh notice for the room goes out before core removes the peer. The kickout uses
        // the flag true and passes the request id on.
        core.notifySigRefresh(true, Collections.singletonList(sridKey));
        core.kickout(sridKey, peerKey, text, true, rsReqId);
    }

    public String getUid() {
        // Only the null-core check applies, so the uid can be read before configuration.
        if (checkCoreNull("getUid")) {
            return null;
        }
        return core.uid;
    }

    public void viewerConnectSig() {
        logger.s(TAG, "viewerConnectSig");
        // The cache flag is taken from the legacy default for the saved mode, not from the
        // enableCache value passed to joinAsViewer. There are no guards, and before any viewer
        // join the room id and mode are still null and 0.
        LegacyCmdSpec cmd = LegacyCmdSpec.createJoinAsViewerCmd(viewerPlayStreamMode, LegacyCmdSpec.legacyEnableCache(viewerPlayStreamMode));
        core.postCmds(Collections.singletonList(CmdSpec.create(viewerRoomId, jsonConverter.legacyCmdToJson(cmd))), connectSigId);
    }

    public void viewerDisconnectSig() {
        logger.s(TAG, "viewerDisconnectSig");
        // Destroys core outright. Later calls that check rejectIfDestroyed are refused, and the
        // core reference itself stays set.
        core.destroy();
    }

    @ObjectiveCName("getAllStatusInfo:")
    protected List<PlayerStatusInfo> getAllStatusInfo(int type) {
        List<PlayerStatusInfo> playerStatusInfos = new ArrayList<>();
        if (sick("getAllStatusInfo") || checkCoreNull("getAllStatusInfo")) {
            return playerStatusInfos;
        }
        if (core.rejectIfDestroyed("getAllStatusInfo")) {
            return playerStatusInfos;
        }
        for (PeerPlayer player : core.playTargets.values()) {
            if (player == null || player.getPlayTarget() == null) continue;
            String from_uid = player.getPlayTarget().from_uid();
            String ve_name = player.getPlayTarget().ve_name();
            // Type 2 records each player's pusher delay with a pzvt delay of 0, and type 1 records
            // the reverse. Any other type leaves the list empty, and players without a target are
            // skipped.
            switch (type) {
                case 2:
                    playerStatusInfos.add(PlayerStatusInfo.create(from_uid, ve_name, 0, player.getPusherDelay()));
                    break;
                case 1:
                    playerStatusInfos.add(PlayerStatusInfo.create(from_uid, ve_name, player.getPzvtDelay(), 0));
                    break;
                default:
                    break;
            }

        }
        return playerStatusInfos;
    }

    public void stopAllStreams() {
        if (sick("stopAllStreams") || checkCoreNull("stopAllStreams")) {
            return;
        }
        if (core.rejectIfDestroyed("stopAllStreams")) {
            return;
        }
        core.logger.s(TAG, "stopAllStreams");
        // The stop runs on the executor and only checks destroyed state again before cleaning up
        // plays with false.
        core.executor.execute(RoomPeerBase.this::stopAllStreamsInternal);
    }

    private void stopAllStreamsInternal() {
        if (core.rejectIfDestroyed("stopAllStreams")) {
            return;
        }
        core.cleanupPlays(false);
    }

    private void setAecWhenAutoInternal(boolean enable) {
        if (core.rejectIfDestroyed("setAlwaysSwAecWhenAuto")) {
            return;
        }
        core.aecManager.setPreferHardwareAec(enable);
    }

    private void resumePlayers(int audioInterrupt) {
        // This sets core's own playersStopped, not the static flag used by sick-related logic.
        core.playersStopped = false;
        core.resumeAllPlayers(audioInterrupt);
    }

    private void pausePlayersInternal() {
        core.playersStopped = true;
        core.pauseAllPlayers();
    }

    public void closeCamera() {
        if (sick("closeCamera") || checkCoreNull("closeCamera")) {
            return;
        }
        core.executor.execute(this::closeCameraInternal);
    }

    private void closeCameraInternal() {
        if (core.transcoder != null) {
            logger.e(TAG, "closeCamera");
            // Video push is turned off and core's automatic working mode is turned off too;
            // openCameraInternal turns both back on.
            core.transcoder.enableVideoPush(false);
            core.setWorkingModeAuto(false);
        } else {
            logger.e(TAG, "closeCamera but transcoder is null");
        }
    }

    public void openCamera() {
        if (sick("openCamera") || checkCoreNull("openCamera")) {
            return;
        }
        core.executor.execute(this::openCameraInternal);
    }

    private void openCameraInternal() {
        if (core.transcoder != null) {
            logger.e(TAG, "openCamera");
            core.transcoder.enableVideoPush(true);
            core.setWorkingModeAuto(true);
        } else {
            logger.e(TAG, "openCamera but transcoder is null");
        }
    }

    public void closeMic() {
        if (sick("closeMic") || checkCoreNull("closeMic")) {
            return;
        }
        core.executor.execute(this::closeMicInternal);
    }

    private void closeMicInternal() {
        if (core.transcoder != null) {
            logger.e(TAG, "closeMic");
            // Closing the mic sets both volumes to 0 and tells core not to keep the mic volume;
            // openMicInternal sets both to 100 and keeps it.
            core.transcoder.setMicVolume(0, 0);
            core.setKeepMicVolume(false);
        } else {
            logger.e(TAG, "closeMic but transcoder is null");
        }
    }

    private void enableVideoPushInternal(boolean enable) {
        if (core.transcoder != null) {
            // The boolean returned by the transcoder is only logged and is not passed back to the
            // caller.
            boolean result = core.transcoder.enableVideoPush(enable);
            logger.s(TAG, "enableVideoPush enable " + enable + ", result " + result);
        } else {
            logger.e(TAG, "enableVideoPush but transcoder is null");
        }
    }

    public void openMic() {
        if (sick("openMic") || checkCoreNull("openMic")) {
            return;
        }
        core.executor.execute(this::openMicInternal);
    }

    @ObjectiveCName("enableVideoPush:")
    public void enableVideoPush(boolean enable) {
        if (sick("enableVideoPush") || checkCoreNull("enableVideoPush")) {
            return;
        }
        core.executor.execute(() -> enableVideoPushInternal(enable));
    }

    private void openMicInternal() {
        if (core.transcoder != null) {
            logger.e(TAG, "openMic");
            core.transcoder.setMicVolume(100, 100);
            core.setKeepMicVolume(true);
        } else {
            logger.e(TAG, "openMic but transcoder is null");
        }
    }

    public List<MicState> getAllMicState() {
        if (sick("getAllMicState") || checkCoreNull("getAllMicState")) {
            return Collections.emptyList();
        }
        // Other users' states come first, in the map's order. This peer's own state is added last,
        // built from core's uid, ve name, self-control flag and streaming volume.
        List<MicState> micStates = new ArrayList<>(core.othersMicStates.values());
        micStates.add(MicState.builder().user(User.create(core.uid, core.veName)).selfControl(core.micSelfControl)
                .micVolume(core.micStreamingVolume).build());
        return micStates;
    }

    @ObjectiveCName("controlAllMicsWithDefaultMicVolume:withDefaultSelfControl:withMicStates:")
    public void controlAllMics(int micVolume, boolean selfControl, List<MicState> micStates) {
        if (sick("controlAllMics") || checkCoreNull("controlAllMics")) {
            return;
        }
        if (core.functionStateManager == null) {
            logger.e(TAG, "controlAllMics but mFunctionStateManger is null");
            return;
        }
        logger.s(TAG, "changeSelfMicState defaultMicVolume " + micVolume + ", defaultSelfControl " + selfControl + ", micStates " + micStates);
        core.executor.execute(() -> updateFunctionState(micVolume, selfControl, micStates));
    }

    private void updateFunctionState(int defaultMicVolume, boolean defaultSelfControl, List<MicState> micStates) {
        core.functionStateManager.changeSelfMicControlState(defaultMicVolume, defaultSelfControl, micStates);
    }

    @ObjectiveCName("changeToViewerWithRoomId:withPlayStreamMode:withCreatorUid:withUrl:withDomainResolver:")
    public void changeToViewer(String roomId, int playStreamMode, String creatorUid, String pubUrl, int domainResolver) {
        logger.s(TAG, "changeToViewer");
        joinAsViewer(roomId, playStreamMode, creatorUid, pubUrl, domainResolver);
    }

    @ObjectiveCName("changeVeWithRid:withUid:withNewVeName:")
    public void changeVe(String sridKey, String peerKey, String text) {
        logger.s(TAG, "changeVe " + sridKey + " " + peerKey + " " + text);
        if (sick("changeVe") || checkCoreNull("changeVe")) {
            return;
        }
        // The player is found by room and uid only; text becomes the new ve name passed to
        // changeVe.
        PeerPlayer peerPlayer = getPlayerInternal(sridKey, peerKey);
        if (peerPlayer == null) {
            logger.e(TAG, "changeVe but player is null");
            return;
        }
        peerPlayer.changeVe(text);
    }

    @ObjectiveCName("changeAxModeWithAxMode:withRecvSelfVeAxMode:withRid:")
    public void changeAxMode(int axMode, int recvAxMode, String rid) {
        logger.s(TAG, "changeAxMode " + LogUtil.axMode(axMode) + ", recvSelfVeAxMode " + LogUtil.axMode(recvAxMode));
        // Sent with refresh true. The command list comes from LegacyCmdSpec and then passes
        // through the usual changeBehavior guards and pause check.
        changeBehavior(true, LegacyCmdSpec.createChangeAxModeCmds(rid, axMode, recvAxMode, jsonConverter));
    }

    @ObjectiveCName("changeExternalState:")
    public void changeExternalState(String userInfo) {
        if (sick("changeExternalState") || checkCoreNull("changeExternalState")) {
            return;
        }
        if (core.functionStateManager == null) {
            logger.e(TAG, "changeExternalState but mFunctionStateManger is null");
            return;
        }
        core.executor.execute(() -> startFunctionState(userInfo));
    }

    @ObjectiveCName("changeSelfExternalState:")
    public void changeSelfExternalState(String userInfo) {
        if (sick("changeSelfExternalState") || checkCoreNull("changeSelfExternalState")) {
            return;
        }
        if (core.functionStateManager == null) {
            logger.e(TAG, "changeSelfExternalState but mFunctionStateManger is null");
            return;
        }
        core.executor.execute(() -> stopFunctionState(userInfo));
    }

    @ObjectiveCName("changePushProfileInternalWithRoomId:withRoomPushProfile:withUserPushProfiles:")
    public void changePushProfile(String roomId, String tinyProfile, List<UserPushProfile> pushProfiles) {
        // push_mode 2 makes changeBehavior treat this as live and clears onlyPush. The profile
        // list is copied into a new ArrayList before it goes into the command.
        LegacyCmdSpec.Builder builder = LegacyCmdSpec.builder().push_mode(2).play_mode(2).room_default_push_profile(tinyProfile)
                .room_push_profiles(new ArrayList<>(pushProfiles)).play_stream_mode(2);
        changeBehavior(true, Collections.singletonList(CmdSpec.create(roomId, jsonConverter.legacyCmdToJson(builder.build()))));
    }

    @ObjectiveCName("changeToViewerWithRoomId:withPlayStreamMode:withCreatorUid:withUrl:")
    public void changeToViewer(String roomId, int playStreamMode, String creatorUid, String pubUrl) {
        logger.s(TAG, "changeToViewer");
        changeToViewer(roomId, playStreamMode, creatorUid, pubUrl, 0);
    }

    @ObjectiveCName("changeRoom:withPlayStreamMode:withCreatorUid:withUrl:withDomainResolver:")
    public void changeRoom(String roomId, int newPlayStreamMode, String creatorUid, String pubUrl, int domainResolver) {
        logger.s(TAG, "changRoom");
        // Delegates through startWatch to the five-argument joinAsViewer, so cache comes from the
        // legacy default and there is no second signalling post.
        startWatch(roomId, newPlayStreamMode, creatorUid, pubUrl, domainResolver);
    }

    @ObjectiveCName("startWatch:withPlayStreamMode:withCreatorUid:withUrl:withDomainResolver:")
    public void startWatch(String roomId, int playStreamMode, String primaryCreatorUid, String pubUrl, int domainResolver) {
        logger.s(TAG, "startWatch");
        joinAsViewer(roomId, playStreamMode, primaryCreatorUid, pubUrl, domainResolver);
    }

    @ObjectiveCName("setMicVolumePlayback:streaming:")
    public void setMicVolume(int playbackVolume, int streamingVolume) {
        if (sick("setMicVolume") || checkCoreNull("setMicVolume")) {
            return;
        }
        logger.s(TAG, "setMicVolume playback " + playbackVolume + ", streaming " + streamingVolume);
        core.executor.execute(() -> setMicVolumeInternal(playbackVolume, streamingVolume));
    }

    private void setMicVolumeInternal(int playbackVolume, int streamingVolume) {
        logger.s(TAG, "setMicVolume start");
        // A missing transcoder is only logged and the method carries on. core.setMicVolume only
        // runs when changeSelfMicStateBySelf returns true.
        if (core.transcoder == null) {
            logger.e(TAG, "setMicVolume but transcoder is null");
        }
        if (!core.changeSelfMicStateBySelf(playbackVolume, streamingVolume)) {
            logger.s(TAG, "setMicVolume finish");
            return;
        }
        core.setMicVolume(playbackVolume, streamingVolume);
        logger.s(TAG, "setMicVolume finish");
    }

    @ObjectiveCName("showError:")
    protected abstract void showError(String errorInfo);

    @ObjectiveCName("getPlayerInternal:withUid:")
    public PeerPlayer getPlayerInternal(String rid, String uid) {
        return getPlayerInternal(rid, uid, null);
    }

    @ObjectiveCName("getPlayerInternal:withUid:withVeName:")
    public PeerPlayer getPlayerInternal(String rid, String uid, String veName) {
        // All player lookups in this class that go through here return null when the guards fail,
        // the same result as when no player is found.
        if (sick("getPlayerInternal") || checkCoreNull("getPlayerInternal")) {
            return null;
        }
        return core.findPlayer(rid, uid, veName);
    }

    @ObjectiveCName("getFunctionSeqWithCallback:")
    public void getFunctionSeq(RsCallback<Long> callback) {
        if (sick("getFunctionSeq") || checkCoreNull("getFunctionSeq")) {
            return;
        }
        core.getFunctionSeq(callback);
    }

    protected String getVersionSuffix() {
        // Added to the end of the version log line in checkVersions; subclasses may override it,
        // and the default adds nothing.
        return "";
    }

    private void detectAudioCaptureVolumeInternal(boolean enable, int level, int spf) {
        core.detectAudioCaptureVolume(enable, level, spf);
    }

    @ObjectiveCName("detectAudioCaptureVolume:withThreshold:withDetectInterval:")
    public void detectAudioCaptureVolume(boolean enable, int vthd, int interval) {
        // Note the "detectPlayerVolume" guard names. Threshold and interval reach core as level
        // and spf, in that order.
        if (sick("detectPlayerVolume") || checkCoreNull("detectPlayerVolume")) {
            return;
        }
        logger.s(TAG, "detectAudioCaptureVolume " + enable + ", threshold " + vthd + ", detectInterval " + interval);
        core.executor.execute(() -> detectAudioCaptureVolumeInternal(enable, vthd, interval));
    }

    @ObjectiveCName("setRecvModeWithRid:withUid:withVeName:withMode:")
    public void setRecvMode(String roomId, String fromUid, String veName, int recvMode) {
        if (sick("setRecvMode") || checkCoreNull("setRecvMode")) {
            return;
        }
        logger.s(TAG, "setRecvMode rid " + roomId + "，uid " + fromUid + "，veName " + veName + "，mode " + recvMode);
        // Only modes 0 and 1 are accepted, checked on the caller's thread. The player lookup
        // happens later on the executor, so a player removed in between is only logged.
        if (recvMode != 0 && recvMode != 1) {
            logger.e(TAG, "setRecvMode but mode is error");
            return;
        }
        core.executor.execute(() -> setRecvModeInternal(roomId, fromUid, veName, recvMode));
    }

    private void setRecvModeInternal(String roomId, String fromUid, String veName, int recvMode) {
        PeerPlayer peerPlayer = getPlayerInternal(roomId, fromUid, veName);
        if (peerPlayer == null) {
            logger.e(TAG, "setRecvMode but player is null");
            return;
        }
        peerPlayer.setRecvMode(recvMode);
    }

    public void refresh() {
        if (sick("refresh") || checkCoreNull("refresh")) {
            return;
        }
        // Asks core to refresh its current behaviour, passing false and 0, without sending new
        // commands.
        core.refreshBehavior(false, 0);
    }

    @ObjectiveCName("changeAecModeInternal:")
    public void changeAecMode(int aecMode) {
        if (sick("changeAecMode") || checkCoreNull("changeAecMode")) {
            return;
        }
        // Rejected when destroyed here and again inside the task, like the other destroy-aware
        // calls.
        if (core.rejectIfDestroyed("changeAecMode")) {
            return;
        }
        core.logger.s(TAG, "changeAecMode " + aecMode);
        core.executor.execute(() -> changeAecModeInternal(aecMode));
    }

    private void changeAecModeInternal(int aecMode) {
        if (core.rejectIfDestroyed("changeAecMode")) {
            return;
        }
        core.aecManager.setAecMode(aecMode);
    }

    private void showErrorInternal(String errorInfo) {
        // Logs first, then calls the subclass's showError with the same text.
        logger.e(TAG, errorInfo);
        showError(errorInfo);
    }

    protected boolean checkVersions() {
        // Every component's normalized version must equal the iRoom one. They are checked in the
        // order transcoder, media player, media core, PSL streaming and iLiveBase; the first
        // mismatch is shown and returns false.
        String iRoomVersion = KeyUtils.normalizeVersion(versionProvider.getIRoomVersion());
        String trancoderVersion = KeyUtils.normalizeVersion(versionProvider.getTranscoderVersion());
        if (!TextUtils.equals(iRoomVersion, trancoderVersion)) {
            showErrorInternal("iRoom_version" + "(" + iRoomVersion + ")" + " is not equal to " + "transcoder_version" + "(" + trancoderVersion + ")");
            return false;
        }
        String mediaPlayerVersion = KeyUtils.normalizeVersion(versionProvider.getMediaPlayerVersion());
        if (!TextUtils.equals(iRoomVersion, mediaPlayerVersion)) {
            showErrorInternal("iRoom_version" + "(" + iRoomVersion + ")" + " is not equal to " + "mediaPlayer_version" + "(" + mediaPlayerVersion + ")");
            return false;
        }
        String mediaCoreVersion = KeyUtils.normalizeVersion(versionProvider.getMediaCoreVersion());
        if (!TextUtils.equals(iRoomVersion, mediaCoreVersion)) {
            showErrorInternal("iRoom_version" + "(" + iRoomVersion + ")" + " is not equal to " + "mediaCore_version" + "(" + mediaCoreVersion + ")");
            return false;
        }
        String pslVersion = KeyUtils.normalizeVersion(versionProvider.getPslStreamingVersion());
        if (!TextUtils.equals(iRoomVersion, pslVersion)) {
            showErrorInternal("iRoom_version" + "(" + iRoomVersion + ")" + " is not equal to " + "PSLStreaming_version" + "(" + pslVersion + ")");
            return false;
        }

        String iLiveBaseVersion = KeyUtils.normalizeVersion(versionProvider.getILiveBaseVersion());
        if (!TextUtils.equals(iRoomVersion, iLiveBaseVersion)) {
            showErrorInternal("iRoom_version" + "(" + iRoomVersion + ")" + " is not equal to " + "iLiveBase_version" + "(" + iLiveBaseVersion + ")");
            return false;
        }

        String versionSuffix = getVersionSuffix();
        // On success the raw, non-normalized versions are logged, followed by the subclass suffix.
        String versionStr = "version " +
                "\n" +
                "iRoomVersion: " + versionProvider.getIRoomVersion() +
                "\n" +
                "trancoderVersion: " + versionProvider.getTranscoderVersion() +
                "\n" +
                "iLiveBaseVersion: " + versionProvider.getILiveBaseVersion() +
                "\n" +
                "MediaPlayerVersion: " + versionProvider.getMediaPlayerVersion() +
                "\n" +
                "MediaCoreVersion: " + versionProvider.getMediaCoreVersion() +
                "\n" +
                "pslstreamingVersion: " + versionProvider.getPslStreamingVersion() +
                versionSuffix;
        logger.s(TAG, versionStr);
        return true;
    }

    private boolean checkCoreNull(String api) {
        // Every guarded method in this class checks this after sick. On its own it is used by
        // getUid.
        if (core == null) {
            logger.e(TAG, api + " but core is null");
            return true;
        }
        return false;
    }

    private void setFunctionZoom(float zoomRatio) {
        core.functionStateManager.changeCameraZoomState(zoomRatio);
    }

    @ObjectiveCName("setAudioInterrupt:")
    void setAudioInterrupt(boolean interrupt) {
        if (sick("setAudioInterrupt") || checkCoreNull("setAudioInterrupt")) {
            return;
        }
        // Passed straight to the AEC manager on the caller's thread, not through the executor.
        core.aecManager.setAudioInterrupted(interrupt);
    }

    private void setAllPlayersVolumeInternal(int volume) {
        Collection<PeerPlayer> players = core.playTargets.values();
        for (PeerPlayer player : players) {
            // Applies one value to both channels of each current player. setAllPlayersVolume also
            // stores it.
            player.setVolume(volume, volume);
        }
    }

    private void setJoinedRooms(String[] rooms, int mode) {
        if (core.rejectIfDestroyed("setJoinedRoomsManually")) {
            return;
        }
        List<String> joinedRooms = new ArrayList<>();
        // Every listed room is given the same play stream mode. The joined set is then fully
        // replaced, so rooms left out of the list are dropped, before core's state check starts.
        for (String room : rooms) {
            joinedRooms.add(room);
            core.playStreamModes.put(room, mode);
        }
        core.joinedRoomIds.clear();
        core.joinedRoomIds.addAll(joinedRooms);
        core.startStateCheck();
    }


}
