/*
 * Holds an immutable set of encoder settings named data_source, format, width, height, fps,
 * keyinterval_sec and adjust_fps_min_ratio, together with a builder that fills them in. Within
 * this file, instances are made only by the builder's build, which requires every one of the seven
 * settings to be set. toBuilder copies an existing instance's values into a new builder for
 * editing and rebuilding. Equality and hashing cover all seven values and treat the float by its
 * bit pattern, so the two stay consistent with each other.
 */
package com.ixnefen.transcoder;

final class DataEncParamImpl extends TranscoderConfigV2.DataEncParam {

    private final int dataSource;
    private final int format;
    private final int width;
    private final int height;
    private final int fps;
    private final float keyintervalSec;
    private final int adjustFpsMinRatio;

    private DataEncParamImpl(
            int dataSource,
            int format,
            int width,
            int height,
            int fps,
            float keyintervalSec,
            int adjustFpsMinRatio) {
        this.dataSource = dataSource;
        this.format = format;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.keyintervalSec = keyintervalSec;
        this.adjustFpsMinRatio = adjustFpsMinRatio;
    }

    @Override
    public int adjust_fps_min_ratio() {
        return this.adjustFpsMinRatio;
    }

    @Override
    public int data_source() {
        return this.dataSource;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any DataEncParam through its accessors, so an equal set of values from
        // another subclass still counts as equal.
        if (o instanceof TranscoderConfigV2.DataEncParam) {
            TranscoderConfigV2.DataEncParam that = (TranscoderConfigV2.DataEncParam) o;
            // The float is compared with Float.floatToIntBits rather than ==, so NaN equals NaN
            // and 0.0f differs from -0.0f; this matches the way hashCode hashes it.
            return (this.dataSource == that.data_source())
                    && (this.format == that.format())
                    && (this.width == that.width())
                    && (this.height == that.height())
                    && (this.fps == that.fps())
                    && (Float.floatToIntBits(this.keyintervalSec) == Float.floatToIntBits(that.keyinterval_sec()))
                    && (this.adjustFpsMinRatio == that.adjust_fps_min_ratio());
        }
        return false;
    }

    @Override
    public int format() {
        return this.format;
    }

    @Override
    public int fps() {
        return this.fps;
    }

    @Override
    public int hashCode() {
        // Folds each field in turn with a multiply by 1000003 followed by an XOR, over the same
        // fields equals compares; overflow simply wraps. For example, with dataSource 0, h goes
        // from 1 to 1000003 and stays 1000003 before format is mixed in.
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
        // Hashes the float's bit pattern so the result agrees with the bitwise comparison in
        // equals.
        h ^= Float.floatToIntBits(this.keyintervalSec);
        h *= 1000003;
        h ^= this.adjustFpsMinRatio;
        return h;
    }

    @Override
    public int height() {
        return this.height;
    }

    @Override
    public float keyinterval_sec() {
        return this.keyintervalSec;
    }

    @Override
    public TranscoderConfigV2.DataEncParam.Builder toBuilder() {
        return new DataEncParamBuilder(this);
    }

    @Override
    public String toString() {
        return "DataEncParam{"
                + "data_source=" + dataSource + ", "
                + "format=" + format + ", "
                + "width=" + width + ", "
                + "height=" + height + ", "
                + "fps=" + fps + ", "
                + "keyinterval_sec=" + keyintervalSec + ", "
                + "adjust_fps_min_ratio=" + adjustFpsMinRatio
                + "}";
    }

    @Override
    public int width() {
        return this.width;
    }

    static final class DataEncParamBuilder extends TranscoderConfigV2.DataEncParam.Builder {
        /**
         * Boxed so that null marks a property the caller has not set; the copying constructor
         * below fills all seven from an existing instance.
         */
        private Integer dataSource;
        private Integer format;
        private Integer width;
        private Integer height;
        private Integer fps;
        private Float keyintervalSec;
        private Integer adjustFpsMinRatio;

        DataEncParamBuilder() {
        }

        private DataEncParamBuilder(TranscoderConfigV2.DataEncParam source) {
            this.dataSource = source.data_source();
            this.format = source.format();
            this.width = source.width();
            this.height = source.height();
            this.fps = source.fps();
            this.keyintervalSec = source.keyinterval_sec();
            this.adjustFpsMinRatio = source.adjust_fps_min_ratio();
        }

        /**
         * Like the other setters, this overwrites any earlier value and returns this builder so
         * calls can be chained; setting a property twice keeps the last value.
         */
        @Override
        public TranscoderConfigV2.DataEncParam.Builder adjust_fps_min_ratio(int adjustFpsMinRatio) {
            this.adjustFpsMinRatio = adjustFpsMinRatio;
            return this;
        }

        @Override
        public TranscoderConfigV2.DataEncParam build() {
            // Checks all seven properties before throwing, so the message lists every gap at once
            // in declaration order; if width and fps are unset it reads "Missing required
            // properties: width fps". The boxed values are unboxed only when passed to the
            // constructor, which is reached only after none of them is null.
            String missing = "";
            if (dataSource == null) {
                missing += " data_source";
            }
            if (format == null) {
                missing += " format";
            }
            if (width == null) {
                missing += " width";
            }
            if (height == null) {
                missing += " height";
            }
            if (fps == null) {
                missing += " fps";
            }
            if (keyintervalSec == null) {
                missing += " keyinterval_sec";
            }
            if (adjustFpsMinRatio == null) {
                missing += " adjust_fps_min_ratio";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new DataEncParamImpl(
                    this.dataSource,
                    this.format,
                    this.width,
                    this.height,
                    this.fps,
                    this.keyintervalSec,
                    this.adjustFpsMinRatio);
        }

        @Override
        public TranscoderConfigV2.DataEncParam.Builder data_source(int data_source) {
            this.dataSource = data_source;
            return this;
        }

        @Override
        public TranscoderConfigV2.DataEncParam.Builder format(int format) {
            this.format = format;
            return this;
        }

        @Override
        public TranscoderConfigV2.DataEncParam.Builder fps(int fps) {
            this.fps = fps;
            return this;
        }

        @Override
        public TranscoderConfigV2.DataEncParam.Builder height(int height) {
            this.height = height;
            return this;
        }

        @Override
        public TranscoderConfigV2.DataEncParam.Builder keyinterval_sec(float keyinterval_sec) {
            this.keyintervalSec = keyinterval_sec;
            return this;
        }

        @Override
        public TranscoderConfigV2.DataEncParam.Builder width(int width) {
            this.width = width;
            return this;
        }
    }
}
