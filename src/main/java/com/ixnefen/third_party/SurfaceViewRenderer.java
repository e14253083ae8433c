/*
 * Connects a SurfaceView to a PreviewEglRenderer by forwarding layout sizes, incoming frames and
 * display settings to it. The renderer draws into an EGL surface built from the holder's surface
 * when that surface is created, and released when it is destroyed. The optional outer callback
 * also sees each surface event.
 */
package com.ixnefen.third_party;

import android.content.Context;
import android.content.res.Resources;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.CountDownLatch;

/**
 * A SurfaceView showing video frames through a PreviewEglRenderer. Surface events also go to an
 * optional outer callback.
 */
public class SurfaceViewRenderer extends SurfaceView implements SurfaceHolder.Callback, VideoSink {
    private final String resourceName;
    private final SurfaceHolder.Callback surfaceCallback;
    private final PreviewEglRenderer eglRenderer;

    public SurfaceViewRenderer(Context context, SurfaceHolder.Callback surfaceCallback, int scaleType,
                               boolean rotateDisplay, boolean forceLandscape) {
        super(context);
        // Read during construction; if the view id has no resource entry, the name is an empty
        // string.
        resourceName = getResourceName();
        this.surfaceCallback = surfaceCallback;
        eglRenderer = new PreviewEglRenderer(resourceName, scaleType, rotateDisplay, forceLandscape);
        // Registers this view for the surface events that create and release the renderer's EGL
        // surface.
        getHolder().addCallback(this);
    }

    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        ThreadUtils.checkIsOnMainThread();
        // Uses a plain EGL config and a GlRectDrawer for drawing.
        eglRenderer.init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    public void release() {
        eglRenderer.release();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        eglRenderer.onFrame(frame);
    }

    /**
     * listener gets the next rendered picture, scaled.
     */
    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        eglRenderer.addFrameListener(listener, scale);
    }

    public void setBlackFrame(boolean blackFrame) {
        eglRenderer.setBlackFrame(blackFrame);
    }

    public void setScaleType(int scaleType) {
        eglRenderer.setScaleType(scaleType);
    }

    public void updateOrientation(int orientation) {
        eglRenderer.updateOrientation(orientation);
    }

    public void updateVideoForceParam(int forcedRotation, int forcedFlip) {
        eglRenderer.updateVideoForceParam(forcedRotation, forcedFlip);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Passes the view size in pixels so the renderer lays frames out against it.
        eglRenderer.setLayoutSize(right - left, bottom - top);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The EGL surface is made before the outer callback runs.
        eglRenderer.createEglSurface(holder.getSurface());
        if (surfaceCallback != null) {
            surfaceCallback.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (surfaceCallback != null) {
            surfaceCallback.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // On destruction the order is reversed: the outer callback runs first, then the renderer
        // lets go of the EGL surface.
        if (surfaceCallback != null) {
            surfaceCallback.surfaceDestroyed(holder);
        }
        // Blocks up to 8000 ms until the render side confirms the EGL surface is released, because
        // the surface must not be used once this callback returns.
        CountDownLatch completionLatch = new CountDownLatch(1);
        eglRenderer.releaseEglSurface(completionLatch::countDown);
        ThreadUtils.awaitUninterruptibly(completionLatch, 8000L);
    }
}
