/*
 * Opens one android.hardware.Camera, named as Camera1Enumerator names it, and streams its preview
 * to a CapturerObserver. Frames come either through the SurfaceTextureHelper's texture
 * (onTextureFrame) or through three reused NV21 callback buffers (onPreviewFrame). Opening,
 * closing, switching and every parameter read or write are posted to the helper's handler thread,
 * where the camera, size and info fields are kept. startCapture picks the supported preview size
 * and fps range closest to the request and reports the outcome through onCapturerStarted.
 * stopCapture and dispose wait for closeCamera, and the zoom, exposure, torch and focus calls
 * return a fallback while no camera is open.
 */
package com.ixnefen.third_party;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.SystemClock;

import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.functions.Action0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Captures from an android.hardware.Camera, into the SurfaceTextureHelper's texture
 * (captureToTexture) or as NV21 byte frames. All camera calls run on the helper's thread.
 */
public class Camera1Capturer implements CameraVideoCapturer {
    private static final String TAG = "Camera1Capturer";
    /**
     * Buffers handed to the camera in byte mode; each one goes back after its frame is delivered,
     * so at most three frames are in flight.
     */
    private static final int NUMBER_OF_CAPTURE_BUFFERS = 3;

    private final CameraEventsHandler eventsHandler;
    private final boolean captureToTexture;
    private final boolean continuousFocus;
    private String cameraName;
    private SurfaceTextureHelper surfaceTextureHelper;
    private CapturerObserver capturerObserver;
    private Handler cameraThreadHandler;
    private Camera camera;
    private Camera.CameraInfo info;
    /**
     * Stays -1 until openCamera parses it from cameraName; it is also passed along with each byte
     * frame.
     */
    private int cameraId = -1;
    /**
     * The requested capture size and rate; openCamera replaces width and height with the chosen
     * preview size, which byte frames then report.
     */
    private int width;
    private int height;
    private int framerate;
    /**
     * Reset on every successful setup, so each opening raises onFirstFrameAvailable once.
     */
    private boolean firstFrameReported;

    public Camera1Capturer(String cameraName, CameraEventsHandler eventsHandler, boolean captureToTexture,
                           boolean continuousFocus) {
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
        this.captureToTexture = captureToTexture;
        this.continuousFocus = continuousFocus;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                           CapturerObserver capturerObserver) {
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.capturerObserver = capturerObserver;
        // Without a helper there is no camera thread, and startCapture, stopCapture, switchCamera
        // and the parameter calls take their no-handler paths.
        this.cameraThreadHandler = surfaceTextureHelper == null ? null : surfaceTextureHelper.getHandler();
    }

    @Override
    public void startCapture(int width, int height, int framerate, Action0 onStarted) {
        // With no camera thread a failed start is reported at once, and onStarted still runs so
        // the caller is not left waiting.
        if (cameraThreadHandler == null) {
            capturerObserver.onCapturerStarted(false, width, height, 0);
            if (onStarted != null) {
                onStarted.call();
            }
            return;
        }
        cameraThreadHandler.post(() -> {
            // While a camera is already open the new size and rate are ignored, and openCamera
            // only re-reports the current size and orientation.
            if (camera == null) {
                this.width = width;
                this.height = height;
                this.framerate = framerate;
            }
            openCamera();
            if (onStarted != null) {
                onStarted.call();
            }
        });
    }

