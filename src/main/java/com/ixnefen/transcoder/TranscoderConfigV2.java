/*
 * Describes one transcoder setup as values made by builders: a mode, one capture SourceFormat and
 * a list of SinkFormat pushes, each push holding lists of audio, video and data encoder
 * parameters. Each static builder() starts a new builder from fixed defaults, and the hand-written
 * build() methods of SourceFormat and SinkFormat adjust the builder's fields before calling the
 * generated autoBuild(). SinkFormat.build() turns the flat deprecated encoder properties into
 * one-element encoder lists, and toStreamingParam() copies a finished push into StreamingParam
 * through its nested builders. Every encoder builder() call takes a data source id from
 * StreamingParam.allocDataSourceId().
 */
package com.ixnefen.transcoder;

import android.content.Intent;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Configuration of a transcoder: its working mode, the capture source and the pushes (sinks).
 * The builders fill the defaults that a caller leaves unset.
 */
public abstract class TranscoderConfigV2 {

    @Deprecated
    public abstract int mode();

    @Deprecated
    public abstract SourceFormat sourceFormat();

    @Deprecated
    public abstract List<SinkFormat> sinkFormats();

    /**
     * Returns the TranscoderConfigV2Value builder without presetting anything, so mode, source and
     * sinks come only from the caller, unlike the nested builders, which start from defaults.
     */
    public static Builder builder() {
        return new TranscoderConfigV2Value.Builder();
    }

    /**
     * Implemented by TranscoderConfigV2Value.Builder, the type that builder() above returns.
     */
    public abstract static class Builder {
        public abstract Builder mode(int mode);

        public abstract Builder sourceFormat(SourceFormat sourceFormat);

        public abstract Builder sinkFormats(List<SinkFormat> sinkFormats);

        public abstract TranscoderConfigV2 build();
    }

    /**
     * The capture source: camera (videoType 1) or screen (videoType 2, needs the media projection
     * permission result), its preview size and the microphone settings.
     */
    public abstract static class SourceFormat {
        public abstract int activityRotation();

        public abstract boolean forceLandscape();

        public abstract int videoType();

        public abstract int defaultCamera();

        public abstract int previewWidth();

        public abstract int previewHeight();

        public abstract boolean pzvtAsStamp();

        public abstract int audioSampleRate();

        public abstract int audioChannelNum();

        public abstract int audioElementSize();

        public abstract boolean enableAudioAmplitude();

        public abstract float fixedGain();

        public abstract boolean useTextureView();

        @Nullable
        public abstract Intent mediaProjectionPermissionResultData();

        @Nullable
        public abstract SourceFormat screencastWithCameraPreviewFormat();

        public abstract boolean useSurfaceTextureHelper();

        @Deprecated
        @Nullable
        public abstract Integer orientation();

        @Deprecated
        @Nullable
        public abstract Integer fps();

        @Deprecated
        @Nullable
        public abstract Integer fpsMinPercent();

        @Deprecated
        @Nullable
        public abstract Integer iFrameInterval();

        public abstract Builder toBuilder();

        /**
         * Camera 1 (front) at 1280x720, mono 16-bit audio at 44100 Hz, no gain.
         */
        public static Builder builder() {
            // Every call returns a new builder, so changing one result does not touch the defaults
            // of the next; the nullable Intent, the screencast preview format and the deprecated
            // Integers are not set here and stay as the generated builder starts them.
            return new SourceFormatImpl.SourceFormatImplBuilder()
                    .activityRotation(0)
                    .forceLandscape(false)
                    .videoType(1)
                    .defaultCamera(1)
                    .previewWidth(1280)
                    .previewHeight(720)
                    .pzvtAsStamp(false)
                    .audioSampleRate(44100)
                    .audioChannelNum(1)
                    .audioElementSize(2)
                    .enableAudioAmplitude(false)
                    .fixedGain(0f)
                    .useTextureView(false)
                    .useSurfaceTextureHelper(false);
        }

        public abstract static class Builder {
            public abstract Builder activityRotation(int activityRotation);

