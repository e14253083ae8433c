/*
 * Holds immutable transcoder settings made through the nested Builder. toBuilder copies all seven
 * values into a new builder, so one value can be changed and rebuilt without touching the original
 * settings.
 */
package com.ixnefen.pi_iroom.impl;

import android.support.annotation.Nullable;

import com.ixnefen.transcoder.CaptureParam;
import com.ixnefen.transcoder.StreamingParam;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;

/**
 * What AndroidTranscoderImpl runs the transcoder with: the capture and streaming parameters, the
 * working mode (1 audio and video, 8 audio only), the config the transcoder is created from (the
 * preferred one when set), and the app's own status and preview callbacks, added to the transcoder
 * beside the SDK's.
 */
public final class TranscoderSettings {
    private final CaptureParam captureParam;
    private final StreamingParam streamingParam;
    private final int workingMode;
    private final TranscoderConfigV2 defaultConfig;
    private final TranscoderConfigV2 preferredConfig;
    private final TranscoderCallbacks.PreviewCallback previewCallback;
    private final TranscoderCallbacks.StatusCallback statusCallback;

    /**
     * Copies each value out of the builder, so later changes to that builder do not reach this
     * instance.
     */
    private TranscoderSettings(Builder builder) {
        this.captureParam = builder.captureParam;
        this.streamingParam = builder.streamingParam;
        this.workingMode = builder.workingMode;
        this.defaultConfig = builder.defaultConfig;
        this.preferredConfig = builder.preferredConfig;
        this.previewCallback = builder.previewCallback;
        this.statusCallback = builder.statusCallback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public CaptureParam captureParam() {
        return captureParam;
    }

    public StreamingParam streamingParam() {
        return streamingParam;
    }

    public int workingMode() {
        return workingMode;
    }

    public TranscoderConfigV2 defaultConfig() {
        return defaultConfig;
    }

    @Nullable
    public TranscoderConfigV2 preferredConfig() {
        return preferredConfig;
    }

    @Nullable
    public TranscoderCallbacks.PreviewCallback previewCallback() {
        return previewCallback;
    }

    @Nullable
    public TranscoderCallbacks.StatusCallback statusCallback() {
        return statusCallback;
    }

    /**
     * Copies every field, the callbacks included, so settings.toBuilder().workingMode(8).build()
     * keeps everything else as it was.
     */
    public Builder toBuilder() {
        return new Builder().captureParam(captureParam).streamingParam(streamingParam).workingMode(workingMode)
                .defaultConfig(defaultConfig).preferredConfig(preferredConfig).previewCallback(previewCallback).statusCallback(statusCallback);
    }

    @Override
    public String toString() {
        // Only the params, working mode and both configs appear here; the two callbacks are left
        // out of the text.
        return "TranscoderSettings{captureParam=" + captureParam + ", streamingParam=" + streamingParam + ", workingMode="
                + workingMode + ", defaultConfig=" + defaultConfig + ", preferredConfig=" + preferredConfig + "}";
    }

    /**
     * Each setter stores its value and returns the builder so calls chain. Setting a value twice
     * keeps the last one.
     */
    public static final class Builder {
        private CaptureParam captureParam;
        private StreamingParam streamingParam;
        /**
         * Starts at 1, so settings built without calling workingMode use mode 1.
         */
        private int workingMode = 1;
        private TranscoderConfigV2 defaultConfig;
        private TranscoderConfigV2 preferredConfig;
        private TranscoderCallbacks.PreviewCallback previewCallback;
        private TranscoderCallbacks.StatusCallback statusCallback;

        public Builder captureParam(CaptureParam captureParam) {
            this.captureParam = captureParam;
            return this;
        }

        public Builder streamingParam(StreamingParam streamingParam) {
            this.streamingParam = streamingParam;
            return this;
        }

        public Builder workingMode(int workingMode) {
            this.workingMode = workingMode;
            return this;
        }

        public Builder defaultConfig(TranscoderConfigV2 defaultConfig) {
            this.defaultConfig = defaultConfig;
            return this;
        }

        public Builder preferredConfig(@Nullable TranscoderConfigV2 preferredConfig) {
            this.preferredConfig = preferredConfig;
            return this;
        }

        public Builder previewCallback(@Nullable TranscoderCallbacks.PreviewCallback previewCallback) {
            this.previewCallback = previewCallback;
            return this;
        }

        public Builder statusCallback(@Nullable TranscoderCallbacks.StatusCallback statusCallback) {
            this.statusCallback = statusCallback;
            return this;
        }

        /**
         * Only the capture parameters are required; a transcoder for microphone capture alone needs
         * nothing else.
         */
        public TranscoderSettings build() {
            // Fails here with IllegalStateException, not later in the transcoder. Every other
            // field may be null in the result.
            if (captureParam == null) {
                throw new IllegalStateException("Missing required property: captureParam");
            }
            return new TranscoderSettings(this);
        }
    }
}
