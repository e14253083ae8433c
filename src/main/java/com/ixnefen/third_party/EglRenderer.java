/*
 * Takes frames from any thread in onFrame, keeps only the newest in pendingFrame and posts a
 * render to a private HandlerThread that owns the EglBase, drawers and snapshot listeners. Each
 * render applies fps gating, works out rotation, aspect and viewport from the volatile display
 * settings, then clears, draws, serves snapshot listeners, swaps and raises renderer events. init
 * must run first, then createEglSurface; release quits the thread and drops any pending frame.
 * handlerLock ties every post to the handler's lifetime, while frameLock, layoutLock and
 * fpsReductionLock guard values set from other threads.
 */
package com.ixnefen.third_party;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import com.ixnefen.transcoder.PSLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Renders video frames onto an EGL surface on its own thread. Only the newest frame is drawn;
 * frames arriving while one is pending replace it. Texture frames are drawn as they are, NV21 byte
 * frames are converted to RGB first (see FrameDrawer).
 */
public class EglRenderer implements VideoSink {
    private static final String TAG = "EglRenderer";

    /**
     * Gets a copy of each rendered frame, scaled.
     */
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    /**
     * One pending snapshot request: scale multiplies the surface size, and drawer draws the
     * snapshot.
     */
    private static class FrameListenerAndParams {
        final FrameListener listener;
        final float scale;
        final RendererCommon.GlDrawer drawer;

        FrameListenerAndParams(FrameListener listener, float scale, RendererCommon.GlDrawer drawer) {
            this.listener = listener;
            this.scale = scale;
            this.drawer = drawer;
        }
    }

    protected final String name;
    /**
     * Guards renderThreadHandler; every post checks it under this lock, so nothing is posted once
     * release has cleared it.
     */
    private final Object handlerLock = new Object();
    private Handler renderThreadHandler;
    /**
     * Touched only on the render thread: added and removed by posted tasks, read and emptied in
     * notifyFrameListeners, cleared on release.
     */
    private final ArrayList<FrameListenerAndParams> frameListeners = new ArrayList<>();
    private final Object frameLock = new Object();
    /**
     * At most one frame waiting to be drawn, retained by onFrame and released by whichever step
     * replaces or takes it.
     */
    private VideoFrame pendingFrame;
    private final Object layoutLock = new Object();
    private float layoutAspectRatio;
    private volatile boolean mirror;
    private final Object fpsReductionLock = new Object();
    /**
     * Earliest System.nanoTime at which the next frame may be drawn while fps is reduced.
     */
    private long nextFrameTimeNs;
    /**
     * 0, the initial value, draws every frame; Long.MAX_VALUE draws none; any other value is the
     * minimum gap between drawn frames.
     */
    private long minRenderPeriodNs;
    private EglBase eglBase;
    private RendererCommon.GlDrawer drawer;
    private final FrameDrawer frameDrawer = new FrameDrawer();
    protected RendererCommon.RendererEvents rendererEvents;
    /**
     * Never reset, so onFirstFrameRendered fires once per renderer.
     */
    private boolean firstFrameRendered;
    /**
     * Last size and rotation reported through onFrameResolutionChanged.
     */
    private int lastFrameWidth;
    private int lastFrameHeight;
    private int lastFrameRotation;
    /**
     * The main viewport of the current frame, kept so notifyFrameListeners can redraw it after
     * each snapshot.
     */
    private int viewportXForListeners;
    private int viewportYForListeners;
    private int viewportWidthForListeners;
    private int viewportHeightForListeners;

    /**
     * 1001 fit the whole frame, 1002 fill the view (crop), 1003 stretch.
     */
    protected volatile int scaleType = 1002;
    /**
     * Degrees added to the frame's own rotation.
     */
    protected volatile int extraRotation;
    /**
     * When true the surface is cleared and swapped without the frame being drawn into its
     * viewport.
     */
    protected volatile boolean blackFrame;
    /**
     * -1 follows the frame rotation plus extraRotation; any other value is used instead, without
     * extraRotation.
     */
    protected volatile int forcedRotation = -1;
    /**
     * -1 follows mirror; 0 never flips and any other value always flips.
     */
    protected volatile int forcedFlip = -1;
    /**
     * Turns portrait output a further 90 degrees so it is shown landscape.
     */
    protected volatile boolean forceLandscape;

    public EglRenderer(String name) {
        this.name = name;
    }

