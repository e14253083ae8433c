/*
 * Keeps one participant's membership in one or more rooms and runs its streams. Room server
 * results come in through RoomServerClient and are reconciled into push targets, which stream
 * through the transcoder, and play targets, which are PeerPlayer instances in windows. Incoming
 * signalling messages are filtered by room and per-user sequence, then turned into joins, leaves
 * and refreshes. Public entry points mostly queue work on one serial scheduled executor, which
 * also runs the periodic refresh, heartbeat, state-check, A50 and ve-sync tasks; window and player
 * creation is posted to the UI task runner. configure must run before any room operation.
 * forceShutdown sets the destroyed flag, tears everything down and shuts the executor, and
 * rejectIfDestroyed then turns later calls into no-ops.
 */
package com.ixnefen.pi_iroom.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.aosp.Pair;
import com.ixnefen.pi_iroom.api.AecController;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.api.CapabilityApi;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.PIiLiveBaseApi;
import com.ixnefen.pi_iroom.api.PlayerApi;
import com.ixnefen.pi_iroom.api.RoomManagerApi;
import com.ixnefen.pi_iroom.api.SigClientApi;
import com.ixnefen.pi_iroom.api.TranscoderApi;
import com.ixnefen.pi_iroom.api.TranscoderStatus;
import com.ixnefen.pi_iroom.api.UiTaskRunner;
import com.ixnefen.pi_iroom.data.A50RefreshResult;
import com.ixnefen.pi_iroom.data.A50StateEvent;
import com.ixnefen.pi_iroom.data.Cap;
import com.ixnefen.pi_iroom.data.CaptureParam;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.CheckStreamingResult;
import com.ixnefen.pi_iroom.data.CheckedUser;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.FunctionSeqResult;
import com.ixnefen.pi_iroom.data.IAEvent;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.MetronomeChannelConfigSpec;
import com.ixnefen.pi_iroom.data.MicControlState;
import com.ixnefen.pi_iroom.data.MicState;
import com.ixnefen.pi_iroom.data.MixMusicConfigSpec;
import com.ixnefen.pi_iroom.data.MscControlAEvent;
import com.ixnefen.pi_iroom.data.MscControlMessage;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.data.PeerPushState;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PlayerVolumeDetectConfig;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.ReportAliveResult;
import com.ixnefen.pi_iroom.data.RxConfigSpec;
import com.ixnefen.pi_iroom.data.SigCmd;
import com.ixnefen.pi_iroom.data.SigDst;
import com.ixnefen.pi_iroom.data.SigMessage;
import com.ixnefen.pi_iroom.data.SigUc;
import com.ixnefen.pi_iroom.data.Statistics;
import com.ixnefen.pi_iroom.data.StreamEventCmd;
import com.ixnefen.pi_iroom.data.StreamEventSpec;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.data.User;
import com.ixnefen.pi_iroom.data.UserAxMode;
import com.ixnefen.pi_iroom.data.UserCap;
import com.ixnefen.pi_iroom.utils.AudioRouteUtil;
import com.ixnefen.pi_iroom.utils.DelayJudge;
import com.ixnefen.pi_iroom.utils.DestroyCallback;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.ExceptionUtils;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.KeyUtils;
import com.ixnefen.pi_iroom.utils.LatchUtil;
import com.ixnefen.pi_iroom.utils.LogUtil;
import com.ixnefen.pi_iroom.utils.MessageRouter;
import com.ixnefen.pi_iroom.utils.PeerHook;
import com.ixnefen.pi_iroom.utils.PlayerOptions;
import com.ixnefen.pi_iroom.utils.PushStatusChangeCallback;
import com.ixnefen.pi_iroom.utils.RsCallback;
import com.ixnefen.pi_iroom.utils.ScheduledRetryTask;
import com.ixnefen.pi_iroom.utils.SerialScheduledExecutor;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.utils.ThrottleLogger;
import com.ixnefen.pi_iroom.utils.UiThreadPeerCallback;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.WindowInfoSetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the FunctionStateManager callback for shared mic, mixer and external-data state, and
 * as the MessageRouter handed to SignalClient. Mutable state is mostly touched on the executor
 * thread. playTargets, peerPushStates and othersMicStates are concurrent maps because window tasks
 * and callbacks also read or write them.
 */
public class RoomPeer implements FunctionStateManager.StateCallback, MessageRouter {

  /**
   * Failure code that getFunctionSeqAsync passes to the caller's onFailure whenever
   * fetchFunctionSeq returns a negative value, whatever the real cause was.
   */
  public static final int REQUEST_TIMEOUT_CODE = 10000;
  /**
   * Longest time refreshPzvt blocks its calling thread waiting for the live API callback before it
   * reports 2050 and returns.
   */
  public static final int PZVT_TIMEOUT_MS = 2000;
  public static final int SEND_TIMEOUT_MS = 10000;
  public static final int CONNECT_TIMEOUT_MS = 10000;
  public static final int CLOSE_TIMEOUT_MS = 10000;
  /**
   * Longest time destroyTranscoder blocks the executor thread waiting for the transcoder's destroy
   * callback; after that the teardown goes on without it.
   */
  public static final int DESTROY_TIMEOUT_MS = 10000;
  public static final int STATE_IDLE = 0;
  public static final int STATE_ACTIVE = 1;
  public static final int MODE_NONE = 0;
  public static final int MODE_ACTIVE = 1;
  /**
   * Prefixed to txMode and passed to the transcoder by updateMobileUsageLimit; for example txMode
   * 2 gives "?txmd=2". A txMode of zero or less sends nothing.
   */
  public static final String TX_MODE_PARAM = "?txmd=";
  /**
   * Same pattern as TX_MODE_PARAM but applied to a player by applyRecvModeLimit.
   */
  public static final String RECV_MODE_PARAM = "?rcvmd=";
  /**
   * Put in front of a play url's parameters by refinePlaySpec when both the server flag and the
   * caller ask for it.
   */
  private static final String AUTO_VE_CHANGE_PARAM = "autovechange=1";
  /**
   * Every refined play url gets this followed by the own uid, so the url carries the receiving
   * user.
   */
  private static final String RECEIVE_UID_PARAM = "receive_uid=";
  private static final String TAG = "PIiRoomPeer";
  /**
   * Failure-type key passed to handleSigFail when the heartbeat is overdue.
   */
  private static final String HB_TYPE = "HB";
  /**
   * Failure-type key passed to handleSigFail when push delay stayed too large for too long.
   */
  private static final String PUSH_TYPE = "PUSH";
  private static final int FLAG_ACTIVE = 1;
  /**
   * Packet budget used by calcPacketCount when splitting long IA events.
   */
  private static final int PACKET_SIZE_DEFAULT = 800;

  /**
   * Replaced wholesale by updateRoomConfig; readers on other threads see the new merged object
   * because the field is volatile.
   */
  volatile PIiRoomConfig config;
  /**
   * Consecutive one-second state checks spent in the background with no receiving stream; compared
   * against bgNoPlayLeaveThreshold.
   */
  private int noReceiveSeconds;
  private int captureDetectIntervalMs;
  private int captureVolumeThreshold;
  /**
   * Lets the very first mic-control state be applied even when its seq is lower than the locally
   * held one.
   */
  private boolean firstMicControlReceived;
  FunctionStateManager functionStateManager;
  private AecController aecController;
  private PeerHook peerHook;
  private ScheduledFuture stateCheckFuture;
  private ScheduledFuture vePlaySyncFuture;
  /**
   * The config given to configure. Each room config from the server is merged onto this, not onto
   * the previous merged result.
   */
  private PIiRoomConfig baseConfig;
  private String pushUrlParamsOverride;
  private String linkUrlParamsOverride;
  private String encUrlParamsOverride;
  private ThrottleLogger volumeLogThrottle;
  private AudioDeviceManager audioDeviceManager;
  private boolean enableVeOpt;
  private int scenePlayType;
  /**
   * Sequence number put on push-success messages; incremented before each send, so the first one
   * sent carries 1.
   */
  private long msgSeq;
  private ScheduledFuture<?> a50StateFuture;
  private ScheduledFuture<?> refreshFuture;
  private ScheduledFuture<?> a50RefreshFuture;
  private ScheduledFuture<?> heartbeatFuture;
  private ScheduledFuture<?> captureVolumeFuture;
  private boolean workingModeAuto;
  private volatile boolean destroyed;
  private boolean keepMicVolume;
  private volatile PushStatusChangeCallback pushStatusCallback;
  /**
   * Play time of players already removed; getTotalPlayDuration adds the live players' time to it.
   */
  private long finishedPlayDuration;
  protected SignalClient signalClient;
  /**
   * Last push status read from the first transcoder status entry; a change is posted to the UI
   * thread as a callback.
   */
  private volatile int pushStatus;
  private SigClientApi sigClientApi;
  /**
   * Set once, on the first changeBehavior call; zero means no join has been requested yet and
   * suppresses reportJoinRoom.
   */
  private volatile long joinTime;
  /**
   * Set from handleRoomExit; when true, an empty room list from a refresh is not reported as error
   * 2032.
   */
  private boolean kickoutHandled;
  private volatile int a50RefreshInterval;
  /**
   * Number of consecutive A50 refresh failures allowed, derived in applyRefreshResult from the
   * inactive threshold divided by the refresh interval.
   */
  private volatile long a50InactiveLimit;
  private volatile int fsBcInterval;
  private volatile int fsBcSelfInterval;
  private volatile int fsBcSelfTimeout;
  /**
   * Time of the last pause, used by applyResume to measure how long the peer was in the
   * background; zero means never paused.
   */
  private long pausedAt;
  RoomManagerApi roomManagerApi;
  /**
   * Consecutive one-second state checks whose push delay DelayJudge found unacceptable; reset by
   * any acceptable check, by handleSigFail and when a result has no push targets.
   */
  private int pushDelayCount;
  WindowInfoSetter windowInfoSetter;
  /**
   * Time of the last successful heartbeat, in milliseconds; zero until scheduleHeartbeat or a
   * heartbeat response sets it.
   */
  private long lastHeartbeatTime;
  AecManager aecManager;
  private boolean heartbeatFailReported;
  MixerManager mixerManager;
  private boolean pushFailReported;
  /**
   * While true, resumeAllPlayers leaves stopped players stopped.
   */
  boolean suspended;
  private boolean changeFlag;
  /**
   * True once pauseAllPlayers has deferred every player; new players are created with this flag so
   * they start deferred too.
   */
  boolean playersStopped;
  private boolean playOneAutoVeChange;
  private int a50FailCount;
  volatile TranscoderApi transcoder;
  private PlayerVolumeDetectConfig playerVolumeDetectConfig;
  volatile boolean useSigClient;
  private boolean mixMusicPlaying;
  volatile boolean foreground;
  private String leaveCacheKey;
  volatile boolean paused;
  private boolean bgNoPlayIgnoreSelfVe;
  /**
   * Current push targets keyed by getKeySafely; filled by addPush and emptied by removePush and
   * cleanupPlays.
   */
  final Map<String, PushTargetSpec> pushTargets = new HashMap<>();
  /**
   * Players keyed by the key of the spec as it came in; written from the executor and from window
   * tasks.
   */
  final Map<String, PeerPlayer> playTargets = new ConcurrentHashMap<>();
  /**
   * Players being replaced by restartPlay, kept here until removeOldPlayer has stopped them.
   */
  final Map<String, PeerPlayer> restartingPlayers = new HashMap<>();
  /**
   * Last push state reported per play key, so onPeerPushStateChanged only forwards real changes.
   */
  final Map<String, PeerPushState> peerPushStates = new ConcurrentHashMap<>();
  final Map<User, MicState> othersMicStates = new ConcurrentHashMap<>();
  final List<String> joinedRoomIds = new ArrayList<>();
  /**
   * Play stream mode per srid, merged from each changeBehavior recvModeMap and used for players
   * added by peer-join messages; a srid without an entry plays in mode 2.
   */
  final Map<String, Integer> playStreamModes = new HashMap<>(3);
  /**
   * Only ever raised, by handleUsActs, and passed to the listener as the io duration.
   */
  volatile int maxAxMode = 100;
  volatile int targetDelay = 0;
  volatile int micStreamingVolume = 100;
  volatile int micPlaybackVolume = 100;
  volatile boolean micSelfControl = true;
  /**
   * Used only to pick the 0 to 2999 ms delay for randomized refreshes.
   */
  private final Random random = new Random(System.currentTimeMillis());
  // seq of the last accepted message per user
  private Map<User, Long> userSeqs = new HashMap<>();
  // seq of the last accepted push success message per user
  private Map<User, Long> pushSeqs = new HashMap<>();
  /**
   * Sequence of the last accepted us-act batch; a batch whose first act is not newer is dropped
   * whole.
   */
  private long lastUsActSeq = 0;
  /**
   * Delay values parsed from push-target parameters; target delays are only applied when both
   * delayBaseMs and delayExtraMs are non-zero.
   */
  private int delayExtraMs = 0;
  private int delayBaseMs = 0;
  /**
   * Pending retry sends; cancelled together by cleanUp.
   */
  private Set<ScheduledFuture<?>> retryFutures = new HashSet<>();
  /**
   * Refresh and heartbeat intervals in seconds. Zero or less disables the task; the heartbeat
   * stays off at -1 until the server sends one or doPause copies the refresh interval.
   */
  private volatile int refreshIntervalSec = 60;
  private volatile int vePlaySyncIntervalMs = 8000;
  private volatile int heartbeatIntervalSec = -1;
  /**
   * Compared against milliseconds since the last heartbeat; zero or less disables the check.
   */
  private volatile int heartbeatTimeout = -1;
  private volatile int a50StateIntervalSec = 10;
  /**
   * Media mode from setMediaMode; values of zero or less add no usage-limit parameter.
   */
  private volatile int txMode = -1;
  /**
   * Seconds in the background without receiving before error 2033 is reported; zero or less turns
   * the check off.
   */
  private int bgNoPlayLeaveThreshold = -1;
  /**
   * Seq of the mic-control state that was last applied, or of the own change fetched in
   * changeSelfMicStateBySelf.
   */
  private long micControlSeq = 0;
  private volatile int statusPolicy = 0;
  /**
   * Own ax mode taken from type-1 us acts, and the room ax mode that was last reported to the
   * callback.
   */
  private int selfAxMode = 0;
  private int roomAxModeNotified = 0;
  // own ax mode followed by the ax modes of all played peers
  private List<UserAxMode> pushAxModes = new ArrayList<>();
  private final CapabilityApi capabilityApi;
  final PIiLiveBaseApi liveApi;
  private final JsonConverter jsonConverter;
  private final UiTaskRunner uiTaskRunner;
  final Logger logger;
  private PlayerApi.PlayerCallback playerCallback;
  private PeerEventListener eventListener;
  volatile String uid;
  final String veName;
  final PIiRoomShared.PeerCallback peerCallback;
  private final ErrorReporter errorReporter;
  final ScheduledExecutorService executor;
  final RoomServerClient serverClient;
  private final Statistics statistics;

  /**
   * Only stores collaborators and builds the executor, server client and statistics. config,
   * transcoder and the managers stay null until configure runs.
   */
  RoomPeer(CapabilityApi capabilityApi,
      PIiLiveBaseApi liveApi,
      JsonConverter jsonConverter,
      UiTaskRunner uiTaskRunner,
      Logger logger,
      ErrorReporter errorReporter,
      PeerOptions peerOptions,
      String riCenterHost,
      String riCenterBackupHost,
      String uid,
      String veName,
      UiThreadPeerCallback peerCallback,
      PlayerApi.PlayerCallback playerCallback,
      PeerEventListener eventListener) {
    this.capabilityApi = capabilityApi;
    this.liveApi = liveApi;
    this.jsonConverter = jsonConverter;
    this.uiTaskRunner = uiTaskRunner;
    this.logger = logger;
    this.playerCallback = playerCallback;
    this.eventListener = eventListener;
    this.uid = uid;
    this.veName = veName;
    this.peerCallback = peerCallback;
    this.errorReporter = errorReporter;
    executor = new SerialScheduledExecutor(1, this.logger);
    this.serverClient = new RoomServerClient(riCenterHost, riCenterBackupHost, peerOptions, this.jsonConverter,
        this.logger, uid);
    statistics = new Statistics(this.logger);
  }

  /**
   * cancel(false) lets a running check finish. Clearing the field lets startA50StateTask schedule
   * a new task later; the other stop methods follow the same pattern.
   */
  private void stopA50StateCheck() {
    ScheduledFuture<?> future = a50StateFuture;
    if (future != null) {
      future.cancel(false);
      a50StateFuture = null;
      logger.s(TAG, "checkA50state stopped");
    }
  }

  /**
   * Schedules at most one task, so repeated refresh results do not stack schedules. An interval of
   * zero or less disables A50 refresh.
   */
  private void startA50Refresh() {
    if (rejectIfDestroyed("startA50Refresh")) {
      return;
    }
    if (a50RefreshFuture == null && a50RefreshInterval > 0) {
      a50RefreshFuture = executor.scheduleWithFixedDelay(
          this::doA50Refresh, a50RefreshInterval, a50RefreshInterval, TimeUnit.SECONDS);
      logger.s(TAG, "A50 refresh started");
    }
  }

