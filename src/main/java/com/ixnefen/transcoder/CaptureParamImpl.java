/*
 * Holds one complete set of audio, video and screen-share capture settings as an immutable object,
 * which only its nested mutable Builder creates. The Builder keeps each setting in a boxed or
 * reference field, so null marks a value that has not been set yet. autoBuild checks the required
 * settings and passes all seventeen values to the private constructor in a fixed order. toBuilder
 * works the other way: it copies every accessor of an existing object into a new Builder, so a
 * variant needs only a few setter calls and another build. equals, hashCode and toString cover all
 * seventeen values.
 */
package com.ixnefen.transcoder;

import android.content.Intent;
import android.support.annotation.Nullable;

/**
 * Immutable value implementation of {@link CaptureParam}.
 */
final class CaptureParamImpl extends CaptureParam {

    /**
     * These fields are final and are set once in the constructor. Only
     * mediaProjectionPermissionResultData, screenShareWithCameraPreviewParam and ext may be null.
     * The rest are primitives that autoBuild has already checked were set.
     */
    private final int audioSampleRate;
    private final int audioChannelNum;
    private final int videoCaptureFps;
    private final int cameraDirection;
    private final int videoCaptureType;
    private final int videoCaptureWidth;
    private final int videoCaptureHeight;
    private final boolean enableAudioAmplitude;
    private final boolean useTextureViewForPreview;
    private final boolean forceLandscape;
    private final int forceVideoRotation;
    private final int forceVideoFlip;
    /**
     * Compared and hashed through Float.floatToIntBits, so a NaN gain equals another NaN gain, and
     * 0.0f and -0.0f count as different.
     */
    private final float fixedGain;
    private final Intent mediaProjectionPermissionResultData;
    /**
     * A nested CaptureParam that may be null; equals, hashCode and toString recurse into it, so
     * its own settings become part of this object's identity.
     */
    private final CaptureParam screenShareWithCameraPreviewParam;
    private final boolean useSurfaceTextureHelperForScreenShare;
    private final String ext;

    /**
     * Private, so instances come only from Builder.autoBuild. It stores each argument as given,
     * with no range checks. The parameter order must match the call in autoBuild, because many
     * neighbouring parameters are int and a swapped pair would still compile.
     */
    private CaptureParamImpl(int audioSampleRate, int audioChannelNum, int videoCaptureFps, int cameraDirection,
            int videoCaptureType, int videoCaptureWidth, int videoCaptureHeight, boolean enableAudioAmplitude,
            boolean useTextureViewForPreview, boolean forceLandscape, int forceVideoRotation, int forceVideoFlip,
            float fixedGain, @Nullable Intent mediaProjectionPermissionResultData,
            @Nullable CaptureParam screenShareWithCameraPreviewParam, boolean useSurfaceTextureHelperForScreenShare,
            @Nullable String ext) {
        this.audioSampleRate = audioSampleRate;
        this.audioChannelNum = audioChannelNum;
        this.videoCaptureFps = videoCaptureFps;
        this.cameraDirection = cameraDirection;
        this.videoCaptureType = videoCaptureType;
        this.videoCaptureWidth = videoCaptureWidth;
        this.videoCaptureHeight = videoCaptureHeight;
        this.enableAudioAmplitude = enableAudioAmplitude;
        this.useTextureViewForPreview = useTextureViewForPreview;
        this.forceLandscape = forceLandscape;
        this.forceVideoRotation = forceVideoRotation;
        this.forceVideoFlip = forceVideoFlip;
        this.fixedGain = fixedGain;
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.screenShareWithCameraPreviewParam = screenShareWithCameraPreviewParam;
        this.useSurfaceTextureHelperForScreenShare = useSurfaceTextureHelperForScreenShare;
        this.ext = ext;
    }

    @Override
    public int audioChannelNum() {
        return audioChannelNum;
    }

    @Override
    public int audioSampleRate() {
        return audioSampleRate;
    }

    @Override
    public int cameraDirection() {
        return cameraDirection;
    }

    /**
     * Deprecated for callers, yet autoBuild still requires the value, and equals and hashCode
     * still compare it.
     */
    @Override
    @Deprecated
    public boolean enableAudioAmplitude() {
        return enableAudioAmplitude;
    }

    @Override
    @Nullable
    public String ext() {
        return ext;
    }

    @Override
    public float fixedGain() {
        return fixedGain;
    }

    @Override
    public boolean forceLandscape() {
        return forceLandscape;
    }

    @Override
    public int forceVideoFlip() {
        return forceVideoFlip;
    }

    @Override
    public int forceVideoRotation() {
        return forceVideoRotation;
    }

