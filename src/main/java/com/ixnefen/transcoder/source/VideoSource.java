package com.ixnefen.transcoder.source;

import com.ixnefen.transcoder.CaptureParam;
import com.ixnefen.transcoder.utils.DataCallback;

/**
 * A video source. Camera controls do nothing unless the source is a camera.
 */
public abstract class VideoSource extends MediaSource {
    protected volatile int mVideoInputWidth;
    protected volatile int mVideoInputHeight;
    private volatile DataCallback bufferCallback;

    protected VideoSource(int mode, int type, int id, CaptureParam captureParam) {
        super(mode, type, id, captureParam);
    }

    /**
     * For a source the app pushes frames into: told how many frames wait to be encoded.
     */
    public void setBufferCallback(DataCallback callback) {
        bufferCallback = callback;
    }

    public DataCallback getBufferCallback() {
        return bufferCallback;
    }

    public int getVideoInputWidth() {
        return mVideoInputWidth;
    }

    public int getVideoInputHeight() {
        return mVideoInputHeight;
    }

    /**
     * 0 back, 1 front (Camera.CameraInfo.CAMERA_FACING_*).
     */
    public int getCameraFace() {
        return mCaptureParam == null ? 1 : mCaptureParam.cameraDirection();
    }

    public int getMaxZoom() {
        return 0;
    }

    public float getMaxZoomRatio() {
        return 1.0f;
    }

    public int getMinExposure() {
        return 0;
    }

    public int getMaxExposure() {
        return 0;
    }

    public float getExposureStep() {
        return 0f;
    }

    public boolean toggleTorch(boolean on) {
        return false;
    }

    public void setZoom(int level) {
    }

    public void setZoomRatio(float ratio) {
    }

    public void setExposure(int level) {
    }

    public void setFocus(float x, float y) {
    }

    public void switchCamera(int cameraFace) {
    }

    /**
     * Buffer-fed sources (no capture of their own) start at once.
     */
    @Override
    public int start() {
        return 0;
    }

    @Override
    public void stop() {
    }
}
