/*
 * Holds an immutable audio encoder setting made of three ints, built through a nested builder that
 * checks that every field was given. The builder keeps boxed fields, so null means a field was
 * never set. autoBuild turns those fields into the value object, and toBuilder starts a new
 * builder seeded from an existing value. Equality and hashing read the other object through its
 * accessors, so any AudioEncParam with the same three ints matches.
 */
package com.ixnefen.transcoder;

final class AudioEncParamValue extends StreamingParam.AudioEncParam {
    private final int dataSource;
    private final int format;
    private final int bitrate;

    static final class Builder extends StreamingParam.AudioEncParam.Builder {
        /**
         * Boxed so an unset property stays null and autoBuild can tell it apart from a property
         * set to zero.
         */
        private Integer dataSource;
        private Integer format;
        private Integer bitrate;

        Builder() {
        }

        private Builder(StreamingParam.AudioEncParam source) {
            this.dataSource = source.dataSource();
            this.format = source.format();
            this.bitrate = source.bitrate();
        }

        @Override
        public StreamingParam.AudioEncParam.Builder dataSource(int dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        /**
         * Lets code read the format while the builder is still open; it throws
         * IllegalStateException rather than unboxing a null when format was never set.
         */
        @Override
        int format() {
            if (format == null) {
                throw new IllegalStateException("Property \"format\" has not been set");
            }
            return format;
        }

        @Override
        public StreamingParam.AudioEncParam.Builder format(int format) {
            this.format = format;
            return this;
        }

        @Override
        public StreamingParam.AudioEncParam.Builder bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        @Override
        StreamingParam.AudioEncParam autoBuild() {
            String missing = "";
            if (this.dataSource == null) {
                missing += " dataSource";
            }
            if (this.format == null) {
                missing += " format";
            }
            if (this.bitrate == null) {
                missing += " bitrate";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AudioEncParamValue(
                    this.dataSource,
                    this.format,
                    this.bitrate);
        }
    }

    private AudioEncParamValue(
            int dataSource,
            int format,
            int bitrate) {
        this.dataSource = dataSource;
        this.format = format;
        this.bitrate = bitrate;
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
    public int bitrate() {
        return bitrate;
    }

    @Override
    public String toString() {
        return "AudioEncParam{"
                + "dataSource=" + dataSource + ", "
                + "format=" + format + ", "
                + "bitrate=" + bitrate
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AudioEncParam, not only this class, and compares its fields through the
        // accessors.
        if (o instanceof StreamingParam.AudioEncParam) {
            StreamingParam.AudioEncParam that = (StreamingParam.AudioEncParam) o;
            return (this.dataSource == that.dataSource())
                    && (this.format == that.format())
                    && (this.bitrate == that.bitrate());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 before each XOR, so field order counts; with dataSource 5 the
        // first round gives 1000003 ^ 5 = 1000006, and later rounds simply wrap on int overflow.
        int h = 1;
        h *= 1000003;
        h ^= this.dataSource;
        h *= 1000003;
        h ^= this.format;
        h *= 1000003;
        h ^= this.bitrate;
        return h;
    }

    @Override
    public StreamingParam.AudioEncParam.Builder toBuilder() {
        return new Builder(this);
    }
}
