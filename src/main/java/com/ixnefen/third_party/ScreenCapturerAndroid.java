/*
 * Drives screen capture through a MediaProjection. initialize stores the observer, the helper and
 * the projection manager. Either startCapture overload obtains the projection once and points a
 * virtual display at a surface. In the texture path, frames arrive from SurfaceTextureHelper in
 * onTextureFrame, which drops frames above the set rate, reports recovery after an error and
 * restamps times before passing frames to the observer. stopCapture releases the display and
 * surface but keeps the projection; resetProjection and dispose give it up. The volatile timing
 * fields may be written from any thread and are read on the helper's thread.
 */
package com.ixnefen.third_party;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.view.Surface;

import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.functions.Action0;

/**
 * Captures the screen through a MediaProjection into a virtual display: either into the
 * SurfaceTextureHelper's texture (frames go to the observer) or straight into a given surface,
 * e.g. an encoder's input surface.
 */
@TargetApi(21)
public class ScreenCapturerAndroid implements VideoCapturer {
    private static final String TAG = "ScreenCapturerAndroid";
    private static final int DISPLAY_FLAGS =
            DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION;
    private static final int VIRTUAL_DISPLAY_DPI = 400;

    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private final boolean useSurfaceTextureHelper;
    private int width;
    private int height;
    private VirtualDisplay virtualDisplay;
    private Surface textureSurface;
    private SurfaceTextureHelper surfaceTextureHelper;
    private CapturerObserver capturerObserver;
    private MediaProjection mediaProjection;
    private MediaProjectionManager mediaProjectionManager;
    private boolean isDisposed;
    /**
     * Smallest gap in ns between forwarded frames; 0 turns the throttle off. Example: 30 fps gives
     * 1,000,000,000 / 30 = 33,333,333.
     */
    private volatile long minFrameIntervalNs;
    private volatile long lastFrameNs;
    /**
     * Added to every SurfaceTexture timestamp; it starts at 0, so frames keep their own times
     * until setCaptureTimestamp is used.
     */
    private volatile long timestampOffsetNs;
    /**
     * Requested time for the next frame, or -1 when none is waiting; onTextureFrame consumes it.
     */
    private volatile long captureTimestampNs = -1;
    /**
     * Set when no projection could be had; the next forwarded texture frame clears it and reports
     * recovery.
     */
    private boolean inError;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData,
                                 MediaProjection.Callback mediaProjectionCallback,
                                 boolean useSurfaceTextureHelper) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
        this.useSurfaceTextureHelper = useSurfaceTextureHelper;
    }

    private void checkNotDisposed() {
        if (isDisposed) {
            throw new RuntimeException("capturer is disposed.");
        }
    }

    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                                        CapturerObserver capturerObserver) {
        checkNotDisposed();
        if (capturerObserver == null) {
            throw new RuntimeException("capturerObserver not set.");
        }
        this.capturerObserver = capturerObserver;
        this.surfaceTextureHelper = surfaceTextureHelper;
        // initialize must run before either startCapture, because createProjection needs this
        // manager and reports failures to capturerObserver.
        mediaProjectionManager =
                (MediaProjectionManager) applicationContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    private boolean createProjection() {
        // An existing projection is reused, so a stop followed by a start does not request a new
        // one.
        if (mediaProjection != null) {
            return true;
        }
        if (mediaProjectionManager != null && mediaProjectionPermissionResultData != null) {
            // The stored permission result is replayed with RESULT_OK to obtain the projection.
            mediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK,
                    mediaProjectionPermissionResultData);
        }
        if (mediaProjection == null) {
            PSLog.e(TAG, "no media projection");
            inError = true;
            capturerObserver.onScreencastCaptureError();
            return false;
        }
        mediaProjection.registerCallback(mediaProjectionCallback,
                surfaceTextureHelper == null ? null : surfaceTextureHelper.getHandler());
        return true;
    }

    /**
     * Captures into the SurfaceTextureHelper's texture.
     */
    @Override
    public synchronized void startCapture(int width, int height, int framerate, Action0 onStarted) {
        checkNotDisposed();
        this.width = width;
        this.height = height;
        setFrameRate(framerate);
        // The texture path needs the helper; without it the start fails, and the failure is still
        // reported below.
        boolean started = surfaceTextureHelper != null && createProjection();
        if (started) {
            // Posted to the helper's thread before the display exists, so it is queued ahead of
            // any frame the display produces.
            surfaceTextureHelper.setTextureSize(width, height);
            textureSurface = new Surface(surfaceTextureHelper.getSurfaceTexture());
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture", width, height,
                    VIRTUAL_DISPLAY_DPI, DISPLAY_FLAGS, textureSurface,
                    null, null);
            surfaceTextureHelper.startListening(this::onTextureFrame);
        }
        // Reported for success and failure alike, with rotation 0, and onStarted runs in either
        // case.
        capturerObserver.onCapturerStarted(started, width, height, 0);
        if (onStarted != null) {
            onStarted.call();
        }
    }

    /**
     * Captures straight into surface, e.g. an encoder's input surface.
     */
    public synchronized void startCapture(int width, int height, int framerate, Surface surface, Handler handler,
                                          Action0 onStarted) {
        checkNotDisposed();
        this.width = width;
        this.height = height;
        setFrameRate(framerate);
        // Frames go straight to the surface here and never pass through onTextureFrame, so the
        // rate limit and timestamp shift do not apply.
        boolean started = createProjection();
        if (started) {
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture", width, height,
                    VIRTUAL_DISPLAY_DPI, DISPLAY_FLAGS, surface, null, handler);
        }
        capturerObserver.onCapturerStarted(started, width, height, 0);
        if (onStarted != null) {
            onStarted.call();
        }
    }

    private void onTextureFrame(VideoFrame frame) {
        long now = frame.getTimestampNs();
        // At 30 fps a frame arriving 20 ms after the last forwarded one is dropped, while the
        // first frame (lastFrameNs 0) always passes. A dropped frame is simply not forwarded; the
        // helper releases its own reference after this returns.
        if (minFrameIntervalNs > 0 && lastFrameNs != 0 && now - lastFrameNs < minFrameIntervalNs) {
            return;
        }
        lastFrameNs = now;
        if (inError) {
            inError = false;
            capturerObserver.onScreencastCaptureRecovered();
        }
        // Read once into a local, because setCaptureTimestamp may write the field from another
        // thread meanwhile.
        long captureTimestamp = captureTimestampNs;
        if (captureTimestamp >= 0) {
            // Example: a frame at 5,000,000,000 ns with a requested 0 gives offset -5,000,000,000,
            // so the next frame at 5,033,000,000 is stamped 33,000,000.
            timestampOffsetNs = captureTimestamp - now;
            captureTimestampNs = -1;
        }
        VideoFrame stamped = new VideoFrame(frame.getBuffer(), frame.getRotation(), frame.getCameraFace(),
                now + timestampOffsetNs);
        capturerObserver.onFrameCaptured(stamped);
    }

    @Override
    public synchronized void stopCapture() {
        checkNotDisposed();
        // Listening stops only when the helper path was chosen; the projection is kept for the
        // next start.
        if (surfaceTextureHelper != null && useSurfaceTextureHelper) {
            surfaceTextureHelper.stopListening();
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (textureSurface != null) {
            textureSurface.release();
            textureSurface = null;
        }
        if (capturerObserver != null) {
            capturerObserver.onCapturerStopped();
        }
    }

    /**
     * Lets go of the projection, so the next start takes a new one.
     */
    public synchronized void resetProjection() {
        if (mediaProjection != null) {
            // Unregistering before stop keeps the callback from hearing about this deliberate
            // stop.
            mediaProjection.unregisterCallback(mediaProjectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * The next frame is stamped with this time (ns) and later ones follow on from it.
     */
    public void setCaptureTimestamp(long timestampNs) {
        captureTimestampNs = timestampNs;
    }

    /**
     * Frames faster than this rate are dropped; 0 or less keeps all.
     */
    public void setFrameRate(int framerate) {
        minFrameIntervalNs = framerate > 0 ? 1000000000L / framerate : 0;
    }

    @Override
    public synchronized void dispose() {
        // Repeated calls do nothing; after the first call, every method that calls
        // checkNotDisposed throws.
        if (isDisposed) {
            return;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (textureSurface != null) {
            textureSurface.release();
            textureSurface = null;
        }
        // Unlike stopCapture, the projection is also released here.
        resetProjection();
        isDisposed = true;
    }
}
