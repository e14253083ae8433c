package com.ixnefen.audio_mixer;

/**
 * One source of the audio mixer, named by its ssrc, at a volume in percent.
 */
public abstract class MixerSource {
    private final int ssrc;
    private final int volume;

    protected MixerSource(int ssrc, int volume) {
        this.ssrc = ssrc;
        this.volume = volume;
    }

    public int getSsrc() {
        return ssrc;
    }

    public int getVolume() {
        return volume;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{ssrc=" + ssrc + ", volume=" + volume + "}";
    }
}
