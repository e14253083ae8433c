/*
 * Abstract value describing one output. builder() returns a StreamingParamValue.Builder with
 * defaults, and the nested AudioEncParam, VideoEncParam and DataEncParam values do the same for
 * each encoder, each taking a fresh process-wide data source id from allocDataSourceId.
 * toPushConfig then converts the value, together with the capture settings, into the top-level
 * encoder classes inside a PushConfig. The nested classes reuse the top-level names, so inside
 * this file the simple names mean the nested ones and the top-level ones are written fully
 * qualified.
 */
package com.ixnefen.transcoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One push (type 0, to url) or local recording (type 1, to localRecordPath) in the transcoder's
 * form, with its audio, video and data encoders.
 */
public abstract class StreamingParam {

    /**
     * Id of the audio source that several SDK-captured audio encoders share.
     */
    static final int SHARED_AUDIO_SOURCE_ID = 30121;

    /**
     * Shared by all threads and all builders; getAndIncrement hands each caller a distinct value,
     * starting at 1.
     */
    private static final AtomicInteger nextDataSourceId = new AtomicInteger(1);

    public abstract int type();

    public abstract String url();

    public abstract String localRecordPath();

    public abstract int localRecordResetSize();

    public abstract int delayMs();

    public abstract long fpsReportInterval();

    public abstract List<AudioEncParam> audioEncParams();

    public abstract List<VideoEncParam> videoEncParams();

    public abstract List<DataEncParam> dataEncParams();

    public abstract Builder toBuilder();

    /**
     * A push (type 0) without encoders, URL or delay.
     */
    public static Builder builder() {
        // Empty strings and immutable empty lists instead of nulls, so toPushConfig can loop over
        // the encoder lists and pick a target without null checks.
        return new StreamingParamValue.Builder()
                .type(0)
                .url("")
                .localRecordPath("")
                .localRecordResetSize(0)
                .delayMs(0)
                .fpsReportInterval(0L)
                .audioEncParams(Collections.<AudioEncParam>emptyList())
                .videoEncParams(Collections.<VideoEncParam>emptyList())
                .dataEncParams(Collections.<DataEncParam>emptyList());
    }

    /**
     * A new id for a source of media data, unique in the process.
     */
    public static int allocDataSourceId() {
        // Example: with the counter at 30121, this call reads 30121, the second getAndIncrement
        // returns 30122 and the counter moves to 30123, so the shared audio id is skipped; if
        // another thread takes 30122 in between, this call gets 30123, and the ids still stay
        // distinct.
        int id = nextDataSourceId.getAndIncrement();
        if (id == SHARED_AUDIO_SOURCE_ID) {
            id = nextDataSourceId.getAndIncrement();
        }
        return id;
    }