    /**
     * Runs on the camera thread. Any IOException or RuntimeException while opening or configuring
     * rolls back: the texture listener is removed if it was added, the camera is released, a
     * failed start is reported and onCameraError is raised.
     */
    private void openCamera() {
        if (camera != null) {
            capturerObserver.onCapturerStarted(true, width, height, info.orientation);
            return;
        }
        cameraId = Camera1Enumerator.getCameraIndex(cameraName);
        eventsHandler.onCameraOpening(cameraName);
        boolean listening = false;
        try {
            camera = Camera.open(cameraId);
            info = Camera1Enumerator.getCameraInfo(cameraId);
            if (camera == null || info == null) {
                throw new RuntimeException("Camera.open returned null for " + cameraName);
            }
            Camera.Parameters parameters = camera.getParameters();
            // Example: asking for 1280x720 when 640x480, 1280x720 and 1920x1080 are supported
            // picks 1280x720 at distance 0; with no list the requested size is set as it is.
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                width = size.width;
                height = size.height;
            }
            parameters.setPreviewSize(width, height);
            int[] range = closestFpsRange(parameters.getSupportedPreviewFpsRange());
            if (range != null) {
                parameters.setPreviewFpsRange(range[0], range[1]);
            }
            if (continuousFocus && parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            // NV21 is set in both modes; the byte-mode buffer size below is computed for it.
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            firstFrameReported = false;
            if (captureToTexture) {
                // The texture gets the chosen preview size before the camera is attached to it.
                surfaceTextureHelper.setTextureSize(width, height);
                camera.setPreviewTexture(surfaceTextureHelper.getSurfaceTexture());
                surfaceTextureHelper.startListening(this::onTextureFrame);
                listening = true;
            } else {
                // NV21 uses 12 bits per pixel, so 640x480 needs 640 * 480 * 12 / 8 = 460800 bytes
                // per buffer.
                int frameSize = width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
                for (int i = 0; i < NUMBER_OF_CAPTURE_BUFFERS; i++) {
                    camera.addCallbackBuffer(new byte[frameSize]);
                }
                camera.setPreviewCallbackWithBuffer(this::onPreviewFrame);
            }
            camera.startPreview();
            // The orientation is the sensor rotation from CameraInfo, passed on so consumers can
            // rotate frames.
            capturerObserver.onCapturerStarted(true, width, height, info.orientation);
        } catch (IOException | RuntimeException e) {
            PSLog.e(TAG, "open camera fail: " + e);
            if (listening) {
                // startListening posts its registration, so the removal is posted after it.
                cameraThreadHandler.post(surfaceTextureHelper::stopListening);
            }
            releaseCamera();
            capturerObserver.onCapturerStarted(false, width, height, 0);
            eventsHandler.onCameraError("open camera fail: " + e.getMessage());
        }
    }

    /**
     * Picks the size with the smallest sum of width and height differences from the request; on a
     * tie the earlier entry wins, and an empty list gives null.
     */
    private Camera.Size closestSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs(size.width - width) + Math.abs(size.height - height)
                    < Math.abs(best.width - width) + Math.abs(best.height - height)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Compares only the upper bound of each range with framerate * 1000, since camera fps ranges
     * are in thousandths of a frame per second. Example: framerate 30 gives 30000, and from
     * [15000, 30000] and [24000, 24000] the first wins with distance 0.
     */
    private int[] closestFpsRange(List<int[]> ranges) {
        if (ranges == null) {
            return null;
        }
        int wanted = framerate * 1000;
        int[] best = null;
        for (int[] range : ranges) {
            if (best == null || Math.abs(range[1] - wanted) < Math.abs(best[1] - wanted)) {
                best = range;
            }
        }
        return best;
    }

    private void onTextureFrame(VideoFrame frame) {
        // Texture frames still arriving after closeCamera are dropped.
        if (camera == null) {
            return;
        }
        reportFirstFrame();
        // Wraps the same buffer with the camera's sensor orientation and facing, and keeps the
        // helper's timestamp.
        VideoFrame rotated = new VideoFrame(frame.getBuffer(), info.orientation, info.facing, frame.getTimestampNs());
        capturerObserver.onFrameCaptured(rotated);
    }

    private void onPreviewFrame(byte[] data, Camera callbackCamera) {
        // Ignores callbacks from a camera that has since been released or replaced.
        if (callbackCamera != camera) {
            return;
        }
        reportFirstFrame();
        // The stride passed is the width, and the timestamp is taken here, when the frame arrives.
        capturerObserver.onByteBufferFrameCaptured(data, width, height, width, cameraId,
                SystemClock.elapsedRealtimeNanos());
        // Hands the buffer back so the camera can fill it again; otherwise the three buffers run
        // out and no more preview frames are delivered.
        camera.addCallbackBuffer(data);
    }