  /**
   * A success resets the failure count. Each failure reports its own code, and once the count
   * reaches a50InactiveLimit it also reports 2051. Example: a threshold of 60 over an interval of
   * 10 gives a limit of 6, so the sixth failure in a row and every later one also reports 2051.
   */
  private void doA50Refresh() {
    serverClient.requestA50Refresh(PIiRoomShared.getGroupId(), uid, veName, collectUsCaps(),
        new RsCallback<A50RefreshResult>() {
          @Override public void onResponse(A50RefreshResult data) {
            a50FailCount = 0;
            handleUsActs(data.us_acts());
            handleUsCaps(data.caps());
          }

          @Override public void onFailure(int code) {
            a50FailCount++;
            if (a50InactiveLimit > 0 && a50FailCount >= a50InactiveLimit) {
              errorReporter.report(2051, "");
            }
            errorReporter.report(code, "");
          }
        });
  }

  private void stopA50Refresh() {
    ScheduledFuture<?> future = a50RefreshFuture;
    if (future != null) {
      future.cancel(false);
      a50RefreshFuture = null;
      logger.s(TAG, "a50 refresh stopped");
    }
  }

  private void stopVePlaySync() {
    ScheduledFuture future = vePlaySyncFuture;
    if (future != null) {
      future.cancel(false);
      vePlaySyncFuture = null;
      logger.s(TAG, "vePlaySync stopped");
    }
  }

  /**
   * Per base key, collects each player's arrc target and then gives every player in the group the
   * group size and the full list. Example: two players under base key X with targets 120 and 80
   * both receive (2, [120, 80]), in map iteration order.
   */
  private void syncVePlay() {
    for (List<PeerPlayer> players : groupPlayersByBaseKey().values()) {
      List<Integer> positions = new ArrayList<>();
      for (PeerPlayer player : players) {
        positions.add(player.getArrcTarget());
      }
      for (PeerPlayer player : players) {
        player.setArrcTarget(players.size(), positions);
      }
    }
  }

  private void stopStateCheck() {
    ScheduledFuture future = stateCheckFuture;
    if (future != null) {
      future.cancel(false);
      stateCheckFuture = null;
      logger.s(TAG, "StateCheckTask stopped");
    }
  }

  private void updateMobileUsageLimit() {
    if (txMode > 0) {
      transcoder.update4GUsageLimit(TX_MODE_PARAM + txMode);
    }
  }

  /**
   * Runs once a second through safeStateCheck. The heartbeat check comes first and returns early,
   * so the push checks are skipped while the heartbeat is overdue.
   */
  private void stateCheck() {
    if (volumeLogThrottle == null) {
      volumeLogThrottle = new ThrottleLogger(5);
    }
    if (volumeLogThrottle.log()) {
      logger.s(TAG, "VolumeInfo " + audioDeviceManager.getVolumeInfo());
    }
    // Example: with a 30000 ms timeout and the last beat 31 s ago, HB failure is reported once and
    // the rest of this check is skipped.
    if (heartbeatTimeout > 0 && System.currentTimeMillis() - lastHeartbeatTime > heartbeatTimeout) {
      if (!heartbeatFailReported) {
        heartbeatFailReported = true;
        handleSigFail(HB_TYPE);
      }
      return;
    }
    // With no active streaming there is no push status or delay to judge, and the background
    // no-receive check is skipped as well.
    if (!transcoder.streaming()) {
      return;
    }
    audioDeviceManager.correctAudioDevice();
    List<TranscoderStatus> status = transcoder.getStatus();
    // The callback is read now, but notifyPushStatus reads pushStatus when it runs on the UI
    // thread.
    PushStatusChangeCallback callback = pushStatusCallback;
    if (!status.isEmpty() && status.get(0).pushStatus != pushStatus) {
      pushStatus = status.get(0).pushStatus;
      uiTaskRunner.post(() -> notifyPushStatus(callback));
    }
    // Because the counter resets on any acceptable check, it counts consecutive bad seconds;
    // pushFailTimeout is therefore a number of seconds.
    if (DelayJudge.isDelayAcceptable(statusPolicy, status, config.pushDelayThreshold())) {
      pushDelayCount = 0;
    } else {
      pushDelayCount++;
      logger.s(TAG, "stateCheck delayLargeDuration:" + pushDelayCount + " netBr:" + status.get(0).netBr
          + " delay:" + status.get(0).delayMs);
    }
    // Reported only once per peer because of pushFailReported; handleSigFail also resets the
    // counter.
    if (pushDelayCount >= config.pushFailTimeout() && !pushFailReported) {
      pushFailReported = true;
      handleSigFail(PUSH_TYPE);
    }
    checkNoReceive();
  }

  /**
   * Counts only while in the background with a positive threshold; coming to the foreground or
   * receiving resets the count. Example: with a threshold of 30, error 2033 is reported at the
   * 30th second and again on each later second the condition holds.
   */
  private void checkNoReceive() {
    if (!foreground && bgNoPlayLeaveThreshold > 0) {
      if (!hasReceivingStream()) {
        noReceiveSeconds++;
        if (noReceiveSeconds >= bgNoPlayLeaveThreshold) {
          logger.s(TAG, "long time no receive stream, duration = " + noReceiveSeconds + " s");
          errorReporter.report(2033, "");
        }
      } else {
        noReceiveSeconds = 0;
      }
    } else {
      noReceiveSeconds = 0;
    }
  }

  /**
   * With bgNoPlayIgnoreSelfVe set, players whose stream comes from the own uid (another ve of the
   * same user) do not count as receiving.
   */
  private boolean hasReceivingStream() {
    boolean receiving = false;
    if (bgNoPlayIgnoreSelfVe) {
      for (PeerPlayer player : playTargets.values()) {
        PlayTargetSpec spec = player.getPlayTarget();
        if (spec != null && !TextUtils.equals(spec.from_uid(), uid)) {
          receiving = true;
        }
      }
    } else if (playTargets.size() > 0) {
      receiving = true;
    }
    return receiving;
  }

  /**
   * One-shot task that re-arms itself from both callbacks, so beats form a chain. The early return
   * and a caught exception both end the chain until scheduleHeartbeat is called again.
   */
  private void heartBeat() {
    try {
      if (!transcoder.transcoderPresent() && playTargets.size() == 0) {
        return;
      }
      // Only a successful response moves lastHeartbeatTime forward, which is what stateCheck's
      // timeout is measured against.
      serverClient.reportAlive(PIiRoomShared.getGroupId(), uid, joinedRoomIds,
          new RsCallback<ReportAliveResult>() {
            @Override public void onResponse(ReportAliveResult data) {
              lastHeartbeatTime = System.currentTimeMillis();
              scheduleHeartbeat();
            }

            @Override public void onFailure(int code) {
              scheduleHeartbeat();
              errorReporter.report(code, "");
            }
          });
    } catch (Exception e) {
      logger.e(TAG, "heartBeat exception: " + ExceptionUtils.getStackTrace(e));
    }
  }

  /**
   * Push caps come from the transcoder per push key and play caps from each player; null entries
   * are skipped. The null check on the player covers an entry removed between keySet and get.
   */
  private List<UsCapSpec> collectUsCaps() {
    List<UsCapSpec> caps = new ArrayList<>();
    for (String key : pushTargets.keySet()) {
      UsCapSpec usCap = transcoder.getUsCap(key);
      if (usCap != null) {
        caps.add(usCap);
      }
    }
    for (String key : playTargets.keySet()) {
      PeerPlayer player = playTargets.get(key);
      if (player == null) {
        continue;
      }
      UsCapSpec spec = player.getCapSpec();
      if (spec != null) {
        caps.add(spec);
      }
    }
    return caps;
  }

  /**
   * Blocks the calling thread until onTranscoderDestroyed counts the latch down or
   * DESTROY_TIMEOUT_MS passes. A timeout is only logged, so teardown goes on.
   */
  private void destroyTranscoder() {
    logger.s(TAG, "destroyTranscoder start");
    aecManager.stop();
    CountDownLatch latch = new CountDownLatch(1);
    transcoder.stop(1, 0);
    transcoder.destroy(() -> onTranscoderDestroyed(latch));
    if (!LatchUtil.await(latch, DESTROY_TIMEOUT_MS)) {
      logger.e(TAG, "destroyTranscoder timeout");
    }
    logger.s(TAG, "destroyTranscoder finish");
  }

  /**
   * A callback fires when either volume is above the threshold. With no transcoder both volumes
   * are 0.
   */
  private void checkCaptureVolume() {
    TranscoderApi transcoder = this.transcoder;
    int captureVolume = 0;
    int streamingVolume;
    if (transcoder != null) {
      captureVolume = this.transcoder.getCaptureVolume();
      streamingVolume = this.transcoder.getStreamingVolume();
    } else {
      streamingVolume = 0;
    }
    int threshold = captureVolumeThreshold;
    if (captureVolume > threshold || streamingVolume > threshold) {
      peerCallback.onAudioCaptureVolumeChange(captureVolume, streamingVolume);
    }
  }

  /**
   * Zeroing the threshold and interval here also resets them when startVolumeDetect restarts
   * detection.
   */
  private void stopVolumeDetect() {
    captureDetectIntervalMs = 0;
    captureVolumeThreshold = 0;
    ScheduledFuture<?> future = captureVolumeFuture;
    if (future != null) {
      future.cancel(false);
      captureVolumeFuture = null;
      logger.s(TAG, "detect audio capture volume stopped");
    }
  }

  /**
   * A task run with scheduleWithFixedDelay stops repeating once it throws, so exceptions are
   * caught and logged to keep the once-a-second check alive.
   */
  private void safeStateCheck() {
    try {
      stateCheck();
    } catch (Exception e) {
      logger.e(TAG, "stateCheck exception: " + ExceptionUtils.getStackTrace(e));
    }
  }

  /**
   * Executor-side half of onPause; the function state manager is told about the pause after
   * doPause has run.
   */
  private void runPause() {
    logger.s(TAG, "doPause start");
    doPause();
    functionStateManager.changePauseState(true);
    logger.s(TAG, "doPause finish");
  }

  /**
   * Groups players whose keys share a KeyUtils base key. syncVePlay and type-2 us acts work on
   * these groups.
   */
  private Map<String, List<PeerPlayer>> groupPlayersByBaseKey() {
    Map<String, List<PeerPlayer>> groups = new HashMap<>();
    for (String key : playTargets.keySet()) {
      String baseKey = KeyUtils.toBaseKey(key);
      if (!groups.containsKey(baseKey)) {
        groups.put(baseKey, new ArrayList<>());
      }
      groups.get(baseKey).add(playTargets.get(key));
    }
    return groups;
  }

  /**
   * Runs on the window thread. Returns false when no window can be allocated for the own stream;
   * checkWindow has then already reported 2022. The stored mic volumes and the join time are
   * applied to the new transcoder, and it is started only in the foreground, since applyResume
   * starts it otherwise.
   */
  private boolean createTranscoder() {
    logger.s(TAG, "createTranscoder");
    UserWindow window = windowInfoSetter.allocWindow("", uid, veName, false);
    if (checkWindow(window, uid)) {
      return false;
    }
    roomManagerApi.createTranscoder(transcoder, window, peerCallback);
    setMicVolume(micPlaybackVolume, micStreamingVolume);
    if (joinTime != 0) {
      transcoder.reportJoinRoom(joinTime);
    }
    peerCallback.onTranscoderCreated();
    windowInfoSetter.attachWindow(window);
    if (foreground) {
      transcoder.start(true, 0);
    }
    aecManager.setStatusListener(aecController);
    aecManager.start();
    return true;
  }

  /**
   * Successful refreshes re-arm through applyRefreshResult, failed ones through scheduleRefresh
   * here, so the periodic refresh is a chain of one-shot tasks. Statistics 1 and 2 mark the start
   * and the end of the request.
   */
  private void doRefresh() {
    if (refreshIntervalSec <= 0) {
      logger.s(TAG, "doRefreshBehavior skip due to interval: " + refreshIntervalSec);
      return;
    }
    logger.s(TAG, "doRefreshBehavior start");
    if (rejectIfDestroyed("doRefreshBehavior")) {
      return;
    }
    statistics.put(1);
    serverClient.refreshMembership(PIiRoomShared.getGroupId(), uid, veName, collectUsCaps(),
        new RsCallback<ChangeRefreshResultSpec>() {
          @Override public void onResponse(ChangeRefreshResultSpec data) {
            statistics.put(2);
            applyRefreshResult(data, null, true, 0);
          }

          @Override public void onFailure(int code) {
            scheduleRefresh();
            statistics.put(2);
            errorReporter.report(code, "");
          }
        });
    logger.s(TAG, "doRefreshBehavior finish");
  }

  /**
   * Behavior 0 also marks the app as background to the live API, disables AEC and cancels
   * refreshes; doInputMessage then drops incoming messages. Behaviors 1 and 2 keep refreshing and,
   * if no heartbeat was configured, start one at the refresh interval.
   */
  private void doPause() {
    if (rejectIfDestroyed("doPause")) {
      return;
    }
    foreground = false;
    pausedAt = System.currentTimeMillis();
    if (config.backgroundBehavior() == 0) {
      liveApi.setForegroundStatus(0);
    }
    if (config.backgroundBehavior() == 0) {
      aecManager.setAecActive(false);
    }
    if (transcoder.transcoderPresent()) {
      transcoder.stop(0, config.backgroundBehavior());
      if ((config.backgroundBehavior() == 1 || config.backgroundBehavior() == 2) && heartbeatIntervalSec < 0) {
        heartbeatIntervalSec = refreshIntervalSec;
        scheduleHeartbeat();
      }
    }
    if (config.stopPlayOnPause()) {
      pauseAllPlayers();
    } else if (config.backgroundBehavior() == 0 && AudioRouteUtil.isSupported()) {
      aecManager.toggleAec(false, false);
    }
    if (config.backgroundBehavior() == 0) {
      cancelRefresh();
    }
  }

  /**
   * Synchronized with scheduleRefresh so that cancelling and re-arming from different threads do
   * not interleave.
   */
  private synchronized void cancelRefresh() {
    if (refreshFuture != null) {
      refreshFuture.cancel(false);
      refreshFuture = null;
    }
  }

  private void setSpeaker(boolean enable) {
    audioDeviceManager.toggleSpeaker(enable);
  }

  private void runForceShutdown(boolean leaveAllVe) {
    logger.s(TAG, "doForceShutdown start leaveAllVe " + leaveAllVe);
    forceShutdownNow(leaveAllVe);
    logger.s(TAG, "doForceShutdown finish");
  }

  /**
   * Always cancels first, so at most one scheduled refresh is held in refreshFuture.
   */
  private synchronized void scheduleRefresh() {
    cancelRefresh();
    if (refreshIntervalSec <= 0) {
      return;
    }
    refreshFuture = executor.schedule(this::doRefresh, refreshIntervalSec, TimeUnit.SECONDS);
  }

  private synchronized void cancelHeartbeat() {
    if (heartbeatFuture != null) {
      heartbeatFuture.cancel(false);
      heartbeatFuture = null;
    }
  }

  /**
   * Holds at most one pending beat, like scheduleRefresh.
   */
  private synchronized void scheduleHeartbeat() {
    cancelHeartbeat();
    if (heartbeatIntervalSec <= 0) {
      return;
    }
    // The heartbeat timeout counts from the first scheduled beat, not from the epoch.
    if (lastHeartbeatTime == 0) {
      lastHeartbeatTime = System.currentTimeMillis();
    }
    heartbeatFuture = executor.schedule(this::heartBeat, heartbeatIntervalSec, TimeUnit.SECONDS);
  }

  private void releaseSigSession() {
    SignalClient client = signalClient;
    if (client != null) {
      client.disconnect();
      signalClient = null;
    }
  }

  /**
   * Runs on the executor thread, the same thread that adds retry futures, so the set is not read
   * and changed at once.
   */
  private void cancelRetryFutures() {
    for (ScheduledFuture<?> future : retryFutures) {
      future.cancel(false);
    }
    retryFutures.clear();
  }

  /**
   * Starts only once, and only when a transcoder exists. addPushAfterCreate calls this again after
   * creating the transcoder.
   */
  void startStateCheck() {
    if (rejectIfDestroyed("startStateCheckTask")) {
      return;
    }
    if (stateCheckFuture != null) {
      return;
    }
    if (!transcoder.transcoderPresent()) {
      return;
    }
    stateCheckFuture = executor.scheduleWithFixedDelay(this::safeStateCheck, 1, 1, TimeUnit.SECONDS);
    logger.s(TAG, "StateCheckTask started");
  }

  public Statistics getStatistics() {
    return statistics;
  }

  public ErrorReporter getErrorReporter() {
    return errorReporter;
  }

  /**
   * Refreshes with no delay; does nothing when no room has been joined.
   */
  @Override
  public void refreshNow() {
    refreshBehavior(false, 0);
  }

  public boolean hasJoinedRoom() {
    return !joinedRoomIds.isEmpty();
  }

