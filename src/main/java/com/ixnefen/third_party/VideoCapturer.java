package com.ixnefen.third_party;

import android.content.Context;

import com.ixnefen.transcoder.functions.Action0;

/**
 * A source of video frames (camera, screen) feeding a CapturerObserver.
 */
public interface VideoCapturer {

    interface CapturerObserver {
        /**
         * The capture started (or failed to) at this size and rotation.
         */
        void onCapturerStarted(boolean success, int width, int height, int rotation);

        void onCapturerStopped();

        /**
         * One NV21 frame of a byte-buffer capture.
         */
        void onByteBufferFrameCaptured(byte[] data, int width, int height, int stride, int cameraId,
                                       long timestampNs);

        /**
         * One texture frame; by default wrapped into a VideoFrame for onFrameCaptured.
         */
        @Deprecated
        default void onTextureFrameCaptured(int width, int height, int stride, float[] transformMatrix,
                                            int oesTextureId, long timestampNs) {
            VideoFrame.Buffer buffer = new TextureBufferImpl(width, height,
                    VideoFrame.TextureBuffer.Type.OES, oesTextureId, transformMatrix, null);
            VideoFrame frame = new VideoFrame(buffer, 0, timestampNs);
            onFrameCaptured(frame);
            frame.release();
        }

        void onFrameCaptured(VideoFrame frame);

        /**
         * The screen capture failed; it may be restarted.
         */
        void onScreencastCaptureError();

        /**
         * The screen capture delivers frames again after an error.
         */
        void onScreencastCaptureRecovered();
    }

    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                    CapturerObserver capturerObserver);

    /**
     * Starts capturing at about this size and rate; onStarted runs once it has.
     */
    void startCapture(int width, int height, int framerate, Action0 onStarted);

    void stopCapture() throws InterruptedException;

    void dispose();
}
