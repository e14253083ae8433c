package com.ixnefen.transcoder;

import android.util.Log;

/**
 * Log of the transcoder and the room SDK. Errors always go to the Android log; the other lines
 * only while logging to the console is on.
 */
public final class PSLog {
    private static volatile boolean logToConsole = true;

    private PSLog() {
    }

    public static void setLogToConsole(boolean enable) {
        logToConsole = enable;
    }

    public static void s(String tag, String msg) {
        if (logToConsole) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
