/*
 * Immutable bundle, with final fields and no setters, that SetPushConfigInterface.add and reset
 * hand to PslStreamingLib for one psl id. The list getters return the very lists passed in, and
 * toString prints the URL and every encoder through their own toString.
 */
package com.ixnefen.transcoder;

import java.util.List;

/**
 * Everything one push hands to the streaming library: its URL and delay, and its audio, video and
 * data encoders (see StreamingParam.toPushConfig).
 */
public final class PushConfig {

    final String mUrl;
    final int mDelayMs;
    final int mTcsMode;
    final List<AudioEncParam> mAudioParam;
    final List<VideoEncParam> mVideoParam;
    final List<DataEncParam> mDataParam;

    /**
     * mUrl holds the push URL or, for a local recording, the file path, as toPushConfig picks by
     * type; the lists are stored without copying, so later changes to them show here.
     */
    public PushConfig(String mUrl, int mDelayMs, int mTcsMode, List<AudioEncParam> mAudioParam,
                      List<VideoEncParam> mVideoParam, List<DataEncParam> mDataParam) {
        this.mUrl = mUrl;
        this.mDelayMs = mDelayMs;
        this.mTcsMode = mTcsMode;
        this.mAudioParam = mAudioParam;
        this.mVideoParam = mVideoParam;
        this.mDataParam = mDataParam;
    }

    public String getUrl() {
        return mUrl;
    }

    public List<AudioEncParam> getAudioParam() {
        return mAudioParam;
    }

    public List<VideoEncParam> getVideoParam() {
        return mVideoParam;
    }

    public List<DataEncParam> getDataParam() {
        return mDataParam;
    }

    @Override
    public String toString() {
        return "PushConfig{" +
                "mUrl=" + mUrl +
                ",mDelayMs=" + mDelayMs +
                ",mTcsMode=" + mTcsMode +
                ",mAudioParam=" + mAudioParam +
                ",mVideoParam=" + mVideoParam +
                ",mDataParam=" + mDataParam +
                '}';
    }
}
