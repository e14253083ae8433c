/*
 * Wraps one video view that plays a single remote peer's stream, and translates between the room's
 * PlayerApi calls and the player library. The constructor does all setup in order. It installs
 * empty remote audio and video callbacks according to the config's play mode, registers pzb info
 * and initializes the stream mode. It then inserts the view into the container at the matching
 * window's slot and, when a play URL exists, builds options and sets the path. Player events come
 * back through onInfo and the buffering and rendering callbacks, and are forwarded to the
 * PlayerCallback with the current play target. stopPlay detaches and nulls the view, after which
 * the player-dependent methods do nothing or return -1, 0, null or false.
 */
package com.ixnefen.pi_iroom.impl;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.libaec.BuildConfig;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.PlayerApi;
import com.ixnefen.pi_iroom.api.ScheduledScreenshotCallback;
import com.ixnefen.pi_iroom.api.UiTaskRunner;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PlayerExtraOptions;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.utils.AndroidPlayerExtraOptions;
import com.ixnefen.pi_iroom.utils.DestroyCallback;
import com.ixnefen.pi_iroom.utils.KeyUtils;
import com.ixnefen.pi_iroom.utils.PlayerOptions;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.utils.DeviceUtil;

import java.util.Arrays;
import java.util.List;

import net.powerinfo.player.IMediaPlayer;
import net.powerinfo.player.PIFeatures;
import net.powerinfo.player.PIMediaPlayer;
import net.powerinfo.player.PIOptions;
import net.powerinfo.player.misc.EmptyAVCallback;
import net.powerinfo.videoview.PICallbacks;
import net.powerinfo.videoview.PIVideoView;

public class PeerPlayer implements PlayerApi, IMediaPlayer.OnInfo2Listener, PIVideoView.PIVideoViewListener {
  private static final String TAG = "PeerPlayer";
  /**
   * Prefix matched against multipath names in get4GUsage.
   */
  private static final String MPATH_4G = "4g";
  private static final String OPTION_START_ON_PREPARED = "start-on-prepared";
  private static final int VALUE_ZERO = 0;
  private static final int VALUE_ONE = 1;

  private final Logger logger;
  private final UiTaskRunner session;
  private final PlayerCallback listener;
  /**
   * Replaced by updatePlayTarget; getPlayUrl and getPlayerTag index its lists by play_stream_mode.
   */
  private PlayTargetSpec playTarget;
  private PIiRoomConfig config;
  /**
   * Set to null by stopPlay, so each player-dependent method checks it first.
   */
  private PIVideoView player;
  /**
   * Current receive mode; setRecvMode skips the native call when asked for this same value.
   */
  private int avMode;
  // For dump pcm debug.
  private boolean pcmDumped;

