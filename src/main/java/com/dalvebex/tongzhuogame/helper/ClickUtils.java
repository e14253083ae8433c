package com.dalvebex.tongzhuogame.helper;

import android.os.SystemClock;

/** Drops a click that follows the previous accepted one within half a second. */
public final class ClickUtils {

    private static final long MIN_INTERVAL_MS = 500L;
    private static long lastClickTime;

    private ClickUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
