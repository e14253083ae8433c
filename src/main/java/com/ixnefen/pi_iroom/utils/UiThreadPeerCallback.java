/*
 * Relays PeerCallback events to a single wrapped PeerCallback that is held only through a
 * WeakReference. Each event method logs its arguments on the calling thread, then posts a lambda
 * to the UiTaskRunner. That lambda calls a private forward method, which resolves the reference
 * only when the task runs and then either invokes the wrapped callback or logs that it is gone.
 * Forwarders for string-id events also call the older variants: the lower-numbered methods and,
 * when KeyUtils.parseLongId gives a positive id, the long-id method. Most incoming deprecated
 * entry points are therefore empty. createWindowContainer is the one call that bypasses the runner
 * and returns a value.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared.PeerCallback;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.UiTaskRunner;
import com.ixnefen.pi_iroom.data.Cap;
import com.ixnefen.pi_iroom.data.MicState;
import com.ixnefen.pi_iroom.data.User;
import com.ixnefen.pi_iroom.data.UserAxMode;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Non UI thread callback wrapper that ensures method invocations happen on the UI thread.
 */
public class UiThreadPeerCallback implements PeerCallback {
  /**
   * Tag passed as the first argument of every logger call in this class, both in the event methods
   * and in the forwarders.
   */
  private static final String LOG_TAG = "UiMemSafePeerCallback";
  /**
   * Used on two paths: in the event methods before posting, and inside the posted tasks when the
   * weak reference has been cleared.
   */
  private final Logger logger;
  /**
   * Receives one posted task per relayed event. The order in which tasks run and the thread they
   * run on are decided by the runner, not by this class.
   */
  private final UiTaskRunner uiTaskRunner;
  /**
   * Weak, so this wrapper does not keep the listener alive. Something else must hold a strong
   * reference to the PeerCallback. Once it is collected, every forwarder logs and drops its event,
   * and createWindowContainer returns null.
   */
  private final WeakReference<PeerCallback> callbackRef;

  /**
   * Gates only the logging in onChangeExternalState and onChangeSelfExternalState; those events
   * are posted either way. It starts false, so those two are silent until setVerbose(true) is
   * called.
   */
  private boolean verbose;

  /**
   * The runner and logger are stored as given, and peerCallback is wrapped in the weak reference
   * at once. Passing a null callback gives a wrapper whose forwarders and createWindowContainer
   * all take their null-callback branch, because WeakReference.get() then returns null.
   */
  @ObjectiveCName("initWithUiTaskRunner:withCallback:withLogger:")
  public UiThreadPeerCallback(UiTaskRunner uiTaskRunner, PeerCallback peerCallback,
      Logger logger) {
    this.uiTaskRunner = uiTaskRunner;
    this.callbackRef = new WeakReference<>(peerCallback);
    this.logger = logger;
  }

  // Delivers onMessageOutput2 and, when the room id maps to a positive long id, the legacy
  // onMessageOutput.
  private void deliverMessageOutput2(PeerCallback callback,
      String roomId, String userId, String data) {
    callback.onMessageOutput2(roomId, userId, data);
    // Runs on the same thread, right after onMessageOutput2, so the wrapped callback always sees
    // the string-id form first. A non-positive result from parseLongId suppresses only the legacy
    // long-id call.
    final long id = KeyUtils.parseLongId(roomId);
    if (id > 0) {
      callback.onMessageOutput(id, userId, data);
    }
  }

  @Override
  public void onAecStatusChanged(boolean opened) {
    logger.e(LOG_TAG, "onAecStatusChanged " + opened);
    // The argument is captured in the lambda now, but the wrapped callback is looked up only when
    // the task runs. A callback collected in between never sees this event.
    uiTaskRunner.post(() -> forwardOnAecStatusChanged(opened));
  }

  @Override
  public void onAudioCaptureVolumeChange(int captureVolume, int streamingVolume) {
    logger.s(LOG_TAG, "onAudioCaptureVolumeChange captureVolume " + captureVolume
        + ", streamingVolume " + streamingVolume);
    // Both volumes are ints captured by value at post time. Two quick changes therefore become two
    // separate tasks, each carrying its own pair of values.
    uiTaskRunner.post(() ->
        forwardOnAudioCaptureVolumeChange(captureVolume, streamingVolume));
  }

  @Override
  public void onAudioDeviceChanged(AudioDeviceManager.AudioDevice audioDevice) {
    logger.e(LOG_TAG, "onAudioDeviceChanged " + audioDevice);
    uiTaskRunner.post(() -> forwardOnAudioDeviceChanged(audioDevice));
  }

  @Override
  public void onCameraStart() {
    logger.s(LOG_TAG, "onCameraStart");
    // A method reference with nothing to capture. Each onCameraStart call still posts its own
    // task, so repeated starts reach the wrapped callback the same number of times.
    uiTaskRunner.post(this::forwardOnCameraStart);
  }

  @Override
  public void onChangeExternalState(String state) {
    // The verbose flag is read on the calling thread at the time of the event; a change through
    // setVerbose affects only later events.
    if (verbose) {
      logger.s(LOG_TAG, "onChangeExternalState " + state);
    }
    uiTaskRunner.post(() -> forwardOnChangeExternalState(state));
  }

