/*
 * Holds a texture id, its type, size and transform matrix, and counts references under a lock.
 * replaceTexture swaps the id and type but keeps the size and the matrix.
 */
package com.ixnefen.third_party;

/**
 * A texture frame buffer; releasing the last reference runs releaseCallback (which hands the
 * texture back to its producer).
 */
public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    private final int width;
    private final int height;
    private final float[] transformMatrix;
    private final Runnable releaseCallback;
    private final Object refCountLock = new Object();
    /**
     * Starts at 1 for the creator; each retain needs a matching release.
     */
    private int refCount = 1;
    private Type type;
    private int id;

    public TextureBufferImpl(int width, int height, Type type, int id, float[] transformMatrix,
                             Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
        this.transformMatrix = transformMatrix;
        this.releaseCallback = releaseCallback;
    }

    /**
     * Points the buffer at another texture, e.g. one a preprocessor drew.
     */
    public void replaceTexture(int id, Type type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public int getTextureId() {
        return id;
    }

    @Override
    public float[] getTransformMatrix() {
        return transformMatrix;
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
        synchronized (refCountLock) {
            ++refCount;
        }
    }

    @Override
    public void release() {
        synchronized (refCountLock) {
            // The callback runs under the lock when the count reaches exactly zero. With a null
            // callback, the last release does nothing more.
            if (--refCount == 0 && releaseCallback != null) {
                releaseCallback.run();
            }
        }
    }
}