            public abstract Builder forceLandscape(boolean forceLandscape);

            public abstract Builder videoType(int videoType);

            public abstract Builder defaultCamera(int defaultCamera);

            public abstract Builder previewWidth(int previewWidth);

            public abstract Builder previewHeight(int previewHeight);

            public abstract Builder pzvtAsStamp(boolean pzvtAsStamp);

            public abstract Builder audioSampleRate(int audioSampleRate);

            public abstract Builder audioChannelNum(int audioChannelNum);

            public abstract Builder audioElementSize(int audioElementSize);

            public abstract Builder enableAudioAmplitude(boolean enableAudioAmplitude);

            public abstract Builder fixedGain(float fixedGain);

            public abstract Builder useTextureView(boolean useTextureView);

            public abstract Builder mediaProjectionPermissionResultData(@Nullable Intent data);

            public abstract Builder screencastWithCameraPreviewFormat(@Nullable SourceFormat format);

            public abstract Builder useSurfaceTextureHelper(boolean useSurfaceTextureHelper);

            @Deprecated
            public abstract Builder orientation(@Nullable Integer orientation);

            @Deprecated
            public abstract Builder fps(@Nullable Integer fps);

            @Deprecated
            public abstract Builder fpsMinPercent(@Nullable Integer fpsMinPercent);

            @Deprecated
            public abstract Builder iFrameInterval(@Nullable Integer iFrameInterval);

            /**
             * These package-private getters let build() read what the caller set before the value
             * exists.
             */
            @Nullable
            abstract Integer orientation();

            abstract int previewWidth();

            abstract int previewHeight();

            abstract SourceFormat autoBuild();

            /**
             * The preview size is kept landscape (width >= height), as cameras deliver it. A
             * landscape activity orientation (ActivityInfo.SCREEN_ORIENTATION_*) forces landscape.
             */
            public SourceFormat build() {
                // Example: previewWidth 720 and previewHeight 1280 are swapped to 1280x720, while
                // 1280x720 and a square 720x720 pass unchanged, because only a strictly smaller
                // width triggers the swap.
                int width = previewWidth();
                int height = previewHeight();
                if (width < height) {
                    previewWidth(height);
                    previewHeight(width);
                }
                // A null orientation, or any value other than these four, leaves forceLandscape as
                // the caller or the default (false) set it; this check can only turn the flag on,
                // never off.
                Integer orientation = orientation();
                if (orientation != null && (orientation == 0 || orientation == 6 || orientation == 8
                        || orientation == 11)) {
                    forceLandscape(true);
                }
                // autoBuild() runs after the swap and the landscape flag, so the built
                // SourceFormat holds the adjusted values.
                return autoBuild();
            }
        }
    }

    /**
     * One push target: type 0 pushes to url, type 1 records to localRecordPath. The deprecated
     * single-encoder properties, when set, are turned into audio_param and video_param by the
     * builder.
     */
    public abstract static class SinkFormat {
        public abstract int type();

        public abstract int delay_ms();

        public abstract long fpsReportInterval();

        public abstract List<AudioEncParam> audio_param();

        public abstract List<VideoEncParam> video_param();

        public abstract List<DataEncParam> data_param();

        public abstract String url();

        public abstract String localRecordPath();

        public abstract int localRecordResetSize();

        @Deprecated
        @Nullable
        public abstract Integer maxDelayThreshold();

        @Deprecated
        @Nullable
        public abstract String pushUrl();

        @Deprecated
        @Nullable
        public abstract Integer audioEncodeBitrate();

        @Deprecated
        @Nullable
        public abstract Integer audioEncoderType();

        @Deprecated
        @Nullable
        public abstract Boolean useJavaAudioEncoder();

        @Deprecated
        @Nullable
        public abstract Integer outputWidth();

        @Deprecated
        @Nullable
        public abstract Integer outputHeight();

        @Deprecated
        @Nullable
        public abstract Integer inputYuvFormat();

        @Deprecated
        @Nullable
        public abstract Boolean autoTransformation();

