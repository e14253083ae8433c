package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;

/**
 * Reports error codes to the peer callback. Warnings (codes isError rejects) are reported only
 * while the room config asks for them (reportWarning).
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    /**
     * Passing conditions the SDK recovers from by itself: pzvt unavailable, A50 refresh inactive.
     */
    private static final int[] WARNINGS = {2050, 2051};

    private final PIiRoomShared.PeerCallback peerCallback;
    private final Logger logger;
    private volatile boolean reportWarning;

    @ObjectiveCName("initWithPeerCallback:logger:")
    public ErrorReporter(PIiRoomShared.PeerCallback peerCallback, Logger logger) {
        this.peerCallback = peerCallback;
        this.logger = logger;
    }

    public static boolean isError(int code) {
        for (int warning : WARNINGS) {
            if (warning == code) {
                return false;
            }
        }
        return true;
    }

    public void setReportWarning(boolean reportWarning) {
        this.reportWarning = reportWarning;
    }

    @ObjectiveCName("report:msg:")
    public void report(int code, String msg) {
        logger.e(TAG, "report " + code + " " + msg);
        if ((isError(code) || reportWarning) && peerCallback != null) {
            peerCallback.onError(code, msg == null ? "" : msg);
        }
    }
}
