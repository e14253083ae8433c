/*
 * Holds one immutable sink configuration for the transcoder and builds it through a nested builder
 * that implements TranscoderConfigV2.SinkFormat.Builder. Callers set properties on
 * SinkFormatBuilder. autoBuild then checks that the nine required ones (type, delay_ms,
 * fpsReportInterval, the three parameter lists, url, localRecordPath, localRecordResetSize) are
 * present and passes all 24 values to the private constructor. toBuilder runs the reverse path,
 * copying every property of a built value into a fresh builder so a changed copy can be built.
 * equals and hashCode cover all 24 properties, and the fifteen nullable ones match only when both
 * are null or both are equal.
 */
package com.ixnefen.transcoder;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * Every field is final and set only by the private constructor, so an instance never changes after
 * autoBuild. The list fields are stored by reference, so the lists themselves are shared with
 * whoever passed them in.
 */
final class SinkFormatValue extends TranscoderConfigV2.SinkFormat {

    /**
     * The nine fields from here through localRecordResetSize are required. The builder refuses to
     * build without them and its setters reject null for the reference ones, so equals, hashCode
     * and toBuilder use them without null checks.
     */
    private final int type;
    private final int delayMs;
    private final long fpsReportInterval;
    private final List<TranscoderConfigV2.AudioEncParam> audioParam;
    private final List<TranscoderConfigV2.VideoEncParam> videoParam;
    private final List<TranscoderConfigV2.DataEncParam> dataParam;
    private final String url;
    private final String localRecordPath;
    private final int localRecordResetSize;
    private final Integer maxDelayThreshold;
    private final String pushUrl;
    private final Integer audioEncodeBitrate;
    private final Integer audioEncoderType;
    private final Boolean useJavaAudioEncoder;
    private final Integer outputWidth;
    private final Integer outputHeight;
    private final Integer inputYuvFormat;
    private final Boolean autoTransformation;
    private final Boolean enableAvcHighProfile;
    private final Integer videoEncoderType;
    private final Integer bitrateMode;
    private final Integer bitRate;
    private final Integer bitRateMaxPercent;
    private final Integer bitRateMinPercent;

    /**
     * Returns whatever the builder held, including null when the property was never set; the other
     * optional accessors below behave the same way.
     */
    @Override
    @Deprecated
    @Nullable
    public Integer audioEncodeBitrate() {
        return audioEncodeBitrate;
    }

    @Override
    @Deprecated
    @Nullable
    public Integer audioEncoderType() {
        return audioEncoderType;
    }

    /**
     * Returns the same list object the builder received, with no copy. If that list is mutable,
     * changes made through another reference show up here and shift equals and hashCode.
     */
    @Override
    public List<TranscoderConfigV2.AudioEncParam> audio_param() {
        return audioParam;
    }

    @Override
    @Deprecated
    @Nullable
    public Boolean autoTransformation() {
        return autoTransformation;
    }

    @Override
    @Deprecated
    @Nullable
    public Integer bitRate() {
        return bitRate;
    }

    @Override
    @Deprecated
    @Nullable
    public Integer bitRateMaxPercent() {
        return bitRateMaxPercent;
    }

    @Override
    @Deprecated
    @Nullable
    public Integer bitRateMinPercent() {
        return bitRateMinPercent;
    }

    @Override
    @Deprecated
    @Nullable
    public Integer bitrateMode() {
        return bitrateMode;
    }

    @Override
    public List<TranscoderConfigV2.DataEncParam> data_param() {
        return dataParam;
    }

    /**
     * A plain int unboxed from the builder's Integer, so it is never null; an unset delay stops
     * autoBuild rather than defaulting to zero.
     */
    @Override
    public int delay_ms() {
        return delayMs;
    }

    @Override
    @Deprecated
    @Nullable
    public Boolean enableAvcHighProfile() {
        return enableAvcHighProfile;
    }

