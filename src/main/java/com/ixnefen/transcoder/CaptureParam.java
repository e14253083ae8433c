/*
 * Abstract value of capture settings. builder() returns a CaptureParamImpl.Builder preset with
 * defaults, callers override fields, and build() normalizes the size before autoBuild creates the
 * value. toBuilder copies a value back into a builder, which Transcoder.switchCamera uses to
 * change one field, so every rebuild runs the same size rule. A param of videoCaptureType 3 nests
 * a second CaptureParam for the camera preview.
 */
package com.ixnefen.transcoder;

import android.content.Intent;
import android.support.annotation.Nullable;

/**
 * How the transcoder captures: camera (videoCaptureType 1), screen (2) or screen with a camera
 * preview (3, described by screenShareWithCameraPreviewParam), and the microphone settings.
 */
public abstract class CaptureParam {

    public abstract int audioSampleRate();

    public abstract int audioChannelNum();

    public abstract int videoCaptureFps();

    public abstract int cameraDirection();

    public abstract int videoCaptureType();

    public abstract int videoCaptureWidth();

    public abstract int videoCaptureHeight();

    @Deprecated
    public abstract boolean enableAudioAmplitude();

    public abstract boolean useTextureViewForPreview();

    public abstract boolean forceLandscape();

    public abstract int forceVideoRotation();

    public abstract int forceVideoFlip();

    public abstract float fixedGain();

    @Nullable
    public abstract Intent mediaProjectionPermissionResultData();

    @Nullable
    public abstract CaptureParam screenShareWithCameraPreviewParam();

    public abstract boolean useSurfaceTextureHelperForScreenShare();

    @Nullable
    public abstract String ext();

    public abstract Builder toBuilder();

    /**
     * The front camera (1) at 1280x720 and 15 fps, mono audio at 44100 Hz, no forced rotation or
     * flip (-1), no gain.
     */
    public static Builder builder() {
        // Every field without a nullable mark gets a value here, so build() right after builder()
        // has no unset primitive; the three @Nullable fields (projection result, nested camera
        // param, ext) are not set here.
        return new CaptureParamImpl.Builder()
                .audioSampleRate(44100)
                .audioChannelNum(1)
                .videoCaptureFps(15)
                .cameraDirection(1)
                .videoCaptureType(1)
                .videoCaptureWidth(1280)
                .videoCaptureHeight(720)
                .enableAudioAmplitude(false)
                .useTextureViewForPreview(false)
                .forceLandscape(false)
                .forceVideoRotation(-1)
                .forceVideoFlip(-1)
                .fixedGain(0f)
                .useSurfaceTextureHelperForScreenShare(false);
    }

    public abstract static class Builder {
        public abstract Builder audioSampleRate(int audioSampleRate);

        public abstract Builder audioChannelNum(int audioChannelNum);

        public abstract Builder videoCaptureFps(int videoCaptureFps);

        public abstract Builder cameraDirection(int cameraDirection);

        public abstract Builder videoCaptureType(int videoCaptureType);

        public abstract Builder videoCaptureWidth(int videoCaptureWidth);

        public abstract Builder videoCaptureHeight(int videoCaptureHeight);

        @Deprecated
        public abstract Builder enableAudioAmplitude(boolean enableAudioAmplitude);

        public abstract Builder useTextureViewForPreview(boolean useTextureViewForPreview);

        public abstract Builder forceLandscape(boolean forceLandscape);

        public abstract Builder forceVideoRotation(int forceVideoRotation);

        public abstract Builder forceVideoFlip(int forceVideoFlip);

        public abstract Builder fixedGain(float fixedGain);

        public abstract Builder mediaProjectionPermissionResultData(@Nullable Intent data);

        public abstract Builder screenShareWithCameraPreviewParam(@Nullable CaptureParam param);

        public abstract Builder useSurfaceTextureHelperForScreenShare(boolean value);

        public abstract Builder ext(@Nullable String ext);

        /**
         * Package-private getters of the builder's current size, read back by build() before
         * autoBuild.
         */
        abstract int videoCaptureWidth();

        abstract int videoCaptureHeight();

        abstract CaptureParam autoBuild();

        /**
         * The capture size is kept landscape (width >= height), as cameras deliver it.
         */
        public CaptureParam build() {
            // Example: 720 wide and 1280 high is stored as 1280x720, while 1280x720 or a square
            // size such as 480x480 is kept as is.
            int width = videoCaptureWidth();
            int height = videoCaptureHeight();
            if (width < height) {
                // Both setters act on this same builder, so autoBuild sees the swapped pair; a
                // second build() on the same builder swaps nothing because it already finds width
                // >= height.
                videoCaptureWidth(height);
                videoCaptureHeight(width);
            }
            return autoBuild();
        }
    }
}
