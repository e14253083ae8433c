/*
 * Every static method here ignores its arguments and returns at once, so a callback that delegates
 * to one of them drops that notification.
 */
package com.ixnefen.transcoder;

// No-op default implementations of the StatusCallback interface methods.
public final class StatusCallbackDefaults {
    @Deprecated
    public static void $default$onFatalError(TranscoderCallbacks.StatusCallback statusCallback, int code){

    }

    @Deprecated
    public static void $default$onStreamingEvent(TranscoderCallbacks.StatusCallback statusCallback, int code){

    }

    @Deprecated
    public static void $default$onNetworkStatusChanged(TranscoderCallbacks.StatusCallback statusCallback, int code){

    }

    @Deprecated
    public static void $default$onCaptureStatusChanged(TranscoderCallbacks.StatusCallback statusCallback, int code){

    }

    /**
     * The two-int forms carry a code and a value, while the one-int forms above are marked
     * deprecated and carry only a code; neither kind does anything.
     */
    public static void $default$onStreamingEvent(TranscoderCallbacks.StatusCallback statusCallback, int code, int value){

    }

    public static void $default$onCaptureStatusChanged(TranscoderCallbacks.StatusCallback statusCallback, int code, int value){

    }

    public static void $default$onNetworkStatusChanged(TranscoderCallbacks.StatusCallback statusCallback, int code, int value){

    }

    public static void $default$onDelayTooLarge(TranscoderCallbacks.StatusCallback statusCallback, int code, int value){

    }
}
