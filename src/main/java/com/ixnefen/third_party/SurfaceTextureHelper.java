/*
 * create starts a HandlerThread and builds the helper on it, so the EGL context, the texture and
 * the SurfaceTexture all belong to that thread. Each frame-available event sets hasPendingTexture
 * and calls tryDeliverTextureFrame. That method latches the image, wraps it in a TextureBufferImpl
 * and hands it to the listener. When the buffer's last reference goes, returnTextureFrame frees
 * the slot and tries again. dispose marks the helper as quitting and tears down either at once or
 * when the outstanding frame comes back.
 */
package com.ixnefen.third_party;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.ixnefen.transcoder.PSLog;

import java.util.concurrent.Callable;

/**
 * Owns a SurfaceTexture on its own thread and EGL context, and turns each frame it receives into
 * an OES texture VideoFrame for a VideoSink. The next frame is taken once the previous one is
 * released. While updating is paused, new frames are left in the SurfaceTexture.
 */
public class SurfaceTextureHelper {
    private static final String TAG = "SurfaceTextureHelper";

    private final Handler handler;
    private final EglBase eglBase;
    private final SurfaceTexture surfaceTexture;
    private final int oesTextureId;
    private VideoSink listener;
    /**
     * Set by the frame-available listener and cleared when a frame is latched; used only on the
     * handler thread.
     */
    private boolean hasPendingTexture;
    /**
     * True from delivery until returnTextureFrame runs on the handler; release() refuses to run
     * while it is set.
     */
    private volatile boolean isTextureInUse;
    private boolean isQuitting;
    private volatile boolean pauseUpdating;
    private int textureWidth;
    private int textureHeight;

    /**
     * Null when the thread or EGL context could not be set up.
     */
    public static SurfaceTextureHelper create(final String threadName, final EglBase.Context sharedContext) {
        final HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        // Waits up to 8000 ms; a timeout also yields null, as a failed construction does.
        return ThreadUtils.invokeAtFrontUninterruptibly(threadName, handler, 8000L,
                (Callable<SurfaceTextureHelper>) () -> {
                    try {
                        return new SurfaceTextureHelper(sharedContext, handler);
                    } catch (RuntimeException e) {
                        PSLog.e(TAG, threadName + " create failure " + e);
                        thread.quit();
                        return null;
                    }
                });
    }

    private SurfaceTextureHelper(EglBase.Context sharedContext, Handler handler) {
        this.handler = handler;
        eglBase = EglBase.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
        try {
            // A pbuffer surface lets the context be made current without any window.
            eglBase.createDummyPbufferSurface();
            eglBase.makeCurrent();
        } catch (RuntimeException e) {
            // On EGL failure the context and thread are torn down here before the exception
            // reaches create.
            eglBase.release();
            handler.getLooper().quit();
            throw e;
        }
        oesTextureId = GlUtil.generateTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        surfaceTexture = new SurfaceTexture(oesTextureId);
        // The listener runs on handler, so the pending flag and delivery stay on one thread.
        surfaceTexture.setOnFrameAvailableListener(st -> {
            hasPendingTexture = true;
            tryDeliverTextureFrame();
        }, handler);
    }

    public void startListening(final VideoSink listener) {
        // Posted so that listener is written only on the handler thread; a frame that arrived
        // earlier is delivered right away.
        handler.post(() -> {
            this.listener = listener;
            tryDeliverTextureFrame();
        });
    }

    public void stopListening() {
        // Runs synchronously: once it returns, no new frame reaches the old listener, though one
        // already delivered may still be held.
        ThreadUtils.invokeAtFrontUninterruptibly("stopListening", handler, 8000L, () -> {
            listener = null;
        });
    }

    public void setTextureSize(int textureWidth, int textureHeight) {
        handler.post(() -> {
            this.textureWidth = textureWidth;
            this.textureHeight = textureHeight;
            // textureWidth and textureHeight go into later buffers, while setDefaultBufferSize
            // sizes the buffers the producer draws into.
            surfaceTexture.setDefaultBufferSize(textureWidth, textureHeight);
        });
    }

    /**
     * While paused the last delivered frame stays the current one (e.g. a screen share on hold).
     */
    public void setPauseUpdating(boolean pause) {
        pauseUpdating = pause;
        if (!pause) {
            handler.post(this::tryDeliverTextureFrame);
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public Handler getHandler() {
        return handler;
    }

    public void dispose() {
        ThreadUtils.invokeAtFrontUninterruptibly("dispose", handler, 8000L, () -> {
            isQuitting = true;
            // If a frame is still out, release is left to returnTextureFrame, which checks
            // isQuitting.
            if (!isTextureInUse) {
                release();
            }
        });
    }

    private void returnTextureFrame() {
        // Called from the buffer's release, possibly on another thread, so the state change is
        // posted to the handler.
        handler.post(() -> {
            isTextureInUse = false;
            if (isQuitting) {
                release();
            } else {
                tryDeliverTextureFrame();
            }
        });
    }

    private void tryDeliverTextureFrame() {
        // Each blocker leads back here when it clears: a frame arriving, a frame returned, a
        // listener set, or updating resumed.
        if (isQuitting || !hasPendingTexture || isTextureInUse || listener == null || pauseUpdating) {
            return;
        }
        isTextureInUse = true;
        hasPendingTexture = false;
        synchronized (EglBase.lock) {
            surfaceTexture.updateTexImage();
        }
        float[] transformMatrix = new float[16];
        surfaceTexture.getTransformMatrix(transformMatrix);
        long timestampNs = surfaceTexture.getTimestamp();
        VideoFrame.TextureBuffer buffer = new TextureBufferImpl(textureWidth, textureHeight,
                VideoFrame.TextureBuffer.Type.OES, oesTextureId, transformMatrix, this::returnTextureFrame);
        VideoFrame frame = new VideoFrame(buffer, 0, timestampNs);
        listener.onFrame(frame);
        // Drops this method's reference; if the listener kept no reference, this posts
        // returnTextureFrame right away.
        frame.release();
    }

    private void release() {
        // Release runs only after dispose and with no frame outstanding; any other call throws.
        if (isTextureInUse || !isQuitting) {
            throw new IllegalStateException("Unexpected release.");
        }
        GLES20.glDeleteTextures(1, new int[]{oesTextureId}, 0);
        surfaceTexture.release();
        eglBase.release();
        handler.getLooper().quit();
    }
}