  /**
   * url and pzb_data must each have at least one entry, and url needs an entry at index
   * play_stream_mode - 1 because getPlayUrl is always called here; for example, mode 2 reads url
   * index 1.
   */
  public PeerPlayer(
      Logger logger, PIiRoomConfig config, UiTaskRunner session, ViewGroup playerContainer,
      PlayTargetSpec playTarget, UserWindow window, int avMode, int pzbDataSource, PlayerOptions playerOptions,
      PlayerCallback listener, Context context) {
    this.logger = logger;
    this.config = config;
    this.session = session;
    this.avMode = avMode;
    this.playTarget = playTarget;
    this.listener = listener;
    this.player = new PIVideoView(context);
    EmptyAVCallback emptyAVCallback = new EmptyAVCallback();
    // Mode 3 installs the empty callback for both remote video and audio, 2 only for video and 1
    // only for audio; any other value installs neither.
    int sdkPlayMode = this.config.sdkPlayMode();
    if (sdkPlayMode == 3) {
      player.setRemoteVideoCallback(emptyAVCallback);
      logger.s(TAG, "setRemoteVideoCallback EmptyHijkAVCallback " + emptyAVCallback);

      player.setRemoteAudioCallback(emptyAVCallback);
      logger.s(TAG, "setRemoteAudioCallback EmptyHijkAVCallback " + emptyAVCallback);
    } else if (sdkPlayMode == 2) {
      player.setRemoteVideoCallback(emptyAVCallback);
      logger.s(TAG, "setRemoteVideoCallback EmptyHijkAVCallbac " + emptyAVCallback);
    } else if (sdkPlayMode == 1) {
      player.setRemoteAudioCallback(emptyAVCallback);
      logger.s(TAG, "setRemoteAudioCallback EmptyHijkAVCallback " + emptyAVCallback);
    }
    player.setRenderMode(playTarget.render_mode(), playTarget.render_mode_param());
    List<String> streamingUrls = playTarget.url();
    // Registers the first URL with the first pzb entry, whatever stream mode is used below; pzb
    // data that fails validation is passed as an empty string.
    PIMediaPlayer.psglobal_pzbcinfo(streamingUrls.get(0),
        validatePzbData(playTarget.pzb_data().get(0), pzbDataSource));
    int playStreamMode = playTarget.play_stream_mode();
    // Mode 5 skips psInitMode and instead sends its pzb entry as the HTTP host further down.
    if (playStreamMode != 5) {
      player.psInitMode(playTarget.play_stream_mode(), validatePzbData(getPlayerTag(), pzbDataSource));
    }
    if (playTarget.mode() == 0) {
      logger.s(TAG, "setPsdemux " + playTarget.veSlotSafely() + " " + playTarget.streamGroupSafely());
      player.setPsdemux(playTarget.veSlotSafely(), playTarget.streamGroupSafely());
    }
    // Update player width/height/margins to UW's.
    FrameLayout.LayoutParams playerLayout = new FrameLayout.LayoutParams(window.getWidth(), window.getHeight());
    playerLayout.topMargin = window.getTop();
    // setMarginStart exists only from API level 17; older versions fall back to the left margin.
    if (Build.VERSION.SDK_INT >= 17) {
      playerLayout.setMarginStart(window.getLeft());
    } else {
      playerLayout.leftMargin = window.getLeft();
    }
    // Add player to coordinator.
    if (null != playerContainer) {
      // Children are compared by reference to the window. With no match, -1 makes addView append;
      // with a match, the new view takes that child's index and pushes the child one place later.
      int df = -1;
      for (int i = 0; i < playerContainer.getChildCount(); ++i) {
        if (playerContainer.getChildAt(i).getTag() == window) {
          df = i;
          break;
        }
      }
      playerContainer.addView(player, df);
    }
    player.setLayoutParams(playerLayout);
    // The tag lets a later PeerPlayer for the same window find this view's position, and lets
    // updatePlayTarget update the window's ve name.
    player.setTag(window);
    player.setParams(this.config.playerScaleType());
    String nextPlayUrl = getPlayUrl();
    // Without a play URL the view is still added and laid out, but no options, path or listeners
    // are set, so no events arrive.
    if (!TextUtils.isEmpty(nextPlayUrl)) {
      String pzbData = getPlayerTag();
      if (playStreamMode == 5 && !TextUtils.isEmpty(pzbData)) {
        logger.s(TAG, "setHttpHost " + pzbData);
        player.setHttpHost(pzbData);
      }
      PIOptions piOptions = null;
      PlayerExtraOptions extraOptions = this.config.playerExtraOptions();
      if (extraOptions instanceof AndroidPlayerExtraOptions) {
        piOptions = ((AndroidPlayerExtraOptions) extraOptions).getPIOptions();
      }
      // Default options are used when the config carries none or an extra-options type that is not
      // the Android one.
      if (null == piOptions) {
        piOptions = PIOptions.defaultOption();
      }
      // audio-mode and start-on-prepared are set after the config's options are taken, so these
      // values override any the extra options held.
      piOptions.setPlayerOption("audio-mode", 1L);
      piOptions.setPlayerOption(OPTION_START_ON_PREPARED, 0L);
      if (this.config.enableDetectSpeakerAndVolume()) {
        piOptions.enableFeature(PIFeatures.FID_PS_MSC_DETECT_SPEAKER_AND_VOLUME);
      } else {
        piOptions.disableFeature(PIFeatures.FID_PS_MSC_DETECT_SPEAKER_AND_VOLUME);
      }
      if (!TextUtils.isEmpty(playTarget.link_extra_params())) {
        piOptions.setPlayerOption("psp_arrc_param", playTarget.link_extra_params());
      }
      // This feature is only ever enabled here, never disabled, so a value already in the extra
      // options is kept when the flag is false.
      if (this.config.playerShowBlackWhenAudioOnly()) {
        piOptions.enableFeature(PIFeatures.FID_PS_SHOW_BLACK_IF_NO_VIDEO);
      }
      if (playerOptions != null) {
        piOptions.setPlayerOption("psp_pit_type", playerOptions.pitType());
        piOptions.setPlayerOption("psp_pcb_tick", playerOptions.pcbTick());
        piOptions.setPlayerOption("psp_plc_tick", playerOptions.plcTick());
        piOptions.setPlayerOption("psp_pap_tick", playerOptions.papTick());
      }
      player.setPIOptions(piOptions);
      logger.s(TAG, "setVideoPath " + nextPlayUrl + ", avmode " + this.avMode);
      player.setVideoPath(nextPlayUrl);
      player.setavmode(this.avMode);
      // Listeners are added only after the path and avmode are set.
      player.addPIVideoViewListener(this);
      player.addInfo2Listener(this);
      player.set_video_buffering_threshold(PIiRoomShared.getVideoReceiveBufferEventThreshold());
    }
  }

