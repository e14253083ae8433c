package com.ixnefen.third_party;

/**
 * Takes the frames a capture source delivers, e.g. an encoder or a preview.
 */
public interface FrameSink {
    void onFrame(VideoFrame frame);
}
