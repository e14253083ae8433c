package com.ixnefen.libaec;

import android.util.Log;

/**
 * Log of the echo cancellation and USB audio code.
 */
public final class Logging {
    private Logging() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
