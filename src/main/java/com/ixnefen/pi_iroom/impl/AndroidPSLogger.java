/*
 * Routes SDK log calls to PSLog through one shared instance, with s going to PSLog.s and e to
 * PSLog.e. The static logSevere and logError use that same instance, which lets code such as
 * httpPost log without a Logger of its own.
 */
package com.ixnefen.pi_iroom.impl;

import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.transcoder.PSLog;

/**
 * The SDK log on Android, written through PSLog.
 */
public class AndroidPSLogger implements Logger {
    private static final AndroidPSLogger INSTANCE = new AndroidPSLogger();

    private AndroidPSLogger() {
    }

    public static AndroidPSLogger getInstance() {
        return INSTANCE;
    }

    @Override
    public void s(String tag, String msg) {
        PSLog.s(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        PSLog.e(tag, msg);
    }

    public static void logSevere(String tag, String msg) {
        INSTANCE.s(tag, msg);
    }

    public static void logError(String tag, String msg) {
        INSTANCE.e(tag, msg);
    }
}
