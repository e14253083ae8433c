/*
 * Abstract MediaEncoder that also implements FrameSink. Subclasses must accept raw byte frames
 * with their size, rotation, camera face and timestamp, and must handle forced-parameter and
 * scale-type updates.
 */
package com.ixnefen.transcoder.encoder;

import com.ixnefen.third_party.FrameSink;

public abstract class FrameEncoder extends MediaEncoder implements FrameSink {
    public FrameEncoder(int mode, int mediaType, int sourceId, int id) {
        super(mode, mediaType, sourceId, id);
    }

    public abstract void consumeBytes(byte[] data, int dataFormat, int width, int height, int rotation, int cameraFace, long ntsMs);

    public abstract void updateVideoForceParam(int partForce, int onlyForce);

    public abstract void setScaleType(int scaleType, int flags);
}
