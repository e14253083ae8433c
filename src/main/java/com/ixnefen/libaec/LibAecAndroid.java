package com.ixnefen.libaec;

/**
 * The echo cancellation library's own audio player, used while a USB audio device plays.
 */
public final class LibAecAndroid {

    private LibAecAndroid() {
    }

    /**
     * enable: starts the standalone player at sampleRate with channels and returns its handle;
     * otherwise stops it and returns 0. lowLatency asks for the device's fast output path.
     */
    public static long changeStandalonePlayer(boolean enable, boolean lowLatency, int sampleRate, int channels) {
        return AecLib.changeStandalonePlayer(enable, lowLatency, sampleRate, channels);
    }
}