        @Deprecated
        @Nullable
        public abstract Boolean enableAvcHighProfile();

        @Deprecated
        @Nullable
        public abstract Integer videoEncoderType();

        @Deprecated
        @Nullable
        public abstract Integer bitrateMode();

        @Deprecated
        @Nullable
        public abstract Integer bitRate();

        @Deprecated
        @Nullable
        public abstract Integer bitRateMaxPercent();

        @Deprecated
        @Nullable
        public abstract Integer bitRateMinPercent();

        public abstract Builder toBuilder();

        /**
         * A push (type 0) without encoders, URL or delay.
         */
        public static Builder builder() {
            // Each call makes a new builder whose encoder lists are empty and whose url and
            // localRecordPath are "", so a push built with no further setters has no encoders; the
            // deprecated nullable properties are not set here.
            return new SinkFormatValue.SinkFormatBuilder()
                    .type(0)
                    .delay_ms(0)
                    .fpsReportInterval(0L)
                    .audio_param(Collections.<AudioEncParam>emptyList())
                    .video_param(Collections.<VideoEncParam>emptyList())
                    .data_param(Collections.<DataEncParam>emptyList())
                    .url("")
                    .localRecordPath("")
                    .localRecordResetSize(0);
        }

        /**
         * The same push in the transcoder's form.
         */
        public StreamingParam toStreamingParam() {
            // Each of the three lists is rebuilt element by element in the same order, and an
            // empty list stays empty; for audio the copy carries data source, format and bitrate.
            List<StreamingParam.AudioEncParam> audioEncParams = new ArrayList<>();
            for (AudioEncParam param : audio_param()) {
                audioEncParams.add(StreamingParam.AudioEncParam.builder()
                        .dataSource(param.data_source())
                        .format(param.format())
                        .bitrate(param.bitrate())
                        .build());
            }
            List<StreamingParam.VideoEncParam> videoEncParams = new ArrayList<>();
            // Each video encoder is copied field by field onto StreamingParam's camelCase setters,
            // from data source through the fps floor.
            for (VideoEncParam param : video_param()) {
                videoEncParams.add(StreamingParam.VideoEncParam.builder()
                        .dataSource(param.data_source())
                        .format(param.format())
                        .width(param.width())
                        .height(param.height())
                        .bitrate(param.bitrate())
                        .fps(param.fps())
                        .keyIntervalSec(param.keyinterval_sec())
                        .encProfile(param.enc_profile())
                        .encBitrateMode(param.enc_bitrate_mode())
                        .encInputYuvFormat(param.enc_input_yuv_format())
                        .adjustBrMinRatio(param.adjust_br_min_ratio())
                        .adjustBrMaxRatio(param.adjust_br_max_ratio())
                        .adjustFpsMinRatio(param.adjust_fps_min_ratio())
                        .build());
            }
            List<StreamingParam.DataEncParam> dataEncParams = new ArrayList<>();
            for (DataEncParam param : data_param()) {
                // Data encoders have no bitrate, profile or bitrate-mode fields, so only source,
                // format, size, fps, key interval and the fps floor are copied.
                dataEncParams.add(StreamingParam.DataEncParam.builder()
                        .dataSource(param.data_source())
                        .format(param.format())
                        .width(param.width())
                        .height(param.height())
                        .fps(param.fps())
                        .keyIntervalSec(param.keyinterval_sec())
                        .adjustFpsMinRatio(param.adjust_fps_min_ratio())
                        .build());
            }
            // The push-level fields go across unchanged, delay_ms becoming delayMs, together with
            // the three lists converted above.
            return StreamingParam.builder()
                    .type(type())
                    .url(url())
                    .localRecordPath(localRecordPath())
                    .localRecordResetSize(localRecordResetSize())
                    .delayMs(delay_ms())
                    .fpsReportInterval(fpsReportInterval())
                    .audioEncParams(audioEncParams)
                    .videoEncParams(videoEncParams)
                    .dataEncParams(dataEncParams)
                    .build();
        }

