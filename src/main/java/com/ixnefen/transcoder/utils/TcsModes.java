package com.ixnefen.transcoder.utils;

/**
 * Transcoder working modes. 1 to 3: the SDK captures audio and video (camera or screen). 8: the
 * SDK captures audio only. 4: the app pushes video frames, the SDK captures audio. 5 to 7, 9, 10
 * and 20: the app pushes both video and audio.
 */
public final class TcsModes {
    public static final int CAPTURE_AV = 1;
    public static final int CAPTURE_AUDIO_ONLY = 8;
    public static final int BUFFER_VIDEO_CAPTURE_AUDIO = 4;

    private TcsModes() {
    }

    public static boolean audioOnly(int tcsMode) {
        return tcsMode == CAPTURE_AUDIO_ONLY;
    }

    public static boolean sdkCaptureVideo(int tcsMode) {
        return tcsMode >= 1 && tcsMode <= 3;
    }

    public static boolean sdkCaptureAudio(int tcsMode) {
        return sdkCaptureVideo(tcsMode) || tcsMode == CAPTURE_AUDIO_ONLY
                || tcsMode == BUFFER_VIDEO_CAPTURE_AUDIO;
    }
}
