/*
 * Holds an immutable set of seven encoder settings for a data stream: six ints and the float
 * keyIntervalSec. A nested builder gathers the seven values in boxed fields, and build() rejects
 * the set if any of them is still null. toBuilder() copies a finished value back into a fresh
 * builder, so it can be altered without touching the original. Equality and hashing read the other
 * side through accessors and compare the float field by its bit pattern.
 */
package com.ixnefen.transcoder;

final class DataEncParamValue extends StreamingParam.DataEncParam {
    private final int dataSource;
    private final int format;
    private final int width;
    private final int height;
    private final int fps;
    private final float keyIntervalSec;
    private final int adjustFpsMinRatio;

    static final class Builder extends StreamingParam.DataEncParam.Builder {
        /**
         * Boxed so that null marks a setting that was never given; a primitive would default to
         * zero and hide the omission.
         */
        private Integer dataSource;
        private Integer format;
        private Integer width;
        private Integer height;
        private Integer fps;
        private Float keyIntervalSec;
        private Integer adjustFpsMinRatio;

        Builder() {
        }

        /**
         * Seeds every field from an existing value, so build() on an unchanged copy succeeds and
         * yields an equal object.
         */
        private Builder(StreamingParam.DataEncParam source) {
            this.dataSource = source.dataSource();
            this.format = source.format();
            this.width = source.width();
            this.height = source.height();
            this.fps = source.fps();
            this.keyIntervalSec = source.keyIntervalSec();
            this.adjustFpsMinRatio = source.adjustFpsMinRatio();
        }

        @Override
        public StreamingParam.DataEncParam.Builder dataSource(int dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        @Override
        public StreamingParam.DataEncParam.Builder format(int format) {
            this.format = format;
            return this;
        }

        @Override
        public StreamingParam.DataEncParam.Builder width(int width) {
            this.width = width;
            return this;
        }

        @Override
        public StreamingParam.DataEncParam.Builder height(int height) {
            this.height = height;
            return this;
        }

        @Override
        public StreamingParam.DataEncParam.Builder fps(int fps) {
            this.fps = fps;
            return this;
        }

        @Override
        public StreamingParam.DataEncParam.Builder keyIntervalSec(float keyIntervalSec) {
            this.keyIntervalSec = keyIntervalSec;
            return this;
        }

        @Override
        public StreamingParam.DataEncParam.Builder adjustFpsMinRatio(int adjustFpsMinRatio) {
            this.adjustFpsMinRatio = adjustFpsMinRatio;
            return this;
        }

        @Override
        public StreamingParam.DataEncParam build() {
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
            if (this.fps == null) {
                missing += " fps";
            }
            if (this.keyIntervalSec == null) {
                missing += " keyIntervalSec";
            }
            if (this.adjustFpsMinRatio == null) {
                missing += " adjustFpsMinRatio";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing here cannot hit a null, because the check above has already thrown for any
            // unset field.
            return new DataEncParamValue(
                    this.dataSource,
                    this.format,
                    this.width,
                    this.height,
                    this.fps,
                    this.keyIntervalSec,
                    this.adjustFpsMinRatio);
        }
    }

    private DataEncParamValue(
            int dataSource,
            int format,
            int width,
            int height,
            int fps,
            float keyIntervalSec,
            int adjustFpsMinRatio) {
        this.dataSource = dataSource;
        this.format = format;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.keyIntervalSec = keyIntervalSec;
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
    public int fps() {
        return fps;
    }

    @Override
    public float keyIntervalSec() {
        return keyIntervalSec;
    }

    @Override
    public int adjustFpsMinRatio() {
        return adjustFpsMinRatio;
    }

    @Override
    public String toString() {
        // The float prints in Java's default float form, so a key interval of 2 seconds shows as
        // keyIntervalSec=2.0.
        return "DataEncParam{"
                + "dataSource=" + dataSource + ", "
                + "format=" + format + ", "
                + "width=" + width + ", "
                + "height=" + height + ", "
                + "fps=" + fps + ", "
                + "keyIntervalSec=" + keyIntervalSec + ", "
                + "adjustFpsMinRatio=" + adjustFpsMinRatio
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DataEncParam counts, not only this class, since its fields are read through the
        // abstract accessors.
        if (o instanceof StreamingParam.DataEncParam) {
            StreamingParam.DataEncParam that = (StreamingParam.DataEncParam) o;
            // keyIntervalSec is compared by bit pattern rather than with ==, so NaN equals NaN
            // while 0.0f and -0.0f differ, which matches what hashCode mixes in.
            return (this.dataSource == that.dataSource())
                    && (this.format == that.format())
                    && (this.width == that.width())
                    && (this.height == that.height())
                    && (this.fps == that.fps())
                    && (Float.floatToIntBits(this.keyIntervalSec) == Float.floatToIntBits(that.keyIntervalSec()))
                    && (this.adjustFpsMinRatio == that.adjustFpsMinRatio());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as h = (h * 1000003) ^ field, in the same order as equals;
        // starting from 1 with dataSource 5, the first round gives 1000006.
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
        h ^= this.fps;
        h *= 1000003;
        // Uses the same bit pattern that equals compares, so two equal values of this class hash
        // alike, NaN included.
        h ^= Float.floatToIntBits(this.keyIntervalSec);
        h *= 1000003;
        h ^= this.adjustFpsMinRatio;
        return h;
    }

    @Override
    public StreamingParam.DataEncParam.Builder toBuilder() {
        return new Builder(this);
    }
}
