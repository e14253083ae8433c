/*
 * Answers whether the device is online and whether that link is Wi-Fi. Each call asks the
 * ConnectivityManager anew, so results follow the current network.
 */
package com.dalvebex.common.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public class NetUtils {

    private final Context mContext;

    public NetUtils(Context context) {
        // Only the application context is kept, so an instance does not hold on to the caller's
        // activity.
        mContext = context.getApplicationContext();
    }

    /**
     * True when the device has a connected network.
     */
    public boolean isNetworkOn() {
        ConnectivityManager manager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, so both checks give false.
        return info != null && info.isConnected();
    }

    /**
     * True when the connected network is Wi-Fi.
     */
    public boolean isWifi() {
        ConnectivityManager manager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A connected mobile or other non-Wi-Fi network gives false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
