package com.ixnefen.transcoder.utils;

import android.os.SystemClock;

/**
 * Time source of the transcoder. get() gives the process clock; timestamps are wall-clock ms.
 */
public class Clock {
    private static final Clock SYSTEM = new Clock();

    public static Clock get() {
        return SYSTEM;
    }

    public long currentTimeMs() {
        return System.currentTimeMillis();
    }

    /**
     * Monotonic time in ns, for intervals.
     */
    public long elapsedNs() {
        return SystemClock.elapsedRealtimeNanos();
    }
}