  @Override
  public void onChangeSelfExternalState(String state) {
    if (verbose) {
      logger.s(LOG_TAG, "onChangeSelfExternalState " + state);
    }
    uiTaskRunner.post(() -> forwardOnChangeSelfExternalState(state));
  }

  @Override
  public void onChangeVeName(String roomId, String userId,
      String ve, String newVe) {
    // The log names the third and fourth arguments oldVeName and newVeName. Both are forwarded
    // unchanged, in that order, to onChangeVeName.
    logger.s(LOG_TAG, "onChangeVeName roomId " + roomId
        + ", uid " + userId + ", oldVeName " + ve + ", newVeName " + newVe);
    uiTaskRunner.post(() ->
        forwardOnChangeVeName(roomId, userId, ve, newVe));
  }

  @Override
  public void onError(int errorCode, String errorMsg) {
    // Logged before posting, so the error appears in the log even if the wrapped callback has
    // already been collected and the posted task drops it.
    logger.e(LOG_TAG, "onError " + errorCode + " " + errorMsg);
    uiTaskRunner.post(() -> forwardOnError(errorCode, errorMsg));
  }

  /**
   * Incoming calls are dropped. The wrapped callback receives onIAEvent only as a call derived
   * from the string room id in forwardOnIAEvent2.
   */
  @Override
  @Deprecated
  public void onIAEvent(long id, String connectId, String status) {
  }

  @Override
  @Deprecated
  public void onIAEvent2(String roomId, String uid, String veName) {
    logger.s(LOG_TAG, "onIAEvent2 " + roomId + " " + uid + " " + veName);
    // Deprecated, yet relayed. forwardOnIAEvent2 is also where the long-id onIAEvent is produced.
    uiTaskRunner.post(() -> forwardOnIAEvent2(roomId, uid, veName));
  }

  /**
   * Intentionally empty. The wrapped callback gets onJoinediRoom only from forwardOnJoinediRoom2,
   * after onJoinediRoom2 and only for a positive parsed id.
   */
  @Override
  @Deprecated
  public void onJoinediRoom(long id) {
  }

  @Override
  public void onJoinediRoom2(String roomId) {
    logger.s(LOG_TAG, "onJoinediRoom2 " + roomId);
    // The single room-join entry point that reaches the wrapped callback. Both the string and
    // long-id join notifications come out of this one posted task.
    uiTaskRunner.post(() -> forwardOnJoinediRoom2(roomId));
  }

  @Override
  public void onKickout(String roomId) {
    logger.s(LOG_TAG, "onKickout " + roomId);
    uiTaskRunner.post(() -> forwardOnKickout(roomId));
  }

  @Override
  public void onLeftAlliRoom() {
    logger.s(LOG_TAG, "onLeftAlliRoom");
    // No arguments, so a method reference is enough. Unlike the per-room leave event, nothing is
    // derived here.
    uiTaskRunner.post(this::forwardOnLeftAlliRoom);
  }

  /**
   * Empty; onLeftiRoom reaches the wrapped callback only as derived in forwardOnLeftiRoom2.
   */
  @Override
  @Deprecated
  public void onLeftiRoom(long id) {
  }

  @Override
  public void onLeftiRoom2(String roomId) {
    logger.s(LOG_TAG, "onLeftiRoom2 " + roomId);
    // One posted task yields onLeftiRoom2 and, for a positive parsed id, onLeftiRoom, in that
    // order on the runner's thread.
    uiTaskRunner.post(() -> forwardOnLeftiRoom2(roomId));
  }

  @Override
  public void onMainVeLeft(String roomId) {
    logger.s(LOG_TAG, "onMainVeLeft " + roomId);
    uiTaskRunner.post(() -> forwardOnMainVeLeft(roomId));
  }

  @Override
  @Deprecated
  public void onMessageOutput(long id, String uid, String data) {
    // Unlike the other deprecated long-id entry points, this one is forwarded. The id passes
    // through unchanged, and no string-id onMessageOutput2 is derived from it.
    logger.s(LOG_TAG, "onMessageOutput " + id);
    uiTaskRunner.post(() -> forwardOnMessageOutput(id, uid, data));
  }

  @Override
  public void onMessageOutput2(String roomId, String userId,
      String data) {
    logger.s(LOG_TAG, "onMessageOutput2");
    // The posted task goes through deliverMessageOutput2, so besides onMessageOutput2 the wrapped
    // callback may also get onMessageOutput for a positive parsed room id.
    uiTaskRunner.post(() -> forwardOnMessageOutput2(roomId, userId, data));
  }

  @Override
  public void onMessageOutput3(String roomId, String uid,
      String veName, String data) {
    logger.s(LOG_TAG, "onMessageOutput3");
    // One event can fan out to three calls. When parseLongId returns a positive id, the wrapped
    // callback receives onMessageOutput3, then onMessageOutput2 without veName, then
    // onMessageOutput with the long id, all in one task.
    uiTaskRunner.post(() -> forwardOnMessageOutput3(roomId, uid, veName, data));
  }