        public abstract static class Builder {
            public abstract Builder type(int type);

            public abstract Builder delay_ms(int delay_ms);

            public abstract Builder fpsReportInterval(long fpsReportInterval);

            public abstract Builder audio_param(List<AudioEncParam> audio_param);

            public abstract Builder video_param(List<VideoEncParam> video_param);

            public abstract Builder data_param(List<DataEncParam> data_param);

            public abstract Builder url(String url);

            public abstract Builder localRecordPath(String localRecordPath);

            public abstract Builder localRecordResetSize(int localRecordResetSize);

            @Deprecated
            public abstract Builder maxDelayThreshold(@Nullable Integer maxDelayThreshold);

            @Deprecated
            public abstract Builder pushUrl(@Nullable String pushUrl);

            @Deprecated
            public abstract Builder audioEncodeBitrate(@Nullable Integer audioEncodeBitrate);

            @Deprecated
            public abstract Builder audioEncoderType(@Nullable Integer audioEncoderType);

            @Deprecated
            public abstract Builder useJavaAudioEncoder(@Nullable Boolean useJavaAudioEncoder);

            @Deprecated
            public abstract Builder outputWidth(@Nullable Integer outputWidth);

            @Deprecated
            public abstract Builder outputHeight(@Nullable Integer outputHeight);

            @Deprecated
            public abstract Builder inputYuvFormat(@Nullable Integer inputYuvFormat);

            @Deprecated
            public abstract Builder autoTransformation(@Nullable Boolean autoTransformation);

            @Deprecated
            public abstract Builder enableAvcHighProfile(@Nullable Boolean enableAvcHighProfile);

            @Deprecated
            public abstract Builder videoEncoderType(@Nullable Integer videoEncoderType);

            @Deprecated
            public abstract Builder bitrateMode(@Nullable Integer bitrateMode);

            @Deprecated
            public abstract Builder bitRate(@Nullable Integer bitRate);

            @Deprecated
            public abstract Builder bitRateMaxPercent(@Nullable Integer bitRateMaxPercent);

            @Deprecated
            public abstract Builder bitRateMinPercent(@Nullable Integer bitRateMinPercent);

            /**
             * These getters expose what the caller set on the builder, so build() can test each
             * deprecated property for null before converting it.
             */
            @Nullable
            abstract String pushUrl();

            abstract String url();

            @Nullable
            abstract Integer audioEncodeBitrate();

            @Nullable
            abstract Integer audioEncoderType();

            @Nullable
            abstract Boolean useJavaAudioEncoder();

            @Nullable
            abstract Integer outputWidth();

            @Nullable
            abstract Integer outputHeight();

            @Nullable
            abstract Boolean enableAvcHighProfile();

            @Nullable
            abstract Integer videoEncoderType();

            @Nullable
            abstract Integer bitrateMode();

            @Nullable
            abstract Integer bitRate();

            @Nullable
            abstract Integer bitRateMaxPercent();

            @Nullable
            abstract Integer bitRateMinPercent();

            abstract SinkFormat autoBuild();

