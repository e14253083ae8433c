package com.ixnefen.audio_mixer;

/**
 * Told by the mixer, on its own thread, when music fails or ends.
 */
public interface MixerMusicCallback {
    void onMixerMusicError(int code, int error);

    void onMixerMusicFinished(int code);
}
