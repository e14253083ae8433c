package com.ixnefen.transcoder.encoder;

import android.opengl.EGLContext;
import android.view.Surface;

import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.transcoder.utils.ThrottleLogger;

/**
 * A second consumer of captured frames that encodes them on its own (e.g. for a recording): it
 * keeps the frame geometry, the forced rotation and flip, the output size and an fps limit.
 */
public abstract class SecondaryFrameConsumer {

    /**
     * transformEnabled: frames are turned and scaled to the output before encoding.
     */
    public static class ConsumerConfig {
        private final boolean transformEnabled;
        private final int maxFps;

        public ConsumerConfig(boolean transformEnabled, int maxFps) {
            this.transformEnabled = transformEnabled;
            this.maxFps = maxFps;
        }

        public boolean isTransformEnabled() {
            return transformEnabled;
        }

        public int getMaxFps() {
            return maxFps;
        }

        @Override
        public String toString() {
            return "ConsumerConfig{transform=" + transformEnabled + ", maxFps=" + maxFps + "}";
        }
    }

    /**
     * Gets the encoded output.
     */
    public interface ConsumerCallback {
        void onEncodedFrame(byte[] data, long presentationTimeUs, boolean keyFrame);

        void onError(int code);
    }

    /**
     * Lets through at most maxFps frames a second.
     */
    protected static class FpsLimiter {
        private final int maxFps;
        private long nextMs = -1;

        FpsLimiter(int maxFps) {
            this.maxFps = maxFps;
        }

        public synchronized boolean accept(long timestampMs) {
            if (maxFps <= 0) {
                return true;
            }
            if (nextMs != -1 && timestampMs < nextMs) {
                return false;
            }
            nextMs = (nextMs == -1 || timestampMs - nextMs > frameIntervalMs()) ? timestampMs + frameIntervalMs()
                    : nextMs + frameIntervalMs();
            return true;
        }

        public long frameIntervalMs() {
            return maxFps <= 0 ? 0 : 1000 / maxFps;
        }

        public synchronized void reset() {
            nextMs = -1;
        }
    }

    protected final ConsumerConfig consumerConfig;
    protected final VideoEncoder2.EncoderConfig encoderConfig;
    protected final FpsLimiter fpsLimiter;
    protected final ThrottleLogger dropLogger = new ThrottleLogger(125);
    protected volatile int width;
    protected volatile int height;
    protected volatile int cameraFace;
    protected volatile int rotation;
    protected volatile int orientation;
    protected volatile int outputWidth;
    protected volatile int outputHeight;
    protected volatile int forcedRotation = -1;
    protected volatile int forcedFlip = -1;
    protected volatile boolean flipFront;
    protected volatile boolean flipFrontAlt;
    protected volatile float encoderScale = 1f;

    protected SecondaryFrameConsumer(ConsumerConfig consumerConfig, VideoEncoder2.EncoderConfig encoderConfig) {
        this.consumerConfig = consumerConfig;
        this.encoderConfig = encoderConfig;
        this.fpsLimiter = new FpsLimiter(consumerConfig.getMaxFps() > 0 ? consumerConfig.getMaxFps()
                : encoderConfig.fps);
        this.outputWidth = encoderConfig.width;
        this.outputHeight = encoderConfig.height;
    }

    public abstract void consumeFrame(VideoFrame frame);

    public abstract void requestKeyFrame();

    public abstract void drainEncoder();

    public abstract void signalEos();

    public abstract void changeBitRate(int bitRate);

    public abstract void start(EGLContext sharedContext);

    public abstract void start(boolean outputOnly);

    public abstract void stop();

    public abstract void release(int timeoutMs);

    /**
     * The input surface of the consumer's codec.
     */
    protected abstract Surface getEncoderSurface();

    public void setScaleType(int scaleType, int flags) {
    }

    /**
     * The next frame starts a new timestamp base.
     */
    public void resetBaseTs() {
        fpsLimiter.reset();
    }

    /**
     * Forces the rotation (degrees) and flip mode of the output; -1 lets the frame decide.
     */
    public void updateVideoForceParam(int forcedRotation, int forcedFlip) {
        this.forcedRotation = forcedRotation;
        this.forcedFlip = forcedFlip;
    }

    public void updateOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Mirrors front camera frames (alternative flip while enabled).
     */
    public void setFlipVertical(boolean enabled) {
        flipFront = enabled;
        flipFrontAlt = enabled && cameraFace == 1;
    }

    public void updateEncoderOutputSize(int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    public void setEncoderScale(float scale) {
        this.encoderScale = scale;
    }
}
