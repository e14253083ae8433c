package com.ixnefen.transcoder.encoder;

/**
 * The codec behind a SecondaryFrameConsumer.
 */
public interface VideoEncoder2 {

    /**
     * Output size, bitrate (bit/s), frame rate and key frame interval (s) of the codec.
     */
    class EncoderConfig {
        public final int width;
        public final int height;
        public final int bitrate;
        public final int fps;
        public final float keyIntervalSec;

        public EncoderConfig(int width, int height, int bitrate, int fps, float keyIntervalSec) {
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
            this.fps = fps;
            this.keyIntervalSec = keyIntervalSec;
        }

        @Override
        public String toString() {
            return "EncoderConfig{" + width + "x" + height + ", " + bitrate + " bps, " + fps + " fps, key "
                    + keyIntervalSec + " s}";
        }
    }

    void setScreencast(boolean screencast);

    /**
     * True when the next frame should be a key frame.
     */
    boolean needKeyFrame();

    /**
     * force: at once, even if one was sent lately; timestampUs of the request.
     */
    void requestKeyFrame(boolean force, long timestampUs);

    void changeBitRate(int bitRate);

    /**
     * Output scale in thousandths.
     */
    void setScale(int scale);

    void signalEos();

    void release();
}
