package com.dalvebex.tongzhuogame.helper;

/** Lets voice playback survive one pause, e.g. while an image viewer opened from the page is shown. */
public final class VoicePlaybackGuard {

    private static boolean keepPlaying;

    private VoicePlaybackGuard() {
    }

    public static void keepPlaying() {
        keepPlaying = true;
    }

    public static boolean isKeepPlaying() {
        return keepPlaying;
    }

    public static void reset() {
        keepPlaying = false;
    }
}
