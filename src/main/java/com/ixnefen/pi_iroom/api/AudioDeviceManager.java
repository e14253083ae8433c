package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;

/**
 * Audio output routing of the platform.
 */
public interface AudioDeviceManager {

    @ObjectiveCName("start:")
    void start(Callback callback);

    void stop();

    /**
     * Routes audio for a call (hardware AEC on) or for media playback.
     */
    @ObjectiveCName("changeAudioRoute:")
    void changeAudioRoute(boolean force);

    /**
     * Applies the last speaker choice again.
     */
    void correctAudioDevice();

    @ObjectiveCName("toggleSpeaker:")
    void toggleSpeaker(boolean speakerOn);

    String getVolumeInfo();

    @ObjectiveCName("updateRoomConfig:")
    void updateRoomConfig(PIiRoomConfig config);

    @ObjectiveCName("updatePushPlayStatus:isPlaying:")
    void updatePushPlayStatus(boolean isPushing, boolean isPlaying);

    enum AudioDevice {
        NONE, EARPIECE, SPEAKER_PHONE, WIRED_HEADSET, BLUETOOTH
    }

    @ObjectiveCName("PIAudioDeviceCallback")
    interface Callback {
        @ObjectiveCName("onAudioDeviceChanged:")
        void onAudioDeviceChanged(AudioDevice audioDevice);
    }
}