    /**
     * Compares against any SinkFormat through its accessors rather than requiring a
     * SinkFormatValue, so another implementation that reports the same 24 values counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        // Identity short-cut before the field-by-field walk.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) falls through to false.
        if (o instanceof TranscoderConfigV2.SinkFormat) {
            TranscoderConfigV2.SinkFormat that = (TranscoderConfigV2.SinkFormat) o;
            // Required reference fields are compared with equals directly since they are never
            // null here. Each optional field uses a ternary so null matches only null: pushUrl
            // null against a non-null string gives false, while null against null moves on.
            return (this.type == that.type())
                 && (this.delayMs == that.delay_ms())
                 && (this.fpsReportInterval == that.fpsReportInterval())
                 && (this.audioParam.equals(that.audio_param()))
                 && (this.videoParam.equals(that.video_param()))
                 && (this.dataParam.equals(that.data_param()))
                 && (this.url.equals(that.url()))
                 && (this.localRecordPath.equals(that.localRecordPath()))
                 && (this.localRecordResetSize == that.localRecordResetSize())
                 && ((this.maxDelayThreshold == null) ? (that.maxDelayThreshold() == null) : this.maxDelayThreshold.equals(that.maxDelayThreshold()))
                 && ((this.pushUrl == null) ? (that.pushUrl() == null) : this.pushUrl.equals(that.pushUrl()))
                 && ((this.audioEncodeBitrate == null) ? (that.audioEncodeBitrate() == null) : this.audioEncodeBitrate.equals(that.audioEncodeBitrate()))
                 && ((this.audioEncoderType == null) ? (that.audioEncoderType() == null) : this.audioEncoderType.equals(that.audioEncoderType()))
                 && ((this.useJavaAudioEncoder == null) ? (that.useJavaAudioEncoder() == null) : this.useJavaAudioEncoder.equals(that.useJavaAudioEncoder()))
                 && ((this.outputWidth == null) ? (that.outputWidth() == null) : this.outputWidth.equals(that.outputWidth()))
                 && ((this.outputHeight == null) ? (that.outputHeight() == null) : this.outputHeight.equals(that.outputHeight()))
                 && ((this.inputYuvFormat == null) ? (that.inputYuvFormat() == null) : this.inputYuvFormat.equals(that.inputYuvFormat()))
                 && ((this.autoTransformation == null) ? (that.autoTransformation() == null) : this.autoTransformation.equals(that.autoTransformation()))
                 && ((this.enableAvcHighProfile == null) ? (that.enableAvcHighProfile() == null) : this.enableAvcHighProfile.equals(that.enableAvcHighProfile()))
                 && ((this.videoEncoderType == null) ? (that.videoEncoderType() == null) : this.videoEncoderType.equals(that.videoEncoderType()))
                 && ((this.bitrateMode == null) ? (that.bitrateMode() == null) : this.bitrateMode.equals(that.bitrateMode()))
                 && ((this.bitRate == null) ? (that.bitRate() == null) : this.bitRate.equals(that.bitRate()))
                 && ((this.bitRateMaxPercent == null) ? (that.bitRateMaxPercent() == null) : this.bitRateMaxPercent.equals(that.bitRateMaxPercent()))
                 && ((this.bitRateMinPercent == null) ? (that.bitRateMinPercent() == null) : this.bitRateMinPercent.equals(that.bitRateMinPercent()));
        }
        return false;
    }

    @Override
    public long fpsReportInterval() {
        return fpsReportInterval;
    }

    /**
     * Mirrors equals field by field in the same order. Each step multiplies the running value by
     * 1000003 and XORs in one field's hash, with 0 for a null optional field, so two
     * SinkFormatValue instances that are equal get the same hash.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.type;
        h *= 1000003;
        h ^= this.delayMs;
        h *= 1000003;
        // Folds the long into the int hash: the high 32 bits are XORed onto the low ones and the
        // compound assignment keeps only the low 32 bits. For 0x1_00000005 this gives 1 ^
        // 0x1_00000005 = 0x1_00000004, contributing 4.
        h ^= (this.fpsReportInterval >>> 32) ^ this.fpsReportInterval;
        h *= 1000003;
        h ^= this.audioParam.hashCode();
        h *= 1000003;
        h ^= this.videoParam.hashCode();
        h *= 1000003;
        h ^= this.dataParam.hashCode();
        h *= 1000003;
        h ^= this.url.hashCode();
        h *= 1000003;
        h ^= this.localRecordPath.hashCode();
        h *= 1000003;
        h ^= this.localRecordResetSize;
        h *= 1000003;
        // From here on, optional fields contribute 0 when null, matching the null-equals-null rule
        // in equals.
        h ^= (maxDelayThreshold == null) ? 0 : this.maxDelayThreshold.hashCode();
        h *= 1000003;
        h ^= (pushUrl == null) ? 0 : this.pushUrl.hashCode();
        h *= 1000003;
        h ^= (audioEncodeBitrate == null) ? 0 : this.audioEncodeBitrate.hashCode();
        h *= 1000003;
        h ^= (audioEncoderType == null) ? 0 : this.audioEncoderType.hashCode();
        h *= 1000003;
        h ^= (useJavaAudioEncoder == null) ? 0 : this.useJavaAudioEncoder.hashCode();
        h *= 1000003;
        h ^= (outputWidth == null) ? 0 : this.outputWidth.hashCode();
        h *= 1000003;
        h ^= (outputHeight == null) ? 0 : this.outputHeight.hashCode();
        h *= 1000003;
        h ^= (inputYuvFormat == null) ? 0 : this.inputYuvFormat.hashCode();
        h *= 1000003;
        h ^= (autoTransformation == null) ? 0 : this.autoTransformation.hashCode();
        h *= 1000003;
        h ^= (enableAvcHighProfile == null) ? 0 : this.enableAvcHighProfile.hashCode();
        h *= 1000003;
        h ^= (videoEncoderType == null) ? 0 : this.videoEncoderType.hashCode();
        h *= 1000003;
        h ^= (bitrateMode == null) ? 0 : this.bitrateMode.hashCode();
        h *= 1000003;
        h ^= (bitRate == null) ? 0 : this.bitRate.hashCode();
        h *= 1000003;
        h ^= (bitRateMaxPercent == null) ? 0 : this.bitRateMaxPercent.hashCode();
        h *= 1000003;
        h ^= (bitRateMinPercent == null) ? 0 : this.bitRateMinPercent.hashCode();
        return h;
    }

    @Override
    @Deprecated
    @Nullable
    public Integer inputYuvFormat() {
        return inputYuvFormat;
    }

    /**
     * Never null, since its setter and autoBuild both reject null; an empty string passes both
     * checks.
     */
    @Override
    public String localRecordPath() {
        return localRecordPath;
    }

