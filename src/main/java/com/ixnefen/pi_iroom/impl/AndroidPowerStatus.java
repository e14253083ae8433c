/*
 * Reads battery and power state from the Android system on every call, choosing by SDK level
 * between BatteryManager's capacity property and the sticky battery-changed broadcast. Nothing is
 * cached except the PowerManager.
 */
package com.ixnefen.pi_iroom.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

import com.ixnefen.pi_iroom.api.BatteryStatusApi;

public class AndroidPowerStatus implements BatteryStatusApi {
  private final Context context;
  private final PowerManager powerManager;

  public AndroidPowerStatus(Context context) {
    this.context = context;
    this.powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
  }

  @Override public int getBatteryLevel() {
    int batteryLevel = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
      batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    } else {
      // Passing a null receiver only returns the current sticky battery broadcast, without
      // registering anything.
      Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
      int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
      int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
      if (scale != 0) {
        // Converts the raw level to a percentage, e.g. level 45 with scale 50 gives 45 * 100 / 50
        // = 90; integer division truncates, and a zero scale leaves 0.
        batteryLevel = level * 100 / scale;
      }
    }
    return batteryLevel;
  }

  // true while the system is in power save mode
  @Override public boolean isLowBattery() {
    boolean powerSaveMode = false;
    // Power save mode is queried only from Lollipop on; older releases report false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      powerSaveMode = powerManager.isPowerSaveMode();
    } else {
      return powerSaveMode;

    }
    return powerSaveMode;
  }

  // true while the battery is charging or full
  @Override public boolean isCharging() {
    boolean chargingOrFull = false;

    Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    // Defaults to -1 when the broadcast carries no status, which counts as not charging.
    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    chargingOrFull = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

    return chargingOrFull;
  }
}
