package com.ixnefen.transcoder;

/**
 * Callbacks the transcoder reports through. StatusCallback's methods all have empty defaults (see
 * StatusCallbackDefaults), so an implementer overrides only what it needs.
 */
public interface TranscoderCallbacks {

    /**
     * Fatal errors, codes 1000 to 1009 (see Transcoder.onError).
     */
    interface ErrorCallback {
        void onFatalError2(int code);
    }

    interface StatusCallback {
        /**
         * Streaming events of one push (psl): 2000 first key frame pushed, 2001 key frame pushed
         * again, 2002 push added, 2003 connect timeout.
         */
        default void onStreamingEvent(int psl, int event) {
            StatusCallbackDefaults.$default$onStreamingEvent(this, psl, event);
        }

        @Deprecated
        default void onStreamingEvent(int event) {
            StatusCallbackDefaults.$default$onStreamingEvent(this, event);
        }

        default void onDelayTooLarge(int psl, int delayMs) {
            StatusCallbackDefaults.$default$onDelayTooLarge(this, psl, delayMs);
        }

        @Deprecated
        default void onCaptureStatusChanged(int status) {
            StatusCallbackDefaults.$default$onCaptureStatusChanged(this, status);
        }

        default void onCaptureStatusChanged(int status, int psl) {
            StatusCallbackDefaults.$default$onCaptureStatusChanged(this, status, psl);
        }

        @Deprecated
        default void onNetworkStatusChanged(int status) {
            StatusCallbackDefaults.$default$onNetworkStatusChanged(this, status);
        }

        default void onNetworkStatusChanged(int status, int psl) {
            StatusCallbackDefaults.$default$onNetworkStatusChanged(this, status, psl);
        }

        @Deprecated
        default void onFatalError(int code) {
            StatusCallbackDefaults.$default$onFatalError(this, code);
        }
    }

    interface PreviewCallback {
        void onPreviewSizeChanged(int width, int height);
    }

    interface IAEventCallback {
        void onIAEvent(String event);
    }

    interface CoreSdkStatusCallback {
        void onCoreSdkStatus(int psl, int type, String json);
    }

    interface AudioCaptureCallback {
        void onAudioCaptureStarted(int sampleRate, int channelNum);

        /**
         * size bytes of 16-bit PCM from data; timestamp in µs, extraTs the capture time in ns;
         * isMute while the microphone volume is 0.
         */
        void onAudioCaptured(byte[] data, int size, long timestamp, long extraTs, boolean isMute);
    }

    interface ScheduledScreenshotCallback {
        void onCancel(int sessionId);

        void onFail(int sessionId, Throwable throwable);

        void onSuccess(int sessionId, String path);
    }

    interface MscStatusCallback {
        void onMscStatus(int status);
    }

    interface UserControlDataCallback {
        void onUserControlData(int psl, byte[] data);
    }
}