    @Override
    public int localRecordResetSize() {
        return localRecordResetSize;
    }

    @Override
    @Deprecated
    @Nullable
    public Integer maxDelayThreshold() {
        return maxDelayThreshold;
    }

    @Override
    @Deprecated
    @Nullable
    public Integer outputHeight() {
        return outputHeight;
    }

    @Override
    @Deprecated
    @Nullable
    public Integer outputWidth() {
        return outputWidth;
    }

    @Override
    @Deprecated
    @Nullable
    public String pushUrl() {
        return pushUrl;
    }

    /**
     * Hands this value to the private copying constructor, so the returned builder starts fully
     * populated and can build again. Setters on it change only the builder, not this instance,
     * though the lists are still the same objects.
     */
    @Override
    public TranscoderConfigV2.SinkFormat.Builder toBuilder() {
        return new SinkFormatBuilder(this);
    }

    /**
     * Fields appear in declaration order. Lists print through their own toString and null optional
     * fields print as null.
     */
    @Override
    public String toString() {
        return "SinkFormat{"
            + "type=" + type
            + ", delay_ms=" + delayMs
            + ", fpsReportInterval=" + fpsReportInterval
            + ", audio_param=" + audioParam
            + ", video_param=" + videoParam
            + ", data_param=" + dataParam
            + ", url=" + url
            + ", localRecordPath=" + localRecordPath
            + ", localRecordResetSize=" + localRecordResetSize
            + ", maxDelayThreshold=" + maxDelayThreshold
            + ", pushUrl=" + pushUrl
            + ", audioEncodeBitrate=" + audioEncodeBitrate
            + ", audioEncoderType=" + audioEncoderType
            + ", useJavaAudioEncoder=" + useJavaAudioEncoder
            + ", outputWidth=" + outputWidth
            + ", outputHeight=" + outputHeight
            + ", inputYuvFormat=" + inputYuvFormat
            + ", autoTransformation=" + autoTransformation
            + ", enableAvcHighProfile=" + enableAvcHighProfile
            + ", videoEncoderType=" + videoEncoderType
            + ", bitrateMode=" + bitrateMode
            + ", bitRate=" + bitRate
            + ", bitRateMaxPercent=" + bitRateMaxPercent
            + ", bitRateMinPercent=" + bitRateMinPercent
            + "}";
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
    @Deprecated
    @Nullable
    public Boolean useJavaAudioEncoder() {
        return useJavaAudioEncoder;
    }

    @Override
    @Deprecated
    @Nullable
    public Integer videoEncoderType() {
        return videoEncoderType;
    }

    @Override
    public List<TranscoderConfigV2.VideoEncParam> video_param() {
        return videoParam;
    }

    /**
     * Private and free of checks. Only autoBuild in the nested builder calls it, after confirming
     * the required values are present, so this constructor just stores what it is given.
     */
    private SinkFormatValue(
            int type,
            int delayMs,
            long fpsReportInterval,
            List<TranscoderConfigV2.AudioEncParam> audioParam,
            List<TranscoderConfigV2.VideoEncParam> videoParam,
            List<TranscoderConfigV2.DataEncParam> dataParam,
            String url,
            String localRecordPath,
            int localRecordResetSize,
            @Nullable Integer maxDelayThreshold,
            @Nullable String pushUrl,
            @Nullable Integer audioEncodeBitrate,
            @Nullable Integer audioEncoderType,
            @Nullable Boolean useJavaAudioEncoder,
            @Nullable Integer outputWidth,
            @Nullable Integer outputHeight,
            @Nullable Integer inputYuvFormat,
            @Nullable Boolean autoTransformation,
            @Nullable Boolean enableAvcHighProfile,
            @Nullable Integer videoEncoderType,
            @Nullable Integer bitrateMode,
            @Nullable Integer bitRate,
            @Nullable Integer bitRateMaxPercent,
            @Nullable Integer bitRateMinPercent) {
        this.type = type;
        this.delayMs = delayMs;
        this.fpsReportInterval = fpsReportInterval;
        this.audioParam = audioParam;
        this.videoParam = videoParam;
        this.dataParam = dataParam;
        this.url = url;
        this.localRecordPath = localRecordPath;
        this.localRecordResetSize = localRecordResetSize;
        this.maxDelayThreshold = maxDelayThreshold;
        this.pushUrl = pushUrl;
        this.audioEncodeBitrate = audioEncodeBitrate;
        this.audioEncoderType = audioEncoderType;
        this.useJavaAudioEncoder = useJavaAudioEncoder;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.inputYuvFormat = inputYuvFormat;
        this.autoTransformation = autoTransformation;
        this.enableAvcHighProfile = enableAvcHighProfile;
        this.videoEncoderType = videoEncoderType;
        this.bitrateMode = bitrateMode;
        this.bitRate = bitRate;
        this.bitRateMaxPercent = bitRateMaxPercent;
        this.bitRateMinPercent = bitRateMinPercent;
    }

    /**
     * Keeps every property, including the primitive ones, in a boxed field so that null can mean
     * not set yet. autoBuild does not reset anything, so one builder can be reused and each call
     * snapshots the current fields into a new value.
     */
    static final class SinkFormatBuilder extends TranscoderConfigV2.SinkFormat.Builder {
        /**
         * type, delayMs, fpsReportInterval and localRecordResetSize are boxed only to track
         * whether they were set; autoBuild unboxes them.
         */
        private Integer type;
        private Integer delayMs;
        private Long fpsReportInterval;
        private List<TranscoderConfigV2.AudioEncParam> audioParam;
        private List<TranscoderConfigV2.VideoEncParam> videoParam;
        private List<TranscoderConfigV2.DataEncParam> dataParam;
        private String url;
        private String localRecordPath;
        private Integer localRecordResetSize;
        private Integer maxDelayThreshold;
        private String pushUrl;
        private Integer audioEncodeBitrate;
        private Integer audioEncoderType;
        private Boolean useJavaAudioEncoder;
        private Integer outputWidth;
        private Integer outputHeight;
        private Integer inputYuvFormat;
        private Boolean autoTransformation;
        private Boolean enableAvcHighProfile;
        private Integer videoEncoderType;
        private Integer bitrateMode;
        private Integer bitRate;
        private Integer bitRateMaxPercent;
        private Integer bitRateMinPercent;

        /**
         * Optional setters accept null, which returns a value set earlier to the unset state.
         */
        @Override
        public TranscoderConfigV2.SinkFormat.Builder audioEncodeBitrate(@Nullable Integer audioEncodeBitrate) {
            this.audioEncodeBitrate = audioEncodeBitrate;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder audioEncoderType(@Nullable Integer audioEncoderType) {
            this.audioEncoderType = audioEncoderType;
            return this;
        }

        /**
         * The required list and string setters throw NullPointerException at once on null. A
         * missing required reference can therefore only come from never calling the setter, which
         * autoBuild reports.
         */
        @Override
        public TranscoderConfigV2.SinkFormat.Builder audio_param(List<TranscoderConfigV2.AudioEncParam> audioParam) {
            if (audioParam == null) {
                throw new NullPointerException("Null audio_param");
            }
            this.audioParam = audioParam;
            return this;
        }

        /**
         * Collects the name of every missing required property before failing, so one exception
         * lists them all. With type and url unset, missing becomes " type url" and the message
         * reads "Missing required properties: type url".
         */
        @Override
        TranscoderConfigV2.SinkFormat autoBuild() {
            String missing = "";
            if (this.type == null) {
                missing += " type";
            }
            if (this.delayMs == null) {
                missing += " delay_ms";
            }
            if (this.fpsReportInterval == null) {
                missing += " fpsReportInterval";
            }
            if (this.audioParam == null) {
                missing += " audio_param";
            }
            if (this.videoParam == null) {
                missing += " video_param";
            }
            if (this.dataParam == null) {
                missing += " data_param";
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
            // Throws only when at least one name was appended; optional properties are never
            // checked.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing type, delayMs, fpsReportInterval and localRecordResetSize is safe here
            // because the checks above ruled out null. The optional fields pass through as they
            // are, null included.
            return new SinkFormatValue(
                    this.type,
                    this.delayMs,
                    this.fpsReportInterval,
                    this.audioParam,
                    this.videoParam,
                    this.dataParam,
                    this.url,
                    this.localRecordPath,
                    this.localRecordResetSize,
                    this.maxDelayThreshold,
                    this.pushUrl,
                    this.audioEncodeBitrate,
                    this.audioEncoderType,
                    this.useJavaAudioEncoder,
                    this.outputWidth,
                    this.outputHeight,
                    this.inputYuvFormat,
                    this.autoTransformation,
                    this.enableAvcHighProfile,
                    this.videoEncoderType,
                    this.bitrateMode,
                    this.bitRate,
                    this.bitRateMaxPercent,
                    this.bitRateMinPercent);
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder autoTransformation(@Nullable Boolean autoTransformation) {
            this.autoTransformation = autoTransformation;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder bitRate(@Nullable Integer bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder bitRateMaxPercent(@Nullable Integer bitRateMaxPercent) {
            this.bitRateMaxPercent = bitRateMaxPercent;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder bitRateMinPercent(@Nullable Integer bitRateMinPercent) {
            this.bitRateMinPercent = bitRateMinPercent;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder bitrateMode(@Nullable Integer bitrateMode) {
            this.bitrateMode = bitrateMode;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder data_param(List<TranscoderConfigV2.DataEncParam> data_param) {
            if (data_param == null) {
                throw new NullPointerException("Null data_param");
            }
            this.dataParam = data_param;
            return this;
        }

        /**
         * Boxing the int marks delay_ms as set. The same holds for type, localRecordResetSize and
         * fpsReportInterval, so any number, zero or negative included, satisfies autoBuild.
         */
        @Override
        public TranscoderConfigV2.SinkFormat.Builder delay_ms(int delay_ms) {
            this.delayMs = delay_ms;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder enableAvcHighProfile(@Nullable Boolean enableAvcHighProfile) {
            this.enableAvcHighProfile = enableAvcHighProfile;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder fpsReportInterval(long fpsReportInterval) {
            this.fpsReportInterval = fpsReportInterval;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder inputYuvFormat(@Nullable Integer inputYuvFormat) {
            this.inputYuvFormat = inputYuvFormat;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder localRecordPath(String localRecordPath) {
            if (localRecordPath == null) {
                throw new NullPointerException("Null localRecordPath");
            }
            this.localRecordPath = localRecordPath;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder localRecordResetSize(int localRecordResetSize) {
            this.localRecordResetSize = localRecordResetSize;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder maxDelayThreshold(@Nullable Integer maxDelayThreshold) {
            this.maxDelayThreshold = maxDelayThreshold;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder outputHeight(@Nullable Integer outputHeight) {
            this.outputHeight = outputHeight;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder outputWidth(@Nullable Integer outputWidth) {
            this.outputWidth = outputWidth;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder pushUrl(@Nullable String pushUrl) {
            this.pushUrl = pushUrl;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder type(int type) {
            this.type = type;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder url(String url) {
            if (url == null) {
                throw new NullPointerException("Null url");
            }
            this.url = url;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder useJavaAudioEncoder(@Nullable Boolean useJavaAudioEncoder) {
            this.useJavaAudioEncoder = useJavaAudioEncoder;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder videoEncoderType(@Nullable Integer videoEncoderType) {
            this.videoEncoderType = videoEncoderType;
            return this;
        }

        @Override
        public TranscoderConfigV2.SinkFormat.Builder video_param(List<TranscoderConfigV2.VideoEncParam> video_param) {
            if (video_param == null) {
                throw new NullPointerException("Null video_param");
            }
            this.videoParam = video_param;
            return this;
        }

        /**
         * Starts with every field null, so all nine required properties must be set before
         * autoBuild succeeds.
         */
        SinkFormatBuilder() {
        }

        /**
         * These getters expose the pending builder state; the optional ones return null when unset
         * or cleared rather than throwing.
         */
        @Override
        @Nullable
        Integer audioEncodeBitrate() {
            return this.audioEncodeBitrate;
        }

        @Override
        @Nullable
        Integer audioEncoderType() {
            return this.audioEncoderType;
        }

        @Override
        @Nullable
        Integer bitRate() {
            return this.bitRate;
        }

        @Override
        @Nullable
        Integer bitRateMaxPercent() {
            return this.bitRateMaxPercent;
        }

        @Override
        @Nullable
        Integer bitRateMinPercent() {
            return this.bitRateMinPercent;
        }

        @Override
        @Nullable
        Integer bitrateMode() {
            return this.bitrateMode;
        }

        @Override
        @Nullable
        Boolean enableAvcHighProfile() {
            return this.enableAvcHighProfile;
        }

        @Override
        @Nullable
        Integer outputHeight() {
            return this.outputHeight;
        }

        @Override
        @Nullable
        Integer outputWidth() {
            return this.outputWidth;
        }

        @Override
        @Nullable
        String pushUrl() {
            return this.pushUrl;
        }

        @Override
        @Nullable
        Boolean useJavaAudioEncoder() {
            return this.useJavaAudioEncoder;
        }

        /**
         * Unlike the optional getters, reading the required url before it is set throws
         * IllegalStateException instead of returning null.
         */
        @Override
        String url() {
            if (url == null) {
                throw new IllegalStateException("Property \"url\" has not been set");
            }
            return url;
        }

        @Override
        @Nullable
        Integer videoEncoderType() {
            return this.videoEncoderType;
        }

        /**
         * Copies every property from source. The primitive accessors box into non-null fields and
         * the lists and strings are taken by reference, so building an untouched copy of a
         * SinkFormatValue gives an equal value.
         */
        private SinkFormatBuilder(TranscoderConfigV2.SinkFormat source) {
            this.type = source.type();
            this.delayMs = source.delay_ms();
            this.fpsReportInterval = source.fpsReportInterval();
            this.audioParam = source.audio_param();
            this.videoParam = source.video_param();
            this.dataParam = source.data_param();
            this.url = source.url();
            this.localRecordPath = source.localRecordPath();
            this.localRecordResetSize = source.localRecordResetSize();
            this.maxDelayThreshold = source.maxDelayThreshold();
            this.pushUrl = source.pushUrl();
            this.audioEncodeBitrate = source.audioEncodeBitrate();
            this.audioEncoderType = source.audioEncoderType();
            this.useJavaAudioEncoder = source.useJavaAudioEncoder();
            this.outputWidth = source.outputWidth();
            this.outputHeight = source.outputHeight();
            this.inputYuvFormat = source.inputYuvFormat();
            this.autoTransformation = source.autoTransformation();
            this.enableAvcHighProfile = source.enableAvcHighProfile();
            this.videoEncoderType = source.videoEncoderType();
            this.bitrateMode = source.bitrateMode();
            this.bitRate = source.bitRate();
            this.bitRateMaxPercent = source.bitRateMaxPercent();
            this.bitRateMinPercent = source.bitRateMinPercent();
        }

    }

}
