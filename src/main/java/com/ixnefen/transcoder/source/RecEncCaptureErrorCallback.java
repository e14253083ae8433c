/*
 * Receives integer error codes from the native capture that RecEncCapture creates.
 */
package com.ixnefen.transcoder.source;

public interface RecEncCaptureErrorCallback {
    void onError(int err);
}
