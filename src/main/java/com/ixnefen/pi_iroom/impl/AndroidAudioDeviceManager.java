/*
 * Routes audio output through an AudioRouter and reports each route change to the Callback given
 * to start as an AudioDevice value. start registers this object as the router's listener and asks
 * for speaker mode; stop clears the callback and stops the router. Speaker requests are posted to
 * the UI thread and applied by applySpeaker, which keeps the wanted state in speakerOn so
 * correctAudioDevice can reapply it.
 */
package com.ixnefen.pi_iroom.impl;

import android.content.Context;
import android.media.AudioManager;

import com.ixnefen.pi_iroom.AudioRouter;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.api.UiTaskRunner;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.utils.ExceptionUtils;
import com.ixnefen.transcoder.PSLog;

import java.util.Locale;
import java.util.Set;

public class AndroidAudioDeviceManager implements AudioRouter.AudioRouteListener, AudioDeviceManager {
  private static final String TAG = "AndroidAudioDeviceManager";
  private final Context context;
  private final AudioRouter audioRouter;
  private AudioDeviceManager.Callback callback;
  /**
   * Last requested speaker state; volatile because UI-thread tasks write it while
   * correctAudioDevice may read it on another thread.
   */
  private volatile boolean speakerOn = true;
  private final UiTaskRunner mainThreadRunner;


  public AndroidAudioDeviceManager(Context context, UiTaskRunner mainThreadRunner, PIiRoomConfig config) {
    this.mainThreadRunner = mainThreadRunner;
    this.context = context;
    audioRouter = AudioRouter.create(context);
  }

  private void applySpeaker(boolean newValue) {
    speakerOn = newValue;
    AudioRouter.AudioRoute currentRoute = audioRouter.getSelectedAudioRoute();
    PSLog.s(TAG, "toggleSpeaker " + speakerOn + " " + currentRoute);
    // Only earpiece and speakerphone are switched; with any other route the request is dropped,
    // but speakerOn keeps the new value for a later correctAudioDevice.
    if (currentRoute != AudioRouter.AudioRoute.EARPIECE && currentRoute != AudioRouter.AudioRoute.SPEAKER_PHONE) {
      PSLog.e(TAG, "toggleSpeaker but not EARPIECE or SPEAKER_PHONE");
      return;
    }
    // E.g. true with EARPIECE selected turns speakerphone on, then selects SPEAKER_PHONE; when
    // SPEAKER_PHONE is already selected only the flag is set.
    if (speakerOn) {
      audioRouter.setSpeakerphoneOn(true);
      if (currentRoute != AudioRouter.AudioRoute.SPEAKER_PHONE) {
        audioRouter.selectAudioRoute(AudioRouter.AudioRoute.SPEAKER_PHONE);
      }
    } else {
      audioRouter.setSpeakerphoneOn(false);
      if (currentRoute != AudioRouter.AudioRoute.EARPIECE) {
        audioRouter.selectAudioRoute(AudioRouter.AudioRoute.EARPIECE);
      }
    }
  }

  @Override public void changeAudioRoute(boolean force) {

    // Router failures are logged, not thrown to the caller.
    try {
      audioRouter.changeAudioRoute(force);
    } catch (Exception e) {
      PSLog.e(TAG, "changeAudioRoute error: " + ExceptionUtils.getStackTrace(e));
    }
  }

  @Override public void correctAudioDevice() {
    PSLog.s(TAG, "correctAudioDevice");
    // Reapplies the stored request instead of inspecting the current route.
    toggleSpeaker(speakerOn);
  }

  @Override public void updateRoomConfig(PIiRoomConfig config) {
  }

  @Override public String getVolumeInfo() {
    AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    String volumeInfo = "";
    // Without an AudioManager the result stays an empty string.
    if (audioManager != null) {
      int currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      int currentVoiceCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
      int currentRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
      volumeInfo = String.format(Locale.ENGLISH, "musicVolume: %d, voiceCallVolume: %d, ringVolume: %d", currentMusicVolume, currentVoiceCallVolume,
          currentRingVolume);
    }

    return volumeInfo;
  }

  @Override public void start(Callback callback) {
    // Stored before the router starts so notifications fired during start can reach it.
    this.callback = callback;
    audioRouter.start(this);
    toggleSpeaker(true);
  }

  @Override public void stop() {
    // With the callback cleared, later route notifications are ignored by onAudioRouteChanged.
    this.callback = null;
    try {
      audioRouter.stop();
    } catch (Exception e) {
      PSLog.e(TAG, "stop error: " + ExceptionUtils.getStackTrace(e));
    }
  }

  @Override public void toggleSpeaker(boolean newValue) {
    mainThreadRunner.runOnUiThread(() -> applySpeaker(newValue));
  }

  @Override
  public void onAudioRouteChanged(AudioRouter.AudioRoute newRoute, Set<AudioRouter.AudioRoute> allowedRoutes) {
    if (callback == null) {
      return;
    }
    switch (newRoute) {
      case BLUETOOTH:
        callback.onAudioDeviceChanged(AudioDevice.BLUETOOTH);
        break;
      case EARPIECE:
        callback.onAudioDeviceChanged(AudioDevice.EARPIECE);
        break;
      case WIRED_HEADSET:
        callback.onAudioDeviceChanged(AudioDevice.WIRED_HEADSET);
        break;
      case SPEAKER_PHONE:
        callback.onAudioDeviceChanged(AudioDevice.SPEAKER_PHONE);
        break;
      // Any route not listed above is reported as NONE.
      default:
        callback.onAudioDeviceChanged(AudioDevice.NONE);
    }

  }

  @Override public void updatePushPlayStatus(boolean isPushing, boolean isPlaying) {
  }
}
