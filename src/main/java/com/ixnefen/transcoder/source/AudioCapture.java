package com.ixnefen.transcoder.source;

import com.ixnefen.audio_mixer.AudioMixer;

/**
 * A microphone capture. init, release and restart are the transcoder's names for start, stop
 * and stop-then-start.
 */
public interface AudioCapture {

    /**
     * 0 on success, negative on failure.
     */
    int start();

    void stop();

    void setMute(boolean mute);

    void setAec(boolean enable, boolean isTakeInMusicVolumeIntoAecInAudioMix);

    void setVolume(float volume);

    /**
     * Peak of the last captured frame, 0..32767; -1 while not capturing.
     */
    int getAmplitude();

    int getMixerFrameDurationUs();

    void injectMixer(AudioMixer audioMixer);

    void setUseMusicProgressAsExtraTs(boolean useIt, int offsetInMs);

    default int init() {
        return start();
    }

    default void release() {
        stop();
    }

    default void restart() {
        stop();
        start();
    }
}
