/*
 * Shows frames on screen through one of two renderers, a TextureView-based one or a
 * SurfaceView-based one, picked by useTextureView. Each routing method forwards to whichever
 * renderer is active and non-null, and does nothing otherwise. createRenderer builds the renderer
 * view and adds it to the container, while attachToContainer removes the old views and recreates
 * one in a new container. Raw byte frames are wrapped in a single reused VideoFrame and take the
 * same onFrame path. That path reports the first frame's size and can skip a requested number of
 * frames.
 */
package com.ixnefen.transcoder.encoder;

import android.graphics.PixelFormat;
import android.support.annotation.UiThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.third_party.ByteArrayBuffer;
import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.SurfaceViewRenderer;
import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.transcoder.BuildConfig;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.view.TextureViewRenderer;

public class VideoPreview extends FrameEncoder {
    private static final String TAG = "VideoPreview";

    /**
     * Shared EGL context handed to each renderer's init.
     */
    private final EglBase.Context eglContext;
    private final boolean rotateDisplay;
    private final boolean forceLandscape;
    private final TranscoderCallbacks.PreviewCallback previewCallback;
    private final TextureView.SurfaceTextureListener textureListener;
    private final SurfaceHolder.Callback surfaceCallback;
    /**
     * consumeBytes refills this buffer and resets reusableFrame on every call instead of
     * allocating new objects.
     */
    private final ByteArrayBuffer frameBuffer;
    private final VideoFrame reusableFrame;
    /**
     * Chooses which renderer the routing methods use; setSurfaceView switches it to false.
     */
    private boolean useTextureView;
    /**
     * The preview size is reported once, from the first frame only; later size changes do not
     * trigger the callback.
     */
    private boolean firstFrameSeen;
    private ViewGroup container;
    private TextureViewRenderer glPreview;
    private SurfaceViewRenderer surfaceView;
    /**
     * Guarded by this object's monitor; set by setSkipNextFrames and counted down in onFrame.
     */
    private int skipFrames;

    public VideoPreview(int mode, int sourceId, int id, ViewGroup container, EglBase.Context eglContext, TextureView.SurfaceTextureListener textureListener, SurfaceHolder.Callback surfaceCallback, TranscoderCallbacks.PreviewCallback previewCallback, boolean rotateDisplay, boolean forceLandscape, boolean useTextureView) {
        // The media type is fixed to 1 (video).
        super(mode, 1, sourceId, id);
        this.container = container;
        this.eglContext = eglContext;
        this.textureListener = textureListener;
        this.surfaceCallback = surfaceCallback;
        this.previewCallback = previewCallback;
        this.rotateDisplay = rotateDisplay;
        this.forceLandscape = forceLandscape;
        this.useTextureView = useTextureView;
        frameBuffer = new ByteArrayBuffer();
        reusableFrame = new VideoFrame(frameBuffer, 0, 0);
    }

    @UiThread
    public void attachToContainer(FrameLayout container, int layoutMode) {
        // The old views are released and removed from the old container before the switch; a
        // failure here is reported as 1008, and the new renderer is created anyway.
        try {
            if (glPreview != null) {
                glPreview.release();
                if (this.container != null) {
                    this.container.removeView(glPreview);
                }
                glPreview = null;
            }
            if (surfaceView != null) {
                surfaceView.release();
                if (this.container != null) {
                    this.container.removeView(surfaceView);
                }
                surfaceView = null;
            }
        } catch (Exception e) {
            Transcoder.onError(e, 1008);
        }
        this.container = container;
        createRenderer(layoutMode);
    }

    @Override
    @UiThread
    public void destroy() {
        PSLog.s(TAG, "destroy");
        super.destroy();
        // Releases whichever renderers exist and removes them from the container; errors are
        // reported as 1008 rather than thrown.
        try {
            if (glPreview != null) {
                glPreview.release();
                if (container != null) {
                    container.removeView(glPreview);
                }
            }
            if (surfaceView != null) {
                surfaceView.release();
                if (container != null) {
                    container.removeView(surfaceView);
                }
            }
        } catch (Exception e) {
            Transcoder.onError(e, 1008);
        }
    }