            public SinkFormat build() {
                // The deprecated pushUrl fills url only while url is still empty (builder() starts
                // it as ""), so an explicitly set url wins. Example: pushUrl "A" with url "" gives
                // url "A"; with url "B" it stays "B".
                if (pushUrl() != null && url().isEmpty()) {
                    url(pushUrl());
                }
                // audioEncodeBitrate switches on the deprecated audio path: audioEncoderType and
                // useJavaAudioEncoder are read only when it is set, and whichever of them is null
                // keeps the AudioEncParam.builder() default (format 14, native encoder).
                if (audioEncodeBitrate() != null) {
                    AudioEncParam.Builder audio = AudioEncParam.builder().bitrate(audioEncodeBitrate());
                    if (audioEncoderType() != null) {
                        audio.format(audioEncoderType());
                    }
                    if (useJavaAudioEncoder() != null) {
                        audio.useJavaAudioEncoder(useJavaAudioEncoder());
                    }
                    // The single converted encoder replaces any audio_param list set earlier; it
                    // is not added to it.
                    audio_param(Collections.singletonList(audio.build()));
                }
                // Both output dimensions must be set for the deprecated video path; with either
                // one null, all the other deprecated video properties are ignored and video_param
                // stays as it was.
                if (outputWidth() != null && outputHeight() != null) {
                    VideoEncParam.Builder video = VideoEncParam.builder()
                            .width(outputWidth())
                            .height(outputHeight());
                    if (videoEncoderType() != null) {
                        video.format(videoEncoderType());
                    }
                    if (bitRate() != null) {
                        // Each null deprecated value keeps the VideoEncParam.builder() default;
                        // for example, a null bitRate leaves 800000 bit/s and a null
                        // bitRateMinPercent leaves 50.
                        video.bitrate(bitRate());
                    }
                    if (bitrateMode() != null) {
                        video.enc_bitrate_mode(bitrateMode());
                    }
                    if (bitRateMinPercent() != null) {
                        video.adjust_br_min_ratio(bitRateMinPercent());
                    }
                    if (bitRateMaxPercent() != null) {
                        video.adjust_br_max_ratio(bitRateMaxPercent());
                    }
                    if (enableAvcHighProfile() != null) {
                        // true selects PROFILE_HIGH (3) and false PROFILE_BASELINE (1), so
                        // PROFILE_MAIN cannot be reached through this flag; null keeps the
                        // baseline default.
                        video.enc_profile(enableAvcHighProfile() ? VideoEncParam.PROFILE_HIGH
                                : VideoEncParam.PROFILE_BASELINE);
                    }
                    // The builder declares no getters for inputYuvFormat and autoTransformation,
                    // so an intermediate SinkFormat is built to read them; the final autoBuild()
                    // runs again after video_param is replaced, so the returned value holds the
                    // converted list.
                    SinkFormat current = autoBuild();
                    if (current.inputYuvFormat() != null) {
                        video.enc_input_yuv_format(current.inputYuvFormat());
                    }
                    if (current.autoTransformation() != null) {
                        video.autoTransformation(current.autoTransformation());
                    }
                    // As with audio, the one converted video encoder replaces the whole
                    // video_param list.
                    video_param(Collections.singletonList(video.build()));
                }
                return autoBuild();
            }
        }
    }

    /**
     * One video encoder of a push. format 1 is H.264; sizes in pixels, bitrate in bit/s, the
     * adjust ratios in percent of bitrate and fps.
     */
    public abstract static class VideoEncParam {
        /**
         * Values for enc_profile; SinkFormat.Builder.build() maps enableAvcHighProfile onto HIGH
         * or BASELINE only.
         */
        public static final int PROFILE_BASELINE = 1;
        public static final int PROFILE_MAIN = 2;
        public static final int PROFILE_HIGH = 3;

        public abstract int data_source();

        public abstract int format();

        public abstract int width();

        public abstract int height();

        public abstract int bitrate();

        public abstract int fps();

        public abstract float keyinterval_sec();

        public abstract int enc_profile();

        public abstract int enc_bitrate_mode();

        public abstract int enc_input_yuv_format();

        public abstract int adjust_br_min_ratio();

        public abstract int adjust_br_max_ratio();

        public abstract int adjust_fps_min_ratio();

        public abstract boolean autoTransformation();

        public abstract Builder toBuilder();

        /**
         * H.264 baseline, 640x360 at 800 kbit/s and 15 fps, a key frame every 2 s, bitrate
         * allowed down to 50 %, fps down to 50 %.
         */
        public static Builder builder() {
            // data_source is allocated on every builder() call, including each one made inside
            // SinkFormat.Builder.build(), so each builder starts with a fresh allocation unless
            // the caller sets data_source. With the defaults, bitrate may be lowered from 800000
            // to 50 % of it, 400000 bit/s, and fps from 15 to 7.5.
            return new VideoEncParamImpl.VideoEncParamImplBuilder()
                    .data_source(StreamingParam.allocDataSourceId())
                    .format(1)
                    .width(640)
                    .height(360)
                    .bitrate(800000)
                    .fps(15)
                    .keyinterval_sec(2f)
                    .enc_profile(PROFILE_BASELINE)
                    .enc_bitrate_mode(1)
                    .enc_input_yuv_format(0)
                    .adjust_br_min_ratio(50)
                    .adjust_br_max_ratio(100)
                    .adjust_fps_min_ratio(50)
                    .autoTransformation(true);
        }

