/*
 * Keeps the room-wide function state (music, metronome, camera zoom, external data) and this
 * peer's own self state. Each is rebroadcast through the RoomPeer sender on its own fixed-delay
 * timer, and is also pushed out at once when changed locally. Room-wide slots carry a seq fetched
 * from the sender, and an incoming StateEvent replaces a slot only when its seq is higher, so the
 * newest writer wins and repeats are ignored. Self-state broadcasts from other peers are unpacked
 * into StateCallback calls, and each mic-control message re-arms a one-shot timeout that ends in
 * onCloseMicControl. The callback is held weakly, so every notification is skipped once its owner
 * is collected; release() cancels all four timers and drops the sender.
 */
package com.ixnefen.pi_iroom.core;

import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.data.CameraZoom;
import com.ixnefen.pi_iroom.data.FunctionState;
import com.ixnefen.pi_iroom.data.MetronomeChannelConfigSpec;
import com.ixnefen.pi_iroom.data.MicControlState;
import com.ixnefen.pi_iroom.data.MicState;
import com.ixnefen.pi_iroom.data.MixMusicConfigSpec;
import com.ixnefen.pi_iroom.data.MscControlMessage;
import com.ixnefen.pi_iroom.data.PeerPushState;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.SelfStateEvent;
import com.ixnefen.pi_iroom.data.StateEvent;
import com.ixnefen.pi_iroom.data.User;
import com.ixnefen.pi_iroom.utils.JsonConverter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 管理可扩展功能的状态
 */
public class FunctionStateManager {
    private static final String TAG = "FunctionStateManger";
    private static final long DEFAULT_TIMEOUT_SECONDS = 8;
    private final Logger logger;
    private final ScheduledExecutorService executor;
    private final JsonConverter jsonConverter;
    /**
     * Periodic rebroadcast of stateEvent every stateInterval seconds; null while not running,
     * which is what lets startStateEventTimer start it again.
     */
    private ScheduledFuture<?> stateFuture;
    /**
     * selfStateFuture and mscControlFuture both run at selfStateInterval and are stopped and
     * restarted together by setSelfStateInterval.
     */
    private ScheduledFuture<?> selfStateFuture;
    private ScheduledFuture<?> mscControlFuture;
    /**
     * One-shot timer that calls onCloseMicControl unless another parsable mic-control message
     * re-arms it within selfControlledTimeout seconds.
     */
    private ScheduledFuture<?> closeMicFuture;
    private long stateInterval;
    /**
     * Starts at 0, so the self-state and MSC timers stay off until setSelfStateInterval supplies a
     * positive value.
     */
    private long selfStateInterval;
    /**
     * Seconds without a parsable mic-control message before onCloseMicControl fires; zero or less
     * disables the timeout.
     */
    private long selfControlledTimeout;
    /**
     * Both events stay null until first written, and the periodic senders skip while they are
     * null, so nothing goes out before the first local change or received event.
     */
    private SelfStateEvent selfStateEvent = null;
    private StateEvent stateEvent = null;
    private MscControlMessage mscControlMessage = null;
    /**
     * Last accepted mic-control state; its seq is the floor that later messages must exceed.
     */
    private MicControlState micControlState = null;
    private RoomPeer sender;
    /**
     * Held weakly, so every callback use first checks get() for null and silently skips once the
     * owner is gone.
     */
    private final WeakReference<StateCallback> callbackRef;


    /**
     * Only the state timer can start here: selfStateInterval is still 0 and mscControlMessage is
     * null, so the other two start calls do nothing until setSelfStateInterval or
     * changeMscControlMessage run.
     */
    public FunctionStateManager(RoomPeer sender, Logger logger, ScheduledExecutorService executor,
                         JsonConverter jsonConverter, long stateInterval, StateCallback functionStateChangeCallback) {
        this.sender = sender;
        this.logger = logger;
        this.executor = executor;
        this.jsonConverter = jsonConverter;
        this.stateInterval = stateInterval;
        this.callbackRef = new WeakReference<>(functionStateChangeCallback);
        startStateEventTimer();
        startSelfStateTimer();
        startMscControlTimer();
    }

