package com.ixnefen.pi_iroom.utils;

/**
 * One screenshot of a scheduled request: whose stream, and the id its player or transcoder gave.
 */
public class ScreenshotTarget {
    private final String uid;
    private final int requestId;

    public ScreenshotTarget(String uid, int requestId) {
        this.uid = uid;
        this.requestId = requestId;
    }

    public String getUid() {
        return uid;
    }

    public int getRequestId() {
        return requestId;
    }
}