    @Override
    @Nullable
    public Intent mediaProjectionPermissionResultData() {
        return mediaProjectionPermissionResultData;
    }

    @Override
    @Nullable
    public CaptureParam screenShareWithCameraPreviewParam() {
        return screenShareWithCameraPreviewParam;
    }

    @Override
    public boolean useSurfaceTextureHelperForScreenShare() {
        return useSurfaceTextureHelperForScreenShare;
    }

    @Override
    public boolean useTextureViewForPreview() {
        return useTextureViewForPreview;
    }

    @Override
    public int videoCaptureFps() {
        return videoCaptureFps;
    }

    @Override
    public int videoCaptureHeight() {
        return videoCaptureHeight;
    }

    @Override
    public int videoCaptureType() {
        return videoCaptureType;
    }

    @Override
    public int videoCaptureWidth() {
        return videoCaptureWidth;
    }

    /**
     * Returns a Builder preloaded with every value of this object, so autoBuild on it succeeds
     * without further setter calls and yields an equal object. Later changes to that Builder do
     * not affect this instance.
     */
    @Override
    public CaptureParam.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Accepts any CaptureParam, not only this class, and reads the other side through its
     * accessors. The three nullable references are compared so that two nulls match. It stays
     * consistent with hashCode because both use the same seventeen values.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CaptureParam) {
            CaptureParam that = (CaptureParam) o;
            return audioSampleRate == that.audioSampleRate()
                    && audioChannelNum == that.audioChannelNum()
                    && videoCaptureFps == that.videoCaptureFps()
                    && cameraDirection == that.cameraDirection()
                    && videoCaptureType == that.videoCaptureType()
                    && videoCaptureWidth == that.videoCaptureWidth()
                    && videoCaptureHeight == that.videoCaptureHeight()
                    && enableAudioAmplitude == that.enableAudioAmplitude()
                    && useTextureViewForPreview == that.useTextureViewForPreview()
                    && forceLandscape == that.forceLandscape()
                    && forceVideoRotation == that.forceVideoRotation()
                    && forceVideoFlip == that.forceVideoFlip()
                    && Float.floatToIntBits(fixedGain) == Float.floatToIntBits(that.fixedGain())
                    && (mediaProjectionPermissionResultData == null
                            ? that.mediaProjectionPermissionResultData() == null
                            : mediaProjectionPermissionResultData.equals(that.mediaProjectionPermissionResultData()))
                    && (screenShareWithCameraPreviewParam == null
                            ? that.screenShareWithCameraPreviewParam() == null
                            : screenShareWithCameraPreviewParam.equals(that.screenShareWithCameraPreviewParam()))
                    && useSurfaceTextureHelperForScreenShare == that.useSurfaceTextureHelperForScreenShare()
                    && (ext == null ? that.ext() == null : ext.equals(that.ext()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the seventeen values in declaration order. Each step multiplies the running int by
        // 1000003, letting overflow wrap, and then XORs in the next value. Booleans add 1231 or
        // 1237, as Boolean.hashCode does, and null references add 0. Example: the first step gives
        // 1 * 1000003 = 1000003, and with audioSampleRate 44100 the XOR gives 1043975. Reordering
        // or adding fields changes every hash.
        int h = 1;
        h *= 1000003;
        h ^= audioSampleRate;
        h *= 1000003;
        h ^= audioChannelNum;
        h *= 1000003;
        h ^= videoCaptureFps;
        h *= 1000003;
        h ^= cameraDirection;
        h *= 1000003;
        h ^= videoCaptureType;
        h *= 1000003;
        h ^= videoCaptureWidth;
        h *= 1000003;
        h ^= videoCaptureHeight;
        h *= 1000003;
        h ^= enableAudioAmplitude ? 1231 : 1237;
        h *= 1000003;
        h ^= useTextureViewForPreview ? 1231 : 1237;
        h *= 1000003;
        h ^= forceLandscape ? 1231 : 1237;
        h *= 1000003;
        h ^= forceVideoRotation;
        h *= 1000003;
        h ^= forceVideoFlip;
        h *= 1000003;
        h ^= Float.floatToIntBits(fixedGain);
        h *= 1000003;
        h ^= mediaProjectionPermissionResultData == null ? 0 : mediaProjectionPermissionResultData.hashCode();
        h *= 1000003;
        h ^= screenShareWithCameraPreviewParam == null ? 0 : screenShareWithCameraPreviewParam.hashCode();
        h *= 1000003;
        h ^= useSurfaceTextureHelperForScreenShare ? 1231 : 1237;
        h *= 1000003;
        h ^= ext == null ? 0 : ext.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Uses the prefix CaptureParam rather than the implementation class name. The nested
        // preview parameter prints through its own toString, so a nested object appears inline.
        return "CaptureParam{audioSampleRate=" + audioSampleRate + ", audioChannelNum=" + audioChannelNum
                + ", videoCaptureFps=" + videoCaptureFps + ", cameraDirection=" + cameraDirection
                + ", videoCaptureType=" + videoCaptureType + ", videoCaptureWidth=" + videoCaptureWidth
                + ", videoCaptureHeight=" + videoCaptureHeight + ", enableAudioAmplitude=" + enableAudioAmplitude
                + ", useTextureViewForPreview=" + useTextureViewForPreview + ", forceLandscape=" + forceLandscape
                + ", forceVideoRotation=" + forceVideoRotation + ", forceVideoFlip=" + forceVideoFlip
                + ", fixedGain=" + fixedGain
                + ", mediaProjectionPermissionResultData=" + mediaProjectionPermissionResultData
                + ", screenShareWithCameraPreviewParam=" + screenShareWithCameraPreviewParam
                + ", useSurfaceTextureHelperForScreenShare=" + useSurfaceTextureHelperForScreenShare
                + ", ext=" + ext + "}";
    }

    /**
     * Mutable and not synchronized, so each Builder should be filled and built on one thread. Each
     * property is a boxed Integer, Boolean or Float because null is needed to mean not yet set,
     * which a primitive cannot express. Every setter stores its value and returns this for
     * chaining.
     */
    static final class Builder extends CaptureParam.Builder {

        private Integer audioSampleRate;
        private Integer audioChannelNum;
        private Integer videoCaptureFps;
        private Integer cameraDirection;
        private Integer videoCaptureType;
        private Integer videoCaptureWidth;
        private Integer videoCaptureHeight;
        private Boolean enableAudioAmplitude;
        private Boolean useTextureViewForPreview;
        private Boolean forceLandscape;
        private Integer forceVideoRotation;
        private Integer forceVideoFlip;
        private Float fixedGain;
        private Intent mediaProjectionPermissionResultData;
        private CaptureParam screenShareWithCameraPreviewParam;
        private Boolean useSurfaceTextureHelperForScreenShare;
        private String ext;

        /**
         * Starts with every property null, so each of the fourteen required setters must be called
         * before autoBuild will succeed.
         */
        Builder() {
        }

        /**
         * Reached only through toBuilder. It copies all seventeen values from any CaptureParam
         * through its accessors. Primitives are autoboxed here, so no required field stays null.
         */
        private Builder(CaptureParam source) {
            audioSampleRate = source.audioSampleRate();
            audioChannelNum = source.audioChannelNum();
            videoCaptureFps = source.videoCaptureFps();
            cameraDirection = source.cameraDirection();
            videoCaptureType = source.videoCaptureType();
            videoCaptureWidth = source.videoCaptureWidth();
            videoCaptureHeight = source.videoCaptureHeight();
            enableAudioAmplitude = source.enableAudioAmplitude();
            useTextureViewForPreview = source.useTextureViewForPreview();
            forceLandscape = source.forceLandscape();
            forceVideoRotation = source.forceVideoRotation();
            forceVideoFlip = source.forceVideoFlip();
            fixedGain = source.fixedGain();
            mediaProjectionPermissionResultData = source.mediaProjectionPermissionResultData();
            screenShareWithCameraPreviewParam = source.screenShareWithCameraPreviewParam();
            useSurfaceTextureHelperForScreenShare = source.useSurfaceTextureHelperForScreenShare();
            ext = source.ext();
        }

        @Override
        public CaptureParam.Builder audioChannelNum(int value) {
            audioChannelNum = value;
            return this;
        }

        @Override
        public CaptureParam.Builder audioSampleRate(int value) {
            audioSampleRate = value;
            return this;
        }

        @Override
        public CaptureParam.Builder cameraDirection(int value) {
            cameraDirection = value;
            return this;
        }

        @Override
        public CaptureParam.Builder enableAudioAmplitude(boolean value) {
            enableAudioAmplitude = value;
            return this;
        }

        /**
         * Accepts null. ext, mediaProjectionPermissionResultData and
         * screenShareWithCameraPreviewParam are the only properties autoBuild allows to stay null.
         */
        @Override
        public CaptureParam.Builder ext(@Nullable String ext) {
            this.ext = ext;
            return this;
        }

        @Override
        public CaptureParam.Builder fixedGain(float value) {
            fixedGain = value;
            return this;
        }

        @Override
        public CaptureParam.Builder forceLandscape(boolean value) {
            forceLandscape = value;
            return this;
        }

        @Override
        public CaptureParam.Builder forceVideoFlip(int value) {
            forceVideoFlip = value;
            return this;
        }

        @Override
        public CaptureParam.Builder forceVideoRotation(int value) {
            forceVideoRotation = value;
            return this;
        }

        @Override
        public CaptureParam.Builder mediaProjectionPermissionResultData(@Nullable Intent data) {
            this.mediaProjectionPermissionResultData = data;
            return this;
        }

        @Override
        public CaptureParam.Builder screenShareWithCameraPreviewParam(@Nullable CaptureParam param) {
            this.screenShareWithCameraPreviewParam = param;
            return this;
        }

        @Override
        public CaptureParam.Builder useSurfaceTextureHelperForScreenShare(boolean value) {
            useSurfaceTextureHelperForScreenShare = value;
            return this;
        }

        @Override
        public CaptureParam.Builder useTextureViewForPreview(boolean value) {
            useTextureViewForPreview = value;
            return this;
        }

        @Override
        public CaptureParam.Builder videoCaptureFps(int value) {
            videoCaptureFps = value;
            return this;
        }

        @Override
        public CaptureParam.Builder videoCaptureHeight(int value) {
            videoCaptureHeight = value;
            return this;
        }

        @Override
        public CaptureParam.Builder videoCaptureType(int value) {
            videoCaptureType = value;
            return this;
        }

        @Override
        public CaptureParam.Builder videoCaptureWidth(int value) {
            videoCaptureWidth = value;
            return this;
        }

        /**
         * Lets package code read the pending height before build. Copying the field to a local
         * Integer and checking it for null turns a missing value into an IllegalStateException
         * that names the property. Returning the field directly would fail with a
         * NullPointerException during unboxing.
         */
        @Override
        int videoCaptureHeight() {
            Integer value = this.videoCaptureHeight;
            if (value == null) {
                throw new IllegalStateException("Property \"videoCaptureHeight\" has not been set");
            }
            return value;
        }

        /**
         * Same check as videoCaptureHeight(), applied to the width.
         */
        @Override
        int videoCaptureWidth() {
            Integer value = this.videoCaptureWidth;
            if (value == null) {
                throw new IllegalStateException("Property \"videoCaptureWidth\" has not been set");
            }
            return value;
        }

        /**
         * Checks the fourteen required properties in declaration order and reports every unset one
         * at once, not just the first. Example: with only videoCaptureFps and fixedGain unset, the
         * message reads Missing required properties: videoCaptureFps fixedGain. Each appended name
         * brings its own leading space, which is why the message prefix ends at the colon.
         */
        @Override
        CaptureParam autoBuild() {
            // Collect the names of all required properties that are still unset.
            String missing = "";
            if (audioSampleRate == null) {
                missing += " audioSampleRate";
            }
            if (audioChannelNum == null) {
                missing += " audioChannelNum";
            }
            if (videoCaptureFps == null) {
                missing += " videoCaptureFps";
            }
            if (cameraDirection == null) {
                missing += " cameraDirection";
            }
            if (videoCaptureType == null) {
                missing += " videoCaptureType";
            }
            if (videoCaptureWidth == null) {
                missing += " videoCaptureWidth";
            }
            if (videoCaptureHeight == null) {
                missing += " videoCaptureHeight";
            }
            if (enableAudioAmplitude == null) {
                missing += " enableAudioAmplitude";
            }
            if (useTextureViewForPreview == null) {
                missing += " useTextureViewForPreview";
            }
            if (forceLandscape == null) {
                missing += " forceLandscape";
            }
            if (forceVideoRotation == null) {
                missing += " forceVideoRotation";
            }
            if (forceVideoFlip == null) {
                missing += " forceVideoFlip";
            }
            if (fixedGain == null) {
                missing += " fixedGain";
            }
            if (useSurfaceTextureHelperForScreenShare == null) {
                missing += " useSurfaceTextureHelperForScreenShare";
            }
            // An empty string means nothing is missing, so the unboxing in the constructor call
            // below cannot meet a null.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new CaptureParamImpl(audioSampleRate, audioChannelNum, videoCaptureFps, cameraDirection,
                    videoCaptureType, videoCaptureWidth, videoCaptureHeight, enableAudioAmplitude,
                    useTextureViewForPreview, forceLandscape, forceVideoRotation, forceVideoFlip, fixedGain,
                    mediaProjectionPermissionResultData, screenShareWithCameraPreviewParam,
                    useSurfaceTextureHelperForScreenShare, ext);
        }
    }
}
