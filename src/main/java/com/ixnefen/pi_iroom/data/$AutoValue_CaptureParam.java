/*
 * Immutable set of audio and video capture settings: thirteen required numeric or boolean values
 * plus an optional ext string. Value equality, hashing and text output all cover the same fourteen
 * values. The nested Builder stores settings in boxed fields, and build checks that every required
 * one was set before passing them all to AutoValue_CaptureParam. toBuilder seeds a new Builder
 * from an existing object, so one setting can be changed and a fresh object built while the
 * original stays untouched.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

abstract class $AutoValue_CaptureParam extends CaptureParam {

    /**
     * Primitive fields cannot be null, so only ext can be absent; values are stored as given, with
     * no range checks here.
     */
    private final int audioSampleRate;
    private final int audioChannelNum;
    private final int videoCaptureFps;
    private final int videoCaptureType;
    private final int videoCaptureWidth;
    private final int videoCaptureHeight;
    private final boolean enableAudioAmplitude;
    private final float fixedGain;
    private final int cameraCaptureFormat;
    private final int cameraCaptureExternalProcess;
    private final int cameraCapturePreset;
    private final int videoCaptureMode;
    private final int videoCaptureLpc;

    @Nullable
    private final String ext;

    /**
     * Parameters are positional and most share type int, so swapped arguments still compile;
     * callers must keep this exact order.
     */
    $AutoValue_CaptureParam(
            final int audioSampleRate,
            final int audioChannelNum,
            final int videoCaptureFps,
            final int videoCaptureType,
            final int videoCaptureWidth,
            final int videoCaptureHeight,
            final boolean enableAudioAmplitude,
            final float fixedGain,
            final int cameraCaptureFormat,
            final int cameraCaptureExternalProcess,
            final int cameraCapturePreset,
            final int videoCaptureMode,
            final int videoCaptureLpc,
            @Nullable final String ext) {
        this.audioSampleRate = audioSampleRate;
        this.audioChannelNum = audioChannelNum;
        this.videoCaptureFps = videoCaptureFps;
        this.videoCaptureType = videoCaptureType;
        this.videoCaptureWidth = videoCaptureWidth;
        this.videoCaptureHeight = videoCaptureHeight;
        this.enableAudioAmplitude = enableAudioAmplitude;
        this.fixedGain = fixedGain;
        this.cameraCaptureFormat = cameraCaptureFormat;
        this.cameraCaptureExternalProcess = cameraCaptureExternalProcess;
        this.cameraCapturePreset = cameraCapturePreset;
        this.videoCaptureMode = videoCaptureMode;
        this.videoCaptureLpc = videoCaptureLpc;
        this.ext = ext;
    }

    /**
     * Each accessor carries a snake_case serialized name that is separate from the Java name, so
     * renaming a method leaves its key unchanged, while editing the annotation changes the key.
     */
    @SerializedName("audio_sample_rate")
    @Override
    public int audioSampleRate() {
        return audioSampleRate;
    }

    @SerializedName("audio_channel_num")
    @Override
    public int audioChannelNum() {
        return audioChannelNum;
    }

    @SerializedName("video_capture_fps")
    @Override
    public int videoCaptureFps() {
        return videoCaptureFps;
    }

    @SerializedName("video_capture_type")
    @Override
    public int videoCaptureType() {
        return videoCaptureType;
    }

    @SerializedName("video_capture_width")
    @Override
    public int videoCaptureWidth() {
        return videoCaptureWidth;
    }

    @SerializedName("video_capture_height")
    @Override
    public int videoCaptureHeight() {
        return videoCaptureHeight;
    }

    @SerializedName("enable_audio_amplitude")
    @Override
    public boolean enableAudioAmplitude() {
        return enableAudioAmplitude;
    }

    @SerializedName("fixed_gain")
    @Override
    public float fixedGain() {
        return fixedGain;
    }

    @SerializedName("camera_capture_format")
    @Override
    public int cameraCaptureFormat() {
        return cameraCaptureFormat;
    }

    @SerializedName("camera_capture_external_process")
    @Override
    public int cameraCaptureExternalProcess() {
        return cameraCaptureExternalProcess;
    }

    @SerializedName("camera_capture_preset")
    @Override
    public int cameraCapturePreset() {
        return cameraCapturePreset;
    }

    @SerializedName("video_capture_mode")
    @Override
    public int videoCaptureMode() {
        return videoCaptureMode;
    }

    @SerializedName("video_capture_lpc")
    @Override
    public int videoCaptureLpc() {
        return videoCaptureLpc;
    }

    /**
     * Only ext may return null; it is the one value that build does not require.
     */
    @SerializedName("ext")
    @Nullable
    @Override
    public String ext() {
        return ext;
    }

    /**
     * Prints every value in declaration order, and a null ext appears as ext=null.
     */
    @Override
    public String toString() {
        return "CaptureParam{"
                + "audioSampleRate=" + audioSampleRate
                + ", audioChannelNum=" + audioChannelNum
                + ", videoCaptureFps=" + videoCaptureFps
                + ", videoCaptureType=" + videoCaptureType
                + ", videoCaptureWidth=" + videoCaptureWidth
                + ", videoCaptureHeight=" + videoCaptureHeight
                + ", enableAudioAmplitude=" + enableAudioAmplitude
                + ", fixedGain=" + fixedGain
                + ", cameraCaptureFormat=" + cameraCaptureFormat
                + ", cameraCaptureExternalProcess=" + cameraCaptureExternalProcess
                + ", cameraCapturePreset=" + cameraCapturePreset
                + ", videoCaptureMode=" + videoCaptureMode
                + ", videoCaptureLpc=" + videoCaptureLpc
                + ", ext=" + ext
                + "}";
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CaptureParam) {
            final CaptureParam that = (CaptureParam) o;
            // Reads the other side through its accessors, so any CaptureParam implementation can
            // match. fixedGain compares float bits, making NaN equal NaN but 0.0f differ from
            // -0.0f, and ext is compared null-safely.
            return (this.audioSampleRate == that.audioSampleRate())
                    && (this.audioChannelNum == that.audioChannelNum())
                    && (this.videoCaptureFps == that.videoCaptureFps())
                    && (this.videoCaptureType == that.videoCaptureType())
                    && (this.videoCaptureWidth == that.videoCaptureWidth())
                    && (this.videoCaptureHeight == that.videoCaptureHeight())
                    && (this.enableAudioAmplitude == that.enableAudioAmplitude())
                    && (Float.floatToIntBits(this.fixedGain) == Float.floatToIntBits(that.fixedGain()))
                    && (this.cameraCaptureFormat == that.cameraCaptureFormat())
                    && (this.cameraCaptureExternalProcess == that.cameraCaptureExternalProcess())
                    && (this.cameraCapturePreset == that.cameraCapturePreset())
                    && (this.videoCaptureMode == that.videoCaptureMode())
                    && (this.videoCaptureLpc == that.videoCaptureLpc())
                    && (this.ext == null ? that.ext() == null : this.ext.equals(that.ext()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Covers the same values in the same order as equals. Each step multiplies by 1000003 and
        // XORs in the next value, so equal objects always hash equal.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= audioSampleRate;
        h$ *= 1000003;
        h$ ^= audioChannelNum;
        h$ *= 1000003;
        h$ ^= videoCaptureFps;
        h$ *= 1000003;
        h$ ^= videoCaptureType;
        h$ *= 1000003;
        h$ ^= videoCaptureWidth;
        h$ *= 1000003;
        h$ ^= videoCaptureHeight;
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h$ ^= enableAudioAmplitude ? 1231 : 1237;
        h$ *= 1000003;
        // Uses the same bit pattern that equals compares, so NaN values hash alike.
        h$ ^= Float.floatToIntBits(fixedGain);
        h$ *= 1000003;
        h$ ^= cameraCaptureFormat;
        h$ *= 1000003;
        h$ ^= cameraCaptureExternalProcess;
        h$ *= 1000003;
        h$ ^= cameraCapturePreset;
        h$ *= 1000003;
        h$ ^= videoCaptureMode;
        h$ *= 1000003;
        h$ ^= videoCaptureLpc;
        h$ *= 1000003;
        // A null ext contributes 0 rather than throwing.
        h$ ^= (ext == null) ? 0 : this.ext.hashCode();
        return h$;
    }

    /**
     * Returns a Builder preloaded with every value of this object, so build succeeds on it at
     * once; later setter calls change only the builder, never this instance.
     */
    @Override
    public CaptureParam.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * The builder is mutable, and its fields are boxed so that null can mark a required setting
     * that was never supplied.
     */
    static final class Builder extends CaptureParam.Builder {
        private Integer audioSampleRate;
        private Integer audioChannelNum;
        private Integer videoCaptureFps;
        private Integer videoCaptureType;
        private Integer videoCaptureWidth;
        private Integer videoCaptureHeight;
        private Boolean enableAudioAmplitude;
        private Float fixedGain;
        private Integer cameraCaptureFormat;
        private Integer cameraCaptureExternalProcess;
        private Integer cameraCapturePreset;
        private Integer videoCaptureMode;
        private Integer videoCaptureLpc;

        /**
         * ext stays null by default, and build accepts that.
         */
        @Nullable
        private String ext;

        /**
         * A fresh builder starts with every field null, so all thirteen required setters must be
         * called before build.
         */
        Builder() {
        }

        /**
         * Copies each value through the source's accessors, boxing the primitives; ext is copied
         * even when it is null.
         */
        private Builder(final CaptureParam source) {
            this.audioSampleRate = source.audioSampleRate();
            this.audioChannelNum = source.audioChannelNum();
            this.videoCaptureFps = source.videoCaptureFps();
            this.videoCaptureType = source.videoCaptureType();
            this.videoCaptureWidth = source.videoCaptureWidth();
            this.videoCaptureHeight = source.videoCaptureHeight();
            this.enableAudioAmplitude = source.enableAudioAmplitude();
            this.fixedGain = source.fixedGain();
            this.cameraCaptureFormat = source.cameraCaptureFormat();
            this.cameraCaptureExternalProcess = source.cameraCaptureExternalProcess();
            this.cameraCapturePreset = source.cameraCapturePreset();
            this.videoCaptureMode = source.videoCaptureMode();
            this.videoCaptureLpc = source.videoCaptureLpc();
            this.ext = source.ext();
        }

        /**
         * Each setter overwrites the stored value and returns this builder, so calls chain and the
         * last call for a property wins.
         */
        @Override
        public CaptureParam.Builder audioSampleRate(final int audioSampleRate) {
            this.audioSampleRate = audioSampleRate;
            return this;
        }

        @Override
        public CaptureParam.Builder audioChannelNum(final int audioChannelNum) {
            this.audioChannelNum = audioChannelNum;
            return this;
        }

        @Override
        public CaptureParam.Builder videoCaptureFps(final int videoCaptureFps) {
            this.videoCaptureFps = videoCaptureFps;
            return this;
        }

        @Override
        public CaptureParam.Builder videoCaptureType(final int videoCaptureType) {
            this.videoCaptureType = videoCaptureType;
            return this;
        }

        @Override
        public CaptureParam.Builder videoCaptureWidth(final int videoCaptureWidth) {
            this.videoCaptureWidth = videoCaptureWidth;
            return this;
        }

        @Override
        public CaptureParam.Builder videoCaptureHeight(final int videoCaptureHeight) {
            this.videoCaptureHeight = videoCaptureHeight;
            return this;
        }

        @Override
        public CaptureParam.Builder enableAudioAmplitude(final boolean enableAudioAmplitude) {
            this.enableAudioAmplitude = enableAudioAmplitude;
            return this;
        }

        /**
         * The gain is stored as given, with no NaN or range check, and equals later compares it by
         * bits.
         */
        @Override
        public CaptureParam.Builder fixedGain(final float fixedGain) {
            this.fixedGain = fixedGain;
            return this;
        }

        @Override
        public CaptureParam.Builder cameraCaptureFormat(final int cameraCaptureFormat) {
            this.cameraCaptureFormat = cameraCaptureFormat;
            return this;
        }

        @Override
        public CaptureParam.Builder cameraCaptureExternalProcess(final int cameraCaptureExternalProcess) {
            this.cameraCaptureExternalProcess = cameraCaptureExternalProcess;
            return this;
        }

        @Override
        public CaptureParam.Builder cameraCapturePreset(final int cameraCapturePreset) {
            this.cameraCapturePreset = cameraCapturePreset;
            return this;
        }

        @Override
        public CaptureParam.Builder videoCaptureMode(final int videoCaptureMode) {
            this.videoCaptureMode = videoCaptureMode;
            return this;
        }

        @Override
        public CaptureParam.Builder videoCaptureLpc(final int videoCaptureLpc) {
            this.videoCaptureLpc = videoCaptureLpc;
            return this;
        }

        /**
         * Passing null clears ext again without making build fail.
         */
        @Override
        public CaptureParam.Builder ext(@Nullable final String ext) {
            this.ext = ext;
            return this;
        }

        /**
         * The builder is not reset by build, so it can be reused; each call creates a new object
         * from the current values.
         */
        @Override
        public CaptureParam build() {
            // Collects the name of every unset required property, each with a leading space, so
            // one failure reports all the gaps together.
            String missing = "";
            if (this.audioSampleRate == null) {
                missing += " audioSampleRate";
            }
            if (this.audioChannelNum == null) {
                missing += " audioChannelNum";
            }
            if (this.videoCaptureFps == null) {
                missing += " videoCaptureFps";
            }
            if (this.videoCaptureType == null) {
                missing += " videoCaptureType";
            }
            if (this.videoCaptureWidth == null) {
                missing += " videoCaptureWidth";
            }
            if (this.videoCaptureHeight == null) {
                missing += " videoCaptureHeight";
            }
            if (this.enableAudioAmplitude == null) {
                missing += " enableAudioAmplitude";
            }
            if (this.fixedGain == null) {
                missing += " fixedGain";
            }
            if (this.cameraCaptureFormat == null) {
                missing += " cameraCaptureFormat";
            }
            if (this.cameraCaptureExternalProcess == null) {
                missing += " cameraCaptureExternalProcess";
            }
            if (this.cameraCapturePreset == null) {
                missing += " cameraCapturePreset";
            }
            if (this.videoCaptureMode == null) {
                missing += " videoCaptureMode";
            }
            if (this.videoCaptureLpc == null) {
                missing += " videoCaptureLpc";
            }
            // Throws if anything is missing. For example, with only videoCaptureFps and fixedGain
            // unset, the message is "Missing required properties: videoCaptureFps fixedGain".
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The boxed values unbox here, and the null checks above ensure that none of the
            // required ones is null at this point.
            return new AutoValue_CaptureParam(
                    this.audioSampleRate,
                    this.audioChannelNum,
                    this.videoCaptureFps,
                    this.videoCaptureType,
                    this.videoCaptureWidth,
                    this.videoCaptureHeight,
                    this.enableAudioAmplitude,
                    this.fixedGain,
                    this.cameraCaptureFormat,
                    this.cameraCaptureExternalProcess,
                    this.cameraCapturePreset,
                    this.videoCaptureMode,
                    this.videoCaptureLpc,
                    this.ext);
        }
    }

}
