/*
 * Immutable holder of one audio encoder's settings for a push: a data source id, format, bitrate,
 * sample rate, channel count and samples per frame. StreamingParam.toPushConfig builds it and
 * PushConfig carries a list of them, while the getters and toString only read the fields.
 */
package com.ixnefen.transcoder;

/**
 * One audio encoder of a push, in the form handed to the streaming library.
 */
public final class AudioEncParam {

    final int mADatasource;
    final int mAFormat;
    final int mABitrate;
    final int mASampleRate;
    final int mAChannelNum;
    final int mASamplesPerFrame;

    /**
     * Takes its values as given, with no checks; toPushConfig passes the capture's sample rate and
     * channel count and 1024 samples per frame, so every audio encoder of one push shares them.
     */
    public AudioEncParam(int mADatasource, int mAFormat, int mABitrate, int mASampleRate, int mAChannelNum,
                         int mASamplesPerFrame) {
        this.mADatasource = mADatasource;
        this.mAFormat = mAFormat;
        this.mABitrate = mABitrate;
        this.mASampleRate = mASampleRate;
        this.mAChannelNum = mAChannelNum;
        this.mASamplesPerFrame = mASamplesPerFrame;
    }

    public int getADatasource() {
        return mADatasource;
    }

    public int getAFormat() {
        return mAFormat;
    }

    public int getABitrate() {
        return mABitrate;
    }

    public int getASampleRate() {
        return mASampleRate;
    }

    public int getAChannelNum() {
        return mAChannelNum;
    }

    public int getASamplesPerFrame() {
        return mASamplesPerFrame;
    }

    @Override
    public String toString() {
        return "AudioEncParam{" +
                "mADatasource=" + mADatasource +
                ",mAFormat=" + mAFormat +
                ",mABitrate=" + mABitrate +
                ",mASampleRate=" + mASampleRate +
                ",mAChannelNum=" + mAChannelNum +
                ",mASamplesPerFrame=" + mASamplesPerFrame +
                '}';
    }
}
