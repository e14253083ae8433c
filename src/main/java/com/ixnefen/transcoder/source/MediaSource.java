package com.ixnefen.transcoder.source;

import com.ixnefen.transcoder.CaptureParam;
import com.ixnefen.transcoder.encoder.MediaEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * A source of media data of one transcoder mode and media type (1 camera video, 2 audio, 3
 * screen video), feeding its encoders. Its id is the datasource id that pushes name; a temporary
 * id is replaced once by the official one (assignOfficialId).
 */
public abstract class MediaSource {
    protected final int mMode;
    protected final int mType;
    protected final CaptureParam mCaptureParam;
    /**
     * Guarded by itself.
     */
    protected final List<MediaEncoder> mEncoders = new ArrayList<>();
    private volatile int mId;
    private volatile boolean mOfficialIdAssigned;

    protected MediaSource(int mode, int type, int id, CaptureParam captureParam) {
        mMode = mode;
        mType = type;
        mId = id;
        mCaptureParam = captureParam;
    }

    public int getId() {
        return mId;
    }

    public int getMode() {
        return mMode;
    }

    public int getType() {
        return mType;
    }

    public CaptureParam getCaptureParam() {
        return mCaptureParam;
    }

    public void assignOfficialId(int id) {
        mId = id;
        mOfficialIdAssigned = true;
    }

    public boolean assignedOfficialId() {
        return mOfficialIdAssigned;
    }

    public void addEncoder(MediaEncoder encoder) {
        synchronized (mEncoders) {
            if (!mEncoders.contains(encoder)) {
                mEncoders.add(encoder);
            }
        }
    }

    /**
     * True when no encoder is left on this source.
     */
    public boolean removeEncoder(MediaEncoder encoder) {
        synchronized (mEncoders) {
            mEncoders.remove(encoder);
            return mEncoders.isEmpty();
        }
    }

    /**
     * 0 on success.
     */
    public abstract int start();

    public abstract void stop();

    public void destroy() {
        stop();
        synchronized (mEncoders) {
            mEncoders.clear();
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + mId + ", mode=" + mMode + ", type=" + mType + "}";
    }
}
