package com.ixnefen.third_party;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * One video frame: a reference-counted buffer, its rotation in degrees, its capture time in ns
 * and the camera (0 back, 1 front) it came from.
 */
public class VideoFrame {

    public interface Buffer {
        int getWidth();

        int getHeight();

        void retain();

        void release();
    }

    public interface TextureBuffer extends Buffer {
        enum Type {
            OES(GLES11Ext.GL_TEXTURE_EXTERNAL_OES),
            RGB(GLES20.GL_TEXTURE_2D);

            private final int glTarget;

            Type(int glTarget) {
                this.glTarget = glTarget;
            }

            public int getGlTarget() {
                return glTarget;
            }
        }

        Type getType();

        int getTextureId();

        /**
         * Column-major 4x4 matrix from unit square to texture coordinates.
         */
        float[] getTransformMatrix();
    }

    private Buffer buffer;
    private int rotation;
    private int cameraFace;
    private long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this(buffer, rotation, 0, timestampNs);
    }

    public VideoFrame(Buffer buffer, int rotation, int cameraFace, long timestampNs) {
        if (buffer == null) {
            throw new IllegalArgumentException("buffer not allowed to be null");
        }
        if (rotation % 90 != 0) {
            throw new IllegalArgumentException("rotation must be a multiple of 90");
        }
        this.buffer = buffer;
        this.rotation = rotation;
        this.cameraFace = cameraFace;
        this.timestampNs = timestampNs;
    }

    /**
     * Points this frame at new content, so one object can carry a stream of frames.
     */
    public void reset(Buffer buffer, int rotation, int cameraFace, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.cameraFace = cameraFace;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public int getCameraFace() {
        return cameraFace;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public void retain() {
        buffer.retain();
    }

    public void release() {
        buffer.release();
    }
}
