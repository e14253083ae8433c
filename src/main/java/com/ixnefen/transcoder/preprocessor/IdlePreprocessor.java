/*
 * Implements every preprocessor hook as a no-op. preprocess always returns -2, so the capture
 * keeps its own texture, which stays an external OES texture. The preview is not turned, and the
 * surface and NV21 callbacks do nothing.
 */
package com.ixnefen.transcoder.preprocessor;

import android.opengl.GLES11Ext;

/**
 * Leaves every frame as it is.
 */
public class IdlePreprocessor implements FramePreprocessor {
    @Override
    public int preprocess(int textureId, int width, int height, long timestampNs) {
        return -2;
    }

    @Override
    public int getTargetType() {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    @Override
    public boolean needRotateDisplay() {
        return false;
    }

    @Override
    public void onPreviewFrame(byte[] data) {
    }

    @Override
    public void onSurfaceCreated() {
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed() {
    }
}