        public abstract static class Builder {
            public abstract Builder data_source(int data_source);

            public abstract Builder format(int format);

            public abstract Builder width(int width);

            public abstract Builder height(int height);

            public abstract Builder bitrate(int bitrate);

            public abstract Builder fps(int fps);

            public abstract Builder keyinterval_sec(float keyinterval_sec);

            public abstract Builder enc_profile(int enc_profile);

            public abstract Builder enc_bitrate_mode(int enc_bitrate_mode);

            public abstract Builder enc_input_yuv_format(int enc_input_yuv_format);

            public abstract Builder adjust_br_min_ratio(int adjust_br_min_ratio);

            public abstract Builder adjust_br_max_ratio(int adjust_br_max_ratio);

            public abstract Builder adjust_fps_min_ratio(int adjust_fps_min_ratio);

            public abstract Builder autoTransformation(boolean autoTransformation);

            public abstract VideoEncParam build();
        }
    }

    /**
     * One audio encoder of a push. format 14 is AAC; bitrate in bit/s.
     */
    public abstract static class AudioEncParam {
        public abstract int data_source();

        public abstract int format();

        public abstract int bitrate();

        public abstract boolean useJavaAudioEncoder();

        public abstract Builder toBuilder();

        /**
         * AAC at 64 kbit/s through the native encoder.
         */
        public static Builder builder() {
            // As with video, each call allocates a data source id, so two audio encoders from
            // separate builder() calls get separate allocations by default.
            return new AudioEncParamImpl.AudioEncParamBuilder()
                    .data_source(StreamingParam.allocDataSourceId())
                    .format(14)
                    .bitrate(64000)
                    .useJavaAudioEncoder(false);
        }

        public abstract static class Builder {
            public abstract Builder data_source(int data_source);

            public abstract Builder format(int format);

            public abstract Builder bitrate(int bitrate);

            public abstract Builder useJavaAudioEncoder(boolean useJavaAudioEncoder);

            abstract int format();

            abstract AudioEncParam autoBuild();

            /**
             * build() adds no checks of its own and returns autoBuild() directly.
             */
            public AudioEncParam build() {
                return autoBuild();
            }
        }
    }

    /**
     * One data (user data) encoder of a push.
     */
    public abstract static class DataEncParam {
        public abstract int data_source();

        public abstract int format();

        public abstract int width();

        public abstract int height();

        public abstract int fps();

        public abstract float keyinterval_sec();

        public abstract int adjust_fps_min_ratio();

        public abstract Builder toBuilder();

        public static Builder builder() {
            // Defaults are format 0, size 0x0, 15 fps, a 2 s key interval and adjust_fps_min_ratio
            // 100 (the video encoder defaults to 50); the data source id is allocated per call as
            // for the other encoders.
            return new DataEncParamImpl.DataEncParamBuilder()
                    .data_source(StreamingParam.allocDataSourceId())
                    .format(0)
                    .width(0)
                    .height(0)
                    .fps(15)
                    .keyinterval_sec(2f)
                    .adjust_fps_min_ratio(100);
        }

        public abstract static class Builder {
            public abstract Builder data_source(int data_source);

            public abstract Builder format(int format);

            public abstract Builder width(int width);

            public abstract Builder height(int height);

            public abstract Builder fps(int fps);

            public abstract Builder keyinterval_sec(float keyinterval_sec);

            public abstract Builder adjust_fps_min_ratio(int adjust_fps_min_ratio);

            public abstract DataEncParam build();
        }
    }
}
