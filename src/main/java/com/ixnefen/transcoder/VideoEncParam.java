/*
 * Holds one fixed set of video encoder settings: source, format, size, aspect ratio, bitrate,
 * frame rate, key frame interval, profile, B-frame flag, bitrate mode, input YUV format and four
 * adjustment ratios. The constructor stores its seventeen arguments unchanged with no range
 * checks, and each getter returns one field. VEConfig.fromPushConfig4Rec reads several of these
 * getters to fill a video encoder config.
 */
package com.ixnefen.transcoder;

public final class VideoEncParam {

    /**
     * The fields are package-private and final, so code in this package can read them directly as
     * well as through the getters, and none can change after construction.
     */
    final int mVDatasource;
    final int mVFormat;
    final int mVWidth;
    final int mVHeight;
    final int mVRatioWidth;
    final int mVRatioHeight;
    final int mVBitrate;
    final int mVFps;
    /**
     * Key frame interval in seconds and the only float field. VEConfig copies it through
     * getVKeyintervalSec into keyinterval_sec.
     */
    final float mVKeyintervalSec;
    final int mVEncProfile;
    final int mVEncBframeFlag;
    final int mVEncBitrateMode;
    final int mVEncInputYuvFormat;
    final int mAdjustBrMinRatio;
    final int mAdjustBrMaxRatio;
    final int mAdjustFpsMinRatio;
    final int mAdjustQualityRatio;

    /**
     * Sixteen int parameters and one float share a single positional list, so callers must pass
     * them in exactly this order. A swapped pair of ints still compiles and silently stores the
     * wrong setting.
     */
    public VideoEncParam(int mVDatasource, int mVFormat, int mVWidth, int mVHeight, int mVRatioWidth, int mVRatioHeight,
                         int mVBitrate, int mVFps, float mVKeyintervalSec, int mVEncProfile, int mVEncBframeFlag,
                         int mVEncBitrateMode, int mVEncInputYuvFormat, int mAdjustBrMinRatio, int mAdjustBrMaxRatio,
                         int mAdjustFpsMinRatio, int mAdjustQualityRatio) {
        this.mVDatasource = mVDatasource;
        this.mVFormat = mVFormat;
        this.mVWidth = mVWidth;
        this.mVHeight = mVHeight;
        this.mVRatioWidth = mVRatioWidth;
        this.mVRatioHeight = mVRatioHeight;
        this.mVBitrate = mVBitrate;
        this.mVFps = mVFps;
        this.mVKeyintervalSec = mVKeyintervalSec;
        this.mVEncProfile = mVEncProfile;
        this.mVEncBframeFlag = mVEncBframeFlag;
        this.mVEncBitrateMode = mVEncBitrateMode;
        this.mVEncInputYuvFormat = mVEncInputYuvFormat;
        this.mAdjustBrMinRatio = mAdjustBrMinRatio;
        this.mAdjustBrMaxRatio = mAdjustBrMaxRatio;
        this.mAdjustFpsMinRatio = mAdjustFpsMinRatio;
        this.mAdjustQualityRatio = mAdjustQualityRatio;
    }

    public int getAdjustBrMaxRatio() {
        return mAdjustBrMaxRatio;
    }

    public int getAdjustBrMinRatio() {
        return mAdjustBrMinRatio;
    }

    public int getAdjustFpsMinRatio() {
        return mAdjustFpsMinRatio;
    }

    public int getAdjustQualityRatio() {
        return mAdjustQualityRatio;
    }

    public int getVBitrate() {
        return mVBitrate;
    }

    public int getVDatasource() {
        return mVDatasource;
    }

    public int getVEncBframeFlag() {
        return mVEncBframeFlag;
    }

    public int getVEncBitrateMode() {
        return mVEncBitrateMode;
    }

    public int getVEncInputYuvFormat() {
        return mVEncInputYuvFormat;
    }

    public int getVEncProfile() {
        return mVEncProfile;
    }

    public int getVFormat() {
        return mVFormat;
    }

    public int getVFps() {
        return mVFps;
    }

    public int getVHeight() {
        return mVHeight;
    }

    public float getVKeyintervalSec() {
        return mVKeyintervalSec;
    }

    public int getVRatioHeight() {
        return mVRatioHeight;
    }

    public int getVRatioWidth() {
        return mVRatioWidth;
    }

    public int getVWidth() {
        return mVWidth;
    }

    /**
     * Lists all seventeen fields in declaration order, with no space after each comma.
     */
    @Override
    public String toString() {
        return "VideoEncParam{" +
                "mVDatasource=" + mVDatasource +
                ",mVFormat=" + mVFormat +
                ",mVWidth=" + mVWidth +
                ",mVHeight=" + mVHeight +
                ",mVRatioWidth=" + mVRatioWidth +
                ",mVRatioHeight=" + mVRatioHeight +
                ",mVBitrate=" + mVBitrate +
                ",mVFps=" + mVFps +
                ",mVKeyintervalSec=" + mVKeyintervalSec +
                ",mVEncProfile=" + mVEncProfile +
                ",mVEncBframeFlag=" + mVEncBframeFlag +
                ",mVEncBitrateMode=" + mVEncBitrateMode +
                ",mVEncInputYuvFormat=" + mVEncInputYuvFormat +
                ",mAdjustBrMinRatio=" + mAdjustBrMinRatio +
                ",mAdjustBrMaxRatio=" + mAdjustBrMaxRatio +
                ",mAdjustFpsMinRatio=" + mAdjustFpsMinRatio +
                ",mAdjustQualityRatio=" + mAdjustQualityRatio +
                '}';
    }
}