  @Override
  public void onMicStateChange(boolean isSelfChanged, int volume, boolean mute) {
    logger.s(LOG_TAG, "onMicStateChange changeBySelf " + isSelfChanged
        + ", micVolume " + volume + ", micSelfControl " + mute);
    // The log labels mute as micSelfControl. The boolean is forwarded unchanged as the third
    // argument.
    uiTaskRunner.post(() -> forwardOnMicStateChange(isSelfChanged, volume, mute));
  }

  @Override
  public void onMetronomeStopped() {
    logger.s(LOG_TAG, "onMetronomeStopped");
    uiTaskRunner.post(this::forwardOnMetronomeStopped);
  }

  @Override
  public void onMixerMusicError(int what, int extra) {
    logger.s(LOG_TAG, "onMixerMusicError " + what + " " + extra);
    // what and extra are forwarded as the first and second ints of onMixerMusicError, in the same
    // order.
    uiTaskRunner.post(() -> forwardOnMixerMusicError(what, extra));
  }

  @Override
  public void onMixerMusicFinished(int musicId) {
    logger.s(LOG_TAG, "onMixerMusicFinished " + musicId);
    uiTaskRunner.post(() -> forwardOnMixerMusicFinished(musicId));
  }

  @Override
  public void onMixerMusicProgressChanged(long musicId, float progress) {
    logger.s(LOG_TAG, "onMixerMusicProgressChanged " + musicId + " " + progress);
    // The long id and float progress are captured by value. Each progress tick becomes its own
    // task, so the wrapped callback sees every tick in posting order only if the runner keeps that
    // order.
    uiTaskRunner.post(() -> forwardOnMixerMusicProgressChanged(musicId, progress));
  }

  @Override
  public void onMixerMusicStart() {
    logger.s(LOG_TAG, "onMixerMusicStart");
    uiTaskRunner.post(this::forwardOnMixerMusicStart);
  }

  @Override
  public void onNetStatusResult(String rid, String ccid, String data) {
    logger.s(LOG_TAG, "onNetStatusResult " + rid + " " + ccid + " " + data);
    uiTaskRunner.post(() -> forwardOnNetStatusResult(rid, ccid, data));
  }

  @Override
  public void onNetworkChange(int status) {
    logger.s(LOG_TAG, "onNetworkChange " + status);
    uiTaskRunner.post(() -> forwardOnNetworkChange(status));
  }

  @Override
  public void onOtherPusherDelay(String roomId, String userId, int status) {
    logger.s(LOG_TAG, "onOtherPusherDelay " + roomId + " " + userId + " " + status);
    uiTaskRunner.post(() -> forwardOnOtherPusherDelay(roomId, userId, status));
  }

  @Override
  public void onOthersMicStateChange(List<MicState> micStates) {
    logger.s(LOG_TAG, "onOthersMicStateChange " + micStates);
    // The same List object is handed to the lambda without a copy. The wrapped callback receives
    // whatever that list holds when the task runs.
    uiTaskRunner.post(() -> forwardOnOthersMicStateChange(micStates));
  }

  /**
   * Empty. onPeerLeft is derived in forwardOnPeerLeft2 from the string room id.
   */
  @Override
  @Deprecated
  public void onPeerLeft(long roomId, String userId) {
  }

  @Override
  public void onPeerLeft2(String roomId, String userId) {
    logger.s(LOG_TAG, "onPeerLeft2 " + roomId + " " + userId);
    uiTaskRunner.post(() -> forwardOnPeerLeft2(roomId, userId));
  }

  @Override
  public void onPeerPushStatusChanged(String rid, String uid,
      String veName, boolean audio, boolean video) {
    logger.s(LOG_TAG, "onPeerPushStatusChanged rid " + rid
        + ", uid " + uid + ", veName " + veName
        + ", audio " + audio + ", video " + video);
    // All five values are captured together, so the audio and video flags for one change always
    // arrive in the same call.
    uiTaskRunner.post(()
        -> forwardOnPeerPushStatusChanged(rid, uid, veName, audio, video));
  }

  @Override
  public void onPeerVeJoined(String roomId, String userId,
      String veName) {
    logger.s(LOG_TAG, "onPeerVeJoined " + roomId + " " + userId + " " + veName);
    uiTaskRunner.post(() -> forwardOnPeerVeJoined(roomId, userId, veName));
  }

  @Override
  public void onPeerVeLeft(String roomId, String userId,
      String veName) {
    logger.s(LOG_TAG, "onPeerVeLeft " + roomId + " " + userId + " " + veName);
    uiTaskRunner.post(() -> forwardOnPeerVeLeft(roomId, userId, veName));
  }

  @Override
  public void onPlayerVolumeChange(String roomId, String userId, String veName, int volume) {
    logger.s(LOG_TAG, "onPlayerVolumeChange " + roomId + " " + userId + " " + veName + " " + volume);
    // Carries veName as well as the user id. The volume int is captured by value at post time.
    uiTaskRunner.post(() -> forwardOnPlayerVolumeChange(roomId, userId, veName, volume));
  }

  @Override
  public void onPsTimerFired(String name) {
    logger.s(LOG_TAG, "onPsTimerFired " + name);
    uiTaskRunner.post(() -> forwardOnPsTimerFired(name));
  }

