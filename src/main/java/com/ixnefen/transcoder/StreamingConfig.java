/*
 * Groups a mode number with a capture parameter object and a streaming parameter object, plus a
 * width and height set separately through setSize. Only width and height can change after
 * construction, and they take part in equals and hashCode but are left out of toString.
 */
package com.ixnefen.transcoder;

public class StreamingConfig {
    private final int tcsMode;
    private final CaptureParam captureParam;
    private final StreamingParam streamingParam;

    /**
     * Both are 0 until setSize runs.
     */
    private int width;
    private int height;

    public StreamingConfig(int tcsMode, CaptureParam captureParam, StreamingParam streamingParam) {
        this.tcsMode = tcsMode;
        this.captureParam = captureParam;
        this.streamingParam = streamingParam;
    }

    public int tcsMode() {
        return tcsMode;
    }

    public CaptureParam captureParam() {
        return captureParam;
    }

    public StreamingParam streamingParam() {
        return streamingParam;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses a getClass check, so an instance of a subclass never equals a plain
        // StreamingConfig.
        if (o == null || StreamingConfig.class != o.getClass()) return false;

        StreamingConfig that = (StreamingConfig) o;

        if (tcsMode != that.tcsMode) return false;
        if (width != that.width) return false;
        if (height != that.height) return false;
        if (captureParam != null ? !captureParam.equals(that.captureParam) : that.captureParam != null) return false;
        return streamingParam != null ? streamingParam.equals(that.streamingParam) : that.streamingParam == null;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold, with 0 for a null parameter object.
        int result = tcsMode;
        result = 31 * result + (captureParam != null ? captureParam.hashCode() : 0);
        result = 31 * result + (streamingParam != null ? streamingParam.hashCode() : 0);
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public String toString() {
        return "StreamingConfig{" +
                "mTcsMode=" + tcsMode +
                ", mCaptureParam=" + captureParam +
                ", mStreamingParam=" + streamingParam +
                '}';
    }

    /**
     * Changes both equality and hash, so calling it while the object is a key in a hash-based
     * collection leaves it stored under its old hash.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