  /**
   * Live players' cumulative time plus the stored time of players already removed.
   */
  public long getTotalPlayDuration() {
    long totalPlayDuration = 0;
    for (PeerPlayer player : playTargets.values()) {
      totalPlayDuration += player.getCumulativeTime();
    }
    return totalPlayDuration + finishedPlayDuration;
  }

  public long getMobileUsage() {
    if (transcoder == null) {
      return 0;
    }
    return transcoder.get4GUsage();
  }

  public void notifyCameraStart() {
    peerCallback.onCameraStart();
  }

  public boolean isInBackground() {
    return !foreground;
  }

  public boolean hasMicPermission() {
    PeerEventListener listener = eventListener;
    if (listener == null) {
      logger.e(TAG, "hasMicPermission but callback is null");
      return false;
    }
    return listener.hasMicPermission();
  }

  public boolean hasCameraPermission() {
    PeerEventListener listener = eventListener;
    if (listener == null) {
      logger.e(TAG, "hasCameraPermission but callback is null");
      return false;
    }
    return listener.hasCameraPermission();
  }

  /**
   * Executor-side half of onResume.
   */
  private void doResume(int recvMode) {
    logger.s(TAG, "doResume start");
    applyResume(recvMode);
    functionStateManager.changePauseState(false);
    logger.s(TAG, "doResume finish");
  }

  /**
   * Creation runs on the window thread; its boolean result is dropped here.
   */
  public void initTranscoder() {
    uiTaskRunner.postWindowTask(this::createTranscoder);
  }

  /**
   * Only drops the signalling session; the destroyed flag stays unset, so other calls still work.
   */
  public void destroy() {
    releaseSigSession();
  }

  /**
   * Blocking request on the calling thread. It returns -2 when destroyed and -1 when there is no
   * result; callers treat any negative value as failure.
   */
  long fetchFunctionSeq() {
    logger.s(TAG, "doGetFunctionSeq start");
    if (rejectIfDestroyed("doGetFunctionSeq")) {
      return -2;
    }
    FunctionSeqResult result = serverClient.fetchFunctionSeq(PIiRoomShared.getGroupId(), uid, veName);
    if (result == null) {
      return -1;
    }
    logger.s(TAG, "doGetFunctionSeq finish " + result);
    return result.seq();
  }

  /**
   * Idempotent through playersStopped; each player defers playback instead of being removed.
   */
  void pauseAllPlayers() {
    if (playersStopped) {
      return;
    }
    playersStopped = true;
    for (String key : playTargets.keySet()) {
      playTargets.get(key).deferPlayback();
    }
  }

  void startA50StateTask() {
    if (rejectIfDestroyed("startA50StateCheck")) {
      return;
    }
    if (a50StateFuture == null && a50StateIntervalSec > 0) {
      a50StateFuture = executor.scheduleWithFixedDelay(
          this::checkA50State,
          a50StateIntervalSec,
          a50StateIntervalSec,
          TimeUnit.SECONDS);
    }
  }

  /**
   * Builds the list with the own mode first, then each played peer's pushed mode. The room mode is
   * announced only when every played peer reports the own mode, which holds trivially when there
   * are no players. Example: own mode 2 with peers at 2 and 2 notifies 2 once; a peer at 1 blocks
   * the notice.
   */
  void checkA50State() {
    logger.s(TAG, "checkA50state");

    List<UserAxMode> curPushAxModes = new ArrayList<>();
    curPushAxModes.add(UserAxMode.create(uid, veName, selfAxMode));

    boolean allOtherInSameAXMode = true;
    for (PeerPlayer player : playTargets.values()) {
      if (player == null) {
        continue;
      }

      PlayTargetSpec target = player.getPlayTarget();
      int playerAxMode = player.getPushA50State();
      if (playerAxMode != selfAxMode) {
        allOtherInSameAXMode = false;
      }
      if (target != null) {
        curPushAxModes.add(
            UserAxMode.create(target.from_uid(), target.ve_name(), playerAxMode));
      }
    }

    if (selfAxMode != roomAxModeNotified && allOtherInSameAXMode) {
      roomAxModeNotified = selfAxMode;
      peerCallback.onRoomAxModeChanged(roomAxModeNotified);
    }

    // The list callback fires only when the list changes, and it gets a copy so later updates do
    // not change what the listener holds.
    if (pushAxModes.equals(curPushAxModes)) {
      logger.s(TAG, "checkA50state but pushAxModes not change");
    } else {
      pushAxModes = curPushAxModes;
      peerCallback.onRoomAxModeListChanged(new ArrayList<>(pushAxModes));
    }
  }

  /**
   * Entry used by runChangeBehavior; it logs around doChangeBehavior on the executor thread.
   */
  private void applyChangeBehavior(
      boolean changeSelf,
      List cmds,
      String appPrivateData,
      String executeRoomId,
      boolean changeExternalData,
      boolean allVe,
      Map recvModeMap,
      Map sendModeMap,
      String groupStr,
      String rsReqId,
      boolean keepMicVolume,
      boolean workingModeAuto) {
    logger.s(TAG, "changeBehavior start");
    doChangeBehavior(
        changeSelf,
        cmds,
        appPrivateData,
        executeRoomId,
        changeExternalData,
        allVe,
        recvModeMap,
        sendModeMap,
        groupStr,
        rsReqId,
        keepMicVolume,
        workingModeAuto);
    logger.s(TAG, "changeBehavior finish");
  }

  // vName == null removes every stream of the peer in that room
  private void handlePeerLeft(String ridLong, String from, String vName) {
    // The hook can veto the leave: onPeerLeft2 is always asked, and onPeerLeft is asked only when
    // the room id parses to a positive number.
    long ridLongValue = KeyUtils.parseRidLong(ridLong);
    PeerHook hook = peerHook;
    if (hook != null
        && (!hook.onPeerLeft2(ridLong, from) || ridLongValue > 0 && !peerHook.onPeerLeft(ridLongValue, from))) {
      logger.s(TAG, "PeerHook choose ignore this message");
      return;
    }
    List<PeerPlayer> players = findPlayersByPeer(ridLong, from, vName);
    String pushKey = findPushKeyByTo(ridLong, from);
    boolean othersStartPush;
    // Others still play if more players exist than the ones about to be removed.
    if (playTargets.size() > players.size()) {
      othersStartPush = true;
    } else {
      othersStartPush = false;
    }

    if (pushKey == null && players.size() <= 0) {
      return;
    }

    // The leaving peer's push stream is still counted when it has a push key, so more than one
    // stream must remain. Example: streamingCount 1 with a push key found means not pushing.
    updatePlayState(pushKey != null ? transcoder.streamingCount() > 1 : transcoder.streamingCount() > 0,
        othersStartPush);
    transcoder.updatePushPlayStatus(othersStartPush);

    for (PeerPlayer player : players) {
      removePlay(player.getPlayTarget().getKeySafely());
    }
    if (pushKey != null) {
      removePush(pushKey);
    }
    aecManager.updateAec(false, true);

    // The extra delay applies when nothing else plays, the base delay otherwise.
    if (delayBaseMs != 0 && delayExtraMs != 0) {
      targetDelay = !othersStartPush ? delayExtraMs : delayBaseMs;
      transcoder.setTargetDelay(targetDelay);
    }
  }

  /**
   * HashMap order decides which key comes first when there are several.
   */
  String getFirstPushKey() {
    Iterator<PushTargetSpec> iterator = pushTargets.values().iterator();
    if (iterator.hasNext()) {
      return iterator.next().getKeySafely();
    }
    return null;
  }

  /**
   * Needs the config flag, a positive interval and no running task.
   */
  void startVePlaySync() {
    if (rejectIfDestroyed("startVePlaySync")) {
      return;
    }
    if (config.enableVePlaySync() && vePlaySyncFuture == null && vePlaySyncIntervalMs > 0) {
      vePlaySyncFuture = executor.scheduleWithFixedDelay(
          this::syncVePlay,
          vePlaySyncIntervalMs,
          vePlaySyncIntervalMs,
          TimeUnit.MILLISECONDS);
      logger.s(TAG, "vePlaySync started");
    }
  }

  /**
   * Sends commands with the change flag set but applies only the signalling part of the result: a
   * SignalClient may be created and the current rooms are registered again. Push and play targets
   * are not reconciled.
   */
  private void doPostCmds(List<CmdSpec> cmds, String rsReqId) {
    serverClient.changeMembership(
        true,
        PIiRoomShared.getGroupId(), uid, veName, false,
        cmds, null, null, rsReqId, null,
        new RsCallback<ChangeRefreshResultSpec>() {
          @Override public void onResponse(ChangeRefreshResultSpec data) {
            statistics.put(2);
            updateSig(data, true);
            notifySigRefresh(false, joinedRoomIds);
          }

          @Override public void onFailure(int code) {
            statistics.put(2);
            errorReporter.report(code, null);
          }
        });
  }

  public void setMcGlobalParams(String mcParams) {
    if (transcoder != null) {
      transcoder.setMcGlobalParams(mcParams);
    }
  }

  /**
   * The recvModeMap entries stay in playStreamModes for later peer joins. When the commands are
   * leave commands, signalJoined is false, so no signalling client is created. Mode 1 makes an
   * empty room list shut the peer down.
   */
  private void doChangeBehavior(
      boolean changeSelf, List<CmdSpec> cmds, String appPrivateData,
      String executeRoomId, boolean changeExternalData, boolean allVe,
      Map<String, Integer> recvModeMap, Map<String, Integer> sendModeMap,
      String groupStr, String rsReqId, boolean keepMicVolume, boolean workingModeAuto) {
    if (rejectIfDestroyed("doChangeBehavior")) {
      return;
    }
    this.keepMicVolume = keepMicVolume;
    this.workingModeAuto = workingModeAuto;
    for (String key : recvModeMap.keySet()) {
      playStreamModes.put(key, recvModeMap.get(key));
    }
    statistics.put(1);
    final boolean leaveCmds = PeerOptions.isLeaveCmds(jsonConverter, cmds);
    // The change flag (a live change, not to be answered from the room server cache) goes out with
    // this request and is kept as the last one.
    serverClient.changeMembership(changeExternalData, PIiRoomShared.getGroupId(), uid, allVe ? null : veName,
        changeSelf, cmds, appPrivateData, executeRoomId, groupStr, null,
        new RsCallback<ChangeRefreshResultSpec>() {
          @Override public void onResponse(ChangeRefreshResultSpec data) {
            statistics.put(2);
            applyRefreshResult(data, rsReqId, !leaveCmds, 1);
          }

          @Override public void onFailure(int code) {
            statistics.put(2);
            errorReporter.report(code, rsReqId);
          }
        });
    // Recorded only after the request has been issued.
    this.changeFlag = changeExternalData;
  }

  private static void notifyTimeout(RsCallback callback) {
    callback.onFailure(REQUEST_TIMEOUT_CODE);
  }

  /**
   * Maps the failure type to 2011 for push and 2010 for heartbeat, and clears the delay count
   * either way.
   */
  private void handleSigFail(String failType) {
    logger.e(TAG, "stateCheckFail " + failType);
    if (TextUtils.equals(failType, PUSH_TYPE)) {
      errorReporter.report(2011, "");
    } else if (TextUtils.equals(failType, HB_TYPE)) {
      errorReporter.report(2010, "");
    }
    pushDelayCount = 0;
  }

  /**
   * paused is set at once on the caller thread; the rest of the pause runs on the executor.
   */
  public void onPause() {
    logger.s(TAG, "onPause");
    if (rejectIfDestroyed("onPause")) {
      return;
    }
    paused = true;
    executor.execute(this::runPause);
  }

  private void checkStreamingInternal(String ridLong, List<CheckedUser> users,
      RsCallback<List<CheckedUser>> callback) {
    logger.s(TAG, "checkStreaming start");
    doCheckStreaming(ridLong, users, callback);
    logger.s(TAG, "checkStreaming finish");
  }

  /**
   * destroyed is set before cleanup, so queued tasks and late callbacks that check it do nothing.
   * pushing is read before cleanupPlays clears pushTargets, because cleanUp needs it to decide
   * whether to send leave commands.
   */
  private void forceShutdownNow(boolean leaveAllVe) {
    if (rejectIfDestroyed("doForceShutDown")) {
      return;
    }
    logger.s(TAG, "doForceShutdown " + pushTargets.size() + " push " + playTargets.size() + " play");
    destroyed = true;
    boolean pushing = !pushTargets.isEmpty();
    cleanupPlays(true);
    cleanUp(pushing, leaveAllVe);
  }

  /**
   * Reports the current streaming volume and self-control flag to the app callback and to the
   * function state manager.
   */
  private void notifySelfMicState(boolean changeBySelf) {
    logger.s(TAG, "sendSelfMicState changeBySelf " + changeBySelf);
    User user = User.create(uid, veName);
    peerCallback.onMicStateChange(changeBySelf, micStreamingVolume, micSelfControl);
    functionStateManager.changeSelfMicState(user, micStreamingVolume, micSelfControl);
  }

  /**
   * The key is dropped even when no transcoder exists to stop a stream.
   */
  private void removePush(String pushKey) {
    logger.s(TAG, "removePush " + pushKey);
    pushTargets.remove(pushKey);
    if (transcoder.transcoderPresent()) {
      transcoder.removeStreaming(pushKey);
    }
  }

  /**
   * With a ve name, only the findPlayer match (highest diffnum) is returned; without one, every
   * player of that uid in that room is.
   */
  private List<PeerPlayer> findPlayersByPeer(String srid, String from, String vName) {
    List<PeerPlayer> players = new ArrayList<>();
    if (vName != null) {
      PeerPlayer player = findPlayer(srid, from, vName);
      if (player != null) {
        players.add(player);
      }
      return players;
    }
    for (PeerPlayer player : playTargets.values()) {
      PlayTargetSpec spec = player.getPlayTarget();
      if (TextUtils.equals(spec.from_uid(), from)
          && TextUtils.equals(spec.getSrid(), srid)) {
        players.add(player);
      }
    }
    return players;
  }

  @Deprecated
  public void setPushStatusCallback(PushStatusChangeCallback pushStatusCallback) {
    this.pushStatusCallback = pushStatusCallback;
  }

  @ObjectiveCName("configure:transcoder:guiWrapper:aecSwitch:sigClientApi:audioDeviceManager:")
  public void configure(PIiRoomConfig config, TranscoderApi transcoder, RoomManagerApi roomManagerApi,
      AecController aecController, SigClientApi sigClientApi, AudioDeviceManager audioDeviceManager) {
    this.audioDeviceManager = audioDeviceManager;
    this.config = config;
    this.baseConfig = config;
    // Sig modes 1 and 2 make outgoing messages also go through SignalClient; other modes only use
    // the app callback.
    useSigClient = this.config.sigMode() == 1 || this.config.sigMode() == 2;
    pushUrlParamsOverride = this.config.pushUrlParamsOverride();
    linkUrlParamsOverride = this.config.linkUrlParamsOverride();
    encUrlParamsOverride = this.config.encUrlParamsOverride();
    errorReporter.setReportWarning(this.config.reportWarning());
    ((UiThreadPeerCallback) peerCallback).setVerbose(this.config.debugLogging());
    this.aecController = aecController;
    this.transcoder = transcoder;
    this.roomManagerApi = roomManagerApi;
    this.sigClientApi = sigClientApi;
    windowInfoSetter = this.roomManagerApi.getWindowLayout();
    aecManager = new AecManager(
        capabilityApi,
        this.audioDeviceManager,
        logger,
        uiTaskRunner,
        executor,
        config.aecMode(),
        this.config.disableAudioManager(),
        peerCallback);
    // Set to 0 here and to 1 in cleanUp.
    liveApi.togglePzvtFrequency(0);
    // The managers are built here, so calls that use functionStateManager, mixerManager or
    // aecManager need configure first.
    functionStateManager = new FunctionStateManager(this, logger, executor, jsonConverter,
        PIiRoomShared.getRxFunctionBcInterval(), this);
    mixerManager = new MixerManager(this, functionStateManager,
        this.transcoder, liveApi, executor, logger, peerCallback);
    PeerGlobals.configured = true;
  }

  /**
   * The receive time is taken on the caller thread, so time spent in the queue does not shift it;
   * handlePeerJoined uses it as the player seq.
   */
  public void onMessageInput(String message) {
    logger.s(TAG, "onMessageInput " + message);
    if (rejectIfDestroyed("onMessageInput")) {
      return;
    }
    final long receiveTime = System.currentTimeMillis();
    executor.execute(() -> runInputMessage(message, receiveTime));
  }

  /**
   * The parked player stays in restartingPlayers until its release callback runs.
   */
  void removeOldPlayer(final String peerKey) {
    // No-op when nothing is parked under the key. removePlay calls this first, so a parked old
    // player is stopped along with the live one.
    PeerPlayer oldPlayer = restartingPlayers.get(peerKey);
    if (oldPlayer != null) {
      logger.s(TAG, "removeOldPlay start " + peerKey);
      oldPlayer.stopPlay(new DestroyCallback() {
        @Override public void call() {
          restartingPlayers.remove(peerKey);
          logger.s(TAG, "removeOldPlay finish");
        }
      });
    }
  }