    private void reportFirstFrame() {
        if (!firstFrameReported) {
            firstFrameReported = true;
            eventsHandler.onFirstFrameAvailable();
        }
    }

    @Override
    public void stopCapture() throws InterruptedException {
        if (cameraThreadHandler == null) {
            return;
        }
        // Runs closeCamera on the camera thread through ThreadUtils, passing an 8000 ms limit.
        ThreadUtils.invokeAtFrontUninterruptibly("Camera1Capturer.stopCapture", cameraThreadHandler, 8000L,
                this::closeCamera);
    }

    private void closeCamera() {
        // Closing a camera that is not open raises no events, so repeated stopCapture or dispose
        // calls report the close only once.
        if (camera == null) {
            return;
        }
        if (captureToTexture) {
            // Texture listening stops before the camera is released.
            surfaceTextureHelper.stopListening();
        }
        releaseCamera();
        eventsHandler.onCameraClosed();
        capturerObserver.onCapturerStopped();
    }

    private void releaseCamera() {
        if (camera != null) {
            // Failures while stopping the preview are only logged, so release and the null reset
            // still happen.
            try {
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
            } catch (RuntimeException e) {
                PSLog.e(TAG, "stop preview fail: " + e);
            }
            camera.release();
            camera = null;
        }
    }

