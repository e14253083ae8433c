/*
 * Holds an immutable video encoder setting of thirteen values: twelve ints plus the float
 * keyIntervalSec. A nested builder keeps each value boxed, and build() refuses to create the
 * object until all thirteen are set. toBuilder() seeds a fresh builder from an existing value so
 * it can be edited. Equality and hashing go field by field in declaration order. They match
 * against any VideoEncParam through its accessors and compare the float by its bit pattern.
 */
package com.ixnefen.transcoder;

final class VideoEncParamValue extends StreamingParam.VideoEncParam {
    /**
     * No range is enforced on any field; widths, heights, ratios and rates are stored exactly as
     * the builder received them.
     */
    private final int dataSource;
    private final int format;
    private final int width;
    private final int height;
    private final int bitrate;
    private final int fps;
    private final float keyIntervalSec;
    private final int encProfile;
    private final int encBitrateMode;
    private final int encInputYuvFormat;
    private final int adjustBrMinRatio;
    private final int adjustBrMaxRatio;
    private final int adjustFpsMinRatio;

    static final class Builder extends StreamingParam.VideoEncParam.Builder {
        /**
         * Boxed so null means never set; build() checks each field for null instead of trusting a
         * zero default.
         */
        private Integer dataSource;
        private Integer format;
        private Integer width;
        private Integer height;
        private Integer bitrate;
        private Integer fps;
        private Float keyIntervalSec;
        private Integer encProfile;
        private Integer encBitrateMode;
        private Integer encInputYuvFormat;
        private Integer adjustBrMinRatio;
        private Integer adjustBrMaxRatio;
        private Integer adjustFpsMinRatio;

        Builder() {
        }

        /**
         * Copies all thirteen properties, so build() on an unmodified copy passes every check and
         * yields an object equal to the source.
         */
        private Builder(StreamingParam.VideoEncParam source) {
            this.dataSource = source.dataSource();
            this.format = source.format();
            this.width = source.width();
            this.height = source.height();
            this.bitrate = source.bitrate();
            this.fps = source.fps();
            this.keyIntervalSec = source.keyIntervalSec();
            this.encProfile = source.encProfile();
            this.encBitrateMode = source.encBitrateMode();
            this.encInputYuvFormat = source.encInputYuvFormat();
            this.adjustBrMinRatio = source.adjustBrMinRatio();
            this.adjustBrMaxRatio = source.adjustBrMaxRatio();
            this.adjustFpsMinRatio = source.adjustFpsMinRatio();
        }