  /**
   * The server client gets the new uid too; later messages and urls use it.
   */
  public void resetUid(String newUid) {
    logger.s(TAG, "reset uid from " + uid + " to " + newUid);
    uid = newUid;
    serverClient.setUid(uid);
  }

  /**
   * Applies the scene play-type filter before a ve leave is handled.
   */
  private void onPeerLeftIfMatched(String ridLong, String from, String vName) {
    if (isPeerRelevant(scenePlayType, uid, from, false)) {
      handlePeerLeft(ridLong, from, vName);
    }
  }

  /**
   * Routed through setMicModes, which only acts on a change.
   */
  public void setWorkingModeAuto(boolean workingModeAuto) {
    setMicModes(keepMicVolume, workingModeAuto);
  }

  /**
   * Blocks the executor thread on the request, then delivers on the UI thread. Any negative seq
   * becomes a REQUEST_TIMEOUT_CODE failure.
   */
  private void getFunctionSeqAsync(RsCallback callback) {
    logger.s(TAG, "getFunctionSeq start");
    final long seq = fetchFunctionSeq();
    if (seq >= 0) {
      uiTaskRunner.post(() -> deliverSeq(callback, seq));
    } else {
      uiTaskRunner.post(() -> notifyTimeout(callback));
    }
    logger.s(TAG, "getFunctionSeq finish");
  }

  private void kickoutInternal(String roomId, String targetUid, String targetVeName, boolean sendMessage,
      String rsReqId) {
    logger.s(TAG, "doKickout start " + roomId + " " + targetUid + " " + targetVeName);
    doKickout(roomId, targetUid, targetVeName, sendMessage, rsReqId);
    logger.s(TAG, "doKickout finish " + roomId + " " + targetUid + " " + targetVeName);
  }

  /**
   * A pause over 10 s first refreshes Pzvt, which may block up to 2 s. Example: with
   * pushFailTimeout 15 and a 20 s pause while the transcoder has streams but is not streaming,
   * error 2012 is raised, the transcoder restarts with false and no refresh is run.
   */
  private void applyResume(int recvMode) {
    if (rejectIfDestroyed("doResume")) {
      return;
    }

    if (foreground) {
      logger.e(TAG, "already onResume");
      return;
    }

    // Stays zero when the peer was never paused, which rules out the background timeout.
    long pausedMs = 0;
    if (pausedAt != 0) {
      pausedMs = System.currentTimeMillis() - pausedAt;
    }

    logger.s(TAG, "doResume paused " + pausedMs);
    if (pausedMs > 10000L) {
      refreshPzvt(1);
    }

    liveApi.setForegroundStatus(1);
    foreground = true;

    boolean backgroundTimeout;
    if (joinedRoomIds.size() > 0
        && pausedMs / 1000 >= config.pushFailTimeout()
        && transcoder.hasStreaming()
        && !transcoder.streaming()) {
      logger.e(TAG, "background timeout");
      peerCallback.onError(2012, "");
      backgroundTimeout = true;
    } else {
      backgroundTimeout = false;
    }

    aecManager.refreshAecMode();

    updatePlayState(transcoder.hasStreaming(), !playTargets.isEmpty());
    aecManager.updateAec(true, false);

    if (transcoder.transcoderPresent()) {
      transcoder.start(!backgroundTimeout, recvMode);
    }
    if (config.stopPlayOnPause()) {
      resumeAllPlayers(recvMode);
    }
    // The immediate refresh replaces the scheduled one; its result schedules the next.
    if (!joinedRoomIds.isEmpty() && !backgroundTimeout && refreshIntervalSec > 0) {
      cancelRefresh();
      doRefresh();
    }
  }

  /**
   * The entry leaves playTargets only in the stop callback, so the key stays present until the
   * player reports stopped. Window release and the push-seq and mic-state cleanup are tied to this
   * removal.
   */
  private void removePlay(String peerKey) {
    logger.s(TAG, "removePlay start " + peerKey);
    removeOldPlayer(peerKey);
    PeerPlayer player = playTargets.get(peerKey);
    if (player == null) {
      logger.e(TAG, "removePlay but does not exist");
      return;
    }
    String from = player.getPlayTarget().from_uid();
    String fromVeName = player.getPlayTarget().ve_name();
    boolean isMainWindow = windowInfoSetter.isMainWindow(from, fromVeName);
    pushSeqs.remove(User.create(from, fromVeName));
    player.stopPlay(() -> removePlayInternal(from, fromVeName, isMainWindow, player, peerKey));
    removeOthersMic(User.create(from, fromVeName));
  }

  /**
   * Routes speaker changes through the executor so they follow earlier queued work.
   */
  void setSpeakerAsync(boolean enable) {
    executor.execute(() -> setSpeaker(enable));
  }

  /**
   * Both outcomes are delivered on the UI thread; on success the caller gets only the user list
   * from the result.
   */
  private void doCheckStreaming(String ridLong, List<CheckedUser> users, RsCallback<List<CheckedUser>> callback) {
    if (rejectIfDestroyed("doCheckStreaming")) {
      return;
    }
    serverClient.checkStreaming(
        PIiRoomShared.getGroupId(), ridLong, users,
        new RsCallback<CheckStreamingResult>() {
          @Override public void onResponse(CheckStreamingResult data) {
            uiTaskRunner.post(() -> deliverResult(callback, data));
          }

          @Override public void onFailure(int code) {
            uiTaskRunner.post(() -> deliverFailure(callback, code));
          }

          private void deliverResult(RsCallback callback, CheckStreamingResult data) {
            callback.onResponse(data.users());
          }

          private void deliverFailure(RsCallback callback, int code) {
            callback.onFailure(code);
          }
        });
  }

  /**
   * Stops every periodic task, releases the managers and signalling, and drops callbacks. Leave
   * commands go out only when pushing and in a room, with reason 2 for leaving all ves and 0
   * otherwise, under leaveCacheKey, which cleanupPlays set just before. Their response is ignored.
   * Shutting the executor down last drops any queued tasks.
   */
  private void cleanUp(boolean pushing, boolean leaveAllVe) {
    logger.e(TAG, "cleanUp");
    RoomManagerApi roomManagerApi = this.roomManagerApi;
    if (roomManagerApi != null) {
      uiTaskRunner.post(roomManagerApi::release);
    }
    stopStateCheck();
    stopVePlaySync();
    stopA50StateCheck();
    stopA50Refresh();
    FunctionStateManager functionStateManager = this.functionStateManager;
    if (functionStateManager != null) {
      functionStateManager.release();
      this.functionStateManager = null;
    }
    MixerManager mixerManager = this.mixerManager;
    if (mixerManager != null) {
      mixerManager.release();
      this.mixerManager = null;
    }
    releaseSigSession();
    cancelRetryFutures();
    liveApi.togglePzvtFrequency(1);
    AecManager aecManager = this.aecManager;
    if (aecManager != null) {
      aecManager.setStatusListener(null);
    }
    refreshFuture = null;
    playerCallback = null;
    eventListener = null;
    if (pushing && joinedRoomIds.size() > 0) {
      List<CmdSpec> cmds = new ArrayList<>();
      int reason = leaveAllVe ? 2 : 0;
      for (String roomId : joinedRoomIds) {
        cmds.add(CmdSpec.create(roomId, jsonConverter.legacyCmdToJson(LegacyCmdSpec.leaveiRoomCmd(reason))));
      }
      serverClient.changeMembership(true, PIiRoomShared.getGroupId(), uid, !leaveAllVe ? veName : null, true, cmds,
          null, null, null, leaveCacheKey,
          new RsCallback<ChangeRefreshResultSpec>() {
            @Override public void onResponse(ChangeRefreshResultSpec data) {}

            @Override public void onFailure(int code) {}
          });
    }
    executor.shutdownNow();
  }

  /**
   * Executor-side half of onMessageInput.
   */
  private void runInputMessage(String message, long receiveTime) {
    logger.s(TAG, "doInputMessage start");
    doInputMessage(message, receiveTime);
    logger.s(TAG, "doInputMessage finish");
  }

  /**
   * A whole batch is accepted or dropped by the seq of its first act. Example: with lastUsActSeq
   * 7, a batch starting at 7 is ignored and one starting at 8 is applied. Type 1 acts go to the
   * own transcoder; type 2 acts go to every player sharing the act key's base key.
   */
  private void handleUsActs(List<UsAct> usActs) {
    logger.s(TAG, "handleUsActs");
    Map<String, List<PeerPlayer>> groups = groupPlayersByBaseKey();
    if (usActs != null && usActs.size() > 0) {
      long usActSeq = usActs.get(0).us_act_seq();
      if (usActSeq <= lastUsActSeq) {
        logger.e(TAG, "usAct seq is smaller , ignore this");
        return;
      }
      lastUsActSeq = usActSeq;
      for (UsAct act : usActs) {
        int axMode = act.getAxMode();
        if (axMode > maxAxMode) {
          maxAxMode = axMode;
        }
        int type = act.type();
        if (type == 1) {
          // The own mode changes only when the transcoder takes the act, the mode differs and a
          // room is joined. The change is then sent as event 1004 on the push stream of the first
          // joined room.
          if (transcoder.takeUsAct(act) && selfAxMode != act.getAxMode() && !joinedRoomIds.isEmpty()) {
            selfAxMode = act.getAxMode();
            peerCallback.onSelfAxModeChanged(selfAxMode);
            checkA50State();
            String roomId = joinedRoomIds.get(0);
            A50StateEvent event = A50StateEvent.create(roomId, uid, veName, act.getAxMode());
            sendIaEvent(findPushKeyBySrid(roomId), 1004, jsonConverter.a50StateEventToJson(event));
          }
        } else if (type == 2) {
          List<PeerPlayer> players = groups.get(KeyUtils.toBaseKey(act.key()));
          if (players != null) {
            for (PeerPlayer player : players) {
              player.sendAct(act);
            }
          }
        }
      }
      // The listener is told the current maxAxMode for each accepted batch, even when it did not
      // grow.
      PeerEventListener listener = eventListener;
      if (listener != null) {
        listener.onChangeIoDuration(maxAxMode);
      }
    }
  }

  /**
   * Reason 1 is reported as a kickout and reason 2 as the main ve leaving; any other reason
   * returns false and lets the caller report the exit itself.
   */
  private boolean handleRoomExit(PIiRoomMessage message) {
    switch (message.reason()) {
      case 1:
        peerCallback.onKickout(message.getRoomId());
        return true;
      case 2:
        peerCallback.onMainVeLeft(message.getRoomId());
        return true;
      default:
        return false;
    }
  }

  private void handlePeerJoined(
      String ridLong, String from, List<PushTargetSpec> pushTargets,
      List<PlayTargetSpec> playTargets, List<UsAct> usActs, long seq) {
    long ridLongValue = KeyUtils.parseRidLong(ridLong);
    PeerHook hook = peerHook;
    // Hook veto works as in handlePeerLeft.
    if (hook != null
        && (!hook.onPeerJoined2(ridLong, from) || ridLongValue > 0 && !peerHook.onPeerJoined(ridLongValue, from))) {
      logger.s(TAG, "PeerHook choose ignore this message");
      return;
    }

    // Playing counts both existing players and the ones announced, so AEC and push-play status are
    // set before the new streams start.
    boolean pushing = transcoder.hasStreaming() || pushTargets.size() > 0;
    boolean playing;
    if (this.playTargets.size() + playTargets.size() > 0) {
      playing = true;
    } else {
      playing = false;
    }

    updatePlayState(pushing, playing);
    transcoder.updatePushPlayStatus(playing);
    aecManager.updateAec(true, false);

    for (PushTargetSpec push : pushTargets) {
      addPush(push, MODE_ACTIVE);
    }
    // Already-played keys are skipped. Each new spec takes the stream mode stored for its srid, or
    // 2, and is added as a ve change when its mode is 0.
    for (PlayTargetSpec playTarget : playTargets) {
      if (this.playTargets.containsKey(playTarget.getKeySafely())) {
        continue;
      }
      PlayTargetSpec.Builder playTargetBuilder = playTarget.toBuilder();
      Integer playStreamMode = playStreamModes.get(playTarget.getSrid());
      if (playStreamMode != null) {
        playTargetBuilder.play_stream_mode(playStreamMode);
      } else {
        playTargetBuilder.play_stream_mode(2);
      }
      addPlay(
          playTargetBuilder.build(),
          playTarget.mode() == 0,
          MODE_ACTIVE,
          new PlayerOptions(joinTime, seq, System.currentTimeMillis(), 2),
          true);
    }
    handleUsActs(usActs);

    if (delayBaseMs != 0 && delayExtraMs != 0) {
      targetDelay = !playing ? delayExtraMs : delayBaseMs;
      transcoder.setTargetDelay(targetDelay);
    }
  }

  /**
   * Runs on the executor thread, in order with other queued work.
   */
  public void postCmds(List<CmdSpec> cmds, String rsReqId) {
    executor.execute(() -> doPostCmds(cmds, rsReqId));
  }

  /**
   * The first call stamps joinTime on the caller thread and reports it to an existing transcoder;
   * a transcoder created later reports it in createTranscoder. The request itself runs on the
   * executor through ChangeBehaviorTask.
   */
  public void changeBehavior(
      final boolean changeSelf,
      final List<CmdSpec> cmds,
      final String appPrivateData,
      final String executeRoomId,
      final boolean changeExternalData,
      final boolean allVe,
      final Map<String, Integer> recvModeMap,
      final Map<String, Integer> sendModeMap,
      final String rsReqId,
      final String groupStr,
      final boolean keepMicVolume,
      final boolean workingModeAuto) {
    logger.s(TAG, "changeBehavior rsReqId " + rsReqId);
    if (rejectIfDestroyed("changeBehavior")) {
      return;
    }
    if (joinTime == 0) {
      joinTime = System.currentTimeMillis();
      if (transcoder.transcoderPresent()) {
        transcoder.reportJoinRoom(joinTime);
      }
    }
    executor.execute(new ChangeBehaviorTask(
        this,
        changeSelf,
        cmds,
        appPrivateData,
        executeRoomId,
        changeExternalData,
        allVe,
        recvModeMap,
        sendModeMap,
        groupStr,
        rsReqId,
        keepMicVolume,
        workingModeAuto));
  }

  /**
   * The room check comes before the destroyed check. The random delay is 0 to 2999 ms. The
   * scheduled one-off refresh is not stored in refreshFuture, so cancelRefresh does not stop it.
   */
  void refreshBehavior(boolean randomDelay, int delayMs) {
    logger.s(TAG, "refreshBehavior " + (randomDelay ? "with" : "without") + " random delay, delay " + delayMs);
    if (joinedRoomIds.size() <= 0) {
      logger.s(TAG, "refreshBehavior but not joined room");
      return;
    }
    if (rejectIfDestroyed("refreshBehavior")) {
      return;
    }
    cancelRefresh();
    int delay = randomDelay ? random.nextInt(3000) : delayMs;
    executor.schedule(this::doRefresh, delay, TimeUnit.MILLISECONDS);
  }

  /**
   * Logs the source when rejecting, so calls made after shutdown show up in the log.
   */
  public boolean rejectIfDestroyed(String source) {
    if (destroyed) {
      logger.e(TAG, source + " after destroyed");
      return true;
    }
    return false;
  }

  /**
   * Stops any running detection first. With an interval of zero or less, the threshold is stored
   * but no task runs.
   */
  private void startVolumeDetect(int captureVolumeThreshold, int detectIntervalMs) {
    if (rejectIfDestroyed("startDetectAudioCaptureVolume")) {
      return;
    }
    stopVolumeDetect();
    this.captureDetectIntervalMs = detectIntervalMs;
    this.captureVolumeThreshold = captureVolumeThreshold;
    int intervalMs = this.captureDetectIntervalMs;
    if (intervalMs <= 0) {
      logger.e(TAG, "startDetectAudioCaptureVolume but interval is invalid");
      return;
    }
    captureVolumeFuture = executor.scheduleWithFixedDelay(
        this::checkCaptureVolume,
        intervalMs,
        intervalMs,
        TimeUnit.MILLISECONDS);
    logger.s(TAG, "detect audio capture volume started");
  }

  /**
   * Runs the blocking fetch on the executor; the result comes back on the UI thread.
   */
  public void getFunctionSeq(RsCallback callback) {
    logger.s(TAG, "getFunctionSeq");
    if (rejectIfDestroyed("getFunctionSeq")) {
      return;
    }
    executor.execute(() -> getFunctionSeqAsync(callback));
  }

  private void addPushAfterCreate(PushTargetSpec push, int recvMode) {
    // deferred to the window thread: the peer may have shut down meanwhile
    if (rejectIfDestroyed("addPushAfterCreate")) {
      return;
    }
    // When creation fails, the push stays in pushTargets without a stream. The mic is muted unless
    // keepMicVolume is set, as in addPush.
    if (createTranscoder()) {
      if (!keepMicVolume) {
        transcoder.setMicVolume(0, 0);
      }
      addStreamingWithPzb(push, recvMode);
      // The transcoder did not exist when the result asked for the state check.
      executor.execute(this::startStateCheck);
    }
  }