    public void init(final EglBase.Context sharedContext, final int[] configAttributes,
                     RendererCommon.GlDrawer drawer) {
        synchronized (handlerLock) {
            if (renderThreadHandler != null) {
                // A second init throws; release clears the handler, after which init passes this
                // check again.
                throw new IllegalStateException(name + "Already initialized");
            }
            this.drawer = drawer;
            HandlerThread renderThread = new HandlerThread(name + "EglRenderer");
            renderThread.start();
            renderThreadHandler = new Handler(renderThread.getLooper());
            // The EGL context is created on the render thread, the thread that later binds it and
            // draws.
            ThreadUtils.invokeAtFrontUninterruptibly(name + " init", renderThreadHandler, 8000L, () -> {
                eglBase = EglBase.create(sharedContext, configAttributes);
            });
        }
    }

    public void createEglSurface(Surface surface) {
        createEglSurfaceInternal(surface);
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) {
        createEglSurfaceInternal(surfaceTexture);
    }

    private void createEglSurfaceInternal(final Object surface) {
        postToRenderThread(() -> {
            // Skipped before init, after release, or while a surface is already attached.
            if (eglBase != null && !eglBase.hasSurface()) {
                if (surface instanceof Surface) {
                    eglBase.createSurface((Surface) surface);
                } else {
                    eglBase.createSurface((SurfaceTexture) surface);
                }
                eglBase.makeCurrent();
                // Byte rows of any width then upload without the default 4-byte row alignment.
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            }
        });
    }

    /**
     * Detaches from the surface; completionCallback runs once the surface is no longer used.
     */
    public void releaseEglSurface(final Runnable completionCallback) {
        // With no render thread the callback runs at once on the caller.
        synchronized (handlerLock) {
            if (renderThreadHandler == null) {
                completionCallback.run();
                return;
            }
            // Runs ahead of queued renders; renders after it find no surface and drop their frame.
            renderThreadHandler.postAtFrontOfQueue(() -> {
                if (eglBase != null) {
                    eglBase.detachCurrent();
                    eglBase.releaseSurface();
                }
                completionCallback.run();
            });
        }
    }