    /**
     * Lazily creates the room state with seq -1 in all four slots, so the first remote slot with
     * seq 0 or more is accepted by applyStateEvent.
     */
    private StateEvent getStateEvent() {
        if (stateEvent == null) {
            stateEvent = StateEvent.create(FunctionState.create(-1, null),
                                           FunctionState.create(-1, null),
                                           FunctionState.create(-1, null),
                                           FunctionState.create(-1, null));
        }
        return stateEvent;
    }

    private SelfStateEvent getSelfStateEvent() {
        if (selfStateEvent == null) {
            selfStateEvent = SelfStateEvent.builder().build();
        }
        return selfStateEvent;
    }

    private void startSelfStateTimer() {
        // The null check keeps a second timer from stacking; callers cancel and null the future
        // before restarting.
        if (selfStateFuture == null && selfStateInterval > 0) {
            selfStateFuture = executor.scheduleWithFixedDelay(this::sendSelfState, 0L, selfStateInterval, TimeUnit.SECONDS);
        }
    }

    /**
     * Before each send, pause and the mic and camera permissions are read from the sender, so
     * those fields reflect the sender at send time whatever the stored event held.
     */
    private void sendSelfState() {
        // Also reached directly from the change* methods, so with no interval configured a local
        // self-state change is logged here and not sent.
        if (selfStateInterval <= 0) {
            logger.e(TAG, "sendSelfState but mSelfStateInterval " + selfStateInterval);
            return;
        }
        if (selfStateEvent != null && sender != null) {
            String pushKey = sender.getFirstPushKey();
            boolean pause = sender.paused;
            boolean micPermission = sender.hasMicPermission();
            boolean cameraPermission = sender.hasCameraPermission();
            selfStateEvent = selfStateEvent.toBuilder()
                                           .pause(pause)
                                           .mic_permission(micPermission)
                                           .camera_permission(cameraPermission)
                                           .build();
            // Without a push key nothing is sent, but the refreshed event is kept for the next
            // tick.
            if (pushKey != null) {
                sender.sendIaEvent(pushKey, 1005, jsonConverter.selfStateEventToJson(selfStateEvent));
            }
        }
    }

    private void startMscControlTimer() {
        // Needs both a positive interval and a message; changeMscControlMessage and
        // setSelfStateInterval call this again when either becomes available.
        if (mscControlFuture == null && selfStateInterval > 0 && mscControlMessage != null) {
            mscControlFuture = executor.scheduleWithFixedDelay(this::sendMscControlMessage, 0L, selfStateInterval, TimeUnit.SECONDS);
        }
    }

    private void sendMscControlMessage() {
        if (mscControlMessage != null && sender != null) {
            String pushKey = sender.getFirstPushKey();
            if (pushKey != null) {
                sender.sendMscControl(pushKey, mscControlMessage);
            }
        }
    }

    private void cancelMscControlTimer() {
        if (mscControlFuture != null) {
            // cancel(false) lets a send already in progress finish.
            mscControlFuture.cancel(false);
            mscControlFuture = null;
        }
    }

    private void closeMicControl() {
        StateCallback callback = callbackRef.get();
        if (callback == null) {
            logger.e(TAG, "closeMicControl but callbacl is null");
            return;
        }
        callback.onCloseMicControl();
    }

    /**
     * Each call cancels the pending timeout first, so the countdown restarts from zero on every
     * parsable mic-control message.
     */
    private synchronized void scheduleCloseMicControl() {
        //取消之前的closeMicControl
        cancelCloseMicControl();
        // The old timer is already cancelled, so a non-positive timeout leaves no timeout pending
        // at all.
        if (selfControlledTimeout <= 0) {
            logger.e(TAG, "scheduleNextCloseMicControlled mSelfControlledTimeout " + selfControlledTimeout);
            return;
        }
        closeMicFuture = executor.schedule(() -> closeMicControl(), selfControlledTimeout, TimeUnit.SECONDS);
    }

    private synchronized void cancelCloseMicControl() {
        if (closeMicFuture != null) {
            closeMicFuture.cancel(false);
            closeMicFuture = null;
        }
    }

