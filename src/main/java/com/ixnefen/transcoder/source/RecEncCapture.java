/*
 * AudioCapture backed by a native capture instance addressed through a long handle. start creates
 * and starts that instance from the values given to the constructor. stop stops it, destroys it
 * and sets the handle back to 0. The other synchronized methods act only while the handle is
 * nonzero, and otherwise do nothing or return a fallback value. Encoders on the native instance
 * are addressed by an encoder id: createEncoder builds one and attaches sinks, and
 * removeSinkFromEncoder and destroyEncoder undo this.
 */
package com.ixnefen.transcoder.source;

import com.ixnefen.audio_mixer.AudioMixer;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.utils.AudioSettings;

import java.util.List;

public class RecEncCapture implements AudioCapture {
    private static final String TAG = "RecEncCapture";
    /**
     * Only read in start, to pass its agent type index to nativeCreate.
     */
    private final AudioSettings settings;
    private final boolean enableAec;
    private final boolean enableNs;
    private final boolean enableAgc;
    private final int frameSize;
    private final int channelCount;
    private final int sampleRate;
    /**
     * Passed to nativeCreate each time start runs.
     */
    private final RecEncCaptureErrorCallback errorCallback;
    // 0 while no native capture instance exists
    private long nativeHandle;

    public RecEncCapture(int sampleRate, int channelCount, int frameSize, boolean enableAec, boolean enableNs, boolean enableAgc, AudioSettings settings, RecEncCaptureErrorCallback errorCallback) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.frameSize = frameSize;
        this.enableAec = enableAec;
        this.enableNs = enableNs;
        this.enableAgc = enableAgc;
        this.settings = settings;
        this.errorCallback = errorCallback;
    }

    @Override
    synchronized public int start() {
        PSLog.s(TAG, "startAudioCapture");
        // Returns -1 if creation gives a 0 handle, and otherwise returns whatever
        // nativeStartCapture returns. If starting fails, the handle stays set, so stop is still
        // needed to destroy the instance.
        nativeHandle = nativeCreate(sampleRate, channelCount, frameSize, this.settings.getAgentTypeIdx(), enableAec, enableNs, enableAgc, errorCallback);
        if (nativeHandle == 0) {
            return -1;
        } else {
            return nativeStartCapture(nativeHandle);
        }
    }

    @Override
    synchronized public void setMute(boolean mute) {
        // Ignored before start and after stop.
        if (nativeHandle != 0) {
            PSLog.s(TAG, "toggleMute " + mute);
            nativeToggleMute(nativeHandle, mute);
        }
    }

    @Override
    synchronized public void setAec(boolean enable, boolean isTakeInMusicVolumeIntoAecInAudioMix) {
        if (nativeHandle != 0) {
            nativeToggleAec(nativeHandle, enable, isTakeInMusicVolumeIntoAecInAudioMix);
        }
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    synchronized public int getAmplitude() {
        // -1 means there is no capture instance.
        if (nativeHandle == 0) {
            return -1;
        } else {
            return nativeGetAmplitude(nativeHandle);
        }
    }

    @Override
    synchronized public void stop() {
        PSLog.s(TAG, "stopAudioCapture with handle " + nativeHandle);
        if (nativeHandle != 0) {
            // The capture is stopped before it is destroyed. Setting the handle to 0 afterwards
            // turns later calls, including a second stop, into no-ops.
            nativeStopCapture(nativeHandle);
            PSLog.s(TAG, "stopAudioCapture success, destroy handle");
            nativeDestroy(nativeHandle);
            nativeHandle = 0;
        }
        PSLog.s(TAG, "stopAudioCapture finish");
    }

    @Override
    synchronized public int getMixerFrameDurationUs() {
        // Reports 0 while no capture instance exists.
        return nativeHandle == 0 ? 0 : nativeGetMixerFrameDurationUs(nativeHandle);
    }

    @Override
    synchronized public void injectMixer(AudioMixer audioMixer) {
        if (nativeHandle != 0) {
            // A null mixer is passed to native code as pointer 0.
            long pAudioMixer = audioMixer == null ? 0 : audioMixer.getNativeMixer();
            nativeInjectMixer(nativeHandle, pAudioMixer);
        }
    }

    @Override
    synchronized public void setUseMusicProgressAsExtraTs(boolean useIt, int offsetInMs) {
        if (nativeHandle != 0) {
            nativeSetUseMusicProgressAsExtraTs(nativeHandle, useIt, offsetInMs);
        }
    }

    /**
     * Does nothing, and reports nothing, while the handle is 0. If native creation returns a
     * nonzero result, a RuntimeException with code 1005 goes to Transcoder.onError and no sinks
     * are added. On success, each id is attached to encoder aeConfig.getEid(): sinkIds [3, 7]
     * gives two nativeAddSinkToEncoder calls, and an empty list leaves the encoder with no sinks.
     */
    synchronized public void createEncoder(PslStreamingCallback.Cmd.AEConfig aeConfig, List<Integer> sinkIds) {
        if (nativeHandle != 0) {
            int result = nativeCreateEncoder(nativeHandle, aeConfig.getEid(), aeConfig.getFormat(), aeConfig.getBitrate(), aeConfig.getSamplerate(), aeConfig.getChannel(), aeConfig.getSampleperframe());
            if (result != 0) {
                Transcoder.onError(new RuntimeException("createEncoder fail: " + result), 1005);
            } else {
                for (Integer sinkId : sinkIds) {
                    nativeAddSinkToEncoder(nativeHandle, aeConfig.getEid(), sinkId);
                }
            }
        }
    }

    /**
     * eid is the encoder id that createEncoder passed from aeConfig.getEid().
     */
    synchronized void removeSinkFromEncoder(int eid, int sinkId) {
        if (nativeHandle != 0) {
            nativeRemoveSinkFromEncoder(nativeHandle, eid, sinkId);
        }
    }

    synchronized void destroyEncoder(int eid) {
        if (nativeHandle != 0) {
            nativeDestroyEncoder(nativeHandle, eid);
        }
    }

    /**
     * Each native method that takes ptr expects the handle that this method returns, and 0 means
     * creation failed.
     */
    private static native long nativeCreate(int sampleRate, int channelCount, int frameSize, int agentTypeIdx, boolean enableAec, boolean enableNs, boolean enableAgc, RecEncCaptureErrorCallback errorCallback);

    private static native int nativeStartCapture(long ptr);

    private static native int nativeStopCapture(long ptr);

    private static native void nativeDestroy(long ptr);

    private static native void nativeToggleMute(long ptr, boolean mute);

    private static native void nativeToggleAec(long ptr, boolean enable, boolean isTakeInMusicVolumeIntoAecInAudioMix);

    private static native int nativeGetAmplitude(long ptr);

    private static native int nativeGetMixerFrameDurationUs(long ptr);

    private static native void nativeInjectMixer(long ptr, long pAudioMixer);

    private static native void nativeSetUseMusicProgressAsExtraTs(long ptr, boolean useIt, int offsetInMs);

    /**
     * The last argument receives aeConfig.getSampleperframe().
     */
    private static native int nativeCreateEncoder(long ptr, int eid, int format, int bitrate, int samplerate, int channel, int element_size);

    private static native void nativeAddSinkToEncoder(long ptr, int eid, int sinkId);

    private static native void nativeRemoveSinkFromEncoder(long ptr, int eid, int sinkId);

    private static native void nativeDestroyEncoder(long ptr, int eid);

    /**
     * Static and independent of any handle, so it can be called before start.
     */
    public static native boolean supportAlsa();
}
