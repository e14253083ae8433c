package com.ixnefen.transcoder.source;

/**
 * What the AudioEngine reports about the capture feeding it.
 */
public interface AudioEngineCallback {
    /**
     * No samples came for longer than the died threshold; the capture should be restarted.
     */
    void onAudioCaptureNeedRestart();

    /**
     * The capture failed for good (info is the number of restarts tried).
     */
    void onAudioCaptureError(int info);
}