  @Override
  public void onPushDelayTooLarge(int delayS, int version) {
    logger.s(LOG_TAG, "onPushDelayTooLarge " + delayS + " " + version);
    // delayS and version are forwarded in the same order they arrived.
    uiTaskRunner.post(() -> forwardOnPushDelayTooLarge(delayS, version));
  }

  @Override
  public void onPushStatusChange(int status) {
    logger.s(LOG_TAG, "onPushStatusChange " + status);
    uiTaskRunner.post(() -> forwardOnPushStatusChange(status));
  }

  @Override
  public void onPushStreamingSuccess(String rid, String uid) {
    logger.s(LOG_TAG, "onPushStreamingSuccess " + rid + " " + uid);
    uiTaskRunner.post(() -> forwardOnPushStreamingSuccess(rid, uid));
  }

  @Override
  public void onReceiveAppMessage(String roomId, String uid,
      String veName, String data) {
    logger.s(LOG_TAG, "onReceiveAppMessage rid " + roomId + ", fromUid " + uid
        + ", fromVeName " + veName + ", data " + data);
    // The full data payload is written to the log here, on the calling thread, before the task is
    // posted.
    uiTaskRunner.post(() -> forwardOnReceiveAppMessage(roomId, uid, veName, data));
  }

  /**
   * Empty. oniRoomDestroyed comes only from forwardOniRoomDestroyed2 when the parsed id is
   * positive.
   */
  @Override
  @Deprecated
  public void oniRoomDestroyed(long id) {
  }

  @Override
  public void oniRoomDestroyed2(String roomId) {
    logger.s(LOG_TAG, "oniRoomDestroyed2 " + roomId);
    uiTaskRunner.post(() -> forwardOniRoomDestroyed2(roomId));
  }

  @Override
  public void onReceiveAppPrivateData(String data) {
    logger.s(LOG_TAG, "onReceiveAppPrivateData " + data);
    uiTaskRunner.post(() -> forwardOnReceiveAppPrivateData(data));
  }

  @Override
  public void onReceiveEventFromPlayer(String data) {
    logger.s(LOG_TAG, "onReceiveEventFromPlayer " + data);
    uiTaskRunner.post(() -> forwardOnReceiveEventFromPlayer(data));
  }

  @Override
  public void onReceiveEventFromPusher(String roomId, String userId,
      String data) {
    logger.s(LOG_TAG, "onReceiveEventFromPusher " + roomId + " " + userId + " " + data);
    uiTaskRunner.post(() -> forwardOnReceiveEventFromPusher(roomId, userId, data));
  }

  @Override
  public void onReceivePeerAudioAndVideoTypeChange(String roomId, String uid,
      String veName, int originAudioType, int audioType) {
    logger.s(LOG_TAG, "onReceivePeerAudioAndVideoTypeChange rid " + roomId + ", uid " + uid
        + ", veName " + veName + ", pushType " + originAudioType + ", playType " + audioType);
    // The log calls the two ints pushType and playType. They are forwarded as originAudioType and
    // audioType in the same positions.
    uiTaskRunner.post(() -> forwardOnReceivePeerAudioAndVideoTypeChange(roomId, uid,
        veName, originAudioType, audioType));
  }

  /**
   * Empty. The long-id form is produced by forwardOnReceivePeerAudioSuccess3.
   */
  @Override
  @Deprecated
  public void onReceivePeerAudioSuccess(long roomId, String userId) {
  }

  /**
   * Also empty. The wrapped callback receives onReceivePeerAudioSuccess2 only as the second call
   * made by forwardOnReceivePeerAudioSuccess3.
   */
  @Override
  public void onReceivePeerAudioSuccess2(String roomId, String userId) {
  }

  @Override
  public void onReceivePeerAudioSuccess3(String roomId, String uid,
      String veName) {
    logger.s(LOG_TAG, "onReceivePeerAudioSuccess3 " + roomId + " " + uid + " " + veName);
    // This single variant drives all three audio-success notifications on the wrapped callback.
    uiTaskRunner.post(() ->
        forwardOnReceivePeerAudioSuccess3(roomId, uid, veName));
  }

  @Override
  public void onReceivePeerBufferEvent(String roomId, String userId,
      String veName, int status, int width) {
    // Of the event methods that post a task, this is the only one that logs nothing at all; the
    // five arguments are captured and posted directly.
    uiTaskRunner.post(() -> forwardOnReceivePeerBufferEvent(roomId, userId, veName, status, width));
  }

  @Override
  public void onReceivePeerVideoSizeChanged(String roomId, String userId,
      String veName, int width, int height) {
    logger.s(LOG_TAG, "onReceivePeerVideoSizeChanged rid " + roomId + ", uid " + userId
        + ", veName " + veName + ", width " + width + ", height " + height);
    // Width and height are captured by value, so each size change is delivered with the dimensions
    // current when it was posted.
    uiTaskRunner.post(() -> forwardOnReceivePeerVideoSizeChanged(roomId, userId, veName,
        width, height));
  }

  /**
   * Empty. The long-id video success is produced by forwardOnReceivePeerVideoSuccess3.
   */
  @Override
  @Deprecated
  public void onReceivePeerVideoSuccess(long roomId, String userId) {
  }

