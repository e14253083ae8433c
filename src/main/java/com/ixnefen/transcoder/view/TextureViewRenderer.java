package com.ixnefen.transcoder.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.RendererCommon;
import com.ixnefen.third_party.ThreadUtils;
import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.third_party.h0;
import com.ixnefen.third_party.i0;
import com.ixnefen.third_party.o0;
import com.ixnefen.third_party.t0;
import com.ixnefen.transcoder.PSLog;

import java.util.concurrent.CountDownLatch;

/**
 * TextureView that is its own SurfaceTextureListener. It hands the surface and frames to
 * eglRenderer and forwards every surface event to an optional outer listener.
 */
public class TextureViewRenderer extends TextureView
    implements TextureView.SurfaceTextureListener, t0 {
    private static final String TAG = "TextureViewRenderer";
    private final TextureView.SurfaceTextureListener surfaceTextureListener;

    private final RendererCommon.d_2 videoLayoutMeasure =
        new RendererCommon.d_2();

    private final String resourceName;
    private final o0 eglRenderer;

    public TextureViewRenderer(
        Context context,
        TextureView.SurfaceTextureListener surfaceTextureListener,
        int scaleType, boolean hardwareEncode, boolean dropFrame) {
        super(context);
        // getId() is read during construction. A failed lookup gives an empty name instead of an
        // exception, and the name is only a log prefix and an eglRenderer argument.
        resourceName = getResourceName();
        this.surfaceTextureListener = surfaceTextureListener;
        eglRenderer = new o0(resourceName, scaleType, hardwareEncode, dropFrame);
        // TextureView keeps a single listener, so the caller's listener goes in through the
        // constructor. Calling setSurfaceTextureListener later would replace this one and
        // eglRenderer would never get the surface.
        setSurfaceTextureListener(this);
    }

    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private void logD(String string) {
        PSLog.s(TAG, this.resourceName + ": " + string);
    }

    public void addFrameListener(final h0.c_2 listener, float scale,
                                 final RendererCommon.b_2 drawer) {
        eglRenderer.a(listener, scale, drawer);
    }

    public void clearImage() {
        eglRenderer.e();
    }

    public void disableFpsReduction() {
        eglRenderer.c();
    }

    public void init(EglBase.Context sharedContext,
                     RendererCommon.RendererEvents rendererEvents) {
        this.init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new i0());
    }

    public void init(EglBase.Context sharedContext,
                     RendererCommon.RendererEvents rendererEvents, int[] configAttributes,
                     RendererCommon.b_2 drawer) {
        // Must run on the main thread, as must the other surface and layout callbacks that check
        // it.
        ThreadUtils.checkIsOnMainThread();
        eglRenderer.a(sharedContext, rendererEvents, configAttributes, drawer);
    }

    public void onFrame(final VideoFrame videoFrame) {
        eglRenderer.onFrame(videoFrame);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ThreadUtils.checkIsOnMainThread();
        // Passes the laid-out size, e.g. left 0 and right 1080 give a width of 1080.
        eglRenderer.a(right - left, bottom - top);
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        logD("onSurfaceTextureAvailable: " + surface + " size: " + width + "x" + height);
        ThreadUtils.checkIsOnMainThread();
        // eglRenderer gets the surface before the outer listener is told, so the listener already
        // sees a bound renderer.
        eglRenderer.a(surface);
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

        // Blocks the main thread for up to 8000 ms until eglRenderer runs the callback. Returning
        // true lets TextureView release the SurfaceTexture, so this wait keeps the release from
        // happening before the renderer has let go of it.
        CountDownLatch latch = new CountDownLatch(1);
        eglRenderer.a(latch::countDown);
        boolean timeout = !ThreadUtils.awaitUninterruptibly(latch, 8000);
        // A timeout is only logged, and true is still returned.
        if (timeout) {
            PSLog.e(TAG, "onSurfaceTextureDestroyed timeout");
        }
        return true;
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        logD("onSurfaceTextureSizeChanged: " + surface + " size: " + width + "x" + height);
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
        eglRenderer.d();
    }

    public void release() {
        eglRenderer.a();
    }

    public void removeFrameListener(h0.c_2 listener) {
        eglRenderer.a(listener);
    }

    public void setBlackFrame(boolean isBlackFrame) {
        eglRenderer.b(isBlackFrame);
    }

    public void setFpsReduction(float fps) {
        eglRenderer.a(fps);
    }

    public void setMirror(boolean mirror) {
        eglRenderer.a(mirror);
    }

    public void setScaleType(int scaleType) {
        eglRenderer.a(scaleType);
    }

    public void setScalingType(RendererCommon.c_2 scalingType) {
        ThreadUtils.checkIsOnMainThread();
        this.videoLayoutMeasure.a(scalingType);
        // The new scaling type takes effect at the next measure and layout pass.
        this.requestLayout();
    }

    public void setScalingType(RendererCommon.c_2 scalingType,
                               RendererCommon.c_2 scalingTypeMirrored) {
        ThreadUtils.checkIsOnMainThread();
        this.videoLayoutMeasure.a(scalingType, scalingTypeMirrored);
        this.requestLayout();
    }

    public void updateOrientation(int orientation) {
        eglRenderer.b(orientation);
    }


    public void updateVideoForceParam(int transType, int videomode) {
        eglRenderer.b(transType, videomode);
    }

    public void addFrameListener(final h0.c_2 listener, float scale) {
        eglRenderer.a(listener, scale);
    }
}