  private static void deliverSeq(RsCallback callback, long seq) {
    callback.onResponse(seq);
  }

  /**
   * Queued on the executor; a destroyed peer never calls the callback.
   */
  void checkStreaming(String ridLong,
      List<CheckedUser> users,
      RsCallback<List<CheckedUser>> callback) {
    if (rejectIfDestroyed("checkStreaming")) {
      return;
    }
    executor.execute(() -> checkStreamingInternal(ridLong, users, callback));
  }

  public void setKeepMicVolume(boolean keepMicVolume) {
    setMicModes(keepMicVolume, workingModeAuto);
  }

  /**
   * Returns the first match in HashMap order, or null when no push goes to that room.
   */
  public String findPushKeyBySrid(String srid) {
    for (PushTargetSpec target : pushTargets.values()) {
      if (TextUtils.equals(target.getSrid(), srid)) {
        return target.getKeySafely();
      }
    }
    return null;
  }

  /**
   * Filters in order: background with behavior 0, unparsable json (2004), invalid message (only
   * result 2 is reported), capability (type 57 skips it), room membership, then the per-user seq.
   * Only then does the type switch run.
   */
  private void doInputMessage(String messageStr, long receiveTime) {
    if (rejectIfDestroyed("doInputMessage")) {
      return;
    }
    if (!foreground && config.backgroundBehavior() == 0) {
      return;
    }
    PIiRoomMessage message = jsonConverter.parseMessage(messageStr);
    if (message == null) {
      logger.e(TAG, "onMessageInput null message");
      errorReporter.report(2004, "");
      return;
    }
    int valid = message.isValid(uid);
    if (valid != 0) {
      logger.e(TAG, "onMessageInput invalid message " + LogUtil.msgErr(valid));
      if (valid == 2) {
        errorReporter.report(2004, "");
      }
      return;
    }
    int type = message.type();
    if (type != 57 && !capabilityApi.checkGroupChatCapability(uid, config, peerCallback)) {
      return;
    }
    if (!KeyUtils.contains(joinedRoomIds, message.getRoomId())) {
      return;
    }
    long seq = message.seq();
    User user = User.create(message.uid(), message.ve_name());
    // Push-success messages keep their own seq map and need a user. Other types are checked only
    // when they name a user.
    if (type == 69) {
      if (User.isEmpty(user)) {
        logger.e(TAG, "peer push success message user is null , ignore this message");
        return;
      }
      if (!isNewerSeq(seq, user, pushSeqs)) {
        return;
      }
    } else if (!User.isEmpty(user) && !isNewerSeq(seq, user, userSeqs)) {
      return;
    }
    switch (type) {
      case 50:
      case 61:
        logger.s(TAG, "onMessageInput US_ACT " + message.getRoomId());
        handleUsActs(message.getUsActs());
        break;
      case 51:
      case 62:
        logger.s(TAG, "onMessageInput REFRESH " + message.getRoomId());
        // Refresh requests run at once on this thread rather than through refreshBehavior's delay.
        doRefresh();
        break;
      case 54:
      case 58:
        logger.s(TAG, "onMessageInput JOIN " + message.getRoomId() + " " + message.uid());
        handlePeerJoined(message.getRoomId(), message.uid(), message.getPushTargets(), message.getPlayTargets(),
            message.getUsActs(), receiveTime);
        break;
      case 56:
      case 59:
        logger.s(TAG, "onMessageInput LEFT " + message.getRoomId() + " " + message.uid());
        // A leave naming the own uid is handled as an admin kickout, not a peer leave.
        if (TextUtils.equals(uid, message.uid())) {
          handleKickoutByAdmin(message);
          break;
        }
        handlePeerLeft(message.getRoomId(), message.uid(), null);
        peerCallback.onPeerLeft2(message.getRoomId(), message.uid());
        break;
      case 57:
      case 60:
        logger.s(TAG, "onMessageInput DESTROYED " + message.getRoomId());
        peerCallback.oniRoomDestroyed2(message.getRoomId());
        // When this was the only joined room, the list is cleared and the exit reported, with 2032
        // when the reason is not a known one. Otherwise membership is refreshed after a random
        // delay.
        if (joinedRoomIds.size() == 1 && TextUtils.equals(joinedRoomIds.get(0), message.getRoomId())) {
          joinedRoomIds.clear();
          kickoutHandled = handleRoomExit(message);
          if (!kickoutHandled) {
            errorReporter.report(2032, "");
          }
          break;
        }
        refreshBehavior(true, 0);
        break;
      case 64:
      case 67:
        logger.s(TAG, "onMessageInput VE JOIN " + message.getRoomId() + " " + message.uid());
        handleVeJoined(message.getRoomId(), message.uid(), message.getPushTargets(), message.getPlayTargets(),
            message.getUsActs(), receiveTime);
        peerCallback.onPeerVeJoined(message.getRoomId(), message.uid(), message.ve_name());
        break;
      case 66:
      case 68:
        logger.s(TAG,
            "onMessageInput VE LEFT " + message.getRoomId() + " " + message.uid() + " " + message.ve_name());
        if (TextUtils.equals(uid, message.uid()) && TextUtils.equals(veName, message.ve_name())) {
          handleKickoutByAdmin(message);
          break;
        }
        onPeerLeftIfMatched(message.getRoomId(), message.uid(), message.ve_name());
        peerCallback.onPeerVeLeft(message.getRoomId(), message.uid(), message.ve_name());
        break;
      case 69: {
        logger.s(TAG,
            "onMessageInput PushSuccess " + message.getRoomId() + " " + message.uid() + " " + message.ve_name());
        // A push-success message resumes the matching player; it is ignored when there is no
        // transcoder.
        if (!transcoder.transcoderPresent()) {
          break;
        }
        PeerPlayer player = findPlayer(message.getRoomId(), message.uid(), message.ve_name());
        if (player != null) {
          player.resumePlayer();
          break;
        }
        logger.s(TAG, "onMessageInput PushSuccess : player is not exist");
        break;
      }
      default:
        break;
    }
  }

  /**
   * Mapping: pushing with playing or mix music gives 3, playing alone 1, pushing alone 2, neither
   * 4. Mix music counts only while pushing.
   */
  private void updatePlayState(boolean pushing, boolean playing) {
    if (pushing && (playing || mixMusicPlaying)) {
      aecManager.setPushPlayStatus(3);
    } else if (playing) {
      aecManager.setPushPlayStatus(1);
    } else if (pushing) {
      aecManager.setPushPlayStatus(2);
    } else {
      aecManager.setPushPlayStatus(4);
    }
  }

  /**
   * Commands without a push key matching their room and slot are skipped.
   */
  private void handleStreamEventCmd(List<StreamEventCmd> streamEventCmdList) {
    logger.s(TAG, "handleStreamEventCmd " + streamEventCmdList);
    for (StreamEventCmd streamEventCmd : streamEventCmdList) {
      String pushKey = findPushKeyBySlot(streamEventCmd.srid(), streamEventCmd.slot());
      if (pushKey != null) {
        transcoder.sendStreamEvent(pushKey, streamEventCmd.events());
      }
    }
  }

  /**
   * Mix music changes the push-play status, so AEC is updated right after.
   */
  @ObjectiveCName("updateMixMusicStatus:")
  public void updateMixMusicStatus(boolean mixing) {
    mixMusicPlaying = mixing;
    updatePlayState(transcoder.hasStreaming(), !playTargets.isEmpty());
    aecManager.updateAec(true, true);
  }

  private void runUpdatePlayerVeName(PlayTargetSpec spec, String newVeName) {
    logger.s(TAG, "updatePlayerVeName start");
    doUpdatePlayerVeName(spec, newVeName);
    logger.s(TAG, "updatePlayerVeName finish");
  }

  // number of packets needed when each packet carries at most 800 characters including the event overhead
  private int calcPacketCount(int totalLength, int overheadLength) {
    // Example: a full event of 2000 characters with an empty-event overhead of 150 gives ceil(2000
    // / 650) = 4 packets.
    return (int) (PACKET_SIZE_DEFAULT != overheadLength
        ? Math.ceil((float) totalLength / (PACKET_SIZE_DEFAULT - overheadLength))
        : Math.ceil((float) totalLength / (840 - overheadLength)));
  }

  /**
   * Does nothing in the background when stopPlayOnPause is set, or when suspended. Players with a
   * restart pending are scheduled to start instead of resumed.
   */
  void resumeAllPlayers(int recvMode) {
    if (!foreground && config.stopPlayOnPause()) {
      logger.e(TAG, "resumeAllPlayers but onPause not allow to play");
      return;
    }
    if (playersStopped && !suspended) {
      playersStopped = false;
      for (PeerPlayer player : playTargets.values()) {
        if (player.isRestartPending()) {
          player.scheduleStart();
          continue;
        }
        player.resumeWithMode(recvMode);
      }
    }
  }

  /**
   * Blocks the caller up to PZVT_TIMEOUT_MS. The array lets the callback hand back its code. On
   * timeout 2050 is reported and the initial 0 is returned.
   */
  public int refreshPzvt(int refreshSource) {
    logger.s(TAG, "refreshPzvt");
    CountDownLatch countDownLatch = new CountDownLatch(1);
    final int[] refreshResult = {0};
    liveApi.refreshPzvt(refreshSource, (code) -> onRefreshPzvtResult(refreshResult, countDownLatch, code));
    if (!LatchUtil.await(countDownLatch, PZVT_TIMEOUT_MS)) {
      logger.e(TAG, "refreshPzvt timeout");
      errorReporter.report(2050, "");
    }
    logger.s(TAG, "refreshPzvt finish");
    return refreshResult[0];
  }

  public void setMediaMode(int txMode) {
    this.txMode = txMode;
  }

  /**
   * Sends a reason-1 leave command on behalf of the target user and ve. Local cleanup of that peer
   * happens on any response, even a non-zero rs_result, which is only reported. Signalling
   * commands are sent only when sendMessage is set.
   */
  private void doKickout(final String roomId,
      final String targetUid,
      final String targetVeName, final boolean sendMessage, final String rsReqId) {
    if (rejectIfDestroyed("doKickout")) {
      return;
    }
    serverClient.changeMembership(
        true,
        PIiRoomShared.getGroupId(),
        targetUid,
        targetVeName,
        true,
        Collections.singletonList(
            CmdSpec.create(roomId, jsonConverter.legacyCmdToJson(LegacyCmdSpec.leaveiRoomCmd(1)))),
        null, null, null, null,
        new RsCallback<ChangeRefreshResultSpec>() {
          @Override public void onResponse(ChangeRefreshResultSpec data) {
            handlePeerLeft(roomId, targetUid, targetVeName);
            if (data.rs_result() != 0) {
              errorReporter.report(data.rs_result(), rsReqId);
            } else {
              peerCallback.onRsSuccess(rsReqId);
            }
            if (sendMessage) {
              handleSigCmd(data.sigcmd());
            }
          }

          @Override public void onFailure(int code) {
            errorReporter.report(code, rsReqId);
          }
        });
  }

  /**
   * Before configure, or without a transcoder, only logs.
   */
  public void setMicVolume(int micPlaybackVolume, int micStreamingVolume) {
    logger.s(TAG, "setMicVolume playback " + micPlaybackVolume + ", streaming " + micStreamingVolume);
    if (transcoder == null) {
      logger.e(TAG, "setMicVolume but mTranscoder is null");
      return;
    }
    transcoder.setMicVolume(micPlaybackVolume, micStreamingVolume);
  }

  /**
   * Push streams are removed first. With release the transcoder is destroyed even when there were
   * no pushes. Release also clears the configured flag, notifies the listener and builds the leave
   * cache key that cleanUp sends.
   */
  void cleanupPlays(boolean release) {
    if (!pushTargets.isEmpty()) {
      List<String> pushKeys = new ArrayList<>(pushTargets.keySet());
      for (String pushKey : pushKeys) {
        removePush(pushKey);
      }
      pushTargets.clear();
      if (release) {
        destroyTranscoder();
      }
    } else if (transcoder != null && transcoder.transcoderPresent() && release) {
      destroyTranscoder();
    }

    List<String> playKeys = new ArrayList<>(playTargets.keySet());
    for (String playKey : playKeys) {
      removePlay(playKey);
    }
    playTargets.clear();

    if (release) {
      PeerGlobals.configured = false;
      PeerEventListener listener = eventListener;
      if (listener != null) {
        listener.onCleanedUp();
      }
      leaveCacheKey = RoomServerClient.buildUniqueReqId(uid);
      peerCallback.onLeftAlliRoom();
    }
  }

  /**
   * One invalid spec aborts the whole update before anything changes and reports 2013 through
   * onError. Own-uid streams are handled apart from other users' streams. In scene types 2 and 3
   * the own streams are matched by base key.
   */
  private void handlePlayTargets(List<PlayTargetSpec> playTargets) {
    logger.s(TAG, "handlePlayTargets");
    for (PlayTargetSpec spec : playTargets) {
      if (!PlayTargetSpec.isValidAfterRefined(spec, uid)) {
        peerCallback.onError(2013, "");
        logger.e(TAG, "handlePlayTargets invalid " + spec);
        return;
      }
    }

    List<PlayTargetSpec> selfTargets = new ArrayList<>();
    List<PlayTargetSpec> otherTargets = new ArrayList<>();
    Set<String> targetKeys = new HashSet<>();
    Set<String> selfKeys = new HashSet<>();
    Set<String> otherKeys = new HashSet<>();
    Set<String> targetBaseKeys = new HashSet<>();
    Set<String> selfBaseKeys = new HashSet<>();
    Set<String> otherBaseKeys = new HashSet<>();
    List<PlayTargetSpec> addPlayers = new ArrayList<>();
    List<PlayTargetSpec> modifyPlayers = new ArrayList<>();
    List<PlayTargetSpec> restartPlayers = new ArrayList<>();

    for (PlayTargetSpec spec : playTargets) {
      targetKeys.add(spec.getKeySafely());
      if (TextUtils.equals(spec.from_uid(), uid)) {
        selfTargets.add(spec);
      } else {
        otherTargets.add(spec);
      }
    }

    for (String key : this.playTargets.keySet()) {
      if (TextUtils.equals(this.playTargets.get(key).getPlayTarget().from_uid(), uid)) {
        selfKeys.add(key);
      } else {
        otherKeys.add(key);
      }
    }

    addBaseIds(targetKeys, targetBaseKeys);
    addBaseIds(selfKeys, selfBaseKeys);
    addBaseIds(otherKeys, otherBaseKeys);

    // per base key only one existing player is kept when several ve streams share it
    Set<String> keptBaseKeys = new HashSet<>();
    Set<String> keptKeys = new HashSet<>();
    Set<String> removedKeys = new HashSet<>();
    // Outside scene types 2 and 3, own players are kept only on an exact key match.
    if (scenePlayType != 2 && scenePlayType != 3) {
      for (String key : selfKeys) {
        if (!targetKeys.contains(key)) {
          removePlay(key);
          removedKeys.add(key);
        }
      }
    } else {
      // Exact matches are kept. A key whose base key no longer appears in the targets is removed.
      // Keys whose base key still appears wait for the next two passes.
      for (String key : selfKeys) {
        String baseKey = KeyUtils.toBaseKey(key);
        if (targetKeys.contains(key)) {
          keptKeys.add(key);
          keptBaseKeys.add(baseKey);
          continue;
        }
        if (!targetBaseKeys.contains(baseKey)) {
          removePlay(key);
          removedKeys.add(key);
        }
      }
      // Keeps the first remaining key seen for each base key not yet kept, in HashSet order.
      for (String key : selfKeys) {
        String baseKey = KeyUtils.toBaseKey(key);
        if (!keptBaseKeys.contains(baseKey)) {
          keptKeys.add(key);
          keptBaseKeys.add(baseKey);
        }
      }
      // Removes the other keys sharing a kept base key. Example: own keys A#1 and A#2 with only
      // A#3 targeted keep one of them and remove the other.
      for (String key : selfKeys) {
        if (keptBaseKeys.contains(KeyUtils.toBaseKey(key)) && !keptKeys.contains(key)) {
          removePlay(key);
          removedKeys.add(key);
        }
      }
    }
    selfKeys.removeAll(removedKeys);
    removedKeys.clear();

    // An existing own player is restarted when the spec has force_start and updated in place
    // otherwise; a spec with no player is added.
    for (PlayTargetSpec spec : selfTargets) {
      String key = spec.getKeySafely();
      Set<String> checkSet;
      if (enableVeOpt && (scenePlayType == 2 || scenePlayType == 3)) {
        key = KeyUtils.toBaseKey(key);
        checkSet = selfBaseKeys;
      } else {
        checkSet = selfKeys;
      }
      if (checkSet.contains(key)) {
        if (this.playTargets.get(spec.getKeySafely()) == null) {
          break;
        }
        if (spec.force_start()) {
          restartPlayers.add(spec);
        } else {
          modifyPlayers.add(spec);
        }
      } else {
        addPlayers.add(spec);
      }
    }

    // With veOpt in scene types 0, 2 and 4, other users' players are pruned by base key as above;
    // otherwise only exact key matches survive.
    if (enableVeOpt && (scenePlayType == 4 || scenePlayType == 2 || scenePlayType == 0)) {
      for (String key : otherKeys) {
        String baseKey = KeyUtils.toBaseKey(key);
        if (targetKeys.contains(key)) {
          keptKeys.add(key);
          keptBaseKeys.add(baseKey);
          continue;
        }
        if (!targetBaseKeys.contains(baseKey)) {
          removePlay(key);
          removedKeys.add(key);
        }
      }
      for (String key : otherKeys) {
        String baseKey = KeyUtils.toBaseKey(key);
        if (!keptBaseKeys.contains(baseKey)) {
          keptKeys.add(key);
          keptBaseKeys.add(baseKey);
        }
      }
      for (String key : otherKeys) {
        if (keptBaseKeys.contains(KeyUtils.toBaseKey(key)) && !keptKeys.contains(key)) {
          removePlay(key);
          removedKeys.add(key);
        }
      }
    } else {
      for (String key : otherKeys) {
        if (!targetKeys.contains(key)) {
          removePlay(key);
          removedKeys.add(key);
        }
      }
    }
    otherKeys.removeAll(removedKeys);

    for (PlayTargetSpec spec : otherTargets) {
      String key = spec.getKeySafely();
      Set<String> checkSet;
      if (enableVeOpt && (scenePlayType == 0 || scenePlayType == 2 || scenePlayType == 4)) {
        key = KeyUtils.toBaseKey(key);
        checkSet = otherBaseKeys;
      } else {
        checkSet = otherKeys;
      }
      if (!checkSet.contains(key)) {
        addPlayers.add(spec);
        continue;
      }
      if (this.playTargets.get(spec.getKeySafely()) == null) {
        break;
      }
      // Switching into or out of play stream mode 5 restarts the player, as does force_start.
      // Example: current mode 5 and new mode 2 means restart.
      boolean isCurMosaic = this.playTargets.get(spec.getKeySafely()).getPlayTarget().play_stream_mode() == 5;
      boolean isNewMosaic = spec.play_stream_mode() == 5;
      if (!spec.force_start() && isCurMosaic == isNewMosaic) {
        modifyPlayers.add(spec);
        continue;
      }
      restartPlayers.add(spec);
    }

    // Removals are done above, then in-place updates, then additions, then restarts.
    for (PlayTargetSpec spec : modifyPlayers) {
      boolean useVeChange = shouldUseVeChange(spec);
      PlayTargetSpec refined = refinePlaySpec(spec, false);
      PeerPlayer player = this.playTargets.get(spec.getKeySafely());
      if (player != null) {
        player.updatePlayTarget(refined, enableVeOpt && useVeChange, 0, false);
        continue;
      }
      logger.e(TAG, "updatePlayTarget but no this player");
    }

    for (PlayTargetSpec spec : addPlayers) {
      // Players from a refresh use joinTime as both time and seq and source 1; peer-join players
      // use the receive time and source 2.
      addPlay(spec, false, 0, new PlayerOptions(joinTime, joinTime, System.currentTimeMillis(), 1), false);
    }

    for (PlayTargetSpec spec : restartPlayers) {
      restartPlay(spec, 0);
    }
  }