    public void release() {
        synchronized (handlerLock) {
            if (renderThreadHandler == null) {
                return;
            }
            final Looper looper = renderThreadHandler.getLooper();
            // Drawers, EGL and listeners are torn down on the render thread, which owns them,
            // before its looper is quit.
            ThreadUtils.invokeAtFrontUninterruptibly(name + " release", renderThreadHandler, 8000L, () -> {
                if (drawer != null) {
                    drawer.release();
                    drawer = null;
                }
                frameDrawer.release();
                if (eglBase != null) {
                    eglBase.detachCurrent();
                    eglBase.release();
                    eglBase = null;
                }
                frameListeners.clear();
            });
            // Cleared before quitting so later onFrame and postToRenderThread calls see no handler
            // and return.
            renderThreadHandler = null;
            // quitSafely lets messages already due run; renders among them find eglBase null and
            // drop their frame.
            looper.quitSafely();
        }
        synchronized (frameLock) {
            // Drops the frame no render will take now.
            if (pendingFrame != null) {
                pendingFrame.release();
                pendingFrame = null;
            }
        }
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /**
     * 0 takes the aspect ratio of the surface.
     */
    public void setLayoutAspectRatio(float layoutAspectRatio) {
        synchronized (layoutLock) {
            this.layoutAspectRatio = layoutAspectRatio;
        }
    }

    public void setFpsReduction(float fps) {
        synchronized (fpsReductionLock) {
            // The schedule is reset only when the period changes, so the first frame after a
            // change draws at once.
            long previousRenderPeriodNs = minRenderPeriodNs;
            if (fps <= 0) {
                minRenderPeriodNs = Long.MAX_VALUE;
            } else {
                // Example: 15 fps gives 66666666 ns; Float.POSITIVE_INFINITY gives 0, which draws
                // every frame.
                minRenderPeriodNs = (long) (1000000000L / fps);
            }
            if (minRenderPeriodNs != previousRenderPeriodNs) {
                nextFrameTimeNs = System.nanoTime();
            }
        }
    }

    public void disableFpsReduction() {
        setFpsReduction(Float.POSITIVE_INFINITY);
    }

    public void pauseVideo() {
        // With period Long.MAX_VALUE frames are still received but released undrawn.
        setFpsReduction(0);
    }

    public void addFrameListener(FrameListener listener, float scale) {
        addFrameListener(listener, scale, null);
    }

    public void addFrameListener(final FrameListener listener, final float scale,
                                 final RendererCommon.GlDrawer drawerParam) {
        // A listener without its own drawer gets the renderer's drawer as it is when this task
        // runs.
        postToRenderThread(() -> frameListeners.add(new FrameListenerAndParams(listener, scale,
                drawerParam == null ? drawer : drawerParam)));
    }

    public void removeFrameListener(final FrameListener listener) {
        synchronized (handlerLock) {
            if (renderThreadHandler == null) {
                return;
            }
            ThreadUtils.invokeAtFrontUninterruptibly(name + " removeFrameListener", renderThreadHandler, 8000L,
                    () -> {
                        Iterator<FrameListenerAndParams> iter = frameListeners.iterator();
                        while (iter.hasNext()) {
                            // Matches by identity and removes every entry for this listener.
                            if (iter.next().listener == listener) {
                                iter.remove();
                            }
                        }
                    });
        }
    }

    @Override
    public void onFrame(VideoFrame frame) {
        synchronized (handlerLock) {
            if (renderThreadHandler == null) {
                return;
            }
            synchronized (frameLock) {
                // Replacing an undrawn frame releases it, so only the newest is kept.
                if (pendingFrame != null) {
                    pendingFrame.release();
                }
                pendingFrame = frame;
                pendingFrame.retain();
                // One post per frame; a post that finds pendingFrame already taken returns at
                // once.
                renderThreadHandler.post(this::renderFrameOnRenderThread);
            }
        }
    }

    /**
     * Draws black once.
     */
    public void clearImage() {
        postToRenderThread(() -> {
            if (eglBase != null && eglBase.hasSurface()) {
                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                eglBase.swapBuffers();
            }
        });
    }

    private void postToRenderThread(Runnable runnable) {
        synchronized (handlerLock) {
            if (renderThreadHandler != null) {
                renderThreadHandler.post(runnable);
            }
        }
    }

    private void renderFrameOnRenderThread() {
        final VideoFrame frame;
        synchronized (frameLock) {
            if (pendingFrame == null) {
                return;
            }
            frame = pendingFrame;
            pendingFrame = null;
        }
        if (eglBase == null || !eglBase.hasSurface()) {
            frame.release();
            return;
        }
        boolean shouldRender;
        synchronized (fpsReductionLock) {
            if (minRenderPeriodNs == Long.MAX_VALUE) {
                shouldRender = false;
            } else if (minRenderPeriodNs <= 0) {
                shouldRender = true;
            } else {
                long now = System.nanoTime();
                shouldRender = now >= nextFrameTimeNs;
                if (shouldRender) {
                    // Keeps a steady cadence but restarts from now after a stall instead of
                    // drawing a burst. Example with a 66 ms period: next 1000 ms, now 1010 ms
                    // draws and sets next to 1066 ms; then now 1300 ms draws and sets next to 1300
                    // ms.
                    nextFrameTimeNs = Math.max(nextFrameTimeNs + minRenderPeriodNs, now);
                }
            }
        }
        if (!shouldRender) {
            frame.release();
            return;
        }
        // Example: frame rotation 270 with extraRotation 180 gives 450 % 360 = 90.
        int rotation = (forcedRotation != -1 ? forcedRotation : frame.getRotation() + extraRotation) % 360;
        int frameWidth = frame.getBuffer().getWidth();
        int frameHeight = frame.getBuffer().getHeight();
        // Example: a 640x480 frame at rotation 90 shows as 480x640 portrait, so with
        // forceLandscape it turns to 180 and shows 640x480.
        if (forceLandscape && (rotation % 180 == 0 ? frameWidth < frameHeight : frameHeight < frameWidth)) {
            rotation = (rotation + 90) % 360;
        }
        int rotatedWidth = rotation % 180 == 0 ? frameWidth : frameHeight;
        int rotatedHeight = rotation % 180 == 0 ? frameHeight : frameWidth;
        int surfaceWidth = eglBase.surfaceWidth();
        int surfaceHeight = eglBase.surfaceHeight();
        // Aspect after rotation, 1 when the height is 0.
        float frameAspect = rotatedHeight == 0 ? 1f : rotatedWidth / (float) rotatedHeight;
        float drawnAspect;
        synchronized (layoutLock) {
            // layoutAspectRatio when set, else the surface's aspect, else the frame's when the
            // surface height is 0.
            drawnAspect = layoutAspectRatio != 0 ? layoutAspectRatio
                    : (surfaceHeight == 0 ? frameAspect : surfaceWidth / (float) surfaceHeight);
        }
        boolean flip = forcedFlip != -1 ? forcedFlip != 0 : mirror;
        float[] layoutMatrix;
        int viewportX = 0;
        int viewportY = 0;
        int viewportWidth = surfaceWidth;
        int viewportHeight = surfaceHeight;
        // Stretch (1003) passes the drawn aspect twice, fit (1001) the frame's aspect twice with a
        // shrunk viewport, and fill (1002 or any other value) both aspects.
        if (scaleType == 1003) {
            layoutMatrix = RendererCommon.getLayoutMatrix(flip, drawnAspect, drawnAspect);
        } else if (scaleType == 1001) {
            layoutMatrix = RendererCommon.getLayoutMatrix(flip, frameAspect, frameAspect);
            // Example: a 1920x1080 frame (aspect 1.78) on a 1080x1920 surface gives viewport
            // height 1080 / 1.78 = 607 and y = (1920 - 607) / 2 = 656, leaving bars above and
            // below.
            if (frameAspect > drawnAspect) {
                viewportHeight = (int) (surfaceWidth / frameAspect);
                viewportY = (surfaceHeight - viewportHeight) / 2;
            } else {
                viewportWidth = (int) (surfaceHeight * frameAspect);
                viewportX = (surfaceWidth - viewportWidth) / 2;
            }
        } else {
            layoutMatrix = RendererCommon.getLayoutMatrix(flip, frameAspect, drawnAspect);
        }
        // Cleared to zero first, so the area outside a fit viewport, or the whole surface for
        // blackFrame, stays empty.
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (!blackFrame) {
            drawFrame(frame, drawer, rotation, layoutMatrix, viewportX, viewportY, viewportWidth, viewportHeight);
        }
        viewportXForListeners = viewportX;
        viewportYForListeners = viewportY;
        viewportWidthForListeners = viewportWidth;
        viewportHeightForListeners = viewportHeight;
        // Listeners are served before the swap because they draw into the same back buffer.
        notifyFrameListeners(frame, rotation, layoutMatrix);
        eglBase.swapBuffers();
        if (!firstFrameRendered) {
            firstFrameRendered = true;
            if (rendererEvents != null) {
                rendererEvents.onFirstFrameRendered();
            }
        }
        // Reported only while rendererEvents is set; the first frame is reported too, since the
        // last values start at 0.
        if (rendererEvents != null && (frameWidth != lastFrameWidth || frameHeight != lastFrameHeight
                || rotation != lastFrameRotation)) {
            lastFrameWidth = frameWidth;
            lastFrameHeight = frameHeight;
            lastFrameRotation = rotation;
            rendererEvents.onFrameResolutionChanged(frameWidth, frameHeight, rotation);
        }
        // The frame taken from pendingFrame is released on every path.
        frame.release();
    }

    private void drawFrame(VideoFrame frame, RendererCommon.GlDrawer glDrawer, int rotation, float[] layoutMatrix,
                           int x, int y, int width, int height) {
        float[] identity = new float[16];
        android.opengl.Matrix.setIdentityM(identity, 0);
        // The rotation is applied to an identity texture matrix, which is then combined with the
        // layout matrix.
        float[] adjust = RendererCommon.multiplyMatrices(RendererCommon.rotateTextureMatrix(identity, rotation),
                layoutMatrix);
        frameDrawer.drawFrameWithGlMatrix(frame, glDrawer, adjust, x, y, width, height);
    }

    private void notifyFrameListeners(VideoFrame frame, int rotation, float[] layoutMatrix) {
        if (frameListeners.isEmpty()) {
            return;
        }
        Iterator<FrameListenerAndParams> it = frameListeners.iterator();
        while (it.hasNext()) {
            FrameListenerAndParams listenerAndParams = it.next();
            // Each listener is removed before it is served, so it gets one bitmap, or null, and is
            // then gone.
            it.remove();
            int scaledWidth = (int) (listenerAndParams.scale * eglBase.surfaceWidth());
            int scaledHeight = (int) (listenerAndParams.scale * eglBase.surfaceHeight());
            if (scaledWidth <= 0 || scaledHeight <= 0) {
                // A scale that makes either side 0 or less yields null.
                listenerAndParams.listener.onFrame(null);
                continue;
            }
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // The snapshot draws the frame even when blackFrame is set.
            drawFrame(frame, listenerAndParams.drawer, rotation, layoutMatrix, 0, 0, scaledWidth, scaledHeight);
            // 4 bytes per RGBA pixel: scale 0.5 on a 1280x720 surface gives 640x360 and 921600
            // bytes.
            ByteBuffer bitmapBuffer = ByteBuffer.allocateDirect(scaledWidth * scaledHeight * 4);
            bitmapBuffer.order(ByteOrder.nativeOrder());
            GLES20.glReadPixels(0, 0, scaledWidth, scaledHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, bitmapBuffer);
            Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            // Rewound so the copy starts at the first pixel.
            bitmapBuffer.rewind();
            bitmap.copyPixelsFromBuffer(bitmapBuffer);
            listenerAndParams.listener.onFrame(bitmap);
            PSLog.s(TAG, name + " frame listener served " + scaledWidth + "x" + scaledHeight);
            // The snapshot drew over the back buffer at the origin, so the main frame is drawn
            // again into its saved viewport before the swap.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            if (!blackFrame) {
                drawFrame(frame, drawer, rotation, layoutMatrix, viewportXForListeners, viewportYForListeners,
                        viewportWidthForListeners, viewportHeightForListeners);
            }
        }
    }
}