    @Override
    public void setFlipHorizontal(boolean enabled) {
        // not processed in VideoPreview
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // The size callback fires even when this first frame is then skipped.
        if (!firstFrameSeen) {
            firstFrameSeen = true;
            if (previewCallback != null) {
                previewCallback.onPreviewSizeChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight());
            }
        }
        synchronized (this) {
            // e.g. after setSkipNextFrames(2), the next two frames are dropped and the third one
            // is rendered.
            if (skipFrames > 0) {
                --skipFrames;
                PSLog.s(TAG, "onFrame skipNextFrame");
                return;
            }
        }
        if (useTextureView && glPreview != null) {
            glPreview.onFrame(frame);
        } else if (!useTextureView && surfaceView != null) {
            surfaceView.onFrame(frame);
        }
    }

    @Override
    public void requestKeyFrame() {
        // not support on VideoPreview
    }

    public void setSurfaceView(SurfaceViewRenderer surfaceView) {
        // An externally created SurfaceViewRenderer takes over the SurfaceView path and is
        // initialised with the shared EGL context; init errors are reported as 1008.
        useTextureView = false;
        this.surfaceView = surfaceView;
        try {
            this.surfaceView.init(eglContext, null);
        } catch (Exception e) {
            Transcoder.onError(e, 1008);
        }
    }

    @Override
    public void updateVideoForceParam(int partForce, int onlyForce) {
        if (useTextureView && glPreview != null) {
            glPreview.updateVideoForceParam(partForce, onlyForce);
        } else if (!useTextureView && surfaceView != null) {
            surfaceView.updateVideoForceParam(partForce, onlyForce);
        }
    }

    @UiThread
    public void createRenderer(int layoutMode) {
        // Without a container no renderer is created, so the routing methods do nothing until
        // attachToContainer supplies one.
        if (container == null) {
            return;
        }
        if (useTextureView) {
            glPreview = new TextureViewRenderer(container.getContext(), textureListener, layoutMode, rotateDisplay, forceLandscape);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            container.addView(glPreview, lp);
            try {
                glPreview.init(eglContext, null);
            } catch (Exception e) {
                Transcoder.onError(e, 1008);
            }
        } else {
            surfaceView = new SurfaceViewRenderer(container.getContext(), surfaceCallback, layoutMode, rotateDisplay, forceLandscape);
            // In builds with this test flag the surface is made translucent and drawn on top of
            // other views.
            if (BuildConfig.TEST_HARDCODE_HAMPOO) {
                surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
                surfaceView.setZOrderOnTop(true);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            container.addView(surfaceView, lp);
            try {
                surfaceView.init(eglContext, null);
            } catch (Exception e) {
                Transcoder.onError(e, 1008);
            }
        }
    }

    public void setBlackFrame(boolean blackFrame) {
        if (useTextureView && glPreview != null) {
            glPreview.setBlackFrame(blackFrame);
        } else if (!useTextureView && surfaceView != null) {
            surfaceView.setBlackFrame(blackFrame);
        }
    }

    @Override
    public void setScaleType(int scaleType, int flags) {
        // The flags argument is ignored; only the scale type reaches the renderer.
        if (useTextureView && glPreview != null) {
            glPreview.setScaleType(scaleType);
        } else if (!useTextureView && surfaceView != null) {
            surfaceView.setScaleType(scaleType);
        }
    }

    public void updateOrientation(int orientation) {
        if (useTextureView && glPreview != null) {
            glPreview.updateOrientation(orientation);
        } else if (!useTextureView && surfaceView != null) {
            surfaceView.updateOrientation(orientation);
        }
    }

    /**
     * The count replaces any remaining skip count instead of adding to it.
     */
    public synchronized void setSkipNextFrames(int frameCount) {
        this.skipFrames = frameCount;
    }

    @Override
    public void consumeBytes(byte[] data, int dataFormat, int width, int height, int rotation, int cameraFace, long timeStampMs) {
        // The frame is reset with the rotation, 0 and the millisecond timestamp; cameraFace is not
        // passed on.
        frameBuffer.update(data, dataFormat, width, height);
        reusableFrame.reset(frameBuffer, rotation, 0, timeStampMs);
        onFrame(reusableFrame);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * Returns null while the SurfaceView path is in use or before any renderer was created.
     */
    public TextureView getTextureView() {
        return glPreview;
    }
}