  /**
   * Empty as well; onReceivePeerVideoSuccess2 reaches the wrapped callback only from
   * forwardOnReceivePeerVideoSuccess3.
   */
  @Override
  public void onReceivePeerVideoSuccess2(String roomId, String userId) {
  }

  @Override
  public void onReceivePeerVideoSuccess3(String roomId, String uid,
      String veName) {
    logger.s(LOG_TAG, "onReceivePeerVideoSuccess3 " + roomId + " " + uid + " " + veName);
    uiTaskRunner.post(() ->
        forwardOnReceivePeerVideoSuccess3(roomId, uid, veName));
  }

  @Override
  public void onRoomAxModeChanged(int axMode) {
    logger.s(LOG_TAG, "onRoomAxModeChanged " + axMode);
    uiTaskRunner.post(() -> forwardOnRoomAxModeChanged(axMode));
  }

  @Override
  public void onRoomAxModeListChanged(List<UserAxMode> list) {
    logger.s(LOG_TAG, "onRoomAxModeListChanged " + list);
    // The list reference is passed as is, with no copy made before the task runs.
    uiTaskRunner.post(() -> forwardOnRoomAxModeListChanged(list));
  }

  @Override
  public void onRsSuccess(String roomId) {
    logger.e(LOG_TAG, "onRsSuccess " + roomId);
    // A null roomId is allowed here; forwardOnRsSuccess replaces it before the wrapped callback is
    // called.
    uiTaskRunner.post(() -> forwardOnRsSuccess(roomId));
  }

  @Override
  public void onSelfAxModeChanged(int axMode) {
    logger.s(LOG_TAG, "onSelfAxModeChanged " + axMode);
    uiTaskRunner.post(() -> forwardOnSelfAxModeChanged(axMode));
  }

  @Override
  public void onTranscoderCreated() {
    logger.s(LOG_TAG, "onTranscoderCreated");
    uiTaskRunner.post(this::forwardOnTranscoderCreated);
  }

  @Override
  public void onTranscoderDestroyed() {
    logger.s(LOG_TAG, "onTranscoderDestroyed");
    uiTaskRunner.post(this::forwardOnTranscoderDestroyed);
  }

  @Override
  public void onUserCapResult(Map<User, Map<User, List<Cap>>> map) {
    logger.s(LOG_TAG, "onUserCapResult " + map);
    // The nested map is captured by reference. The whole structure is logged here and delivered
    // later, unchanged, by the forwarder.
    uiTaskRunner.post(() -> forwardOnUserCapResult(map));
  }

  @Override
  public void onVeChangeResult(String roomId, String userId, String ve,
      boolean success) {
    // The log text starts with onVeNameChanged, but the posted task calls onVeChangeResult with
    // the success flag.
    logger.s(LOG_TAG, "onVeNameChanged roomId " + roomId
        + ", uid " + userId + ", veName " + ve + ", success " + success);
    uiTaskRunner.post(() -> forwardOnVeChangeResult(roomId, userId, ve, success));
  }

  @Override
  public void onVeNameChanged(String roomId, String userId, String ve,
      String newVe) {
    logger.s(LOG_TAG, "onVeNameChanged roomId " + roomId
        + ", uid " + userId + ", oldVeName " + ve + ", newVeName " + newVe);
    uiTaskRunner.post(() -> forwardOnVeNameChanged(roomId, userId, ve, newVe));
  }

