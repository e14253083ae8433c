/*
 * Connects platform network-change notifications to one reachability callback and to the native
 * layers. start stores the listener and registers this object with the shared notifier for the
 * context; stop clears the listener and unregisters it. On each connection-type change, the native
 * IP-version setting is refreshed first, and then the type is passed to the listener if one is
 * set. notifyNetworkChanged sends a 1 or 0 connected flag to the transcoder and refreshes the
 * player's global state only on connect.
 */
package com.ixnefen.pi_iroom.impl;

import android.content.Context;

import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.NetworkMonitorApi;
import com.ixnefen.pi_iroom.utils.NetworkChangeCallback;
import com.ixnefen.pi_iroom.utils.NetworkChangeNotifier;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.PSJNILib;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.utils.DeviceUtil;

import net.powerinfo.player.PIMediaPlayer;

public class AndroidReachability implements NetworkMonitorApi, NetworkChangeCallback {
  private static final String TAG = "AndroidReachability";

  private final Context context;
  private final Logger logger;
  /**
   * Null before start and after stop, and read without a lock by onNetworkChange.
   */
  private ReachabilityCallback listener;

  public AndroidReachability(Context context, Logger logger) {
    this.context = context;
    this.logger = logger;
  }

  @Override
  public synchronized void start(ReachabilityCallback listener) {
    // Stored before registering, so the first change delivered after addCallback can already reach
    // the listener.
    this.listener = listener;
    final NetworkChangeNotifier instance = NetworkChangeNotifier.getInstance(this.context);
    instance.addCallback(this);
    logger.s(TAG, "started");
  }

  @Override
  public void onNetworkChange(int connectionType) {
    PSLog.s(TAG, "onConnectionTypeChanged " + connectionType);
    // try to detect ip version when network changes
    PIiLiveBaseJNI.setNetworkIpvx(DeviceUtil.getNetworkType());
    // Copied into a local because stop may null the field concurrently; the local cannot change
    // between the check and the call.
    final ReachabilityCallback cb = this.listener;
    if (null == cb) {
      return;
    }
    cb.onConnectionTypeChanged(connectionType);
  }

  @Override
  public void notifyNetworkChanged(boolean connected) {
    PSJNILib.onNetWorkChange(connected ? 1 : 0);
    if (connected) {
      PIMediaPlayer.psglobal_refresh();
    }
  }

  @Override
  public synchronized void stop() {
    listener = null;
    NetworkChangeNotifier.getInstance(this.context).removeCallback(this);
    logger.s(TAG, "stopped");
  }
}