  /**
   * Ignored entirely when the own transcoder has no streams; otherwise the exit is reported and
   * membership refreshed at once.
   */
  private void handleKickoutByAdmin(PIiRoomMessage message) {
    if (transcoder.hasStreaming()) {
      logger.s(TAG, "kickout by admin " + message.getRoomId());
      kickoutHandled = handleRoomExit(message);
      refreshBehavior(false, 0);
    }
  }

  /**
   * Equal seqs are rejected as well as lower ones. Example: stored 5, incoming 5 is rejected and 6
   * is stored. A message without a ve name must be newer than every ve of its uid, and its seq is
   * stored under its own empty-ve key.
   */
  private boolean isNewerSeq(long seq, User user, Map<User, Long> seqMap) {
    String peerUid = user.uid();

    // a message without ve_name is compared against every ve of that uid
    if (TextUtils.isEmpty(user.veName())) {
      for (User key : seqMap.keySet()) {
        if (TextUtils.equals(peerUid, key.uid())) {
          Long oldSeq = seqMap.get(key);
          if (oldSeq != null && oldSeq >= seq) {
            logger.e(TAG, "message seq is smaller , ignore this message");
            return false;
          }
        }
      }
    }

    Long oldSeq = seqMap.get(user);
    if (oldSeq != null && oldSeq >= seq) {
      logger.e(TAG, "message seq is smaller , ignore this message");
      return false;
    }
    seqMap.put(user, seq);
    return true;
  }

  /**
   * Scene play-type filter for ve joins, as onPeerLeftIfMatched does for leaves.
   */
  private void handleVeJoined(
      String ridLong, String from,
      List<PushTargetSpec> pushTargets,
      List<PlayTargetSpec> playTargets,
      List<UsAct> usActs, long seq) {
    if (isPeerRelevant(scenePlayType, uid, from, true)) {
      handlePeerJoined(ridLong, from, pushTargets, playTargets, usActs, seq);
    }
  }

  // decides by the scene play type whether a ve join or leave of fromUid concerns this peer
  private boolean isPeerRelevant(int scenePlayType, String selfUid, String fromUid, boolean joined) {
    // Type 1 accepts only other users, 4 only the own uid, 5 everyone, and unknown types nobody.
    // In types 2 and 3 an own-uid join counts only when none of its streams plays yet, and a leave
    // only when one does; type 3 also accepts every other user. Example: type 2 with the own uid
    // joining while its stream already plays returns false.
    List<String> playingUids = new ArrayList<>();
    for (PeerPlayer player : playTargets.values()) {
      playingUids.add(player.getPlayTarget().from_uid());
    }
    switch (scenePlayType) {
      case 1:
        if (!TextUtils.equals(selfUid, fromUid)) {
          return true;
        }
        break;
      case 2:
        if (TextUtils.equals(selfUid, fromUid)
            && (joined && !KeyUtils.contains(playingUids, fromUid)
            || !joined && KeyUtils.contains(playingUids, fromUid))) {
          return true;
        }
        break;
      case 3:
        if (!TextUtils.equals(selfUid, fromUid)
            || joined && !KeyUtils.contains(playingUids, fromUid)
            || !joined && KeyUtils.contains(playingUids, fromUid)) {
          return true;
        }
        break;
      case 4:
        if (TextUtils.equals(selfUid, fromUid)) {
          return true;
        }
        break;
      case 5:
        return true;
      default:
        break;
    }
    return false;
  }

  public void onResume(int recvMode) {
    logger.s(TAG, "onResume");
    if (rejectIfDestroyed("onResume")) {
      return;
    }
    // Cleared on the caller thread, as onPause sets it, so a command sent right after onResume
    // is not taken for one sent in background.
    paused = false;
    executor.execute(() -> doResume(recvMode));
  }

  /**
   * Runs on the executor thread; see doKickout.
   */
  public void kickout(String roomId, String targetUid, String targetVeName, boolean sendMessage, String rsReqId) {
    logger.s(TAG, "kickout " + roomId + " " + targetUid + " " + targetVeName + " "
        + (sendMessage ? "with" : "without") + " send message");
    if (rejectIfDestroyed("kickout")) {
      return;
    }
    executor.execute(() -> kickoutInternal(roomId, targetUid, targetVeName, sendMessage, rsReqId));
  }

  /**
   * The shutdown itself runs on the executor, after work already queued.
   */
  public void forceShutdown(boolean leaveAllVe) {
    logger.s(TAG, "forceShutdown  leaveAllVe " + leaveAllVe);
    if (rejectIfDestroyed("forceShutdown")) {
      return;
    }
    executor.execute(() -> runForceShutdown(leaveAllVe));
  }

  /**
   * Creates at most one SignalClient, and only when the result has a url, a client API was
   * configured and the request was a joining one or the config allows signalling for cached
   * results.
   */
  private void updateSig(ChangeRefreshResultSpec data, boolean signalJoined) {
    ChangeRefreshResultSpec.Sig sig = data.sig();
    if (sig != null
        && !TextUtils.isEmpty(sig.url())
        && sigClientApi != null
        && signalClient == null
        && (signalJoined || config.enableSdkSigWhenRSCache())) {
      signalClient = new SignalClient(sigClientApi, jsonConverter, logger, peerCallback,
          errorReporter, uid, veName, sig, this);
      signalClient.connect();
    }
  }

  /**
   * Settings come first: config, capture params, signalling and rx intervals, so the tasks and
   * reconciliation below use them. Then refresh and heartbeat are re-armed, the result code
   * reported, the room list swapped and signalling commands sent. Streams are reconciled only when
   * a room remains. mode 0 is a refresh and mode 1 a change request.
   */
  private void applyRefreshResult(
      ChangeRefreshResultSpec data, String rsReqId, boolean signalJoined, int mode) {
    if (!TextUtils.isEmpty(data.ec_param())) {
      capabilityApi.parseEcParam(data.ec_param());
    }

    enableVeOpt = data.enable_ve_opt() == 1;
    scenePlayType = data.scene_play_type();
    statusPolicy = data.status_policy();

    RxConfigSpec rxConfigSpec = data.rx_config();

    updateRoomConfig(data.room_config());
    CaptureParam captureParam = data.capture_param();
    PIiRoomShared.setCaptureParam(captureParam);
    transcoder.updateCaptureParam(captureParam);

    updateSig(data, signalJoined);

    if (rxConfigSpec != null) {
      playOneAutoVeChange = rxConfigSpec.play_one_auto_ve_change();
      refreshIntervalSec = rxConfigSpec.refresh();
      heartbeatIntervalSec = rxConfigSpec.hb();
      heartbeatTimeout = rxConfigSpec.hb_timeout();
      a50RefreshInterval = rxConfigSpec.a50_refresh_interval();
      a50StateIntervalSec = rxConfigSpec.a50_state_check_interval();
      vePlaySyncIntervalMs = rxConfigSpec.ve_sync_play_interval();
      fsBcInterval = rxConfigSpec.fs_bc_interval();
      fsBcSelfInterval = rxConfigSpec.fs_bc_self_interval();
      fsBcSelfTimeout = rxConfigSpec.fs_bc_self_controlled_timeout();

      // Integer division: a threshold of 60 over an interval of 10 gives 6, and 25 over 10 gives
      // 2. An interval of 0 keeps the previous limit.
      if (a50RefreshInterval != 0) {
        a50InactiveLimit = rxConfigSpec.a50_inactive_threshold() / a50RefreshInterval;
      }
      bgNoPlayLeaveThreshold = rxConfigSpec.bg_no_play_leave_th();
      bgNoPlayIgnoreSelfVe = rxConfigSpec.bg_no_play_leave_ignore_self_ve();
      PIiRoomShared.setMaxDropRate(rxConfigSpec.nt_mdr());
      PIiRoomShared.setMaxAvgRtt(rxConfigSpec.nt_mar());
    }
    // Re-armed before the room list is checked, so refreshes keep running even when the result
    // holds no room.
    scheduleRefresh();
    // A pending beat is kept: re-arming it on every refresh starved the heartbeat when refreshes
    // came at least as often.
    if (heartbeatFuture == null || heartbeatFuture.isDone()) {
      scheduleHeartbeat();
    }

    int rs_result = data.rs_result();
    List<String> rooms = data.getJoinedRoomsSafely();
    if (rs_result != 0) {
      errorReporter.report(rs_result, rsReqId);
    } else {
      peerCallback.onRsSuccess(rsReqId);
    }

    // Rooms are compared before the list is replaced, so each dropped room gets onLeftiRoom2.
    for (String roomId : joinedRoomIds) {
      if (!KeyUtils.contains(rooms, roomId)) {
        peerCallback.onLeftiRoom2(roomId);
      }
    }
    List<String> oldIds = new ArrayList<>(joinedRoomIds);
    joinedRoomIds.clear();
    joinedRoomIds.addAll(rooms);

    notifySigRefresh(false, joinedRoomIds);
    // A result of a leave request drops signalling unless the config keeps it for cached results.
    if (signalClient != null && !signalJoined && !config.enableSdkSigWhenRSCache()) {
      releaseSigSession();
    }
    handleSigCmd(data.sigcmd());

    peerCallback.onReceiveAppPrivateData(data.app_private_data());

    // An empty room list after a refresh reports 2032 unless a kickout was already reported; after
    // a change request it shuts the peer down without leaving all ves. Either way nothing below
    // runs.
    if (joinedRoomIds.isEmpty()) {
      if (mode == 0) {
        if (!kickoutHandled) {
          errorReporter.report(2032, "");
        }
      } else {
        forceShutdownNow(false);
      }
      return;
    }
    functionStateManager.setStateInterval(fsBcInterval);
    functionStateManager.setSelfStateInterval(fsBcSelfInterval);
    functionStateManager.setSelfControlledTimeout(fsBcSelfTimeout);
    startStateCheck();
    startVePlaySync();
    startA50Refresh();
    startA50StateTask();

    if (!TextUtils.isEmpty(data.mc_global_params())) {
      setMcGlobalParams(data.mc_global_params());
    }

    if (!TextUtils.isEmpty(data.player_ext_param())) {
      PeerEventListener listener = eventListener;
      if (listener != null) {
        listener.onPlayerExtParam(data.player_ext_param());
      }
    }

    List<PushTargetSpec> pushTargets = data.getPushTargetsSafely();
    List<PlayTargetSpec> playTargets = data.getPlayTargetsSafely();
    boolean pushing = !pushTargets.isEmpty();
    boolean hasPlay = !playTargets.isEmpty();
    // The delay counter only matters while pushing, so it is cleared when no push remains.
    if (!pushing) {
      pushDelayCount = 0;
    }
    updatePlayState(pushing, hasPlay);
    transcoder.updatePushPlayStatus(hasPlay);
    audioDeviceManager.updatePushPlayStatus(pushing, hasPlay);
    // Existing players are told whether this peer pushes; new ones are not told here.
    for (PeerPlayer player : this.playTargets.values()) {
      player.setPusherEnabled(pushing);
    }
    aecManager.updateAec(true, false);

    // Plays are reconciled before pushes; handlePushTargets may then destroy a transcoder that
    // only the dropped pushes needed.
    handlePlayTargets(playTargets);

    if (data.acth() != null && transcoder != null) {
      transcoder.handleAudioCaptureThresholds(data.acth());
    }

    handlePushTargets(pushTargets, !playTargets.isEmpty());

    // Target delay is set here only while pushing: extra delay with nothing played, base delay
    // otherwise.
    if (delayBaseMs != 0 && delayExtraMs != 0 && pushing) {
      targetDelay = !hasPlay ? delayExtraMs : delayBaseMs;
      transcoder.setTargetDelay(targetDelay);
    }
    handleStreamEventCmd(data.getStreamEventCmdsSafely());

    handleUsActs(data.getActsSafely());
    aecManager.updateAec(false, true);

    // Each newly joined room is announced and gets the own mic state.
    for (String roomId : joinedRoomIds) {
      if (!KeyUtils.contains(oldIds, roomId)) {
        peerCallback.onJoinediRoom2(roomId);
        notifySelfMicState(true);
      }
    }
  }

  /**
   * The pzbc info is registered before the stream is added.
   */
  private void addStreamingWithPzb(PushTargetSpec target, int recvMode) {
    transcoder.addPzbcInfo(target.url(), KeyUtils.encodePzbData(target.push_pzb_data()), recvMode);
    transcoder.addStreaming(target);
  }

  /**
   * Picks the match with the highest diffnum; an empty ve name matches any ve. Example: matches
   * with diffnum 0 and 3 give the one with 3. Since the bar starts at -1, a spec with diffnum -1
   * is never chosen.
   */
  public PeerPlayer findPlayer(String srid, String from, String veName) {
    PeerPlayer selectedPlayer = null;
    int diffNum = -1;
    for (PeerPlayer player : playTargets.values()) {
      PlayTargetSpec spec = player.getPlayTarget();
      if (TextUtils.equals(spec.from_uid(), from)
          && TextUtils.equals(spec.getSrid(), srid)
          && (TextUtils.equals(spec.ve_name(), veName) || TextUtils.isEmpty(veName))
          && spec.diffnum() > diffNum) {
        diffNum = spec.diffnum();
        selectedPlayer = player;
      }
    }
    return selectedPlayer;
  }

  /**
   * Reads pushStatus when it runs, so it reports the latest value rather than the one seen when
   * posted.
   */
  private void notifyPushStatus(PushStatusChangeCallback callback) {
    PIiRoomShared.PeerCallback peerCallback = this.peerCallback;
    if (peerCallback != null) {
      peerCallback.onPushStatusChange(pushStatus);
    }
    if (callback != null) {
      callback.onPushStatusChange(pushStatus);
    }
  }

