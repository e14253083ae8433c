/*
 * Drives a capture of the native library through a handle, where 0 means none: start creates and
 * starts it, stop stops and destroys it. The library calls onFrame on its own thread with each
 * frame, which records the peak and passes the frame to the AudioEngine. Mute, AEC and volume are
 * stored and sent to the handle when one exists, and start replays the stored ones, so settings
 * made before start still take effect.
 */
package com.ixnefen.transcoder.source;

import com.ixnefen.audio_mixer.AudioMixer;
import com.ixnefen.transcoder.PSLog;

/**
 * Microphone capture by the native audio library: type 1 ALSA, 2 OpenSL ES, 3 a USB audio
 * (UAC) device. The library delivers 16-bit PCM frames on its own thread to the AudioEngine.
 */
public class NativeAudioCapture implements AudioCapture, NativeCaptureLib.FrameCallback {
    private static final String TAG = "NativeAudioCapture";

    private final int type;
    private final int sampleRate;
    private final int channels;
    private final int audioSource;
    private final AudioEngine audioEngine;
    private long handle;
    private volatile int amplitude = -1;
    private boolean muted;
    private boolean aecEnabled;
    private boolean volumeSet;
    private float volume;

    public NativeAudioCapture(int type, int sampleRate, int channels, int audioSource, AudioEngine audioEngine) {
        this.type = type;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.audioSource = audioSource;
        this.audioEngine = audioEngine;
    }

    @Override
    public synchronized int start() {
        // A second start while running does nothing and reports success.
        if (handle != 0) {
            return 0;
        }
        handle = NativeCaptureLib.create(type, sampleRate, channels, audioSource, this);
        if (handle == 0) {
            PSLog.e(TAG, "create capture type " + type + " fail");
            return -1;
        }
        int result = NativeCaptureLib.start(handle);
        if (result != 0) {
            PSLog.e(TAG, "start capture type " + type + " fail " + result);
            // A created capture that fails to start is destroyed and the handle reset, so the next
            // start tries afresh.
            NativeCaptureLib.destroy(handle);
            handle = 0;
            return -1;
        }
        // Only settings that differ from off are replayed; volume only once setVolume was called,
        // since the field starts at 0 rather than at a chosen value.
        if (muted) {
            NativeCaptureLib.setMute(handle, true);
        }
        if (aecEnabled) {
            NativeCaptureLib.setAec(handle, true);
        }
        if (volumeSet) {
            NativeCaptureLib.setVolume(handle, volume);
        }
        PSLog.s(TAG, "start type " + type + ", " + sampleRate + " Hz, " + channels + " ch");
        return 0;
    }

    @Override
    public synchronized void stop() {
        if (handle != 0) {
            NativeCaptureLib.stop(handle);
            NativeCaptureLib.destroy(handle);
            handle = 0;
        }
        // -1 means no capture, as before the first start.
        amplitude = -1;
    }

    @Override
    public void onFrame(byte[] data, int size) {
        // This runs on the library's thread without the lock; amplitude is volatile so
        // getAmplitude sees the latest peak.
        amplitude = AudioEngine.peak(data, size);
        audioEngine.onAudioCaptured(data, size, sampleRate, channels);
    }

    @Override
    public synchronized void setMute(boolean mute) {
        this.muted = mute;
        if (handle != 0) {
            NativeCaptureLib.setMute(handle, mute);
        }
    }

    @Override
    public synchronized void setAec(boolean enable, boolean isTakeInMusicVolumeIntoAecInAudioMix) {
        this.aecEnabled = enable;
        if (handle != 0) {
            NativeCaptureLib.setAec(handle, enable);
        }
    }

    @Override
    public synchronized void setVolume(float volume) {
        this.volume = volume;
        this.volumeSet = true;
        if (handle != 0) {
            NativeCaptureLib.setVolume(handle, volume);
        }
    }

    @Override
    public int getAmplitude() {
        return amplitude;
    }

    @Override
    public int getMixerFrameDurationUs() {
        // The frame length is the library's, not fixed here.
        return NativeCaptureLib.FRAME_DURATION_US;
    }

    @Override
    public void injectMixer(AudioMixer audioMixer) {
        audioEngine.setMixer(audioMixer);
    }

    /**
     * Timestamps come from the engine's clock; the music progress is not used.
     */
    @Override
    public void setUseMusicProgressAsExtraTs(boolean useIt, int offsetInMs) {
    }
}