    @Override
    public void dispose() {
        try {
            stopCapture();
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Restarts the capture with the first camera facing this way, keeping size and rate.
     */
    public void switchCamera(int facing, CameraSwitchHandler switchHandler) {
        // The name is looked up on the calling thread; a missing camera or camera thread fails at
        // once.
        final String newName = Camera1Enumerator.getDeviceName(facing);
        if (newName == null || cameraThreadHandler == null) {
            if (switchHandler != null) {
                switchHandler.onCameraSwitchError("No camera facing " + facing);
            }
            return;
        }
        cameraThreadHandler.post(() -> {
            // A stopped capturer only takes the new name, which the next startCapture opens.
            boolean wasRunning = camera != null;
            closeCamera();
            cameraName = newName;
            if (wasRunning) {
                openCamera();
            }
            if (switchHandler != null) {
                // Success when the new camera opened, or when nothing was running to reopen;
                // isFrontCamera follows the requested facing.
                if (camera != null || !wasRunning) {
                    switchHandler.onCameraSwitchDone(facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
                } else {
                    switchHandler.onCameraSwitchError("Failed to open " + newName);
                }
            }
        });
    }

    /**
     * Runs function with the open camera on the camera thread and returns its result. Fallback
     * comes back when there is no camera thread, no open camera, the call throws a
     * RuntimeException, or the result is null.
     */
    private <V> V withParameters(ParametersFunction<V> function, V fallback) {
        if (cameraThreadHandler == null) {
            return fallback;
        }
        V value = ThreadUtils.invokeAtFrontUninterruptibly("Camera1Capturer.parameters", cameraThreadHandler,
                8000L, () -> {
                    if (camera == null) {
                        return fallback;
                    }
                    try {
                        return function.apply(camera);
                    } catch (RuntimeException e) {
                        PSLog.e(TAG, "camera parameters fail: " + e);
                        return fallback;
                    }
                });
        return value == null ? fallback : value;
    }

    private interface ParametersFunction<V> {
        V apply(Camera camera);
    }

    public float getMaxZoomRatio() {
        return withParameters(cam -> {
            Camera.Parameters parameters = cam.getParameters();
            List<Integer> ratios = parameters.getZoomRatios();
            if (!parameters.isZoomSupported() || ratios == null || ratios.isEmpty()) {
                return 1.0f;
            }
            // Zoom ratios are in hundredths with the largest last, so an entry of 400 gives 4.0.
            return ratios.get(ratios.size() - 1) / 100f;
        }, 1.0f);
    }

    public int getMaxZoom() {
        // 0 both when zoom is unsupported and when the camera is not open.
        return withParameters(cam -> cam.getParameters().isZoomSupported() ? cam.getParameters().getMaxZoom() : 0, 0);
    }

    public float getExposureStep() {
        return withParameters(cam -> cam.getParameters().getExposureCompensationStep(), 0f);
    }

    public int getMinExposure() {
        return withParameters(cam -> cam.getParameters().getMinExposureCompensation(), 0);
    }

    public int getMaxExposure() {
        return withParameters(cam -> cam.getParameters().getMaxExposureCompensation(), 0);
    }

    /**
     * False when the camera has no torch.
     */
    public boolean setTorch(boolean on) {
        // False when the wanted flash mode is not listed, which includes turning the torch off on
        // a camera with no flash modes.
        return withParameters(cam -> {
            Camera.Parameters parameters = cam.getParameters();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes == null || !modes.contains(mode)) {
                return false;
            }
            parameters.setFlashMode(mode);
            cam.setParameters(parameters);
            return true;
        }, false);
    }

    public void setZoom(int level) {
        withParameters(cam -> {
            Camera.Parameters parameters = cam.getParameters();
            if (parameters.isZoomSupported()) {
                // Clamped into 0..getMaxZoom: 50 with a maximum of 30 sets 30, and -5 sets 0.
                parameters.setZoom(Math.max(0, Math.min(level, parameters.getMaxZoom())));
                cam.setParameters(parameters);
            }
            return true;
        }, false);
    }

    /**
     * Picks the zoom level whose ratio is closest to ratio (1.0 = no zoom).
     */
    public void setZoomRatio(float ratio) {
        withParameters(cam -> {
            Camera.Parameters parameters = cam.getParameters();
            List<Integer> ratios = parameters.getZoomRatios();
            if (!parameters.isZoomSupported() || ratios == null || ratios.isEmpty()) {
                return false;
            }
            // Example: ratio 2.0 gives 200, and with ratios 100, 150, 200, 300 index 2 is chosen.
            // Ties keep the lower index because the comparison is strict.
            int wanted = (int) (ratio * 100);
            int best = 0;
            for (int i = 0; i < ratios.size(); i++) {
                if (Math.abs(ratios.get(i) - wanted) < Math.abs(ratios.get(best) - wanted)) {
                    best = i;
                }
            }
            parameters.setZoom(best);
            cam.setParameters(parameters);
            return true;
        }, false);
    }

    public void setExposure(int level) {
        withParameters(cam -> {
            Camera.Parameters parameters = cam.getParameters();
            // Clamped to the supported range: with -12..12, a level of 20 sets 12.
            parameters.setExposureCompensation(Math.max(parameters.getMinExposureCompensation(),
                    Math.min(level, parameters.getMaxExposureCompensation())));
            cam.setParameters(parameters);
            return true;
        }, false);
    }

    /**
     * Focuses on the point (x, y), each in 0..1 of the picture.
     */
    public void setFocus(float x, float y) {
        withParameters(cam -> {
            Camera.Parameters parameters = cam.getParameters();
            // Cameras that accept no focus areas are left untouched.
            if (parameters.getMaxNumFocusAreas() <= 0) {
                return false;
            }
            // Maps 0..1 onto the camera's -1000..1000 area coordinates: 0.5 gives 0 and 0 gives
            // -1000.
            int centerX = (int) (x * 2000 - 1000);
            int centerY = (int) (y * 2000 - 1000);
            // A 200x200 box around the point, cut at the frame edges: centre (-1000, 0) gives left
            // -1000 and right -900.
            Rect rect = new Rect(Math.max(-1000, centerX - 100), Math.max(-1000, centerY - 100),
                    Math.min(1000, centerX + 100), Math.min(1000, centerY + 100));
            List<Camera.Area> areas = new ArrayList<>(Collections.singletonList(new Camera.Area(rect, 1000)));
            parameters.setFocusAreas(areas);
            cam.setParameters(parameters);
            // Starts a focus run on the new area without a completion callback.
            cam.autoFocus(null);
            return true;
        }, false);
    }
}
