/*
 * Shows decoded video frames inside a TextureView by handing every frame, setting and surface
 * event to a PreviewEglRenderer, which does the actual drawing. The view listens for its own
 * SurfaceTexture events: when the texture becomes available it creates the renderer's EGL surface,
 * and when the texture is destroyed it blocks until that surface is released. Each surface event
 * is then passed on to an optional outer listener. Callers are expected to call init on the main
 * thread and call release when they are done with the view.
 */
package com.ixnefen.transcoder.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.RendererCommon;
import com.ixnefen.third_party.ThreadUtils;
import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.third_party.EglRenderer;
import com.ixnefen.third_party.GlRectDrawer;
import com.ixnefen.third_party.PreviewEglRenderer;
import com.ixnefen.third_party.VideoSink;
import com.ixnefen.transcoder.PSLog;

import java.util.concurrent.CountDownLatch;

public class TextureViewRenderer extends TextureView
    implements TextureView.SurfaceTextureListener, VideoSink {
    private static final String TAG = "TextureViewRenderer";
    /**
     * Optional outer listener that receives each SurfaceTexture event after this view has handled
     * it; it may be null, so every forward checks for null first.
     */
    private final TextureView.SurfaceTextureListener surfaceTextureListener;

    private final RendererCommon.VideoLayoutMeasure videoLayoutMeasure =
        new RendererCommon.VideoLayoutMeasure();

    private final String resourceName;
    private final PreviewEglRenderer eglRenderer;

    public TextureViewRenderer(
        Context context,
        TextureView.SurfaceTextureListener surfaceTextureListener,
        int scaleType, boolean rotateDisplay, boolean forceLandscape) {
        super(context);
        // Computed once in the constructor and used only as a prefix for log lines, so that
        // several renderers can be told apart in the logs.
        resourceName = getResourceName();
        this.surfaceTextureListener = surfaceTextureListener;
        // The renderer is built before the view registers itself as the surface listener, so a
        // surface callback can never reach a renderer that does not exist yet.
        eglRenderer = new PreviewEglRenderer(resourceName, scaleType, rotateDisplay, forceLandscape);
        setSurfaceTextureListener(this);
    }

    private String getResourceName() {
        try {
            // At construction time the view usually has no id that maps to a resource entry, so
            // the lookup can fail; in that case the catch below returns an empty name instead of
            // throwing.
            return getResources().getResourceEntryName(getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private void logD(String string) {
        PSLog.s(TAG, this.resourceName + ": " + string);
    }

    public void addFrameListener(final EglRenderer.FrameListener listener, float scale,
                                 final RendererCommon.GlDrawer drawer) {
        eglRenderer.addFrameListener(listener, scale, drawer);
    }

    public void clearImage() {
        eglRenderer.clearImage();
    }

    public void disableFpsReduction() {
        eglRenderer.disableFpsReduction();
    }

    public void init(EglBase.Context sharedContext,
                     RendererCommon.RendererEvents rendererEvents) {
        // Convenience form that uses the plain EGL configuration and a new GlRectDrawer for
        // drawing.
        this.init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    public void init(EglBase.Context sharedContext,
                     RendererCommon.RendererEvents rendererEvents, int[] configAttributes,
                     RendererCommon.GlDrawer drawer) {
        // Must be called on the main thread, because the renderer is set up in the same thread
        // context as the view's surface callbacks.
        ThreadUtils.checkIsOnMainThread();
        eglRenderer.init(sharedContext, rendererEvents, configAttributes, drawer);
    }

    public void onFrame(final VideoFrame videoFrame) {
        eglRenderer.onFrame(videoFrame);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ThreadUtils.checkIsOnMainThread();
        // Gives the renderer the view's width and height in pixels; for example, left 0 and right
        // 1080 give a width of 1080.
        eglRenderer.setLayoutSize(right - left, bottom - top);
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        logD("onSurfaceTextureAvailable: " + surface + " size: " + width + "x" + height);
        ThreadUtils.checkIsOnMainThread();
        // The EGL surface is created before the outer listener is told, so that listener can
        // already expect frames to be drawn.
        eglRenderer.createEglSurface(surface);
        if (this.surfaceTextureListener != null) {
            this.surfaceTextureListener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        logD("onSurfaceTextureDestroyed: " + surface);
        ThreadUtils.checkIsOnMainThread();
        if (this.surfaceTextureListener != null) {
            this.surfaceTextureListener.onSurfaceTextureDestroyed(surface);
        }

        // Release happens on the renderer's own thread, so the latch lets this main-thread
        // callback wait until the EGL surface is really gone before the texture is freed.
        CountDownLatch latch = new CountDownLatch(1);
        eglRenderer.releaseEglSurface(latch::countDown);
        // Waits for at most 8000 ms; if the wait runs out, the error is only logged and the method
        // still returns.
        boolean timeout = !ThreadUtils.awaitUninterruptibly(latch, 8000);
        if (timeout) {
            PSLog.e(TAG, "onSurfaceTextureDestroyed timeout");
        }
        // Returning true tells TextureView it may release the SurfaceTexture now, which is why the
        // EGL surface had to be released first.
        return true;
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        logD("onSurfaceTextureSizeChanged: " + surface + " size: " + width + "x" + height);
        // Size changes are only passed on to the outer listener; the renderer's layout size comes
        // from onLayout instead.
        if (this.surfaceTextureListener != null) {
            this.surfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (this.surfaceTextureListener != null) {
            this.surfaceTextureListener.onSurfaceTextureUpdated(surface);
        }
    }

    public void pauseVideo() {
        eglRenderer.pauseVideo();
    }

    public void release() {
        eglRenderer.release();
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        eglRenderer.removeFrameListener(listener);
    }

    public void setBlackFrame(boolean isBlackFrame) {
        eglRenderer.setBlackFrame(isBlackFrame);
    }

    public void setFpsReduction(float fps) {
        eglRenderer.setFpsReduction(fps);
    }

    public void setMirror(boolean mirror) {
        eglRenderer.setMirror(mirror);
    }

    public void setScaleType(int scaleType) {
        eglRenderer.setScaleType(scaleType);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        ThreadUtils.checkIsOnMainThread();
        // Stores the scaling choice and then asks for a new layout pass so that the choice is
        // applied.
        this.videoLayoutMeasure.setScalingType(scalingType);
        this.requestLayout();
    }

    public void setScalingType(RendererCommon.ScalingType scalingType,
                               RendererCommon.ScalingType scalingTypeMirrored) {
        ThreadUtils.checkIsOnMainThread();
        // Same as the method above, but also sets a separate scaling type for mirrored video.
        this.videoLayoutMeasure.setScalingType(scalingType, scalingTypeMirrored);
        this.requestLayout();
    }

    public void updateOrientation(int orientation) {
        eglRenderer.updateOrientation(orientation);
    }


    public void updateVideoForceParam(int transType, int videomode) {
        eglRenderer.updateVideoForceParam(transType, videomode);
    }

    /**
     * Same as the three-argument form, but with no drawer given.
     */
    public void addFrameListener(final EglRenderer.FrameListener listener, float scale) {
        eglRenderer.addFrameListener(listener, scale);
    }
}
