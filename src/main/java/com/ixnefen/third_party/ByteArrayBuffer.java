package com.ixnefen.third_party;

/**
 * A frame buffer over a byte array the caller owns and refills (see update); retain and release
 * do nothing.
 */
public class ByteArrayBuffer implements VideoFrame.Buffer {
    private byte[] data;
    private int format;
    private int width;
    private int height;

    public void update(byte[] data, int format, int width, int height) {
        this.data = data;
        this.format = format;
        this.width = width;
        this.height = height;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * The pixel format of data, an android.graphics.ImageFormat value (NV21 from cameras).
     */
    public int getFormat() {
        return format;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void retain() {
    }

    @Override
    public void release() {
    }
}