  /**
   * Decodes the stored pzb data and asks native code to check it for the given source; any
   * non-zero result replaces it with an empty string, so callers get either the decoded data or
   * empty.
   */
  private String validatePzbData(String pzbData, int pzbDataSource) {
    pzbData = KeyUtils.decodePzbData(pzbData);
    if (PIiLiveBaseJNI.checkPZBDataAvailability(pzbData, pzbDataSource) != 0) {
      pzbData = "";
    }
    return pzbData;
  }

  /**
   * Returns the default value of play stream mode.
   */
  private synchronized int defaultPlayStreamMode() {
    return 2;
  }

  /**
   * Returns the pzb data of the current play stream mode.
   */
  @Override
  public synchronized String getPlayerTag() {
    // play_stream_mode is 1-based: mode 2 reads pzb_data index 1, and mode 0 or a list shorter
    // than the mode throws.
    List<String> pzbData = playTarget.pzb_data();
    return pzbData.get(playTarget.play_stream_mode() - 1);
  }

  /**
   * Starts the player.
   */
  @Override
  public void reset() {
    logger.s(TAG, "startPlay");
    if (null != player) {
      player.start();
    }
  }

  /**
   * Stops recording and pauses the player.
   */
  @Override
  public synchronized void stop() {
    if (null != player) {
      // Calls this class's pause first, which ends any recording before the view is paused.
      pause();
      // resume reverses this with setBackground(0) before starting again.
      player.setBackground(1);
      player.pause();
    }
  }

  /**
   * Retries playing without waiting.
   */
  @Override
  public void start() {
    if (null != player) {
      logger.s(TAG, "player retryNoWait");
      player.retryNoWait();
    }
  }

  /**
   * Returns the player's extra timestamp, or -1 if there is no player.
   */
  @Override
  public synchronized long getExtraTs() {
    return null == player ? -1 : player.getExtraTs();
  }

  /**
   * Stops recording.
   */
  @Override
  public synchronized void pause() {
    // Mode 0 with an empty path is the stop form of record; startRecord and startTimedRecord pass
    // 1 with a path.
    if (null != player) {
      // stop record
      player.record(0, "", 0, 0L, 0);
    }
  }

