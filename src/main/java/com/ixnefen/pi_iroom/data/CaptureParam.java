/*
 * Describes a set of audio and video capture settings as one value. Its JSON keys are the
 * snake_case names given by SerializedName, while Java code uses camelCase accessors. Instances
 * come from builder(), or from toBuilder(), which starts from an existing value so a caller can
 * change a few settings and build a new one. typeAdapter gives Gson the converter for the JSON
 * form.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public abstract class CaptureParam {

    @SerializedName("audio_sample_rate")
    public abstract int audioSampleRate();

    @SerializedName("audio_channel_num")
    public abstract int audioChannelNum();

    @SerializedName("video_capture_fps")
    public abstract int videoCaptureFps();

    @SerializedName("video_capture_type")
    public abstract int videoCaptureType();

    @SerializedName("video_capture_width")
    public abstract int videoCaptureWidth();

    @SerializedName("video_capture_height")
    public abstract int videoCaptureHeight();

    @SerializedName("enable_audio_amplitude")
    public abstract boolean enableAudioAmplitude();

    @SerializedName("fixed_gain")
    public abstract float fixedGain();

    @SerializedName("camera_capture_format")
    public abstract int cameraCaptureFormat();

    @SerializedName("camera_capture_external_process")
    public abstract int cameraCaptureExternalProcess();

    @SerializedName("camera_capture_preset")
    public abstract int cameraCapturePreset();

    @SerializedName("video_capture_mode")
    public abstract int videoCaptureMode();

    @SerializedName("video_capture_lpc")
    public abstract int videoCaptureLpc();

    /**
     * ext is the only setting that may be null; every other setting is a primitive and so always
     * has a value.
     */
    @SerializedName("ext")
    @Nullable
    public abstract String ext();

    /**
     * Starts a builder from this instance's values, so one setting can be changed with, for
     * example, toBuilder().fixedGain(2f).build().
     */
    public abstract Builder toBuilder();

    public static Builder builder() {
        return new $AutoValue_CaptureParam.Builder();
    }

    public static TypeAdapter<CaptureParam> typeAdapter(Gson gson) {
        return new AutoValue_CaptureParam.GsonTypeAdapter(gson);
    }

    /**
     * Each setter returns the builder for chaining; build() turns the collected values into a
     * CaptureParam.
     */
    public abstract static class Builder {
        public abstract Builder audioSampleRate(int audioSampleRate);

        public abstract Builder audioChannelNum(int audioChannelNum);

        public abstract Builder videoCaptureFps(int videoCaptureFps);

        public abstract Builder videoCaptureType(int videoCaptureType);

        public abstract Builder videoCaptureWidth(int videoCaptureWidth);

        public abstract Builder videoCaptureHeight(int videoCaptureHeight);

        public abstract Builder enableAudioAmplitude(boolean enableAudioAmplitude);

        public abstract Builder fixedGain(float fixedGain);

        public abstract Builder cameraCaptureFormat(int cameraCaptureFormat);

        public abstract Builder cameraCaptureExternalProcess(int cameraCaptureExternalProcess);

        public abstract Builder cameraCapturePreset(int cameraCapturePreset);

        public abstract Builder videoCaptureMode(int videoCaptureMode);

        public abstract Builder videoCaptureLpc(int videoCaptureLpc);

        public abstract Builder ext(@Nullable String ext);

        public abstract CaptureParam build();
    }
}