  /**
   * Both strings must be non-empty. If only the second fails to parse, delayBaseMs keeps its new
   * value and delayExtraMs its old one.
   */
  private void parseDelayParams(String delayBaseStr, String delayExtraStr) {
    if (!TextUtils.isEmpty(delayBaseStr) && !TextUtils.isEmpty(delayExtraStr)) {
      try {
        delayBaseMs = Integer.parseInt(delayBaseStr);
        delayExtraMs = Integer.parseInt(delayExtraStr);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The callback reports the old and new ve names only when a player exists for the spec.
   */
  private void doUpdatePlayerVeName(PlayTargetSpec spec, String newVeName) {
    logger.s(TAG, "doUpdatePlayerVeName " + spec + " " + newVeName);
    if (rejectIfDestroyed("doUpdatePlayerVeName")) {
      return;
    }
    PeerPlayer player = playTargets.get(spec.getKeySafely());
    if (player != null) {
      player.setNewVeName(newVeName, 0);
      peerCallback.onVeNameChanged(spec.getSrid(), spec.from_uid(),
          spec.ve_name(), newVeName);
    }
  }

  @Override public void onSelfExternalDataChanged(String peerExternalData) {
    peerCallback.onChangeSelfExternalState(peerExternalData);
  }

  /**
   * Only a repeated push success broadcasts a type-69 message, with a fresh seq and no retries;
   * receivers resume the matching player when it arrives.
   */
  private void handlePushSuccess(String srid, boolean isFirstPushSuccess) {
    updateMobileUsageLimit();
    peerCallback.onPushStreamingSuccess(srid, uid);
    PeerEventListener listener = eventListener;
    if (listener != null) {
      listener.onChangeIoDuration(maxAxMode);
    }
    logger.s(TAG, "onPushSuccess  " + srid + " " + uid + " " + veName);
    if (!isFirstPushSuccess) {
      msgSeq += 1;
      long ridLong = KeyUtils.parseRidLong(srid);
      sendMessageOut(PIiRoomMessage.create2(msgSeq, 0, ridLong, srid, 69, uid, veName, null, null, null),
          srid, true, "", null, 0, 0);
    }
  }

  /**
   * The config is kept and passed to players created later, as well as applied to current ones.
   */
  private void applyPlayerVolumeDetect(boolean periodical, short interval, float threshold) {
    playerVolumeDetectConfig = PlayerVolumeDetectConfig.create(periodical, interval, threshold);
    for (PeerPlayer player : playTargets.values()) {
      if (player != null) {
        player.detectPlayerVolume(periodical, interval, threshold);
      }
    }
  }

  /**
   * A null partial config changes nothing. Otherwise the merge starts from baseConfig, and the url
   * overrides are taken from the merged config, replacing values set by setUrlParamsOverride.
   */
  private void updateRoomConfig(PIiRoomConfig partialConfig) {
    if (partialConfig == null) {
      return;
    }
    config = baseConfig.updateRoomConfig(partialConfig);
    errorReporter.setReportWarning(config.reportWarning());
    transcoder.updateRoomConfig(config);
    audioDeviceManager.updateRoomConfig(config);
    for (PeerPlayer peerPlayer : playTargets.values()) {
      peerPlayer.updateRoomConfig(config);
    }
    aecManager.setAecMode(config.aecMode());
    pushUrlParamsOverride = config.pushUrlParamsOverride();
    linkUrlParamsOverride = config.linkUrlParamsOverride();
    encUrlParamsOverride = config.encUrlParamsOverride();
    ((UiThreadPeerCallback) peerCallback).setVerbose(config.debugLogging());
  }

  /**
   * Refused while the mic is under outside control. When self-state broadcasts are on, a fresh seq
   * is fetched on the calling thread first, so an older mic-control state arriving later is
   * ignored. Only state and callbacks change; the transcoder volume is not set here.
   */
  public boolean changeSelfMicStateBySelf(int micPlaybackVolume, int micStreamingVolume) {
    if (!micSelfControl) {
      logger.s(TAG, "changeSelfMicStateBySelf but micSelfControl " + micSelfControl);
      return false;
    }
    if (fsBcSelfInterval > 0) {
      long seq = fetchFunctionSeq();
      if (seq < 0) {
        logger.e(TAG, "changeSelfMicState but get seq fail");
        return false;
      }
      micControlSeq = seq;
    }
    return changeSelfMicState(true, micPlaybackVolume, micStreamingVolume, micSelfControl);
  }

  /**
   * For each destination, sends the common message, then the broadcast, then each unicast, all
   * with the command's retry count and interval.
   */
  private void handleSigCmd(SigCmd cmd) {
    logger.s(TAG, "handleSigCmd " + cmd);
    if (cmd == null) {
      return;
    }

    PIiRoomMessage commonMsg = cmd.cmsg();
    List<SigDst> dsts = cmd.dst();
    int retry = cmd.retry();
    int retryInterval = cmd.retry_interval();

    if (dsts == null || dsts.size() == 0) {
      return;
    }

    for (SigDst dst : dsts) {
      String ridLong = dst.srid();

      if (commonMsg != null) {
        sendMessageOut(commonMsg, ridLong, true, "", null, retry, retryInterval);
      }

      PIiRoomMessage bcMsg = dst.bc();
      if (bcMsg != null) {
        sendMessageOut(bcMsg, ridLong, true, "", null, retry, retryInterval);
      }

      List<SigUc> ucs = dst.uc();
      if (ucs != null && ucs.size() > 0) {
        for (SigUc uc : ucs) {
          String toUid = uc.uid();
          sendMessageOut(uc.msg(), ridLong, false, toUid, uc.ve_name(), retry, retryInterval);
        }
      }
    }
  }

  /**
   * Every message goes to the app callback, and also through SignalClient when signalling is
   * enabled and connected. The retry count covers the first send: retry 3 sends now and then two
   * retry copies, retryInterval ms apart.
   */
  private void sendMessageOut(
      PIiRoomMessage msg,
      String ridLong,
      boolean broadcast,
      String to,
      String toVeName,
      int retryCount,
      int retryInterval) {
    if (msg == null) {
      logger.e(TAG, "output message is null");
      return;
    }

    String msgStr = jsonConverter.messageToJson(msg);
    logger.s(TAG, LogUtil.logMsg(ridLong, broadcast, to, msg.type(), msgStr));

    peerCallback.onMessageOutput3(ridLong, to, toVeName, msgStr);

    if (useSigClient) {
      SignalClient client = signalClient;
      if (client != null) {
        client.sendMessage("SIG_MSG_SDK", to, toVeName, msgStr, ridLong);
      }
    }

    if (retryCount > 1) {
      PIiRoomMessage retryMsg = msg.retryMessage();
      // Returning here also skips the type-57 notice below.
      if (retryMsg == null) {
        return;
      }
      String retryMsgStr = jsonConverter.messageToJson(retryMsg);
      ScheduledRetryTask retryTask = new ScheduledRetryTask(executor,
          retryFutures,
          retryInterval,
          retryCount - 1,
          () -> sendRetryMessage(ridLong, broadcast, to, retryMsg, retryMsgStr, toVeName));
      ScheduledFuture future = executor.schedule(retryTask, retryInterval, TimeUnit.MILLISECONDS);
      retryTask.setFuture(future);
      retryFutures.add(future);
    }

    // A type-57 message sent out also raises oniRoomDestroyed2 locally at send time.
    if (msg.type() == 57) {
      peerCallback.oniRoomDestroyed2(msg.getRoomId());
    }
  }

  /**
   * Same outputs as sendMessageOut without retries or the type-57 notice; the JSON was built once
   * when the retry was scheduled.
   */
  private void sendRetryMessage(String ridLong, boolean broadcast, String to, PIiRoomMessage retryMsg,
      String retryMsgStr, String toVeName) {
    logger.s(TAG, LogUtil.logMsg(ridLong, broadcast, to, retryMsg.type(), retryMsgStr));

    peerCallback.onMessageOutput3(ridLong, to, toVeName, retryMsgStr);

    if (useSigClient) {
      SignalClient client = signalClient;
      if (client != null) {
        client.sendMessage("SIG_MSG_SDK", to, toVeName, retryMsgStr, ridLong);
      }
    }
  }

  /**
   * Keys the result by each entry's push user. Play caps are grouped by the user they come from
   * and push caps by the push user. A later entry for the same push user replaces an earlier one.
   */
  private void handleUsCaps(final List<UserCap> userCaps) {
    if (userCaps == null) {
      logger.e(TAG, "handleUsCaps but userCaps is null");
      return;
    }

    Map<User, Map<User, List<Cap>>> capMap = new HashMap<>();
    for (UserCap userCap : userCaps) {
      Map<User, List<Cap>> peerCapsMap = new HashMap<>();

      for (Cap cap : userCap.play_caps()) {
        addCap(peerCapsMap, cap, cap.from_user());
      }

      User pushUser = userCap.user();
      for (Cap cap : userCap.push_caps()) {
        addCap(peerCapsMap, cap, pushUser);
      }

      capMap.put(pushUser, peerCapsMap);
    }
    peerCallback.onUserCapResult(capMap);
  }

  /**
   * Caps with no user are skipped; each stored cap carries the normalized cap value.
   */
  private void addCap(Map<User, List<Cap>> capsMap, Cap cap, User user) {
    if (user == null) {
      return;
    }
    Cap normalized = cap.setCap(KeyUtils.normalizeCap(cap.cap()));

    List<Cap> caps = capsMap.get(user);
    if (caps != null) {
      caps.add(normalized);
      return;
    }
    List<Cap> newCaps = new ArrayList<>();
    newCaps.add(normalized);
    capsMap.put(user, newCaps);
  }

  /**
   * Same scene-type rule refinePlaySpec uses to add the auto ve change parameter.
   */
  private boolean shouldUseVeChange(PlayTargetSpec spec) {
    switch (scenePlayType) {
      case 0:
      case 2:
        return true;
      case 3:
        return TextUtils.equals(spec.from_uid(), uid);
      case 4:
        return !TextUtils.equals(spec.from_uid(), uid);
      default:
        return false;
    }
  }

  private void addBaseIds(Set<String> keys, Set<String> baseIds) {
    for (String key : keys) {
      baseIds.add(KeyUtils.toBaseKey(key));
    }
  }

  /**
   * A key already played is a no-op. A ve change first removes players in the same ve slot and
   * stream group; any player with the same room, uid and ve is removed as well. The player itself
   * is built on the window thread.
   */
  private void addPlay(PlayTargetSpec spec, boolean veChange, int recvMode, PlayerOptions options,
      boolean refineVeChange) {
    logger.s(TAG, "addPlay start");
    // Checked before refining, which indexes the url list by the stream mode.
    if (!PlayTargetSpec.isValidAfterRefined(spec, uid)) {
      errorReporter.report(2013, "");
      logger.e(TAG, "addPlay invalid " + spec);
      return;
    }
    PlayTargetSpec refined = refinePlaySpec(spec, refineVeChange);
    String from = refined.from_uid();
    String srid = refined.getSrid();
    String fromVeName = refined.ve_name();
    if (playTargets.containsKey(spec.getKeySafely())) {
      logger.e(TAG, "addPlay already exist");
      return;
    }
    for (String key : playTargets.keySet()) {
      PlayTargetSpec existing = playTargets.get(key).getPlayTarget();
      if (veChange && existing.veSlotSafely() == refined.veSlotSafely()
          && existing.streamGroupSafely() == refined.streamGroupSafely()) {
        removePlay(key);
        continue;
      }
      if (TextUtils.equals(existing.srid(), refined.srid())
          && TextUtils.equals(existing.from_uid(), refined.from_uid())
          && TextUtils.equals(existing.ve_name(), refined.ve_name())) {
        removePlay(key);
      }
    }
    uiTaskRunner.postWindowTask(() -> addPlayInternal(srid, from, fromVeName, refined, recvMode, options, spec));
  }

  /**
   * Runs on the window thread and reports 2022 when no window can be allocated. The player is
   * stored under the spec's incoming key, which handlePlayTargets and removePlay look up.
   */
  private void addPlayInternal(String srid, String from, String fromVeName, PlayTargetSpec spec, int recvMode,
      PlayerOptions options, PlayTargetSpec originalSpec) {
    UserWindow userWindow = windowInfoSetter.allocWindow(srid, from, fromVeName, false);
    if (checkWindow(userWindow, from)) {
      return;
    }
    PeerPlayer player = new PeerPlayer(logger, uiTaskRunner, roomManagerApi, srid, spec, playerCallback,
        userWindow, config, playersStopped, recvMode, options, shouldUseVeChange(spec), jsonConverter,
        playerVolumeDetectConfig);
    playTargets.put(originalSpec.getKeySafely(), player);
    windowInfoSetter.attachWindow(userWindow);
    player.startPlayback();
    logger.s(TAG, "addPlay finish");
  }

  /**
   * Adds the receive-mode parameter only for a positive txMode.
   */
  public void applyRecvModeLimit(PeerPlayer player) {
    if (txMode > 0 && player != null) {
      player.update4GUsageLimit(RECV_MODE_PARAM + txMode);
    }
  }

  /**
   * Runs from the player's stop callback. When the removed stream had the main window, fullscreen
   * goes back to the own uid and ve.
   */
  private void removePlayInternal(String from, String fromVeName, boolean isMainWindow, PeerPlayer player,
      String peerKey) {
    UserWindow userWindow = windowInfoSetter.releaseWindow(from, fromVeName);
    if (isMainWindow) {
      roomManagerApi.toggleFullscreen(windowInfoSetter, uid, veName, uid, veName);
    }
    windowInfoSetter.recycleWindow(userWindow);
    finishedPlayDuration += player.getCumulativeTime();
    playTargets.remove(peerKey);
    logger.s(TAG, "removePlay finish");
  }

  /**
   * The callback fires only when the user actually had a stored state.
   */
  private void removeOthersMic(User user) {
    if (othersMicStates.remove(user) != null) {
      peerCallback.onOthersMicStateChange(new ArrayList<>(othersMicStates.values()));
    }
  }

  /**
   * Parks the old player in restartingPlayers, stopping any player already parked under the key,
   * and builds the new one in the same window on the window thread. The old player is stopped
   * later by removeOldPlayer.
   */
  private void restartPlay(PlayTargetSpec spec, int recvMode) {
    logger.s(TAG, "restartPlay");
    if (!PlayTargetSpec.isValidAfterRefined(spec, uid)) {
      errorReporter.report(2013, "");
      logger.e(TAG, "restartPlay invalid " + spec);
      return;
    }
    PlayTargetSpec refined = refinePlaySpec(spec, false);

    String from = refined.from_uid();
    String srid = refined.getSrid();
    String fromVeName = refined.ve_name();
    PeerPlayer oldPlayer = playTargets.get(refined.getKeySafely());
    if (oldPlayer == null) {
      logger.e(TAG, "restartPlay but does not exist");
      return;
    }

    if (restartingPlayers.containsKey(refined.getKeySafely())) {
      removeOldPlayer(refined.getKeySafely());
    }

    restartingPlayers.put(refined.getKeySafely(), oldPlayer);
    uiTaskRunner.postWindowTask(() -> restartPlayInternal(from, fromVeName, srid, refined, recvMode));
  }

  /**
   * Reuses the existing window rather than allocating one, and overwrites the map entry with the
   * new player.
   */
  private void restartPlayInternal(String from, String fromVeName, String srid, PlayTargetSpec spec,
      int recvMode) {
    UserWindow userWindow = windowInfoSetter.getWindow(from, fromVeName);
    if (checkWindow(userWindow, from)) {
      return;
    }
    PeerPlayer player = new PeerPlayer(logger, uiTaskRunner, roomManagerApi, srid, spec, playerCallback,
        userWindow, config, playersStopped, recvMode, null, shouldUseVeChange(spec), jsonConverter,
        playerVolumeDetectConfig);

    playTargets.put(spec.getKeySafely(), player);
    player.startPlayback();
    logger.s(TAG, "restartPlay finish");
  }

  /**
   * The passed list is rewritten in place with the cleaned targets. The last target's delay
   * parameters win. Example: old {a, b} and new {b, c} with b marked force_start add c, restart b
   * and remove a.
   */
  private void handlePushTargets(
      List<PushTargetSpec> pushTargets,
      boolean hasPlay) {
    logger.s(TAG, "handlePushTargets");

    Set<String> newKeys = new HashSet<>();
    Set<String> oldKeys = new HashSet<>(this.pushTargets.keySet());
    List<PushTargetSpec> addPushs = new ArrayList<>();
    List<PushTargetSpec> keepPushs = new ArrayList<>();
    List<PushTargetSpec> restartPushs = new ArrayList<>();
    List<String> removePushs = new ArrayList<>();

    // strips the delay params out of each target and applies the url override
    for (int i = 0, size = pushTargets.size(); i < size; i++) {
      Pair<PushTargetSpec, List<String>> split = KeyUtils.splitDelayParams(pushTargets.get(i));
      PushTargetSpec push = split.first;
      parseDelayParams(split.second.get(0), split.second.get(1));

      String url = KeyUtils.appendUrlParams(push.url(), pushUrlParamsOverride);
      if (!TextUtils.equals(push.url(), url)) {
        push = push.toBuilder().url(url).build();
      }
      pushTargets.set(i, push);
      newKeys.add(push.getKeySafely());
    }

    // Keys not sent again are removed, after the additions and updates below.
    for (String key : oldKeys) {
      if (!newKeys.contains(key)) {
        removePushs.add(key);
      }
    }
    for (PushTargetSpec push : pushTargets) {
      if (oldKeys.contains(push.getKeySafely())) {
        if (push.force_start()) {
          restartPushs.add(push);
          continue;
        }
        keepPushs.add(push);
        continue;
      }
      addPushs.add(push);
    }

    for (PushTargetSpec push : addPushs) {
      addPush(push, MODE_NONE);
    }
    for (PushTargetSpec push : keepPushs) {
      updatePush(push);
    }
    for (PushTargetSpec push : restartPushs) {
      restartPush(push);
    }
    for (String key : removePushs) {
      removePush(key);
    }

    // With no pushes left but something playing, the transcoder is destroyed.
    if (!pushTargets.isEmpty()) {
      startStateCheck();
    } else if (hasPlay && transcoder.transcoderPresent()) {
      destroyTranscoder();
    }
  }

  /**
   * The key is stored before any transcoder exists, so a push waiting for creation already counts.
   * Working mode 8 is forced unless it is automatic, and the mic starts muted unless keepMicVolume
   * is set.
   */
  private void addPush(PushTargetSpec push, int recvMode) {
    logger.s(TAG, "addPush " + push);
    pushTargets.put(push.getKeySafely(), push);
    if (!workingModeAuto) {
      transcoder.setWorkingMode(8);
    }
    if (transcoder.transcoderPresent()) {
      if (!keepMicVolume) {
        transcoder.setMicVolume(0, 0);
      }
      addStreamingWithPzb(push, recvMode);
    } else {
      uiTaskRunner.postWindowTask(() -> addPushAfterCreate(push, recvMode));
    }
  }

  /**
   * Hands the new spec to the running transcoder without restarting the stream.
   */
  void updatePush(PushTargetSpec push) {
    if (transcoder == null) {
      logger.e(TAG, "updatePush null transcoder");
      return;
    }
    transcoder.reconfigure(push);
  }

  /**
   * Used by later url refinements until the next room config replaces them.
   */
  public void setUrlParamsOverride(String pushUrlParams, String encUrlParams, String linkUrlParams) {
    this.pushUrlParamsOverride = pushUrlParams;
    this.encUrlParamsOverride = encUrlParams;
    this.linkUrlParamsOverride = linkUrlParams;
  }

  public void setPeerHook(PeerHook hook) {
    this.peerHook = hook;
  }

  /**
   * First push in HashMap order going to that uid in that room, or null.
   */
  public String findPushKeyByTo(String ridLong, String to) {
    for (PushTargetSpec target : pushTargets.values()) {
      if (TextUtils.equals(target.to_uid(), to) && TextUtils.equals(target.getSrid(), ridLong)) {
        return target.getKeySafely();
      }
    }
    return null;
  }

  /**
   * Used by stream-event commands to find the push stream for a room and slot.
   */
  public String findPushKeyBySlot(String ridLong, int slot) {
    for (PushTargetSpec target : pushTargets.values()) {
      if (target.slot() == slot && TextUtils.equals(target.getSrid(), ridLong)) {
        return target.getKeySafely();
      }
    }
    return null;
  }

  /**
   * Returns true on failure, after logging and reporting 2022 with the owner.
   */
  private boolean checkWindow(UserWindow userWindow, String owner) {
    if (userWindow == null) {
      logger.e(TAG, "allocWindow fail: " + owner);
      errorReporter.report(2022, owner);
    }
    return userWindow == null;
  }

  /**
   * Changes the url at index play_stream_mode - 1, which the validity check before each call
   * covers. Example: mode 2 turns urls[1] into the url plus "receive_uid=<uid>&" and the link
   * override, with the auto ve change parameter first when it applies. A null override counts as
   * empty.
   */
  private PlayTargetSpec refinePlaySpec(PlayTargetSpec spec, boolean veChange) {
    int playStreamMode = spec.play_stream_mode();
    List<String> urls = spec.url();
    String params;
    switch (playStreamMode) {
      case 1:
        params = encUrlParamsOverride;
        break;
      case 2:
        params = linkUrlParamsOverride;
        break;
      default:
        params = "";
    }
    if (params == null) {
      params = "";
    }

    if (playOneAutoVeChange && veChange) {
      if (scenePlayType == 0 || scenePlayType == 2
          || scenePlayType == 3 && TextUtils.equals(spec.from_uid(), uid)
          || scenePlayType == 4 && !TextUtils.equals(spec.from_uid(), uid)) {
        params = AUTO_VE_CHANGE_PARAM + "&" + params;
      }
    }

    String internalParams = RECEIVE_UID_PARAM + uid + "&" + params;
    int idx = playStreamMode - 1;
    urls.set(idx, KeyUtils.appendUrlParams(urls.get(idx), internalParams));
    return spec;
  }

  /**
   * Runs from the destroy callback. The latch is counted down last, so destroyTranscoder resumes
   * only after the window is released, unless it times out.
   */
  private void onTranscoderDestroyed(CountDownLatch latch) {
    boolean isMainWindow = windowInfoSetter.isMainWindow(uid, veName);
    UserWindow userWindow = windowInfoSetter.releaseWindow(uid, veName);
    if (isMainWindow) {
      roomManagerApi.toggleFullscreen(windowInfoSetter, "", null, windowInfoSetter.getMainUid(), null);
    }
    peerCallback.onTranscoderDestroyed();
    windowInfoSetter.recycleWindow(userWindow);
    logger.s(TAG, "destroyTranscoder onFinished");
    latch.countDown();
  }

  /**
   * Drops messages from this user and ve, and ones addressed to someone else; an empty recipient
   * means a broadcast.
   */
  @Override public void onMessage(SigMessage message) {
    User curUser = User.create(uid, veName);
    if (curUser.equals(message.from())) {
      logger.e(TAG, "msg from self, ignore");
      return;
    }
    if (!curUser.equals(message.to()) && !User.isEmpty(message.to())) {
      logger.e(TAG, "msg not send to me, ignore " + message.to());
      return;
    }
    onMessageInput(message.data());
  }

  /**
   * Queued on the executor; see doUpdatePlayerVeName.
   */
  public void updatePlayerVeName(PlayTargetSpec spec, String newVeName) {
    logger.s(TAG, "updatePlayerVeName " + spec + " " + newVeName);
    if (rejectIfDestroyed("updatePlayerVeName")) {
      return;
    }
    executor.execute(() -> runUpdatePlayerVeName(spec, newVeName));
  }

  /**
   * Zoom changes are passed on only when a transcoder exists.
   */
  @Override public void onCameraZoomChanged(float zoomValue) {
    if (transcoder != null) {
      transcoder.setZoomRatio(zoomValue);
    }
  }

  @Override public void onMixMusicConfigChanged(MixMusicConfigSpec config, boolean refresh) {
    mixerManager.startMusicMixer(config, false, refresh);
  }

  @Override
  public void onMetronomeConfigChanged(MetronomeChannelConfigSpec config, boolean refresh) {
    mixerManager.startMetronomeMixer(config, false, refresh);
  }

  @Override public void onExternalDataChanged(String peerExternalData) {
    peerCallback.onChangeExternalState(peerExternalData);
  }

  /**
   * Only a state different from the last one stored for the key is reported.
   */
  @Override public void onPeerPushStateChanged(PlayTargetSpec key, PeerPushState peerPushState) {
    String keyStr = key.getKeySafely();
    if (!peerPushState.equals(peerPushStates.get(keyStr))) {
      peerPushStates.put(keyStr, peerPushState);
      peerCallback.onPeerPushStatusChanged(key.srid(), key.from_uid(), key.ve_name(),
          peerPushState.pubAudio(), peerPushState.pubVideo());
    }
  }

  /**
   * put returns the previous state, so the callback fires for a new user or a changed state only.
   */
  @Override public void onMicStateChanged(MicState micState) {
    logger.s(TAG, "onOtherMicState " + micState);
    User user = micState.user();
    if (user == null) {
      logger.e(TAG, "onOtherMicState user is null");
      return;
    }
    if (!micState.equals(othersMicStates.put(user, micState))) {
      peerCallback.onOthersMicStateChange(new ArrayList<>(othersMicStates.values()));
    }
  }

  @Override public void onMicControlChanged(MicControlState micControlState) {
    logger.s(TAG, "onMicControlState first receive "
        + !firstMicControlReceived
        + ", micControlState "
        + micControlState
        + ", seq "
        + micControlSeq);
    // Example: with local seq 5, an incoming 5 is ignored, 7 is applied, and 3 is applied only if
    // no mic control was received before.
    long seq = micControlState.seq();
    if (seq == micControlSeq) {
      logger.s(TAG, "onMicControlState but seq is same " + micControlSeq);
    } else if (seq > micControlSeq) {
      applyMicControl(micControlState, seq);
    } else if (!firstMicControlReceived) {
      applyMicControl(micControlState, seq);
    }
    firstMicControlReceived = true;
  }

  /**
   * The control defaults apply unless the list has an entry for the own user, in which case the
   * last such entry wins. The seq is stored before the change, and the transcoder volume is set
   * only when the state changed.
   */
  private void applyMicControl(MicControlState micControlState, long seq) {
    User curUser = User.create(uid, veName);
    int defaultMicVolume = micControlState.defaultMicVolume();
    boolean defaultSelfControl = micControlState.defaultSelfControl();
    List<MicState> micStates = micControlState.micStates();
    if (micStates != null) {
      for (MicState micState : micStates) {
        if (micState == null || !curUser.equals(micState.user())) {
          continue;
        }
        defaultMicVolume = micState.micVolume();
        defaultSelfControl = micState.selfControl();
      }
    }
    micControlSeq = seq;
    if (changeSelfMicState(false, micPlaybackVolume, defaultMicVolume, defaultSelfControl)) {
      setMicVolume(micPlaybackVolume, micStreamingVolume);
    }
  }

  /**
   * Gives self control back while keeping the current volumes.
   */
  @Override public void onCloseMicControl() {
    logger.s(TAG, "onControlSelfMic");
    changeSelfMicState(false, micPlaybackVolume, micStreamingVolume, true);
  }

  private void onRefreshPzvtResult(int[] refreshResult, CountDownLatch countDownLatch, int code) {
    refreshResult[0] = code;
    logger.s(TAG, "refreshPzvt result " + code);
    if (code == 0) {
      errorReporter.report(2050, "");
    }
    countDownLatch.countDown();
  }

  /**
   * Registers the rooms only when signalling is enabled and a client exists.
   */
  void notifySigRefresh(boolean forceSend, List<String> roomIds) {
    if (useSigClient) {
      SignalClient client = signalClient;
      if (client != null) {
        client.registerRooms(forceSend, roomIds);
      }
    }
  }

  /**
   * Handled on the executor thread.
   */
  @ObjectiveCName("onPushSuccess:isFirstPushSuccess:")
  public void onPushSuccess(String srid, boolean isFirstPushSuccess) {
    executor.execute(() -> handlePushSuccess(srid, isFirstPushSuccess));
  }

  @ObjectiveCName("onPushDelayTooLarge:delayMs:")
  public void onPushDelayTooLarge(int count, int delayMs) {
    peerCallback.onPushDelayTooLarge(count, delayMs);
  }

  /**
   * An empty message sends nothing. Types 1010 and 1005 are split into packets sharing one id,
   * type 36 is sent as an SEI event and others as a single message. Example: 1000 characters over
   * 3 packets give chunks of 333, 333 and 334; the last chunk takes the remainder.
   */
  public void sendIaEvent(String pushKey, int type, String msg) {
    if (TextUtils.isEmpty(msg)) {
      return;
    }
    List<StreamEventSpec> events = new ArrayList<>();
    if (type != 1010 && type != 1005) {
      if (type == 36) {
        IAEvent event = IAEvent.createSeiMsg(type, msg);
        events.add(StreamEventSpec.create(jsonConverter.iaEventToJson(event)));
      } else {
        IAEvent event = IAEvent.createMsg(type, msg);
        events.add(StreamEventSpec.create(jsonConverter.iaEventToJson(event)));
      }
    } else {
      // long messages are split into several events sharing one id
      int msgId = (uid + veName + System.currentTimeMillis()).hashCode();
      String fullJson = jsonConverter.iaEventToJson(IAEvent.createOptimizeMsg(type, msg, msgId, 0, 0));
      String emptyJson = jsonConverter.iaEventToJson(IAEvent.createOptimizeMsg(type, "", msgId, 0, 0));
      int count = calcPacketCount(fullJson.length(), emptyJson.length());
      int chunkSize = msg.length() / count;
      for (int i = 0; i < count; i++) {
        IAEvent event = IAEvent.createOptimizeMsg(type,
            i == count - 1 ? msg.substring(i * chunkSize) : msg.substring(i * chunkSize, (i + 1) * chunkSize),
            msgId, count, i);
        events.add(StreamEventSpec.create(jsonConverter.iaEventToJson(event)));
      }
    }
    transcoder.sendStreamEvent(pushKey, events);
  }

  /**
   * Wraps the control message as one event of type 30 on the given push stream.
   */
  public void sendMscControl(String pushKey, MscControlMessage message) {
    List<StreamEventSpec> events = new ArrayList<>();
    MscControlAEvent event = MscControlAEvent.create(30, message);
    events.add(StreamEventSpec.create(jsonConverter.mscControlIaEventToJson(event)));
    transcoder.sendStreamEvent(pushKey, events);
  }

  /**
   * Only type 1 results are forwarded, tagged with the own uid and ve.
   */
  public void onSelfNetStatus(int code, int type, String result) {
    if (type == 1) {
      peerCallback.onNetStatusResult(uid, veName, result);
    }
  }

  /**
   * Like onSelfNetStatus but tagged with the spec's uid and ve.
   */
  public void onPeerNetStatus(PlayTargetSpec spec, int type, String result) {
    if (type == 1) {
      peerCallback.onNetStatusResult(spec.from_uid(), spec.ve_name(), result);
    }
  }

  /**
   * Applied on the executor thread so it runs in order with player changes.
   */
  public void setPlayerVolumeDetect(boolean periodical, short interval, float threshold) {
    executor.execute(() -> applyPlayerVolumeDetect(periodical, interval, threshold));
  }

  /**
   * Runs on the caller thread, unlike most setters.
   */
  public void detectAudioCaptureVolume(boolean enable, int threshold, int detectInterval) {
    logger.s(TAG, "detectAudioCaptureVolume start " + enable + ", threshold " + threshold + ", detectInterval "
        + detectInterval);
    if (enable) {
      startVolumeDetect(threshold, detectInterval);
    } else {
      stopVolumeDetect();
    }
    logger.s(TAG, "detectAudioCaptureVolume end");
  }

  @ObjectiveCName("runOnWorkerThread:")
  public void runOnWorkerThread(Runnable runnable) {
    executor.execute(runnable);
  }

  /**
   * No-op when both values are unchanged; otherwise the function state manager, created by
   * configure, gets the new push state.
   */
  public void setMicModes(boolean keepMicVolume, boolean workingModeAuto) {
    if (keepMicVolume == this.keepMicVolume && workingModeAuto == this.workingModeAuto) {
      return;
    }
    this.keepMicVolume = keepMicVolume;
    this.workingModeAuto = workingModeAuto;
    functionStateManager.changePeerPushState(this.keepMicVolume, this.workingModeAuto);
  }

  /**
   * Returns false without notifying when all three values match the stored ones; callers use the
   * result to decide whether to push volumes to the transcoder.
   */
  private boolean changeSelfMicState(boolean changeBySelf, int micPlaybackVolume, int micStreamingVolume,
      boolean micSelfControl) {
    if (micPlaybackVolume == this.micPlaybackVolume && micStreamingVolume == this.micStreamingVolume
        && micSelfControl == this.micSelfControl) {
      logger.e(TAG, "changeSelfMicState but mic state no change");
      return false;
    }
    logger.s(TAG, "changeSelfMicState changeBySelf " + changeBySelf + ", micPlaybackVolume " + micPlaybackVolume
        + ", micStreamingVolume " + micStreamingVolume + ", micSelfControl " + micSelfControl);
    this.micPlaybackVolume = micPlaybackVolume;
    this.micStreamingVolume = micStreamingVolume;
    this.micSelfControl = micSelfControl;
    notifySelfMicState(changeBySelf);
    return true;
  }

  /**
   * Static entry that runs applyChangeBehavior on the given peer.
   */
  public static void runChangeBehavior(RoomPeer peer, boolean changeSelf, List cmds, String appPrivateData,
      String executeRoomId, boolean changeExternalData, boolean allVe, Map recvModeMap, Map sendModeMap,
      String groupStr, String rsReqId, boolean keepMicVolume, boolean workingModeAuto) {
    peer.applyChangeBehavior(changeSelf, cmds, appPrivateData, executeRoomId, changeExternalData, allVe,
        recvModeMap, sendModeMap, groupStr, rsReqId, keepMicVolume, workingModeAuto);
  }

  private void restartPush(PushTargetSpec push) {}
}