    /**
     * An unchanged value is a no-op; otherwise both timers at this interval are stopped and
     * restarted. Example: 5 to 10 cancels both, and the restarts send at once (initial delay 0)
     * then every 10 s; 0 or less leaves them stopped.
     */
    public void setSelfStateInterval(int selfStateInterval) {
        long intervalTmp = selfStateInterval;
        if (intervalTmp == this.selfStateInterval) {
            return;
        }
        if (this.selfStateFuture != null) {
            this.selfStateFuture.cancel(false);
            this.selfStateFuture = null;
        }
        cancelMscControlTimer();
        this.selfStateInterval = intervalTmp;
        startSelfStateTimer();
        startMscControlTimer();
    }

    /**
     * Same restart rule as setSelfStateInterval, for the room-state timer only.
     */
    public void setStateInterval(int stateInterval) {
        long intervalTmp = stateInterval;
        if (intervalTmp == this.stateInterval) {
            return;
        }
        if (this.stateFuture != null) {
            this.stateFuture.cancel(false);
            this.stateFuture = null;
        }
        this.stateInterval = intervalTmp;
        startStateEventTimer();
    }

    /**
     * Takes effect only when the next mic-control message re-arms the timer; a timeout already
     * pending keeps its old delay.
     */
    public void setSelfControlledTimeout(int selfControlledTimeout) {
        this.selfControlledTimeout = selfControlledTimeout;
    }

    private void sendStateEvent() {
        if (stateEvent != null && sender != null) {
            String pushKey = sender.getFirstPushKey();
            if (pushKey != null) {
                sender.sendIaEvent(pushKey, 1010, jsonConverter.stateEventToJson(stateEvent));
            }
        }
    }

    /**
     * The timeout is re-armed for every parsable message, even one rejected below as stale, so
     * onCloseMicControl fires only after selfControlledTimeout seconds with no parsable message at
     * all.
     */
    private void handleMicControlState(String micControlState) {
        logger.s(TAG, "handleMicControlState " + micControlState);
        MicControlState newMicControlState = jsonConverter.parseMicMicControlState(micControlState);
        StateCallback callback = callbackRef.get();
        if (newMicControlState == null) {
            logger.e(TAG, "handleMicControlState micControlState is null");
            return;
        }
        scheduleCloseMicControl();
        if (callback == null) {
            logger.e(TAG, "handleMicControlState callBack is null");
            return;
        }
        // Example: stored seq 7; an incoming 7 or 5 is dropped, 8 replaces it and is passed on.
        // With nothing stored, the message is accepted.
        if (this.micControlState != null && newMicControlState.seq() <= this.micControlState.seq()) {
            logger.e(TAG, "handleMicControlState new seq is smaller than " + this.micControlState.seq());
            return;
        }
        this.micControlState = newMicControlState;
        callback.onMicControlChanged(this.micControlState);
    }

    /**
     * Hands the event to the executor, so it is applied there rather than on the receiving thread.
     */
    public void onStateEventReceived(StateEvent stateEvent) {
        executor.execute(() -> applyStateEvent(stateEvent));
    }