    /**
     * SDK-captured audio feeds every audio encoder from one capture, so they must all want its
     * sample rate and channel count.
     */
    public static boolean validSdkCapAudioEncParams(List<com.ixnefen.transcoder.AudioEncParam> params) {
        // Null or empty lists are refused, so true means at least one encoder plus a common sample
        // rate and channel count; bitrate and format may differ.
        if (params == null || params.isEmpty()) {
            return false;
        }
        com.ixnefen.transcoder.AudioEncParam first = params.get(0);
        for (com.ixnefen.transcoder.AudioEncParam param : params) {
            // Every entry, the first included, is compared with the first: rates of 44100, 44100
            // and 48000 fail on the third entry.
            if (param.getASampleRate() != first.getASampleRate()
                    || param.getAChannelNum() != first.getAChannelNum()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The form the streaming library takes. Audio encoders use the capture's sample rate and
     * channels with 1024 samples a frame (one AAC frame); audio-only pushes carry no video. The
     * encoders turn frames to the orientation themselves, so sizes go as configured.
     */
    public PushConfig toPushConfig(int tcsMode, boolean useSurfaceEncoder, boolean audioOnly,
                                   CaptureParam captureParam, int orientation) {
        // Each audio encoder keeps its own data source, format and bitrate but takes rate and
        // channels from captureParam, so the encoders always match the capture.
        List<com.ixnefen.transcoder.AudioEncParam> audio = new ArrayList<>();
        for (AudioEncParam param : audioEncParams()) {
            audio.add(new com.ixnefen.transcoder.AudioEncParam(param.dataSource(), param.format(),
                    param.bitrate(), captureParam.audioSampleRate(), captureParam.audioChannelNum(), 1024));
        }
        List<com.ixnefen.transcoder.VideoEncParam> video = new ArrayList<>();
        // For an audio-only push the video list stays empty, not null, whatever videoEncParams
        // holds.
        if (!audioOnly) {
            for (VideoEncParam param : videoEncParams()) {
                int width = param.width();
                int height = param.height();
                // The reduced aspect ratio goes beside the size: 640x360 has gcd 40 and gives
                // 16:9, as does 1280x720. gcd is 0 only when both sides are 0, and the ratio is
                // then 0:0 instead of a division by zero.
                int gcd = gcd(width, height);
                // encInputYuvFormat is passed only when useSurfaceEncoder is set, and 0 otherwise;
                // the two literal arguments are the same for every encoder.
                video.add(new com.ixnefen.transcoder.VideoEncParam(param.dataSource(), param.format(),
                        width, height, gcd == 0 ? 0 : width / gcd, gcd == 0 ? 0 : height / gcd,
                        param.bitrate(), param.fps(), param.keyIntervalSec(), param.encProfile(), 0,
                        param.encBitrateMode(), useSurfaceEncoder ? param.encInputYuvFormat() : 0,
                        param.adjustBrMinRatio(), param.adjustBrMaxRatio(), param.adjustFpsMinRatio(), 100));
            }
        }
        List<com.ixnefen.transcoder.DataEncParam> data = new ArrayList<>();
        // Unlike video encoders, data encoders are copied even for audio-only pushes.
        for (DataEncParam param : dataEncParams()) {
            data.add(new com.ixnefen.transcoder.DataEncParam(param.dataSource(), param.format(),
                    param.width(), param.height(), param.fps(), param.keyIntervalSec(),
                    param.adjustFpsMinRatio()));
        }
        // Type 1 targets localRecordPath; any other type, 0 included, targets url.
        String target = type() == 1 ? localRecordPath() : url();
        return new PushConfig(target, delayMs(), tcsMode, audio, video, data);
    }

    /**
     * Euclid's algorithm by recursion: gcd(640, 360) goes through (360, 280), (280, 80), (80, 40)
     * and (40, 0), and returns 40.
     */
    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    public abstract static class Builder {
        public abstract Builder type(int type);

        public abstract Builder url(String url);

        public abstract Builder localRecordPath(String localRecordPath);

        public abstract Builder localRecordResetSize(int localRecordResetSize);

        public abstract Builder delayMs(int delayMs);

        public abstract Builder fpsReportInterval(long fpsReportInterval);

        public abstract Builder audioEncParams(List<AudioEncParam> audioEncParams);

        public abstract Builder videoEncParams(List<VideoEncParam> videoEncParams);

        public abstract Builder dataEncParams(List<DataEncParam> dataEncParams);

        public abstract StreamingParam build();
    }

    /**
     * format 14 is AAC; bitrate in bit/s.
     */
    public abstract static class AudioEncParam {
        public abstract int dataSource();

        public abstract int format();

        public abstract int bitrate();

        public abstract Builder toBuilder();

        public static Builder builder() {
            // Each builder() call takes a new data source id even when the caller then sets its
            // own, so the ids are unique per builder but not always consecutive.
            return new AudioEncParamValue.Builder()
                    .dataSource(allocDataSourceId())
                    .format(14)
                    .bitrate(64000);
        }

        public abstract static class Builder {
            public abstract Builder dataSource(int dataSource);

            public abstract Builder format(int format);

            public abstract Builder bitrate(int bitrate);

            abstract int format();

            abstract AudioEncParam autoBuild();

            public AudioEncParam build() {
                return autoBuild();
            }
        }
    }

    /**
     * format 1 is H.264; sizes in pixels, bitrate in bit/s, adjust ratios in percent.
     */
    public abstract static class VideoEncParam {
        public abstract int dataSource();

        public abstract int format();

        public abstract int width();

        public abstract int height();

        public abstract int bitrate();

        public abstract int fps();

        public abstract float keyIntervalSec();

        public abstract int encProfile();

        public abstract int encBitrateMode();

        public abstract int encInputYuvFormat();

        public abstract int adjustBrMinRatio();

        public abstract int adjustBrMaxRatio();

        public abstract int adjustFpsMinRatio();

        public abstract Builder toBuilder();

        public static Builder builder() {
            // Defaults: 640x360 at 15 fps and 800000 bit/s, a key frame every 2 s, baseline
            // profile, and adjust ratios of 50 and 100 percent.
            return new VideoEncParamValue.Builder()
                    .dataSource(allocDataSourceId())
                    .format(1)
                    .width(640)
                    .height(360)
                    .bitrate(800000)
                    .fps(15)
                    .keyIntervalSec(2f)
                    .encProfile(TranscoderConfigV2.VideoEncParam.PROFILE_BASELINE)
                    .encBitrateMode(1)
                    .encInputYuvFormat(0)
                    .adjustBrMinRatio(50)
                    .adjustBrMaxRatio(100)
                    .adjustFpsMinRatio(50);
        }

        public abstract static class Builder {
            public abstract Builder dataSource(int dataSource);

            public abstract Builder format(int format);

            public abstract Builder width(int width);

            public abstract Builder height(int height);

            public abstract Builder bitrate(int bitrate);

            public abstract Builder fps(int fps);

            public abstract Builder keyIntervalSec(float keyIntervalSec);

            public abstract Builder encProfile(int encProfile);

            public abstract Builder encBitrateMode(int encBitrateMode);

            public abstract Builder encInputYuvFormat(int encInputYuvFormat);

            public abstract Builder adjustBrMinRatio(int adjustBrMinRatio);

            public abstract Builder adjustBrMaxRatio(int adjustBrMaxRatio);

            public abstract Builder adjustFpsMinRatio(int adjustFpsMinRatio);

            public abstract VideoEncParam build();
        }
    }

    public abstract static class DataEncParam {
        public abstract int dataSource();

        public abstract int format();

        public abstract int width();

        public abstract int height();

        public abstract int fps();

        public abstract float keyIntervalSec();

        public abstract int adjustFpsMinRatio();

        public abstract Builder toBuilder();

        public static Builder builder() {
            // Width and height default to 0, so toPushConfig passes a zero size unless the caller
            // sets one.
            return new DataEncParamValue.Builder()
                    .dataSource(allocDataSourceId())
                    .format(0)
                    .width(0)
                    .height(0)
                    .fps(15)
                    .keyIntervalSec(2f)
                    .adjustFpsMinRatio(100);
        }

        public abstract static class Builder {
            public abstract Builder dataSource(int dataSource);

            public abstract Builder format(int format);

            public abstract Builder width(int width);

            public abstract Builder height(int height);

            public abstract Builder fps(int fps);

            public abstract Builder keyIntervalSec(float keyIntervalSec);

            public abstract Builder adjustFpsMinRatio(int adjustFpsMinRatio);

            public abstract DataEncParam build();
        }
    }
}