  /**
   * Returns the usCap acquired from player.
   */
  @Override
  public UsCapSpec getUsCapSpec() {
    logger.s(TAG, "getUsCap");
    if (null == player) {
      return null;
    }
    String usCap = player.getNstestCaps();
    String usState = player.usReportPlayState();
    // If either string is missing the result is null, never a partial spec.
    if (usCap == null || usState == null) {
      return null;
    }
    return UsCapSpec.create(playTarget.getKeySafely(), usCap, usState);
  }

  @Override
  public int getArrcTarget() {
    if (null == player) {
      logger.e(TAG, "getArrcTarget player is null");
      return -1;
    }
    return player.getArrcTarget();
  }

  @Override
  public int getPushA50State() {
    if (null == player) {
      logger.e(TAG, "getStreamState player is null");
      return -1;
    }
    int streamState = player.getStreamState();
    logger.s(TAG, "getStreamState " + streamState);
    return streamState;
  }

  @Override
  public int getPzvtDelay() {
    if (null == player) {
      logger.e(TAG, "getPzvtDelay player is null");
      return -1;
    }
    int pzvtDelay = player.getPzvtDelay();
    logger.s(TAG, "getPzvtDelay " + pzvtDelay);
    return pzvtDelay;
  }

  @Override
  public long get4GUsage() {
    if (null == player) {
      return 0;
    }
    // Fixed 8-entry arrays filled by the native call; slots it leaves unset keep null names and
    // are skipped below.
    long[] delays = new long[8];
    String[] names = new String[8];
    int[] ret = new int[8];
    player.psGetMpathUsage(ret, delays, names);

    for (int i = 0; i < ret.length; i++) {
      String name = names[i];
      // The first path whose name starts with 4g wins, and its value is divided by 1024 with
      // integer division, so 5000 becomes 4; with no match the result is 0.
      if (name != null && name.startsWith(MPATH_4G)) {
        return delays[i] / 1024;
      }
    }
    return 0;
  }

  /**
   * Returns null after stopPlay.
   */
  public synchronized PIVideoView getPlayer() {
    return player;
  }

  @Override
  public void onAudioRenderingStart() {
    logger.s(TAG, "onAudioRenderingStart " + playTarget.getSrid() + " " + playTarget.from_uid());
    listener.onReceiveAudioSuccess(playTarget);
    // The dump runs only in builds with TEST_DUMP_PCM, at most once per instance, and after the
    // listener has been told.
    if (BuildConfig.TEST_DUMP_PCM) {
      if (!pcmDumped && null != player) {
        logger.s(TAG, "dump player audio data");
        pcmDumped = true;
        player.recordAudioData();
      }
    }
  }

  @Override
  public void onBufferingEnd() {
    logger.s(TAG, "onBufferingEnd " + playTarget.getSrid() + " " + playTarget.from_uid());
    // Buffer events carry kind then phase: kind 1 for these and 2 for the video variants, phase 1
    // for start and 2 for end.
    listener.onReceivePeerBufferEvent(playTarget, 1, 2);
  }

  @Override
  public void onBufferingStart() {
    logger.s(TAG, "onBufferingStart " + playTarget.getSrid() + " " + playTarget.from_uid());
    listener.onReceivePeerBufferEvent(playTarget, 1, 1);
  }