        /**
         * Setters return this builder, so calls chain, and a later call for the same property
         * overwrites the earlier one.
         */
        @Override
        public StreamingParam.VideoEncParam.Builder dataSource(int dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        @Override
        public StreamingParam.VideoEncParam.Builder format(int format) {
            this.format = format;
            return this;
        }

        @Override
        public StreamingParam.VideoEncParam.Builder width(int width) {
            this.width = width;
            return this;
        }

        @Override
        public StreamingParam.VideoEncParam.Builder height(int height) {
            this.height = height;
            return this;
        }

        @Override
        public StreamingParam.VideoEncParam.Builder bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        @Override
        public StreamingParam.VideoEncParam.Builder fps(int fps) {
            this.fps = fps;
            return this;
        }

        /**
         * Stored as a Float, and build() treats only null as missing, so 0.0f or NaN pass the
         * check.
         */
        @Override
        public StreamingParam.VideoEncParam.Builder keyIntervalSec(float keyIntervalSec) {
            this.keyIntervalSec = keyIntervalSec;
            return this;
        }

        @Override
        public StreamingParam.VideoEncParam.Builder encProfile(int encProfile) {
            this.encProfile = encProfile;
            return this;
        }

        @Override
        public StreamingParam.VideoEncParam.Builder encBitrateMode(int encBitrateMode) {
            this.encBitrateMode = encBitrateMode;
            return this;
        }

        @Override
        public StreamingParam.VideoEncParam.Builder encInputYuvFormat(int encInputYuvFormat) {
            this.encInputYuvFormat = encInputYuvFormat;
            return this;
        }

        /**
         * adjustBrMinRatio and adjustBrMaxRatio are set independently; nothing here compares them
         * or requires one to be the lower.
         */
        @Override
        public StreamingParam.VideoEncParam.Builder adjustBrMinRatio(int adjustBrMinRatio) {
            this.adjustBrMinRatio = adjustBrMinRatio;
            return this;
        }

        @Override
        public StreamingParam.VideoEncParam.Builder adjustBrMaxRatio(int adjustBrMaxRatio) {
            this.adjustBrMaxRatio = adjustBrMaxRatio;
            return this;
        }

        @Override
        public StreamingParam.VideoEncParam.Builder adjustFpsMinRatio(int adjustFpsMinRatio) {
            this.adjustFpsMinRatio = adjustFpsMinRatio;
            return this;
        }

        @Override
        public StreamingParam.VideoEncParam build() {
            String missing = "";
            if (this.dataSource == null) {
                missing += " dataSource";
            }
            if (this.format == null) {
                missing += " format";
            }
            if (this.width == null) {
                missing += " width";
            }
            if (this.height == null) {
                missing += " height";
            }
            if (this.bitrate == null) {
                missing += " bitrate";
            }
            if (this.fps == null) {
                missing += " fps";
            }
            if (this.keyIntervalSec == null) {
                missing += " keyIntervalSec";
            }
            if (this.encProfile == null) {
                missing += " encProfile";
            }
            if (this.encBitrateMode == null) {
                missing += " encBitrateMode";
            }
            if (this.encInputYuvFormat == null) {
                missing += " encInputYuvFormat";
            }
            if (this.adjustBrMinRatio == null) {
                missing += " adjustBrMinRatio";
            }
            if (this.adjustBrMaxRatio == null) {
                missing += " adjustBrMaxRatio";
            }
            if (this.adjustFpsMinRatio == null) {
                missing += " adjustFpsMinRatio";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Every boxed field is now non-null, so unboxing them into the private constructor
            // cannot fail.
            return new VideoEncParamValue(
                    this.dataSource,
                    this.format,
                    this.width,
                    this.height,
                    this.bitrate,
                    this.fps,
                    this.keyIntervalSec,
                    this.encProfile,
                    this.encBitrateMode,
                    this.encInputYuvFormat,
                    this.adjustBrMinRatio,
                    this.adjustBrMaxRatio,
                    this.adjustFpsMinRatio);
        }
    }

    /**
     * Private, so only the nested builder creates instances, and only after its completeness
     * check.
     */
    private VideoEncParamValue(
            int dataSource,
            int format,
            int width,
            int height,
            int bitrate,
            int fps,
            float keyIntervalSec,
            int encProfile,
            int encBitrateMode,
            int encInputYuvFormat,
            int adjustBrMinRatio,
            int adjustBrMaxRatio,
            int adjustFpsMinRatio) {
        this.dataSource = dataSource;
        this.format = format;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.fps = fps;
        this.keyIntervalSec = keyIntervalSec;
        this.encProfile = encProfile;
        this.encBitrateMode = encBitrateMode;
        this.encInputYuvFormat = encInputYuvFormat;
        this.adjustBrMinRatio = adjustBrMinRatio;
        this.adjustBrMaxRatio = adjustBrMaxRatio;
        this.adjustFpsMinRatio = adjustFpsMinRatio;
    }

    @Override
    public int dataSource() {
        return dataSource;
    }

    @Override
    public int format() {
        return format;
    }

    @Override
    public int width() {
        return width;
    }

    @Override
    public int height() {
        return height;
    }

    @Override
    public int bitrate() {
        return bitrate;
    }

    @Override
    public int fps() {
        return fps;
    }

    @Override
    public float keyIntervalSec() {
        return keyIntervalSec;
    }

    @Override
    public int encProfile() {
        return encProfile;
    }

    @Override
    public int encBitrateMode() {
        return encBitrateMode;
    }

    @Override
    public int encInputYuvFormat() {
        return encInputYuvFormat;
    }

    @Override
    public int adjustBrMinRatio() {
        return adjustBrMinRatio;
    }

    @Override
    public int adjustBrMaxRatio() {
        return adjustBrMaxRatio;
    }

    @Override
    public int adjustFpsMinRatio() {
        return adjustFpsMinRatio;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, and keyIntervalSec prints in Java's float form, so
        // 1.5 shows as 1.5 and 2 as 2.0.
        return "VideoEncParam{"
                + "dataSource=" + dataSource + ", "
                + "format=" + format + ", "
                + "width=" + width + ", "
                + "height=" + height + ", "
                + "bitrate=" + bitrate + ", "
                + "fps=" + fps + ", "
                + "keyIntervalSec=" + keyIntervalSec + ", "
                + "encProfile=" + encProfile + ", "
                + "encBitrateMode=" + encBitrateMode + ", "
                + "encInputYuvFormat=" + encInputYuvFormat + ", "
                + "adjustBrMinRatio=" + adjustBrMinRatio + ", "
                + "adjustBrMaxRatio=" + adjustBrMaxRatio + ", "
                + "adjustFpsMinRatio=" + adjustFpsMinRatio
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any VideoEncParam and compares through its accessors, so a different
        // implementation holding the same values counts as equal to this one.
        if (o instanceof StreamingParam.VideoEncParam) {
            StreamingParam.VideoEncParam that = (StreamingParam.VideoEncParam) o;
            // keyIntervalSec goes through floatToIntBits, so NaN equals NaN and 0.0f differs from
            // -0.0f, which keeps equals consistent with hashCode.
            return (this.dataSource == that.dataSource())
                    && (this.format == that.format())
                    && (this.width == that.width())
                    && (this.height == that.height())
                    && (this.bitrate == that.bitrate())
                    && (this.fps == that.fps())
                    && (Float.floatToIntBits(this.keyIntervalSec) == Float.floatToIntBits(that.keyIntervalSec()))
                    && (this.encProfile == that.encProfile())
                    && (this.encBitrateMode == that.encBitrateMode())
                    && (this.encInputYuvFormat == that.encInputYuvFormat())
                    && (this.adjustBrMinRatio == that.adjustBrMinRatio())
                    && (this.adjustBrMaxRatio == that.adjustBrMaxRatio())
                    && (this.adjustFpsMinRatio == that.adjustFpsMinRatio());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each of the thirteen rounds computes h = (h * 1000003) ^ field, so field order matters;
        // starting from 1 with dataSource 5, the first round yields 1000006, and later rounds wrap
        // on int overflow.
        int h = 1;
        h *= 1000003;
        h ^= this.dataSource;
        h *= 1000003;
        h ^= this.format;
        h *= 1000003;
        h ^= this.width;
        h *= 1000003;
        h ^= this.height;
        h *= 1000003;
        h ^= this.bitrate;
        h *= 1000003;
        h ^= this.fps;
        h *= 1000003;
        // Hashes the same bit pattern that equals compares, so two equal values of this class
        // share a hash.
        h ^= Float.floatToIntBits(this.keyIntervalSec);
        h *= 1000003;
        h ^= this.encProfile;
        h *= 1000003;
        h ^= this.encBitrateMode;
        h *= 1000003;
        h ^= this.encInputYuvFormat;
        h *= 1000003;
        h ^= this.adjustBrMinRatio;
        h *= 1000003;
        h ^= this.adjustBrMaxRatio;
        h *= 1000003;
        h ^= this.adjustFpsMinRatio;
        return h;
    }

    @Override
    public StreamingParam.VideoEncParam.Builder toBuilder() {
        return new Builder(this);
    }
}
