package com.ixnefen.transcoder.preprocessor;

/**
 * Works on camera frames before they are encoded and shown (e.g. beauty filters). It runs on the
 * capture thread, with that thread's EGL context current.
 */
public interface FramePreprocessor {
    /**
     * Returns the texture to use instead of textureId: -2 keeps textureId, -1 or 0 drops the
     * frame; a new texture has the type getTargetType() names.
     */
    int preprocess(int textureId, int width, int height, long timestampNs);

    /**
     * GLES20.GL_TEXTURE_2D or GLES11Ext.GL_TEXTURE_EXTERNAL_OES.
     */
    int getTargetType();

    /**
     * Whether the preview must be turned with the display.
     */
    boolean needRotateDisplay();

    /**
     * An NV21 camera frame, when the capture delivers bytes.
     */
    void onPreviewFrame(byte[] data);

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();
}
