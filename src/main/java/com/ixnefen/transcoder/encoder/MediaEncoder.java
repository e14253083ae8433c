package com.ixnefen.transcoder.encoder;

import com.ixnefen.transcoder.sink.EidAllocator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Something fed by one source: an encoder writing to its sinks, or a preview. id is the encoder
 * id (eid) the streaming library names it by (-1 for a preview); mediaType is 1 camera video,
 * 2 audio, 3 screen video.
 */
public abstract class MediaEncoder {
    private final int mode;
    private final int mediaType;
    private final int sourceId;
    private final int id;
    private final List<EidAllocator> sinks = new CopyOnWriteArrayList<>();
    private volatile int rotation;
    private volatile boolean flipHorizontal;
    private volatile boolean flipVertical;
    private volatile int cropWidth;
    private volatile int cropHeight;

    protected MediaEncoder(int mode, int mediaType, int sourceId, int id) {
        this.mode = mode;
        this.mediaType = mediaType;
        this.sourceId = sourceId;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getMode() {
        return mode;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void addSink(EidAllocator sink) {
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    /**
     * True when no sink is left, so the encoder can go.
     */
    public boolean removeSink(EidAllocator sink) {
        sinks.remove(sink);
        return sinks.isEmpty();
    }

    protected List<EidAllocator> getSinks() {
        return sinks;
    }

    /**
     * Sets the encoder up before its source feeds it. needReleaseAndWaitEglContext: the source
     * shares the EGL context, so the encoder makes its own context current only while drawing.
     */
    public void prepare(boolean needReleaseAndWaitEglContext) {
    }

    public void destroy() {
        sinks.clear();
    }

    public void setMirror(boolean horizontal, boolean vertical) {
        setFlipHorizontal(horizontal);
        setFlipVertical(vertical);
    }

    public void setFlipHorizontal(boolean enabled) {
        flipHorizontal = enabled;
    }

    public void setFlipVertical(boolean enabled) {
        flipVertical = enabled;
    }

    protected boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    protected boolean isFlipVertical() {
        return flipVertical;
    }

    /**
     * Cuts the picture to this size around its middle; 0 keeps it whole.
     */
    public void setCrop(int width, int height) {
        cropWidth = width;
        cropHeight = height;
    }

    protected int getCropWidth() {
        return cropWidth;
    }

    protected int getCropHeight() {
        return cropHeight;
    }

    /**
     * The rotation of the encoded picture in degrees.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public void requestKeyFrame() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", type=" + mediaType + ", source=" + sourceId + "}";
    }
}
