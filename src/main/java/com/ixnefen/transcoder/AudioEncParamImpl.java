/*
 * Holds an immutable set of audio encoder settings (data source, format, bitrate and a
 * useJavaAudioEncoder flag) together with a builder that collects them. The builder keeps each
 * setting boxed so that null marks it as unset, and autoBuild checks all four before calling the
 * private constructor, so new instances come only from the builder. toBuilder works in the other
 * direction: it seeds a new builder from an existing value, so callers can change some settings
 * and build a new instance while the original keeps its final fields.
 */
package com.ixnefen.transcoder;

final class AudioEncParamImpl extends TranscoderConfigV2.AudioEncParam {

    private final int dataSource;
    private final int format;
    private final int bitrate;
    private final boolean useJavaAudioEncoder;

    private AudioEncParamImpl(
            int dataSource,
            int format,
            int bitrate,
            boolean useJavaAudioEncoder) {
        this.dataSource = dataSource;
        this.format = format;
        this.bitrate = bitrate;
        this.useJavaAudioEncoder = useJavaAudioEncoder;
    }

    @Override
    public int bitrate() {
        return this.bitrate;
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
        // Accepts any AudioEncParam, not just this class, and reads the other side through its
        // accessors, so two objects holding the same four values are equal whatever their concrete
        // type.
        if (o instanceof TranscoderConfigV2.AudioEncParam) {
            TranscoderConfigV2.AudioEncParam that = (TranscoderConfigV2.AudioEncParam) o;
            return (this.dataSource == that.data_source())
                    && (this.format == that.format())
                    && (this.bitrate == that.bitrate())
                    && (this.useJavaAudioEncoder == that.useJavaAudioEncoder());
        }
        return false;
    }

    @Override
    public int format() {
        return this.format;
    }

    @Override
    public int hashCode() {
        // Mixes each field into h by multiplying by 1000003 and then XOR-ing the field in, letting
        // int overflow wrap; the fields cover the same set equals compares, so equal objects give
        // equal hashes. The boolean contributes 1231 or 1237, the same values Boolean.hashCode
        // uses.
        int h = 1;
        h *= 1000003;
        h ^= this.dataSource;
        h *= 1000003;
        h ^= this.format;
        h *= 1000003;
        h ^= this.bitrate;
        h *= 1000003;
        h ^= useJavaAudioEncoder ? 1231 : 1237;
        return h;
    }

    @Override
    public TranscoderConfigV2.AudioEncParam.Builder toBuilder() {
        return new AudioEncParamBuilder(this);
    }

    @Override
    public String toString() {
        return "AudioEncParam{"
                + "data_source=" + dataSource + ", "
                + "format=" + format + ", "
                + "bitrate=" + bitrate + ", "
                + "useJavaAudioEncoder=" + useJavaAudioEncoder
                + "}";
    }

    @Override
    public boolean useJavaAudioEncoder() {
        return this.useJavaAudioEncoder;
    }

    static final class AudioEncParamBuilder extends TranscoderConfigV2.AudioEncParam.Builder {
        /**
         * Boxed so that null means the property has not been set yet; a builder from the
         * no-argument constructor starts with all four null.
         */
        private Integer dataSource;
        private Integer format;
        private Integer bitrate;
        private Boolean useJavaAudioEncoder;

        AudioEncParamBuilder() {
        }

        private AudioEncParamBuilder(TranscoderConfigV2.AudioEncParam source) {
            this.dataSource = source.data_source();
            this.format = source.format();
            this.bitrate = source.bitrate();
            this.useJavaAudioEncoder = source.useJavaAudioEncoder();
        }

        @Override
        public TranscoderConfigV2.AudioEncParam autoBuild() {
            // Collects every unset property before failing, so a single exception names them all;
            // with only format and bitrate unset, the message is "Missing required properties:
            // format bitrate".
            String missing = "";
            if (dataSource == null) {
                missing += " data_source";
            }
            if (format == null) {
                missing += " format";
            }
            if (bitrate == null) {
                missing += " bitrate";
            }
            if (useJavaAudioEncoder == null) {
                missing += " useJavaAudioEncoder";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AudioEncParamImpl(
                    this.dataSource,
                    this.format,
                    this.bitrate,
                    this.useJavaAudioEncoder);
        }

        @Override
        public TranscoderConfigV2.AudioEncParam.Builder bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        @Override
        public TranscoderConfigV2.AudioEncParam.Builder data_source(int data_source) {
            this.dataSource = data_source;
            return this;
        }

        @Override
        public TranscoderConfigV2.AudioEncParam.Builder format(int format) {
            this.format = format;
            return this;
        }

        @Override
        public TranscoderConfigV2.AudioEncParam.Builder useJavaAudioEncoder(boolean useJavaAudioEncoder) {
            this.useJavaAudioEncoder = useJavaAudioEncoder;
            return this;
        }

        @Override
        int format() {
            if (format == null) {
                throw new IllegalStateException("Property \"format\" has not been set");
            }
            return format;
        }
    }
}
