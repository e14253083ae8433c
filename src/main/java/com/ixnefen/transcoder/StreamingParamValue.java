/*
 * Holds an immutable streaming configuration: an int type, a URL, a local record path, three
 * numeric settings, and three lists of audio, video and data encoder settings. A nested builder
 * takes each value and rejects null strings and lists as soon as they are passed. build() then
 * fails, naming every property still unset. Because of these checks no reference field is ever
 * null, so equals and hashCode call methods on them directly. The lists take part through their
 * own equals and hashCode, which the List contract defines element by element in order.
 * toBuilder() seeds a fresh builder from a finished value.
 */
package com.ixnefen.transcoder;

import java.util.List;

final class StreamingParamValue extends StreamingParam {
    /**
     * type is a plain int with no range check anywhere in this class.
     */
    private final int type;
    private final String url;
    private final String localRecordPath;
    private final int localRecordResetSize;
    private final int delayMs;
    /**
     * A long, which is why hashCode folds it differently from the int fields.
     */
    private final long fpsReportInterval;
    private final List<AudioEncParam> audioEncParams;
    private final List<VideoEncParam> videoEncParams;
    private final List<DataEncParam> dataEncParams;

    static final class Builder extends StreamingParam.Builder {
        /**
         * Boxed types and plain references stay null until set, which is how build() detects a
         * missing property.
         */
        private Integer type;
        private String url;
        private String localRecordPath;
        private Integer localRecordResetSize;
        private Integer delayMs;
        private Long fpsReportInterval;
        private List<AudioEncParam> audioEncParams;
        private List<VideoEncParam> videoEncParams;
        private List<DataEncParam> dataEncParams;

        Builder() {
        }

        /**
         * Reads every property through the source's accessors, so build() on an untouched copy
         * passes the missing-property check.
         */
        private Builder(StreamingParam source) {
            this.type = source.type();
            this.url = source.url();
            this.localRecordPath = source.localRecordPath();
            this.localRecordResetSize = source.localRecordResetSize();
            this.delayMs = source.delayMs();
            this.fpsReportInterval = source.fpsReportInterval();
            this.audioEncParams = source.audioEncParams();
            this.videoEncParams = source.videoEncParams();
            this.dataEncParams = source.dataEncParams();
        }

        @Override
        public StreamingParam.Builder type(int type) {
            this.type = type;
            return this;
        }

        @Override
        public StreamingParam.Builder url(String url) {
            // Failing here, at the setter, points the stack trace at the caller that passed null
            // rather than at a later build().
            if (url == null) {
                throw new NullPointerException("Null url");
            }
            this.url = url;
            return this;
        }

        @Override
        public StreamingParam.Builder localRecordPath(String localRecordPath) {
            if (localRecordPath == null) {
                throw new NullPointerException("Null localRecordPath");
            }
            this.localRecordPath = localRecordPath;
            return this;
        }

        @Override
        public StreamingParam.Builder localRecordResetSize(int localRecordResetSize) {
            this.localRecordResetSize = localRecordResetSize;
            return this;
        }

        @Override
        public StreamingParam.Builder delayMs(int delayMs) {
            this.delayMs = delayMs;
            return this;
        }

        @Override
        public StreamingParam.Builder fpsReportInterval(long fpsReportInterval) {
            this.fpsReportInterval = fpsReportInterval;
            return this;
        }

        @Override
        public StreamingParam.Builder audioEncParams(List<AudioEncParam> audioEncParams) {
            // Only the list reference is checked; an empty list is accepted, and its elements are
            // not examined.
            if (audioEncParams == null) {
                throw new NullPointerException("Null audioEncParams");
            }
            this.audioEncParams = audioEncParams;
            return this;
        }

        @Override
        public StreamingParam.Builder videoEncParams(List<VideoEncParam> videoEncParams) {
            if (videoEncParams == null) {
                throw new NullPointerException("Null videoEncParams");
            }
            this.videoEncParams = videoEncParams;
            return this;
        }

        @Override
        public StreamingParam.Builder dataEncParams(List<DataEncParam> dataEncParams) {
            if (dataEncParams == null) {
                throw new NullPointerException("Null dataEncParams");
            }
            this.dataEncParams = dataEncParams;
            return this;
        }