  @Override
  public boolean onInfo(int what, int extra1, int extra2, Object obj) {
    // Routes numeric info codes to listener methods; codes not listed are ignored, and false is
    // returned for every code.
    switch (what) {
      case 321000:
        listener.onCoreStatusResult(playTarget, extra1, (String) obj);
        break;
      case 321001:
        listener.onPusherDelay(playTarget, extra1);
        break;
      case 100003:
        if (null != playTarget) {
          listener.onVeChangeResult(playTarget, extra1);
        }
        break;
      case 400:
        // width, height
        logger.s(TAG, "onInfo VIDEO_SIZE_CHANGED " + extra1 + " " + extra2);
        listener.onReceivePeerVideoSizeChanged(playTarget, extra1, extra2);
        break;
      case 110005:
        // volume
        listener.onPlayerVolumeChange(playTarget, extra1);
        break;
      case 100005:
        listener.onReReceiveSuccess();
        break;
      case 110009:
        // pushType, playType
        logger.s(TAG, " onInfo PI_MSG_VIDEO_PRESENT pushType " + extra1 + " playType " + extra2);
        listener.onReceivePeerAudioAndVideoTypeChange(playTarget, extra1, extra2);
        break;
      case 110008:
        // newVeName
        logger.s(TAG, " onInfo PI_MSG_VIEW_CHANGED newVeName " + obj);
        // A payload that is not a String is dropped without any listener call.
        if (obj instanceof String) {
          if (null != playTarget) {
            String veName = (String) obj;
            listener.onViewChanged(playTarget, veName);
          }
        }
        break;
      case 100002:
        if (obj instanceof String) {
          listener.onReceiveEventFromPusher(playTarget, (String) obj);
        }
        break;
      case 110006:
        listener.onIJKNeedRetry(extra1);
        break;
      default:
        break;
    }
    return false;
  }

  @Override
  public void onBufferingUpdate(int percent) {
  }

  @Override
  public void onPlayerCompleted() {

  }

  @Override
  public void onVideoBufferingEnd() {
    logger.s(TAG, "onVideoBufferingEnd " + playTarget.getSrid() + " " + playTarget.from_uid());
    listener.onReceivePeerBufferEvent(playTarget, 2, 2);
  }

  @Override
  public void onVideoBufferingStart() {
    logger.s(TAG, "onVideoBufferingStart " + playTarget.getSrid() + " " + playTarget.from_uid());
    listener.onReceivePeerBufferEvent(playTarget, 2, 1);
  }

  @Override
  public void onVideoRenderingStart() {
    logger.s(TAG, "onVideoRenderingStart " + playTarget.getSrid() + " " + playTarget.from_uid());
    listener.onReceiveVideoSuccess(playTarget);
  }

  @Override
  public void onClosed() {
  }

  @Override
  public void toggleMute(boolean mute) {
    if (null != player) {
      player.psAudioMute(mute ? 1 : 0);
    }
  }

  /**
   * Returns the play url of the current play stream mode.
   */
  @Override
  public synchronized String getPlayUrl() {
    // Same 1-based indexing as getPlayerTag, applied to the url list.
    return playTarget.url().get(playTarget.play_stream_mode() - 1);
  }

  @Override
  public synchronized void restartWithResetUrl(boolean changeUrl, String url) {
    logger.s(TAG, "restart player resetUrl " + changeUrl + ", url " + url);
    // The listener is told of the restart even when the view is already gone.
    listener.onPlayerRestart();
    if (null != player) {
      // The view is suspended before the optional new path is set and then started again.
      player.suspend();
      if (changeUrl) {
        logger.s(TAG, "restart changeUrl " + url);
        player.setVideoPath(url);
      }
      player.start();
    }
  }

  @Override
  public synchronized void cancelScheduledScreenshot(int handle) {
    if (null != player) {
      player.cancelScheduledScreenshot(handle);
    } else {
      logger.e(PeerPlayer.TAG, "cancelScheduledScreenshot player is null");
    }
  }

  @Override
  public void update4GUsageLimit(String limit) {
    if (null == player) {
      logger.e(PeerPlayer.TAG, "update4GUsageLimit player is null");
      return;
    }
    logger.s(TAG, "update4GUsageLimit " + limit);
    player.updateParam(0, limit);
  }

  @Override
  public void setRecvMode(int recvMode) {
    if (null == player) {
      logger.e(PeerPlayer.TAG, "setRecvMode player is null");
      return;
    }
    if (recvMode == avMode) {
      logger.e(PeerPlayer.TAG, "setRecvMode mode is same");
      return;
    }
    avMode = recvMode;
    logger.s(TAG, "setRecvMode " + avMode);
    player.setavmode(avMode);
  }

