/*
 * Opens an android.hardware.Camera by facing, sizes its NV21 preview close to the capture
 * parameters and hands each frame, with one shared timestamp, to every VideoEncoder registered on
 * the source. A SurfaceView added to the preview container gets the camera's display once its
 * surface exists; surfaceCreated and start() may come in either order, because each attaches the
 * display when the other has already run. Camera state is guarded by the object lock, so start,
 * stop, switchCamera and the surface callbacks do not interleave, while cameraFace is volatile for
 * readers outside the lock.
 */
package com.ixnefen.transcoder.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.transcoder.CaptureParam;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.StreamingParam;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.encoder.VideoEncoder;
import com.ixnefen.transcoder.source.VideoSource;

import java.io.IOException;
import java.util.List;

/**
 * Camera capture for devices without OpenGL: the camera draws its preview into a SurfaceView in
 * the preview container, and its NV21 frames go to the video encoders as bytes. Built on the main
 * thread.
 */
public class ViewCameraSource extends VideoSource implements SurfaceHolder.Callback {
    private static final String TAG = "ViewCameraSource";
    /**
     * Frames arrive only while a callback buffer is queued; three buffers let the camera fill one
     * while another is being encoded, and onPreviewFrame queues each one again.
     */
    private static final int NUMBER_OF_CAPTURE_BUFFERS = 3;

    private final int displayRotation;
    private final int videoOrientation;
    private final TranscoderCallbacks.PreviewCallback previewCallback;
    private final SurfaceView surfaceView;
    /**
     * Written under the lock in switchCamera but read without it by getCameraFace and
     * onPreviewFrame, hence volatile.
     */
    private volatile int cameraFace;
    private Camera camera;
    private int cameraId = -1;
    private SurfaceHolder surfaceHolder;
    private boolean sizeReported;

    public ViewCameraSource(int mode, int displayRotation, ViewGroup previewView,
                            TranscoderCallbacks.PreviewCallback previewCallback, CaptureParam captureParam,
                            int cameraFace, int videoOrientation) {
        super(mode, 1, StreamingParam.allocDataSourceId(), captureParam);
        this.displayRotation = displayRotation;
        this.videoOrientation = videoOrientation;
        this.previewCallback = previewCallback;
        this.cameraFace = cameraFace;
        if (previewView != null) {
            surfaceView = new SurfaceView(previewView.getContext());
            // The holder callback is registered before the view is attached, so surfaceCreated is
            // not missed.
            surfaceView.getHolder().addCallback(this);
            previewView.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            surfaceView = null;
        }
    }

    @Override
    public int getCameraFace() {
        return cameraFace;
    }