        @Override
        public StreamingParam build() {
            String missing = "";
            if (this.type == null) {
                missing += " type";
            }
            if (this.url == null) {
                missing += " url";
            }
            if (this.localRecordPath == null) {
                missing += " localRecordPath";
            }
            if (this.localRecordResetSize == null) {
                missing += " localRecordResetSize";
            }
            if (this.delayMs == null) {
                missing += " delayMs";
            }
            if (this.fpsReportInterval == null) {
                missing += " fpsReportInterval";
            }
            if (this.audioEncParams == null) {
                missing += " audioEncParams";
            }
            if (this.videoEncParams == null) {
                missing += " videoEncParams";
            }
            if (this.dataEncParams == null) {
                missing += " dataEncParams";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // By this point every boxed value is non-null, so unboxing type, the two int settings
            // and fpsReportInterval cannot throw.
            return new StreamingParamValue(
                    this.type,
                    this.url,
                    this.localRecordPath,
                    this.localRecordResetSize,
                    this.delayMs,
                    this.fpsReportInterval,
                    this.audioEncParams,
                    this.videoEncParams,
                    this.dataEncParams);
        }
    }

    /**
     * Private, so instances come only from the nested builder, which has already ensured that the
     * reference arguments are non-null.
     */
    private StreamingParamValue(
            int type,
            String url,
            String localRecordPath,
            int localRecordResetSize,
            int delayMs,
            long fpsReportInterval,
            List<AudioEncParam> audioEncParams,
            List<VideoEncParam> videoEncParams,
            List<DataEncParam> dataEncParams) {
        this.type = type;
        this.url = url;
        this.localRecordPath = localRecordPath;
        this.localRecordResetSize = localRecordResetSize;
        this.delayMs = delayMs;
        this.fpsReportInterval = fpsReportInterval;
        this.audioEncParams = audioEncParams;
        this.videoEncParams = videoEncParams;
        this.dataEncParams = dataEncParams;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String localRecordPath() {
        return localRecordPath;
    }

    @Override
    public int localRecordResetSize() {
        return localRecordResetSize;
    }

    @Override
    public int delayMs() {
        return delayMs;
    }

    @Override
    public long fpsReportInterval() {
        return fpsReportInterval;
    }

    @Override
    public List<AudioEncParam> audioEncParams() {
        return audioEncParams;
    }

    @Override
    public List<VideoEncParam> videoEncParams() {
        return videoEncParams;
    }

    @Override
    public List<DataEncParam> dataEncParams() {
        return dataEncParams;
    }

    @Override
    public String toString() {
        // The lists print with their own toString, which for standard lists embeds each element's
        // toString.
        return "StreamingParam{"
                + "type=" + type + ", "
                + "url=" + url + ", "
                + "localRecordPath=" + localRecordPath + ", "
                + "localRecordResetSize=" + localRecordResetSize + ", "
                + "delayMs=" + delayMs + ", "
                + "fpsReportInterval=" + fpsReportInterval + ", "
                + "audioEncParams=" + audioEncParams + ", "
                + "videoEncParams=" + videoEncParams + ", "
                + "dataEncParams=" + dataEncParams
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StreamingParam) {
            StreamingParam that = (StreamingParam) o;
            // Compares against any StreamingParam through its accessors. This side's url, path and
            // lists are known to be non-null, so calling equals on them cannot throw, and a null
            // on the other side just yields false.
            return (this.type == that.type())
                    && (this.url.equals(that.url()))
                    && (this.localRecordPath.equals(that.localRecordPath()))
                    && (this.localRecordResetSize == that.localRecordResetSize())
                    && (this.delayMs == that.delayMs())
                    && (this.fpsReportInterval == that.fpsReportInterval())
                    && (this.audioEncParams.equals(that.audioEncParams()))
                    && (this.videoEncParams.equals(that.videoEncParams()))
                    && (this.dataEncParams.equals(that.dataEncParams()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step is h = (h * 1000003) ^ field, in the same order as equals.
        int h = 1;
        h *= 1000003;
        h ^= this.type;
        h *= 1000003;
        h ^= this.url.hashCode();
        h *= 1000003;
        h ^= this.localRecordPath.hashCode();
        h *= 1000003;
        h ^= this.localRecordResetSize;
        h *= 1000003;
        h ^= this.delayMs;
        h *= 1000003;
        // The long is folded to 32 bits by XORing its halves, and the compound ^= keeps only the
        // low word. So 1000 contributes 1000, while 4294967297 (high word 1, low word 1)
        // contributes 0.
        h ^= (this.fpsReportInterval >>> 32) ^ this.fpsReportInterval;
        h *= 1000003;
        h ^= this.audioEncParams.hashCode();
        h *= 1000003;
        h ^= this.videoEncParams.hashCode();
        h *= 1000003;
        h ^= this.dataEncParams.hashCode();
        return h;
    }

    @Override
    public StreamingParam.Builder toBuilder() {
        return new Builder(this);
    }
}