  /**
   * Bypasses uiTaskRunner and hands back the wrapped callback's return value on the calling
   * thread. The result is null when the weak reference has been cleared.
   */
  @Override
  public Object createWindowContainer(String roomId, String uid,
      String ve) {
    // Called synchronously on the caller's thread, since a result has to be returned.
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      final Object object = callback.createWindowContainer(roomId, uid, ve);
      // Logged after the call so that the returned object appears in the message alongside the
      // ids.
      logger.s(LOG_TAG, "createWindowContainer " + roomId + " " + uid + " " + ve + " " + object);
      return object;
    } else {
      logger.e(LOG_TAG, "createWindowContainer null callback");
      // The caller must handle a null result; no fallback container is created here.
      return null;
    }
  }

  /**
   * Affects only the two external-state log lines. Events already posted or already logged are not
   * touched.
   */
  public void setVerbose(boolean verbose) {
    this.verbose = verbose;
  }

  //------------------------------------------------------------------------------------------------
  // Forward methods
  //------------------------------------------------------------------------------------------------

  private void forwardOnAecStatusChanged(boolean opened) {
    // get() is read once into a local, so the null check and the call use the same referent.
    // Reading callbackRef twice could yield null on the second read if collection happened in
    // between.
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onAecStatusChanged(opened);
    } else {
      // With no referent the event is dropped after this log. Nothing queues or retries it for a
      // later callback.
      logger.e(LOG_TAG, "onAecStatusChanged null callback");
    }
  }

  private void forwardOnAudioCaptureVolumeChange(int captureVolume, int streamingVolume) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onAudioCaptureVolumeChange(captureVolume, streamingVolume);
    } else {
      logger.e(LOG_TAG, "onAudioCaptureVolumeChange null callback");
    }
  }

  private void forwardOnAudioDeviceChanged(AudioDeviceManager.AudioDevice audioDevice) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onAudioDeviceChanged(audioDevice);
    } else {
      logger.e(LOG_TAG, "onAudioDeviceChanged null callback");
    }
  }

  private void forwardOnCameraStart() {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onCameraStart();
    } else {
      logger.e(LOG_TAG, "onCameraStart null callback");
    }
  }

  private void forwardOnChangeExternalState(String externalState) {
    final PeerCallback callback = callbackRef.get();
    // The state string reaches the wrapped callback exactly as it was captured when the event was
    // posted.
    if (callback != null) {
      callback.onChangeExternalState(externalState);
    } else {
      logger.e(LOG_TAG, "onChangeExternalState null callback");
    }
  }

  private void forwardOnChangeSelfExternalState(String externalState) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onChangeSelfExternalState(externalState);
    } else {
      logger.e(LOG_TAG, "onChangeSelfExternalState null callback");
    }
  }

  private void forwardOnChangeVeName(String roomId, String userId,
      String veName, String newVeName) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onChangeVeName(roomId, userId, veName, newVeName);
    } else {
      logger.e(LOG_TAG, "onChangeVeName null callback");
    }
  }

  private void forwardOnError(int code, String error) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      // The code and message are forwarded in the order they were received. The null branch below
      // is the only trace left of an error that arrives after collection.
      callback.onError(code, error);
    } else {
      logger.e(LOG_TAG, "onError null callback");
    }
  }

  private void forwardOnIAEvent2(String roomId, String userId,
      String veName) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onIAEvent2(roomId, userId, veName);
      // Derived only after onIAEvent2 has returned. userId and veName fill the second and third
      // parameters of the deprecated onIAEvent.
      final long id = KeyUtils.parseLongId(roomId);
      if (id > 0) {
        callback.onIAEvent(id, userId, veName);
      }
    } else {
      logger.e(LOG_TAG, "onIAEvent2 null callback");
    }
  }

  private void forwardOnJoinediRoom2(String roomId) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onJoinediRoom2(roomId);
      // The long-id join is attempted only after the string-id notification; a zero or negative
      // parse skips it but leaves onJoinediRoom2 delivered.
      final long iRoomId = KeyUtils.parseLongId(roomId);
      if (iRoomId > 0) {
        callback.onJoinediRoom(iRoomId);
      }
    } else {
      logger.e(LOG_TAG, "onJoinediRoom2 null callback");
    }
  }

  private void forwardOnKickout(String roomId) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onKickout(roomId);
    } else {
      logger.e(LOG_TAG, "onKickout null callback");
    }
  }

  private void forwardOnLeftAlliRoom() {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onLeftAlliRoom();
    } else {
      logger.e(LOG_TAG, "onLeftAlliRoom null callback");
    }
  }

  private void forwardOnLeftiRoom2(String roomId) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onLeftiRoom2(roomId);
      // Same derivation as for joins. A non-positive id means the wrapped callback hears about the
      // leave only through onLeftiRoom2.
      final long iRoomId = KeyUtils.parseLongId(roomId);
      if (iRoomId > 0) {
        callback.onLeftiRoom(iRoomId);
      }
    } else {
      logger.e(LOG_TAG, "onLeftiRoom2 null callback");
    }
  }

  private void forwardOnMainVeLeft(String roomId) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onMainVeLeft(roomId);
    } else {
      logger.e(LOG_TAG, "onMainVeLeft null callback");
    }
  }

  private void forwardOnMessageOutput(long iRid, String uid, String data) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      // Passes the long id straight through; this path never parses or derives anything.
      callback.onMessageOutput(iRid, uid, data);
    } else {
      logger.e(LOG_TAG, "onMessageOutput null callback");
    }
  }

  private void forwardOnMessageOutput2(String roomId, String uid,
      String data) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      // Shares the legacy derivation with forwardOnMessageOutput3 through deliverMessageOutput2.
      deliverMessageOutput2(callback, roomId, uid, data);
    } else {
      logger.e(LOG_TAG, "onMessageOutput2 null callback");
    }
  }

  private void forwardOnMessageOutput3(String roomId, String uid,
      String veName, String data) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onMessageOutput3(roomId, uid, veName, data);
      // Called after onMessageOutput3, with veName dropped, so the same data is delivered again
      // through the older signatures.
      deliverMessageOutput2(callback, roomId, uid, data);
    } else {
      logger.e(LOG_TAG, "onMessageOutput3 null callback");
    }
  }

  private void forwardOnMicStateChange(boolean isSelfChanged, int volume, boolean mute) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onMicStateChange(isSelfChanged, volume, mute);
    } else {
      logger.e(LOG_TAG, "onMicStateChange null callback");
    }
  }

  private void forwardOnMetronomeStopped() {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onMetronomeStopped();
    } else {
      logger.e(LOG_TAG, "onMetronomeStopped null callback");
    }
  }

  private void forwardOnMixerMusicError(int musicId, int errorCode) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      // The first int is named musicId here and what at entry, and the second errorCode and extra;
      // the values are unchanged.
      callback.onMixerMusicError(musicId, errorCode);
    } else {
      logger.e(LOG_TAG, "onMixerMusicError null callback");
    }
  }

  private void forwardOnMixerMusicFinished(int musicId) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onMixerMusicFinished(musicId);
    } else {
      logger.e(LOG_TAG, "onMixerMusicFinished null callback");
    }
  }

  private void forwardOnMixerMusicProgressChanged(long musicId, float progress) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onMixerMusicProgressChanged(musicId, progress);
    } else {
      logger.e(LOG_TAG, "onMixerMusicProgressChanged null callback");
    }
  }

  private void forwardOnMixerMusicStart() {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onMixerMusicStart();
    } else {
      logger.e(LOG_TAG, "onMixerMusicStart null callback");
    }
  }

  private void forwardOnNetStatusResult(String roomId, String ccid,
      String result) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      // rid and data are renamed roomId and result here, but keep their positions in the call.
      callback.onNetStatusResult(roomId, ccid, result);
    } else {
      logger.e(LOG_TAG, "onNetStatusResult null callback");
    }
  }

  private void forwardOnNetworkChange(int type) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onNetworkChange(type);
    } else {
      logger.e(LOG_TAG, "onNetworkChange null callback");
    }
  }

  private void forwardOnOtherPusherDelay(String roomId, String userId, int status) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onOtherPusherDelay(roomId, userId, status);
    } else {
      logger.e(LOG_TAG, "onOtherPusherDelay null callback");
    }
  }

  private void forwardOnOthersMicStateChange(List<MicState> micStates) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      // Delivers the list object captured at post time.
      callback.onOthersMicStateChange(micStates);
    } else {
      logger.e(LOG_TAG, "onOthersMicStateChange null callback");
    }
  }

  private void forwardOnPeerLeft2(String roomId, String userId) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onPeerLeft2(roomId, userId);
      // The leave of a peer is derived for the long-id interface only when parseLongId returns a
      // value greater than zero.
      final long iRid = KeyUtils.parseLongId(roomId);
      if (iRid > 0) {
        callback.onPeerLeft(iRid, userId);
      }
    } else {
      logger.e(LOG_TAG, "onPeerLeft2 null callback");
    }
  }

  private void forwardOnPeerPushStatusChanged(String rid, String uid,
      String veName, boolean audio, boolean video) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onPeerPushStatusChanged(rid, uid, veName, audio, video);
    } else {
      logger.e(LOG_TAG, "onPeerPushStatusChanged null callback");
    }
  }

  private void forwardOnPeerVeJoined(String roomId, String userId,
      String veName) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onPeerVeJoined(roomId, userId, veName);
    } else {
      logger.e(LOG_TAG, "onPeerVeJoined null callback");
    }
  }

  private void forwardOnPeerVeLeft(String roomId, String userId,
      String veName) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onPeerVeLeft(roomId, userId, veName);
    } else {
      logger.e(LOG_TAG, "onPeerVeLeft null callback");
    }
  }

  private void forwardOnPlayerVolumeChange(String roomId, String userId, String veName, int volume) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onPlayerVolumeChange(roomId, userId, veName, volume);
    } else {
      logger.e(LOG_TAG, "onPlayerVolumeChange null callback");
    }
  }

  private void forwardOnPsTimerFired(String name) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      // The timer name string is forwarded unchanged.
      callback.onPsTimerFired(name);
    } else {
      logger.e(LOG_TAG, "onPsTimerFired null callback");
    }
  }

  private void forwardOnPushDelayTooLarge(int delayS, int version) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onPushDelayTooLarge(delayS, version);
    } else {
      logger.e(LOG_TAG, "onPushDelayTooLarge null callback");
    }
  }

  private void forwardOnPushStatusChange(int status) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onPushStatusChange(status);
    } else {
      logger.e(LOG_TAG, "onPushStatusChange null callback");
    }
  }

  private void forwardOnPushStreamingSuccess(String roomId, String userId) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onPushStreamingSuccess(roomId, userId);
    } else {
      logger.e(LOG_TAG, "onPushStreamingSuccess null callback");
    }
  }

  private void forwardOnReceiveAppMessage(String rid, String fromUid,
      String fromVe, String data) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onReceiveAppMessage(rid, fromUid, fromVe, data);
    } else {
      logger.e(LOG_TAG, "onReceiveAppMessage null callback");
    }
  }

  private void forwardOniRoomDestroyed2(String roomId) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.oniRoomDestroyed2(roomId);
      // Runs after oniRoomDestroyed2, so the string-id notification is never skipped, even when
      // the parsed id is zero or negative.
      final long id = KeyUtils.parseLongId(roomId);
      if (id > 0) {
        callback.oniRoomDestroyed(id);
      }
    } else {
      logger.e(LOG_TAG, "oniRoomDestroyed2 null callback");
    }
  }

  private void forwardOnReceiveAppPrivateData(String data) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onReceiveAppPrivateData(data);
    } else {
      // The log text here reads onReceiveAppPrivateDataCreated, which differs from the event name
      // used on entry.
      logger.e(LOG_TAG, "onReceiveAppPrivateDataCreated null callback");
    }
  }

  private void forwardOnReceiveEventFromPlayer(String event) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onReceiveEventFromPlayer(event);
    } else {
      logger.e(LOG_TAG, "onReceiveEventFromPlayer null callback");
    }
  }

  private void forwardOnReceiveEventFromPusher(String roomId, String userId, String event) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onReceiveEventFromPusher(roomId, userId, event);
    } else {
      logger.e(LOG_TAG, "onReceiveEventFromPusher null callback");
    }
  }

  private void forwardOnReceivePeerAudioAndVideoTypeChange(String roomId, String userId,
      String veName, int originAudioType, int audioType) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onReceivePeerAudioAndVideoTypeChange(roomId, userId,
          veName, originAudioType, audioType);
    } else {
      logger.e(LOG_TAG, "onReceivePeerAudioAndVideoTypeChange null callback");
    }
  }

  private void forwardOnReceivePeerAudioSuccess3(String roomId,
      String userId, String ve) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onReceivePeerAudioSuccess3(roomId, userId, ve);
      // Called unconditionally. The second variant needs no parsing, since it takes the same
      // string ids as variant three minus the ve argument.
      callback.onReceivePeerAudioSuccess2(roomId, userId);
      final long id = KeyUtils.parseLongId(roomId);
      // Only the long-id form depends on the parse. For a room id that gives a positive id, this
      // task makes three calls: variant three, variant two, then the long-id one.
      if (id > 0) {
        callback.onReceivePeerAudioSuccess(id, userId);
      }
    } else {
      logger.e(LOG_TAG, "onReceivePeerAudioSuccess3 null callback");
    }
  }

  private void forwardOnReceivePeerBufferEvent(String roomId,
      String userId, String ve, int status, int duration) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      // Arguments pass through in order; the fifth int keeps its position.
      callback.onReceivePeerBufferEvent(roomId, userId, ve, status, duration);
    } else {
      logger.e(LOG_TAG, "onReceivePeerBufferEvent null callback");
    }
  }

  private void forwardOnReceivePeerVideoSizeChanged(String roomId,
      String userId, String veName, int width, int height) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onReceivePeerVideoSizeChanged(roomId, userId, veName, width, height);
    } else {
      logger.e(LOG_TAG, "onReceivePeerVideoSizeChanged null callback");
    }
  }

  private void forwardOnReceivePeerVideoSuccess3(String roomId,
      String userId, String ve) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onReceivePeerVideoSuccess3(roomId, userId, ve);
      // Mirrors the audio path: variant two always follows variant three, and the long-id call is
      // added only for a positive parsed id.
      callback.onReceivePeerVideoSuccess2(roomId, userId);
      final long id = KeyUtils.parseLongId(roomId);
      if (id > 0) {
        callback.onReceivePeerVideoSuccess(id, userId);
      }
    } else {
      logger.e(LOG_TAG, "onReceivePeerVideoSuccess3 null callback");
    }
  }

  private void forwardOnRoomAxModeChanged(int mode) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onRoomAxModeChanged(mode);
    } else {
      logger.e(LOG_TAG, "onRoomAxModeChanged null callback");
    }
  }

  private void forwardOnRoomAxModeListChanged(List<UserAxMode> list) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onRoomAxModeListChanged(list);
    } else {
      logger.e(LOG_TAG, "onRoomAxModeListChanged null callback");
    }
  }

  private void forwardOnRsSuccess(String roomId) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      // The wrapped callback never receives null for this event; a null roomId becomes an empty
      // string before the call.
      if (roomId == null) {
        roomId = "";
      }
      callback.onRsSuccess(roomId);
    } else {
      logger.e(LOG_TAG, "onRsSuccess null callback");
    }
  }

  private void forwardOnSelfAxModeChanged(int mode) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onSelfAxModeChanged(mode);
    } else {
      logger.e(LOG_TAG, "onSelfAxModeChanged null callback");
    }
  }

  private void forwardOnTranscoderCreated() {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onTranscoderCreated();
    } else {
      logger.e(LOG_TAG, "onTranscoderCreated null callback");
    }
  }

  private void forwardOnTranscoderDestroyed() {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      callback.onTranscoderDestroyed();
    } else {
      logger.e(LOG_TAG, "onTranscoderDestroyed null callback");
    }
  }

  private void forwardOnUserCapResult(Map<User, Map<User, List<Cap>>> result) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      // The map captured when the event was posted is delivered as is.
      callback.onUserCapResult(result);
    } else {
      logger.e(LOG_TAG, "onUserCapResult null callback");
    }
  }

  private void forwardOnVeChangeResult(String roomId, String userId, String veName,
      boolean result) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      // The success flag is forwarded last, matching the order in which the event method captured
      // it.
      callback.onVeChangeResult(roomId, userId, veName, result);
    } else {
      logger.e(LOG_TAG, "onVeChangeResult null callback");
    }
  }

  private void forwardOnVeNameChanged(String roomId, String userId,
      String veName, String newVeName) {
    final PeerCallback callback = callbackRef.get();
    if (callback != null) {
      // The old and new names keep their order, so the wrapped callback receives the previous name
      // before the new one, as with onChangeVeName.
      callback.onVeNameChanged(roomId, userId, veName, newVeName);
    } else {
      logger.e(LOG_TAG, "onVeNameChanged null callback");
    }
  }
}
