/*
 * Immutable holder of one data encoder's settings for a push: source id, format, size, frame rate,
 * key frame interval in seconds and the minimum frame rate adjust ratio.
 * StreamingParam.toPushConfig copies them one to one from the nested StreamingParam.DataEncParam,
 * and PushConfig carries a list of them.
 */
package com.ixnefen.transcoder;

/**
 * One data (user data) encoder of a push, in the form handed to the streaming library.
 */
public final class DataEncParam {

    final int mDDatasource;
    final int mDFormat;
    final int mDWidth;
    final int mDHeight;
    final int mDFps;
    final float mDKeyintervalSec;
    final int mAdjustFpsMinRatio;

    /**
     * No checks: the zero width and height of the StreamingParam.DataEncParam defaults pass
     * through unchanged, and the key interval is a float, so a fraction of a second such as 0.5 is
     * kept.
     */
    public DataEncParam(int mDDatasource, int mDFormat, int mDWidth, int mDHeight, int mDFps,
                        float mDKeyintervalSec, int mAdjustFpsMinRatio) {
        this.mDDatasource = mDDatasource;
        this.mDFormat = mDFormat;
        this.mDWidth = mDWidth;
        this.mDHeight = mDHeight;
        this.mDFps = mDFps;
        this.mDKeyintervalSec = mDKeyintervalSec;
        this.mAdjustFpsMinRatio = mAdjustFpsMinRatio;
    }

    public int getDDatasource() {
        return mDDatasource;
    }

    public int getDFormat() {
        return mDFormat;
    }

    public int getDWidth() {
        return mDWidth;
    }

    public int getDHeight() {
        return mDHeight;
    }

    public int getDFps() {
        return mDFps;
    }

    public float getDKeyintervalSec() {
        return mDKeyintervalSec;
    }

    public int getAdjustFpsMinRatio() {
        return mAdjustFpsMinRatio;
    }

    @Override
    public String toString() {
        return "DataEncParam{" +
                "mDDatasource=" + mDDatasource +
                ",mDFormat=" + mDFormat +
                ",mDWidth=" + mDWidth +
                ",mDHeight=" + mDHeight +
                ",mDFps=" + mDFps +
                ",mDKeyintervalSec=" + mDKeyintervalSec +
                ",mAdjustFpsMinRatio=" + mAdjustFpsMinRatio +
                '}';
    }
}
