/*
 * Holds an immutable transcoder configuration made of an int mode, one source format and a list of
 * sink formats. Its builder rejects a null source format or list as soon as either is passed, and
 * build() reports every property still unset in a single exception. The accessors are marked
 * deprecated, yet they still return the stored values, and equals reads the other object through
 * them.
 */
package com.ixnefen.transcoder;

import java.util.List;

final class TranscoderConfigV2Value extends TranscoderConfigV2 {
    private final int mode;
    private final SourceFormat sourceFormat;
    private final List<SinkFormat> sinkFormats;

    static final class Builder extends TranscoderConfigV2.Builder {
        /**
         * Boxed so build() can tell an unset mode apart from a mode of 0.
         */
        private Integer mode;
        private SourceFormat sourceFormat;
        private List<SinkFormat> sinkFormats;

        Builder() {
        }

        @Override
        public TranscoderConfigV2.Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        @Override
        public TranscoderConfigV2.Builder sourceFormat(SourceFormat sourceFormat) {
            if (sourceFormat == null) {
                throw new NullPointerException("Null sourceFormat");
            }
            this.sourceFormat = sourceFormat;
            return this;
        }

        @Override
        public TranscoderConfigV2.Builder sinkFormats(List<SinkFormat> sinkFormats) {
            if (sinkFormats == null) {
                throw new NullPointerException("Null sinkFormats");
            }
            this.sinkFormats = sinkFormats;
            return this;
        }

        @Override
        public TranscoderConfigV2 build() {
            String missing = "";
            if (this.mode == null) {
                missing += " mode";
            }
            if (this.sourceFormat == null) {
                missing += " sourceFormat";
            }
            if (this.sinkFormats == null) {
                missing += " sinkFormats";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new TranscoderConfigV2Value(
                    this.mode,
                    this.sourceFormat,
                    this.sinkFormats);
        }
    }

    private TranscoderConfigV2Value(
            int mode,
            TranscoderConfigV2.SourceFormat sourceFormat,
            List<SinkFormat> sinkFormats) {
        this.mode = mode;
        this.sourceFormat = sourceFormat;
        this.sinkFormats = sinkFormats;
    }

    /**
     * Deprecated, but still the path equals uses to read the mode of another TranscoderConfigV2.
     */
    @Override
    @Deprecated
    public int mode() {
        return mode;
    }

    @Override
    @Deprecated
    public TranscoderConfigV2.SourceFormat sourceFormat() {
        return sourceFormat;
    }

    @Override
    @Deprecated
    public List<SinkFormat> sinkFormats() {
        return sinkFormats;
    }

    @Override
    public String toString() {
        return "TranscoderConfigV2{"
                + "mode=" + mode + ", "
                + "sourceFormat=" + sourceFormat + ", "
                + "sinkFormats=" + sinkFormats
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TranscoderConfigV2) {
            TranscoderConfigV2 that = (TranscoderConfigV2) o;
            // sourceFormat and sinkFormats are non-null by construction, so their equals can be
            // called directly; whether two source formats match rests on that type's own equals.
            return (this.mode == that.mode())
                    && (this.sourceFormat.equals(that.sourceFormat()))
                    && (this.sinkFormats.equals(that.sinkFormats()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-then-XOR scheme as the other value classes here, and the list
        // contributes its own hashCode.
        int h = 1;
        h *= 1000003;
        h ^= this.mode;
        h *= 1000003;
        h ^= this.sourceFormat.hashCode();
        h *= 1000003;
        h ^= this.sinkFormats.hashCode();
        return h;
    }

}