    @Override
    public synchronized int start() {
        // A second start() while the camera is open does nothing and reports success.
        if (camera != null) {
            return 0;
        }
        cameraId = findCamera(cameraFace);
        if (cameraId < 0) {
            Transcoder.onError(new RuntimeException("No camera facing " + cameraFace), 1001);
            return -1;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            // Falls back to the requested capture size when the camera lists no sizes.
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                mVideoInputWidth = size.width;
                mVideoInputHeight = size.height;
            } else {
                parameters.setPreviewSize(mCaptureParam.videoCaptureWidth(), mCaptureParam.videoCaptureHeight());
                mVideoInputWidth = mCaptureParam.videoCaptureWidth();
                mVideoInputHeight = mCaptureParam.videoCaptureHeight();
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(displayOrientation());
            // NV21 uses 12 bits per pixel, so 1280x720 gives 1280*720*12/8 = 1382400 bytes per
            // buffer.
            int frameSize = mVideoInputWidth * mVideoInputHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
            for (int i = 0; i < NUMBER_OF_CAPTURE_BUFFERS; i++) {
                camera.addCallbackBuffer(new byte[frameSize]);
            }
            camera.setPreviewCallbackWithBuffer(this::onPreviewFrame);
            // With no surface yet, the preview starts without a display, and surfaceCreated
            // attaches it later.
            if (surfaceHolder != null) {
                camera.setPreviewDisplay(surfaceHolder);
            }
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            PSLog.e(TAG, "start camera fail: " + e);
            // Releasing on failure sets camera back to null, so a later start() tries again
            // instead of returning early.
            releaseCamera();
            Transcoder.onError(e, 1001);
            return -1;
        }
        // Reset so the first frame after each successful start reports the size again, e.g. after
        // a switch to a camera with another preview size.
        sizeReported = false;
        return 0;
    }

    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Front cameras are mirrored. Example: a front camera with orientation 270 and
        // displayRotation 1 (90°) gives (360 - 360 % 360) % 360 = 0; a back camera with
        // orientation 90 and displayRotation 0 gives 90.
        int degrees = displayRotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        int width = mCaptureParam.videoCaptureWidth();
        int height = mCaptureParam.videoCaptureHeight();
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // Distance is the summed absolute difference of width and height, and ties keep the
            // earlier size. Example: for 1280x720, 1280x960 (240) beats 1920x1080 (1000).
            if (best == null || Math.abs(size.width - width) + Math.abs(size.height - height)
                    < Math.abs(best.width - width) + Math.abs(best.height - height)) {
                best = size;
            }
        }
        return best;
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // The first camera whose facing matches wins; -1 is returned when none does.
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private void onPreviewFrame(byte[] data, Camera callbackCamera) {
        if (data == null) {
            return;
        }
        if (!sizeReported && previewCallback != null) {
            sizeReported = true;
            previewCallback.onPreviewSizeChanged(mVideoInputWidth, mVideoInputHeight);
        }
        // Read once so every encoder gets the same timestamp for this frame.
        long timestampNs = SystemClock.elapsedRealtimeNanos();
        synchronized (mEncoders) {
            for (MediaEncoder encoder : mEncoders) {
                if (encoder instanceof VideoEncoder) {
                    ((VideoEncoder) encoder).encodeByteFrame(data, data.length, mVideoInputWidth, mVideoInputHeight,
                            mVideoInputWidth, cameraFace, timestampNs);
                }
            }
        }
        // The buffer is queued again only after all encoder calls return, so the camera does not
        // overwrite it during them; a null frame has no buffer to return.
        callbackCamera.addCallbackBuffer(data);
    }

    @Override
    public synchronized void stop() {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // A failing stopPreview is logged, but release() still runs so the device is
                // freed.
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
            } catch (RuntimeException e) {
                PSLog.e(TAG, "stop camera fail: " + e);
            }
            camera.release();
            camera = null;
        }
    }

    @Override
    public void switchCamera(int cameraFace) {
        boolean running;
        // Release and face change happen under one hold of the lock; start() takes the lock itself
        // afterwards, and when stopped only the new face is recorded for the next start().
        synchronized (this) {
            running = camera != null;
            releaseCamera();
            this.cameraFace = cameraFace;
        }
        if (running) {
            start();
        }
    }

    /**
     * Takes the SurfaceView out of the preview; notify tells the preview callback (size 0x0).
     * Runs on the main thread.
     */
    public void destroyPreview(boolean notify) {
        // Removes the view from whatever parent it has, so a second call finds no parent and
        // leaves the layout alone.
        if (surfaceView != null && surfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        if (notify && previewCallback != null) {
            previewCallback.onPreviewSizeChanged(0, 0);
        }
    }

    @Override
    public void destroy() {
        // The camera is released before the base class tears down.
        stop();
        super.destroy();
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                PSLog.e(TAG, "setPreviewDisplay fail: " + e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        // Detached so the camera stops drawing to a surface that is going away.
        surfaceHolder = null;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(null);
            } catch (IOException e) {
                PSLog.e(TAG, "clear preview display fail: " + e);
            }
        }
    }

    @Override
    public String toString() {
        return "ViewCameraSource{id=" + getId() + ", face=" + cameraFace + ", orientation " + videoOrientation + "}";
    }
}
