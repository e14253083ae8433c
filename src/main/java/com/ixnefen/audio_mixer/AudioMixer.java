package com.ixnefen.audio_mixer;

import java.util.ArrayList;
import java.util.List;

/**
 * The native audio mixer: plays music and a metronome with the microphone and mixes them into
 * the pushed audio. The capture hands each frame to mix().
 */
public class AudioMixer {
    private final long nativeMixer;

    /**
     * syncFix: the mixer keeps music in step with the pushed audio's timestamps.
     */
    public AudioMixer(boolean syncFix, List<MixerSource> sources, MixerMusicCallback callback) {
        nativeMixer = AudioMixerLib.create(syncFix, new ArrayList<>(sources), callback);
    }

    /**
     * The handle of the native mixer, for native captures that mix themselves.
     */
    public long getNativeMixer() {
        return nativeMixer;
    }

    public void start() {
        AudioMixerLib.start(nativeMixer);
    }

    public void stop() {
        AudioMixerLib.stop(nativeMixer);
    }

    public void pause() {
        AudioMixerLib.pause(nativeMixer, -1, true);
    }

    public void resume() {
        AudioMixerLib.pause(nativeMixer, -1, false);
    }

    public void pause(int ssrc) {
        AudioMixerLib.pause(nativeMixer, ssrc, true);
    }

    public void resume(int ssrc) {
        AudioMixerLib.pause(nativeMixer, ssrc, false);
    }

    public void seek(long positionMs) {
        AudioMixerLib.seek(nativeMixer, positionMs);
    }

    /**
     * Music volume in percent, heard locally (playback) and in the stream (streaming).
     */
    public void setMusicVolume(int playbackLeft, int playbackRight, int streamingLeft, int streamingRight) {
        AudioMixerLib.setMusicVolume(nativeMixer, playbackLeft, playbackRight, streamingLeft, streamingRight);
    }

    public void setMetronomeVolume(int volume) {
        AudioMixerLib.setMetronomeVolume(nativeMixer, volume);
    }

    public void toggleMusicStreaming(boolean enable) {
        AudioMixerLib.toggleMusicStreaming(nativeMixer, enable);
    }

    public void toggleMetronomeStreaming(boolean enable) {
        AudioMixerLib.toggleMetronomeStreaming(nativeMixer, enable);
    }

    public void toggleMicEcho(boolean enable) {
        AudioMixerLib.toggleMicEcho(nativeMixer, enable);
    }

    /**
     * ms; 0 while unknown.
     */
    public long getMusicLength() {
        return AudioMixerLib.getMusicLength(nativeMixer);
    }

    public long getMusicProgress() {
        return AudioMixerLib.getMusicProgress(nativeMixer);
    }

    /**
     * Mixes the playing sources into size bytes of 16-bit PCM.
     */
    public void mix(byte[] pcm, int size, int sampleRate, int channels) {
        AudioMixerLib.mix(nativeMixer, pcm, size, sampleRate, channels);
    }

    public void release() {
        AudioMixerLib.destroy(nativeMixer);
    }
}
