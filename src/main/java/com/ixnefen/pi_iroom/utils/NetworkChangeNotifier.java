/*
 * Keeps one process-wide notifier that tracks the current connection type and tells each added
 * callback when it changes. Adding the first callback registers a receiver for the connectivity
 * broadcast and removing the last one unregisters it; each broadcast recomputes the type from
 * ConnectivityManager and calls the callbacks only if it differs from the stored one. Adding,
 * removing and comparing share the object's lock, while the callbacks run outside it.
 */
package com.ixnefen.pi_iroom.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the connectivity broadcast and tells its callbacks the new connection type each time it
 * changes. The receiver is registered while at least one callback is added.
 */
public class NetworkChangeNotifier {
    /**
     * The values passed to NetworkChangeCallback; CONNECTION_NONE means there is no active
     * connected network.
     */
    public static final int CONNECTION_UNKNOWN = 0;
    public static final int CONNECTION_ETHERNET = 1;
    public static final int CONNECTION_WIFI = 2;
    public static final int CONNECTION_4G = 3;
    public static final int CONNECTION_3G = 4;
    public static final int CONNECTION_2G = 5;
    public static final int CONNECTION_UNKNOWN_CELLULAR = 6;
    public static final int CONNECTION_BLUETOOTH = 7;
    public static final int CONNECTION_NONE = 8;

    private static NetworkChangeNotifier instance;

    private final Context context;
    /**
     * Copy-on-write lets onConnectivityChanged iterate without the lock while callbacks are added
     * or removed, even from inside a callback.
     */
    private final List<NetworkChangeCallback> callbacks = new CopyOnWriteArrayList<>();
    private int connectionType;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onConnectivityChanged();
        }
    };

    private NetworkChangeNotifier(Context context) {
        // The application context is kept when there is one, so the singleton does not hold on to
        // the caller's shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connectionType = getCurrentConnectionType();
    }

    /**
     * Only the first call's context is used; later calls return the same notifier.
     */
    public static synchronized NetworkChangeNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkChangeNotifier(context);
        }
        return instance;
    }

    public synchronized void addCallback(NetworkChangeCallback callback) {
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
        if (!registered) {
            // The stored type may be stale from the time no receiver was registered; refreshing it
            // first means the first broadcast after registering fires only on a real change.
            connectionType = getCurrentConnectionType();
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public synchronized void removeCallback(NetworkChangeCallback callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty() && registered) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the flag is cleared either way.
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // already gone with the context that registered it
            }
            registered = false;
        }
    }

    public synchronized int getConnectionType() {
        return connectionType;
    }

    private void onConnectivityChanged() {
        int newType;
        // Reading and updating under the lock keeps two broadcasts from both reporting one change;
        // the callbacks then run unlocked, so a slow callback does not block add, remove or
        // getConnectionType.
        synchronized (this) {
            newType = getCurrentConnectionType();
            if (newType == connectionType) {
                return;
            }
            connectionType = newType;
        }
        for (NetworkChangeCallback callback : callbacks) {
            callback.onNetworkChange(newType);
        }
    }

    @SuppressWarnings("deprecation")
    public int getCurrentConnectionType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return CONNECTION_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return CONNECTION_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return CONNECTION_WIFI;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return CONNECTION_BLUETOOTH;
            case ConnectivityManager.TYPE_MOBILE:
                // Example: a mobile network with subtype NETWORK_TYPE_LTE gives CONNECTION_4G,
                // while a subtype not listed below, such as NETWORK_TYPE_NR, gives
                // CONNECTION_UNKNOWN_CELLULAR.
                return mobileConnectionType(info.getSubtype());
            default:
                return CONNECTION_UNKNOWN;
        }
    }

    private static int mobileConnectionType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return CONNECTION_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return CONNECTION_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return CONNECTION_4G;
            default:
                return CONNECTION_UNKNOWN_CELLULAR;
        }
    }
}