  @Override
  public int sendEventToPusher(String msg) {
    if (null != player) {
      return player.userString(msg);
    } else {
      logger.e(PeerPlayer.TAG, "sendEventToPusher player is null");
    }
    return -1;
  }

  @Override
  public void audioChannelMix(int channelMix) {
    if (null == player) {
      logger.e(PeerPlayer.TAG, "audioChannelMix player is null");
      return;
    }
    player.getMediaPlayer().audio_channelmix(channelMix);
  }

  @Override
  public synchronized void resume(int surfaceType) {
    if (null != player) {
      player.setBackground(0);
      player.start();
    }
  }

  @Override
  public void reconnect(boolean reconnect) {
    // A false flag does nothing; a reconnect always passes 1.
    if (null != player && reconnect) {
      logger.s(TAG, "player reconnect");
      player.psReconnect(VALUE_ONE);
    }
  }

  @Override
  public void stopPlay(DestroyCallback callback) {
    // stop player
    logger.s(TAG, "stopPlay " + playTarget);
    if (null != player) {
      player.stopPlayback();
      ViewGroup playerParent = (ViewGroup) player.getParent();
      if (null != playerParent) {
        playerParent.removeView(player);
      }
      player = null;
    }
    // Runs whether or not a view existed, so a repeated stopPlay still completes its callback.
    callback.call();
  }

  @Override
  public synchronized boolean startTimedRecord(String path, long startTime, int durationSeconds) {
    // True only when a view exists and record returns 0.
    return null != player &&
        player.record(1, path, 0, startTime, durationSeconds) == 0;
  }

  @Override
  public synchronized boolean startRecord(String path) {
    return null != player &&
        player.record(1, path, 0, 0L, 0) == 0;
  }

  @Override
  public void updatePlayTarget(
      PlayTargetSpec newSpec, boolean setSurface, boolean setView, boolean changeVeOnly, int pzbDataSource) {
    if (null == player) {
      logger.e(TAG, "updatePlayTarget player is null");
      return;
    }
    logger.s(TAG, "updatePlayTarget " + newSpec +
        ",isOneVe " + setSurface + ", setView " + setView + ", onlyChangeVeName" + changeVeOnly + ", pzbDataSource" + pzbDataSource);
    // Update local playerspec.
    String oldVeName = playTarget.ve_name();
    playTarget = newSpec;
    player.setRenderMode(playTarget.render_mode(), playTarget.render_mode_param());
    if (player.getTag() instanceof UserWindow) {
      ((UserWindow) player.getTag()).setVeName(newSpec.ve_name());
    }
    // With setView the view is switched by ve name. Otherwise, unless changeVeOnly is set, the pzb
    // info and stream mode are pushed for the new target. With changeVeOnly alone, only the render
    // mode and window name change and the listener is not called.
    if (setView) {
      player.setView(playTarget.ve_name());
      listener.onChangeVeName(playTarget.getSrid(), playTarget.from_uid(), oldVeName,
          playTarget.ve_name());
      logger.s(TAG, "setView " + playTarget.ve_name());
    } else if (!changeVeOnly) {
      int newStreamMode = playTarget.play_stream_mode();
      String newPlayUrl = getPlayUrl();
      String newTag = validatePzbData(getPlayerTag(), pzbDataSource);
      logger.s(TAG, "setPSMode " + newStreamMode + " " + newPlayUrl);

      // psUpdatePzbInfo runs before setPSMode; neither result affects control flow, and both are
      // only logged.
      int updateTagRet = player.psUpdatePzbInfo(newStreamMode, newPlayUrl, newTag);
      int result = player.setPSMode(newStreamMode, newPlayUrl);
      listener.onChangeVeName(playTarget.getSrid(), playTarget.from_uid(), oldVeName,
          playTarget.ve_name());
      logger.s(TAG, "setPSMode result " + updateTagRet + " " + result);
    }
  }

