/*
 * Answers capability queries by combining PIiRoomShared.isDebug with DeviceUtil checks; debug mode
 * passes every query except isSupported. isEcSupported also requires isAecSupported, and
 * isHwEncodeSupported also requires isHwDecodeSupported. checkGroupChatCapability chooses from the
 * room config which of those two combined checks the device must pass.
 */
package com.ixnefen.pi_iroom.impl;

import android.content.Context;

import com.ixnefen.libaec.LibAecNative;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.CapabilityApi;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.utils.DeviceUtil;

public class AndroidCapability implements CapabilityApi {
  private final Context context;
  private final Logger logger;
  private ErrorReporter reporter;

  public AndroidCapability(Context context, Logger logger, ErrorReporter reporter) {
    this.context = context;
    this.logger = logger;
    this.reporter = reporter;
  }

  @Override
  public boolean isSupported() {
    return DeviceUtil.supportModifyAudioSetting(context);
  }

  @Override
  public boolean isEcSupported() {
    return isAecSupported() && (PIiRoomShared.isDebug() || DeviceUtil.supportGroupChat(context));
  }

  @Override
  public boolean isAecSupported() {
    return PIiRoomShared.isDebug() || DeviceUtil.supportPushStream(context);
  }

  @Override
  public boolean isHwEncodeSupported() {
    return isHwDecodeSupported() && (PIiRoomShared.isDebug() || DeviceUtil.supportAudioGroupChat(context));
  }

  @Override
  public boolean isHwDecodeSupported() {
    return PIiRoomShared.isDebug() || DeviceUtil.supportAudioPushStream(context);
  }

  @Override
  public boolean checkGroupChatCapability(String roomId, PIiRoomConfig config, PIiRoomShared.PeerCallback peerCallback) {
    boolean hardEncodeSupported = isHwEncodeSupported();
    boolean aecSupported = isEcSupported();
    // Pushing video needs isEcSupported, otherwise isHwEncodeSupported; e.g. an audio-only config
    // on a device failing isHwEncodeSupported is logged, reported with 2000 and an empty message,
    // and rejected.
    if (config.pushVideo() && !aecSupported || (!config.pushVideo() && !hardEncodeSupported)) {
      logger.e("Capability", roomId + ": device not supportGroupChat " + DeviceUtil.getDeviceId() + ", early return");
      reporter.report(2000, "");
      return false;
    }
    return true;
  }

  @Override public void parseEcParam(String ecParams) {
    // The parameter string is handed to the native library unchanged.
    LibAecNative.parseEcParams(ecParams);

  }
}
