package com.ixnefen.audio_mixer;

/**
 * A music file on the device. remix: mixed into the stream again after a seek.
 */
public class MixerSourceMusic extends MixerSource {
    private final boolean remix;
    private final String path;

    public MixerSourceMusic(int ssrc, int volume, boolean remix, String path) {
        super(ssrc, volume);
        this.remix = remix;
        this.path = path;
    }

    public boolean isRemix() {
        return remix;
    }

    public String getPath() {
        return path;
    }
}