    /**
     * Takes a fresh seq from the sender so this write outranks earlier ones, stores it, broadcasts
     * the whole state at once and notifies with selfUpdate true; returns false with nothing
     * changed when no positive seq is available. MixerManager passes null here to clear the slot.
     */
    boolean changeMusicState(MixMusicConfigSpec musicConfigSpec) {
        logger.s(TAG, "changeMusicState " + musicConfigSpec);
        long seq = sender.fetchFunctionSeq();
        if (seq <= 0) {
            logger.e(TAG, "changeMusicState but get seq error");
            return false;
        }
        FunctionState functionState = FunctionState.create(seq, jsonConverter.mixMusicConfigToJson(musicConfigSpec));
        stateEvent = getStateEvent().setMusicState(functionState);
        sendStateEvent();
        StateCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onMixMusicConfigChanged(musicConfigSpec, true);
        }
        return true;
    }

    private void startStateEventTimer() {
        if (stateFuture == null && stateInterval > 0) {
            stateFuture = executor.scheduleWithFixedDelay(this::sendStateEvent, 0L, stateInterval, TimeUnit.SECONDS);
        }
    }

    /**
     * Each of the four slots is checked on its own: a slot is taken only when the incoming seq is
     * strictly greater, then the callback hears it with selfUpdate false. Example: stored music
     * seq 4; incoming 4 is ignored, 6 is stored and parsed. A null incoming slot leaves the local
     * one untouched.
     */
    private void applyStateEvent(StateEvent newState) {
        StateCallback callback = callbackRef.get();
        FunctionState musicState = getStateEvent().music_state();
        FunctionState otherMusicState = newState.music_state();
        logger.s(TAG, "musicState " + otherMusicState + ",oldMusicState " + musicState);
        if (otherMusicState != null && otherMusicState.seq() > musicState.seq()) {
            MixMusicConfigSpec music = jsonConverter.parseMixMusicConfig(otherMusicState.state());
            stateEvent = getStateEvent().setMusicState(otherMusicState);
            if (callback != null) {
                callback.onMixMusicConfigChanged(music, false);
            }
        }
        FunctionState metronomeState = getStateEvent().metronome_state();
        FunctionState otherMetronomeState = newState.metronome_state();
        logger.s(TAG, "metronomeState " + otherMetronomeState + ",oldMetronomeState " + metronomeState);
        if (otherMetronomeState != null && otherMetronomeState.seq() > metronomeState.seq()) {
            MetronomeChannelConfigSpec metronome = jsonConverter.parseMetronomeChannelConfig(otherMetronomeState.state());
            stateEvent = getStateEvent().setMetronomeState(otherMetronomeState);
            if (callback != null) {
                callback.onMetronomeConfigChanged(metronome, false);
            }
        }
        FunctionState cameraZoomState = getStateEvent().camera_zoom_state();
        FunctionState otherCameraZoomState = newState.camera_zoom_state();
        logger.s(TAG, "cameraZoomState " + otherCameraZoomState + ",oldCameraZoomState " + cameraZoomState);
        if (otherCameraZoomState != null && otherCameraZoomState.seq() > cameraZoomState.seq()) {
            CameraZoom cameraZoom = jsonConverter.parseCameraZoom(otherCameraZoomState.state());
            stateEvent = getStateEvent().setCameraZoomState(otherCameraZoomState);
            // The slot is stored either way, but zoom is reported only when its JSON parses to a
            // non-null value.
            if (callback != null && cameraZoom != null) {
                callback.onCameraZoomChanged(cameraZoom.ratio());
            }
        }
        FunctionState externalData = getStateEvent().external_data();
        FunctionState otherExternalData = newState.external_data();
        logger.s(TAG, "externalData " + otherExternalData + ",oldExternalData " + externalData);
        if (otherExternalData != null && otherExternalData.seq() > externalData.seq()) {
            stateEvent = getStateEvent().setExternalData(otherExternalData);
            if (callback != null) {
                callback.onExternalDataChanged(otherExternalData.state());
            }
        }
    }

    /**
     * Same seq fetch, store, broadcast and notify steps as changeMusicState, for the metronome
     * slot.
     */
    boolean changeMetronomeState(MetronomeChannelConfigSpec metronomeChannelConfigSpec) {
        logger.s(TAG, "changeMetronomeStateState " + metronomeChannelConfigSpec);
        long seq = sender.fetchFunctionSeq();
        if (seq <= 0) {
            logger.e(TAG, "changeMetronomeStateState but get seq error");
            return false;
        }
        FunctionState functionState = FunctionState.create(seq, jsonConverter.metronomeChannelConfigToJson(metronomeChannelConfigSpec));
        stateEvent = getStateEvent().setMetronomeState(functionState);
        sendStateEvent();
        StateCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onMetronomeConfigChanged(metronomeChannelConfigSpec, true);
        }
        return true;
    }

    /**
     * Like changeMusicState but with no result, so a failed seq fetch is only logged.
     */
    void changeCameraZoomState(float zoom) {
        logger.s(TAG, "changeCameraZoomState " + zoom);
        long seq = sender.fetchFunctionSeq();
        if (seq <= 0) {
            logger.e(TAG, "changeCameraZoomState but get seq error");
            return;
        }
        CameraZoom cameraZoom = CameraZoom.create(zoom);
        FunctionState functionState = FunctionState.create(seq, jsonConverter.cameraZoomToJson(cameraZoom));
        stateEvent = getStateEvent().setCameraZoomState(functionState);
        sendStateEvent();
        StateCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onCameraZoomChanged(zoom);
        }
    }

    /**
     * External data is stored as the raw string, with no JSON conversion, and the callback
     * receives that same string.
     */
    void changeExternalState(String externalState) {
        logger.s(TAG, "changeExternalState " + externalState);
        long seq = sender.fetchFunctionSeq();
        if (seq <= 0) {
            logger.e(TAG, "changeExternalState but get seq error");
            return;
        }
        FunctionState functionState = FunctionState.create(seq, externalState);
        stateEvent = getStateEvent().setExternalData(functionState);
        sendStateEvent();
        StateCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onExternalDataChanged(externalState);
        }
    }

    /**
     * Self state carries no seq; the callback is notified here whether or not sendSelfState
     * actually sends.
     */
    void changeSelfExternalState(String externalState) {
        logger.s(TAG, "changeSelfExternalState " + externalState);
        selfStateEvent = getSelfStateEvent().toBuilder().external_data(externalState).build();
        sendSelfState();
        StateCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onSelfExternalDataChanged(externalState);
        }
    }

    /**
     * Stored as JSON in the self state and broadcast; receivers get it through
     * onPeerPushStateChanged, and no local callback fires.
     */
    void changePeerPushState(boolean pushAudio, boolean pushVideo) {
        logger.s(TAG, "changePeerPushState pubAudio " + pushAudio + ", pubVideo " + pushVideo);
        PeerPushState peerPushState = PeerPushState.create(pushAudio, pushVideo);
        String peerPushStateStr = jsonConverter.peerPushStateToJson(peerPushState);
        selfStateEvent = getSelfStateEvent().toBuilder().peer_push_state(peerPushStateStr).build();
        sendSelfState();
    }

    /**
     * Stores the spec with seq one below the current one and does not broadcast, so a remote slot
     * carrying the old seq again counts as newer. Example: stored seq 5 becomes 4, and a later
     * StateEvent with seq 5 is applied again.
     */
    void changeLocalMetronomeState(MetronomeChannelConfigSpec spec) {
        logger.s(TAG, "changeLocalMetronomeStateState " + spec);
        FunctionState functionState = FunctionState.create(getStateEvent().metronome_state()
                                                                          .seq() - 1, jsonConverter.metronomeChannelConfigToJson(spec));
        stateEvent = getStateEvent().setMetronomeState(functionState);
    }

    /**
     * sendSelfState replaces pause with sender.paused before sending, so the value sent follows
     * the sender whenever one is set.
     */
    void changePauseState(boolean pause) {
        logger.s(TAG, "changePauseState " + pause);
        selfStateEvent = getSelfStateEvent().toBuilder().pause(pause).build();
        sendSelfState();
    }

    /**
     * Same seq-minus-one local write as changeLocalMetronomeState, for the music slot.
     */
    void changeLocalMusicState(MixMusicConfigSpec spec) {
        logger.s(TAG, "changeLocalMusicStateState " + spec);
        FunctionState functionState = FunctionState.create(getStateEvent().music_state()
                                                                          .seq() - 1,
                                                           jsonConverter.mixMusicConfigToJson(spec));
        stateEvent = getStateEvent().setMusicState(functionState);
    }

    /**
     * Receivers get this through applySelfMicState and onMicStateChanged.
     */
    void changeSelfMicState(User user, int micVolume, boolean selfControl) {
        logger.s(TAG, "changeSelfMicState user " + user + ", micVolume " + micVolume + ", micSelfControl " + selfControl);
        MicState micState = MicState.builder().user(user).micVolume(micVolume).selfControl(selfControl).build();
        selfStateEvent = getSelfStateEvent().toBuilder().mic_state(jsonConverter.micStateToJson(micState)).build();
        sendSelfState();
    }

    /**
     * The control gets a fresh seq so that receivers' handleMicControlState accepts it over older
     * ones; without a positive seq nothing changes.
     */
    void changeSelfMicControlState(int defaultMicVolume, boolean defaultSelfControl, List<MicState> micStates) {
        logger.s(TAG, "changeSelfMicState");
        long seq = sender.fetchFunctionSeq();
        if (seq <= 0) {
            logger.e(TAG, "changeSelfMicState but get seq error");
            return;
        }
        MicControlState micControlState = MicControlState.builder().defaultMicVolume(defaultMicVolume).defaultSelfControl(defaultSelfControl).micStates(micStates).seq(seq).build();
        selfStateEvent = getSelfStateEvent().toBuilder().mic_control(jsonConverter.micControlStateToJson(micControlState)).build();
        sendSelfState();
    }

    /**
     * Order: external data (passed on even when null), push state, mic state, then mic control;
     * push and mic state reach the callback only when parsing yields a value.
     */
    public void onReceiveSelfStateBroadcast(PlayTargetSpec spec, SelfStateEvent selfStateEvent) {
        StateCallback callback = callbackRef.get();
        if (callback == null || selfStateEvent == null) {
            logger.e(TAG, "onReceiveSelfStateBroadcast callBack " + callback + "or data " + selfStateEvent + "is null");
            return;
        }
        callback.onSelfExternalDataChanged(selfStateEvent.external_data());
        applyPeerPushState(spec, selfStateEvent, callback);
        applySelfMicState(selfStateEvent, callback);
        handleMicControlState(selfStateEvent.mic_control());
    }

    private void applySelfMicState(SelfStateEvent selfStateEvent, StateCallback callback) {
        MicState state = jsonConverter.parseMicState(selfStateEvent.mic_state());
        if (state != null) {
            callback.onMicStateChanged(state);
        }
    }

    private void applyPeerPushState(PlayTargetSpec spec, SelfStateEvent selfStateEvent, StateCallback callback) {
        PeerPushState peerPushState = jsonConverter.parsePeerPushState(selfStateEvent.peer_push_state());
        if (peerPushState != null) {
            callback.onPeerPushStateChanged(spec, peerPushState);
        }
    }

    /**
     * null stops resending; with a timer already running the new message goes out at once and the
     * timer keeps resending it; otherwise the timer is started, which sends only if
     * selfStateInterval is positive.
     */
    void changeMscControlMessage(MscControlMessage msg) {
        logger.s(TAG, "changeMscControlMessage " + msg);
        mscControlMessage = msg;
        if (mscControlMessage == null) {
            cancelMscControlTimer();
        } else if (mscControlFuture != null) {
            sendMscControlMessage();
        } else {
            startMscControlTimer();
        }
    }

    public void release() {
        if (stateFuture != null) {
            stateFuture.cancel(false);
            stateFuture = null;
        }
        if (selfStateFuture != null) {
            selfStateFuture.cancel(false);
            selfStateFuture = null;
        }
        cancelMscControlTimer();
        cancelCloseMicControl();
        // Nulling the sender makes in-flight timer ticks skip their send; the change* methods that
        // call sender.fetchFunctionSeq directly need an unreleased manager.
        sender = null;
    }

    /**
     * selfUpdate is true when the change came from this peer's own change* call and false when it
     * came from a received StateEvent.
     */
    interface StateCallback {
        void onMixMusicConfigChanged(MixMusicConfigSpec musicConfigSpec, boolean selfUpdate);

        void onMetronomeConfigChanged(MetronomeChannelConfigSpec metronomeChannelConfigSpec, boolean selfUpdate);

        void onMicControlChanged(MicControlState micControlState);

        void onCameraZoomChanged(float zoom);

        void onExternalDataChanged(String data);

        void onSelfExternalDataChanged(String data);

        void onMicStateChanged(MicState micState);

        void onPeerPushStateChanged(PlayTargetSpec spec, PeerPushState peerPushState);

        void onCloseMicControl();
    }
}