  @Override
  public int scheduleScreenshot(long timeMs, String saveName, ScheduledScreenshotCallback callback) {
    if (null == player) {
      logger.e(TAG, "scheduleScreenshot player is null");
      return -1;
    }

    // Adapts the caller's callback to the player's callback type; onFail drops the Throwable and
    // forwards only the flag.
    return player.scheduleScreenshot(timeMs, saveName, new PICallbacks.ScheduledScreenshotCallback() {
      @Override
      public void onCancel(int delayFlag) {
        callback.onCancel(delayFlag);
      }

      @Override
      public void onFail(int mDelayFlag, Throwable e) {
        callback.onFail(mDelayFlag);
      }

      @Override
      public void onSuccess(int delayFlag, String fileName) {
        callback.onSuccess(delayFlag, fileName);
      }
    });
  }

  @Override
  public void takeUsAct(UsAct usAct) {
    logger.s(TAG, "takeUsAct " + usAct);
    if (null == player) {
      return;
    }
    // Ax modes 500 and 300 need device support, 100 is always accepted, and any other value
    // returns before the player is touched.
    switch (usAct.getAxMode()) {
      case 500:
        if (!DeviceUtil.supportAxMode(500)) {
          AndroidPSLogger.logError(TAG, "takeUsAct fail: device not support AX_A50_BASE");
          return;
        }
        break;
      case 300:
        if (!DeviceUtil.supportAxMode(300)) {
          AndroidPSLogger.logError(TAG, "takeUsAct fail: device not support AX_ADL_BASE");
          return;
        }
        break;
      case 100:
        break;
      default:
        AndroidPSLogger.logError(TAG, "takeUsAct fail: wrong state " + usAct.getAxMode());
        return;
    }
    int nsRuleRet = player.setNstestRules(usAct.probe());
    int enableRet = player.usEnablePlay(usAct.getAxMode());

    // Action 1 writes action_param to parameter 0, the same slot update4GUsageLimit uses; action 2
    // writes an empty value to parameter 1; other actions change no parameter.
    if (usAct.action() == 1) {
      player.updateParam(0, usAct.action_param());
    } else if (usAct.action() == 2) {
      player.updateParam(1, "");
    }
    logger.s(TAG, "takeUsAct setNstestRules " + nsRuleRet + ", usEnablePlay " + enableRet);
  }

  @Override
  public void setArrcTarget(int target, List<Integer> values) {
    if (null == player) {
      logger.e(TAG, "setArrcTarget player is null");
      return;
    }
    // Fixed 8 slots: fewer values leave trailing zeros; values past the eighth are dropped.
    int[] arr = new int[8];
    for (int i = 0; i < values.size() && i < arr.length; i++) {
      arr[i] = values.get(i);
    }
    logger.s(TAG, "setArrcTarget " + target + " " + Arrays.toString(arr));
    player.setArrcTargets(target, arr);
  }

  @Override
  public void setVolume(float leftVolume, float rightVolume) {
    logger.s(TAG, "setVolume2 leftVolume " + leftVolume + "，rightVolume " + rightVolume);
    if (null == player) {
      logger.e(TAG, "setVolume player is null");
      return;
    }
    // PIMedia 不支持左右声道 ，暂时使用左声道
    player.setVolume(leftVolume);
  }

  /**
   * Enables or disables volume change callbacks on the player.
   *
   * @param enable         enable or disable volume change callbacks
   * @param threshold      volume threshold
   * @param detectInterval interval of callback
   */
  @Override
  public void detectPlayerVolume(boolean enable, short threshold, float detectInterval) {
    if (null == player) {
      logger.e(TAG, "detectPlayerVolume player is null");
      return;
    }
    player.psSwitchVolumeChangeCallback(enable, threshold, detectInterval);
  }

  @Override
  public void updateRoomConfig(PIiRoomConfig newConfig) {
    // A null config is ignored and the previous one kept. config is read only in the constructor,
    // so a new one changes nothing already applied to the view.
    if (newConfig == null) {
      return;
    }
    config = newConfig;
  }

  @Override
  public void updatePushPlayStatus(boolean isPush) {
    // do nothing
  }
}
