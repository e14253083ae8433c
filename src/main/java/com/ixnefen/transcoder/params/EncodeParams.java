package com.ixnefen.transcoder.params;

/**
 * How a frame is laid into the encoder picture: rotation in degrees, flip mode, source and output
 * size with a scale type (1001 fit, 1002 fill by cropping, 1003 stretch, 1006 fill with a custom
 * crop, where flags give the pixels cut from the top of the source) and extra flags.
 */
public class EncodeParams {
    public static final int FLIP_NONE = 2001;
    public static final int FLIP_HORIZONTAL = 2002;
    public static final int FLIP_VERTICAL = 2003;

    public static final int SCALE_FIT = 1001;
    public static final int SCALE_FILL = 1002;
    public static final int SCALE_STRETCH = 1003;
    public static final int SCALE_CUSTOM_CROP = 1006;

    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }

    private int rotation;
    private int flipMode = FLIP_NONE;
    private Size sourceSize = new Size(0, 0);
    private Size outputSize = new Size(0, 0);
    private int scaleType = SCALE_FILL;
    private int flags;

    public synchronized void setRotation(int rotation) {
        this.rotation = ((rotation % 360) + 360) % 360;
    }

    public synchronized void setFlipMode(int flipMode) {
        this.flipMode = flipMode;
    }

    public synchronized void setSizes(Size sourceSize, Size outputSize, int scaleType) {
        this.sourceSize = sourceSize;
        this.outputSize = outputSize;
        this.scaleType = scaleType;
    }

    public synchronized void setFlags(int flags) {
        this.flags = flags;
    }

    public synchronized int getRotation() {
        return rotation;
    }

    public synchronized int getFlipMode() {
        return flipMode;
    }

    public synchronized Size getSourceSize() {
        return sourceSize;
    }

    public synchronized Size getOutputSize() {
        return outputSize;
    }

    public synchronized int getScaleType() {
        return scaleType;
    }

    public synchronized int getFlags() {
        return flags;
    }

    @Override
    public synchronized String toString() {
        return "EncodeParams{rotation=" + rotation + ", flip=" + flipMode + ", " + sourceSize + " -> " + outputSize
                + ", scale=" + scaleType + ", flags=" + flags + "}";
    }
}
