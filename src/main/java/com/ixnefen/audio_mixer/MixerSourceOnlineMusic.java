package com.ixnefen.audio_mixer;

/**
 * Music played from a URL. remix: mixed into the stream again after a seek.
 */
public class MixerSourceOnlineMusic extends MixerSource {
    private final boolean remix;
    private final String url;

    public MixerSourceOnlineMusic(int ssrc, int volume, boolean remix, String url) {
        super(ssrc, volume);
        this.remix = remix;
        this.url = url;
    }

    public boolean isRemix() {
        return remix;
    }

    public String getUrl() {
        return url;
    }
}
