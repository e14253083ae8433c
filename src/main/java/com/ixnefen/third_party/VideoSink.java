package com.ixnefen.third_party;

/**
 * Takes video frames, e.g. a renderer.
 */
public interface VideoSink {
    void onFrame(VideoFrame frame);
}
