package com.ixnefen.transcoder.utils;

/**
 * Told how full the input buffer of a buffer-fed video source is.
 */
public interface DataCallback {
    void onBufferStatus(int sourceId, int queuedFrames);
}
