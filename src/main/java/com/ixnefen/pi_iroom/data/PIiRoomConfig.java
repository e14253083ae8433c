/*
 * Immutable room-wide client settings for signaling, push, play, audio session and logging,
 * exchanged as JSON under the snake_case keys given by @SerializedName. builder() fixes a default
 * for every primitive property. Those defaults also serve as the "not sent" markers that
 * updateRoomConfig uses when it merges a partial config onto the current one. Both builder() and
 * updateRoomConfig list every property, so a new property must be added in both places as well as
 * to the Builder.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import javax.annotation.Nullable;

public abstract class PIiRoomConfig {

  @SerializedName("sig_mode")
  public abstract int sigMode();

  @SerializedName("push_video")
  public abstract boolean pushVideo();

  @SerializedName("player_show_black_when_audio_only")
  public abstract boolean playerShowBlackWhenAudioOnly();

  @SerializedName("enable_sdk_sig_when_rs_cache")
  public abstract boolean enableSdkSigWhenRSCache();

  @SerializedName("sdk_play_mode")
  public abstract int sdkPlayMode();

  @SerializedName("background_behavior")
  public abstract int backgroundBehavior();

  @SerializedName("push_delay_threshold")
  public abstract int pushDelayThreshold();

  @SerializedName("push_fail_timeout")
  public abstract int pushFailTimeout();

  @SerializedName("push_and_play_i_frame_interval")
  public abstract int pushAndPlayIFrameInterval();

  @SerializedName("only_push_i_frame_interval")
  public abstract int onlyPushIFrameInterval();

  @SerializedName("push_and_play_av_audio_session_option")
  public abstract int pushAndPlayAVAudioSessionOption();

  @SerializedName("only_push_av_audio_session_option")
  public abstract int onlyPushAVAudioSessionOption();

  @SerializedName("only_play_av_audio_session_option")
  public abstract int onlyPlayAVAudioSessionOption();

  @SerializedName("stop_play_on_pause")
  public abstract boolean stopPlayOnPause();

  @SerializedName("disable_audio_manager")
  public abstract boolean disableAudioManager();

  @SerializedName("enable_detect_speaker_and_volume")
  public abstract boolean enableDetectSpeakerAndVolume();

  @SerializedName("report_warning")
  public abstract boolean reportWarning();

  @SerializedName("aec_mode")
  public abstract int aecMode();

  @SerializedName("enable_ve_play_sync")
  public abstract boolean enableVePlaySync();

  @SerializedName("debug_logging")
  public abstract boolean debugLogging();

  /**
   * This list is Nullable, so in a merge null means "not sent". A partial can replace an existing
   * list, even with an empty one, but can never clear it to null.
   */
  @SerializedName("prefer_recv_users")
  @Nullable
  public abstract ArrayList<User> preferRecvUsers();

  /**
   * preferRecvMode and preferRecvUsers merge independently, so a partial can change the mode while
   * the current user list is kept.
   */
  @SerializedName("prefer_recv_mode")
  public abstract int preferRecvMode();

  @SerializedName("player_scale_type")
  public abstract int playerScaleType();

  /**
   * All three url override strings merge the same way: a non-null value in the partial wins, even
   * an empty string, and null keeps the current value.
   */
  @SerializedName("push_url_params_override")
  @Nullable
  public abstract String pushUrlParamsOverride();

  @SerializedName("link_url_params_override")
  @Nullable
  public abstract String linkUrlParamsOverride();

  @SerializedName("enc_url_params_override")
  @Nullable
  public abstract String encUrlParamsOverride();

  @Nullable
  public abstract PlayerExtraOptions playerExtraOptions();

  /**
   * The Builder starts from all of this config's values, which is what lets updateRoomConfig
   * override only the properties the partial sends.
   */
  public abstract Builder toBuilder();

  /**
   * Every primitive property is preset here and the nullable ones get no preset. The non-zero int
   * defaults are pushDelayThreshold 3000, pushFailTimeout 30, pushAndPlayIFrameInterval 1,
   * onlyPushIFrameInterval 2 and aecMode 3, and pushVideo is the only flag preset to true.
   * Changing any value here also changes which partial values updateRoomConfig treats as absent.
   */
  public static Builder builder() {
    return new $AutoValue_PIiRoomConfig.Builder()
        .sigMode(0)
        .pushVideo(true)
        .playerShowBlackWhenAudioOnly(false)
        .enableSdkSigWhenRSCache(false)
        .sdkPlayMode(0)
        .backgroundBehavior(0)
        .pushDelayThreshold(3000)
        .pushFailTimeout(30)
        .pushAndPlayIFrameInterval(1)
        .onlyPushIFrameInterval(2)
        .pushAndPlayAVAudioSessionOption(0)
        .onlyPushAVAudioSessionOption(0)
        .onlyPlayAVAudioSessionOption(0)
        .stopPlayOnPause(false)
        .disableAudioManager(false)
        .enableDetectSpeakerAndVolume(false)
        .reportWarning(false)
        .aecMode(3)
        .enableVePlaySync(false)
        .debugLogging(false)
        .preferRecvMode(0)
        .playerScaleType(0);
  }

  /**
   * Merges a partial config (as the room server sends it) onto this one: each property the partial
   * config sets to something other than its builder() default replaces this config's value, the
   * others keep it.
   */
  public PIiRoomConfig updateRoomConfig(PIiRoomConfig partial) {
    // The all-defaults config is rebuilt on each call and serves only as the reference for "was
    // this property sent". A primitive in the partial that equals its default counts as absent.
    PIiRoomConfig d = builder().build();
    // Worked example: this config has aecMode 1. A partial with aecMode 2 gives a result of 2, but
    // a partial with aecMode 3, the default, leaves 1, so a partial can never set a property back
    // to its default. Flags follow the same rule: pushVideo, which defaults to true, can only be
    // switched off by a partial, and every other flag can only be switched on. The result is a new
    // instance; neither this config nor the partial changes.
    return toBuilder()
        .sigMode(partial.sigMode() != d.sigMode() ? partial.sigMode() : sigMode())
        .pushVideo(partial.pushVideo() != d.pushVideo() ? partial.pushVideo() : pushVideo())
        .playerShowBlackWhenAudioOnly(partial.playerShowBlackWhenAudioOnly() != d.playerShowBlackWhenAudioOnly() ? partial.playerShowBlackWhenAudioOnly() : playerShowBlackWhenAudioOnly())
        .enableSdkSigWhenRSCache(partial.enableSdkSigWhenRSCache() != d.enableSdkSigWhenRSCache() ? partial.enableSdkSigWhenRSCache() : enableSdkSigWhenRSCache())
        .sdkPlayMode(partial.sdkPlayMode() != d.sdkPlayMode() ? partial.sdkPlayMode() : sdkPlayMode())
        .backgroundBehavior(partial.backgroundBehavior() != d.backgroundBehavior() ? partial.backgroundBehavior() : backgroundBehavior())
        .pushDelayThreshold(partial.pushDelayThreshold() != d.pushDelayThreshold() ? partial.pushDelayThreshold() : pushDelayThreshold())
        .pushFailTimeout(partial.pushFailTimeout() != d.pushFailTimeout() ? partial.pushFailTimeout() : pushFailTimeout())
        .pushAndPlayIFrameInterval(partial.pushAndPlayIFrameInterval() != d.pushAndPlayIFrameInterval() ? partial.pushAndPlayIFrameInterval() : pushAndPlayIFrameInterval())
        .onlyPushIFrameInterval(partial.onlyPushIFrameInterval() != d.onlyPushIFrameInterval() ? partial.onlyPushIFrameInterval() : onlyPushIFrameInterval())
        .pushAndPlayAVAudioSessionOption(partial.pushAndPlayAVAudioSessionOption() != d.pushAndPlayAVAudioSessionOption() ? partial.pushAndPlayAVAudioSessionOption() : pushAndPlayAVAudioSessionOption())
        .onlyPushAVAudioSessionOption(partial.onlyPushAVAudioSessionOption() != d.onlyPushAVAudioSessionOption() ? partial.onlyPushAVAudioSessionOption() : onlyPushAVAudioSessionOption())
        .onlyPlayAVAudioSessionOption(partial.onlyPlayAVAudioSessionOption() != d.onlyPlayAVAudioSessionOption() ? partial.onlyPlayAVAudioSessionOption() : onlyPlayAVAudioSessionOption())
        .stopPlayOnPause(partial.stopPlayOnPause() != d.stopPlayOnPause() ? partial.stopPlayOnPause() : stopPlayOnPause())
        .disableAudioManager(partial.disableAudioManager() != d.disableAudioManager() ? partial.disableAudioManager() : disableAudioManager())
        .enableDetectSpeakerAndVolume(partial.enableDetectSpeakerAndVolume() != d.enableDetectSpeakerAndVolume() ? partial.enableDetectSpeakerAndVolume() : enableDetectSpeakerAndVolume())
        .reportWarning(partial.reportWarning() != d.reportWarning() ? partial.reportWarning() : reportWarning())
        .aecMode(partial.aecMode() != d.aecMode() ? partial.aecMode() : aecMode())
        .enableVePlaySync(partial.enableVePlaySync() != d.enableVePlaySync() ? partial.enableVePlaySync() : enableVePlaySync())
        .debugLogging(partial.debugLogging() != d.debugLogging() ? partial.debugLogging() : debugLogging())
        .preferRecvUsers(partial.preferRecvUsers() != null ? partial.preferRecvUsers() : preferRecvUsers())
        .preferRecvMode(partial.preferRecvMode() != d.preferRecvMode() ? partial.preferRecvMode() : preferRecvMode())
        .playerScaleType(partial.playerScaleType() != d.playerScaleType() ? partial.playerScaleType() : playerScaleType())
        .pushUrlParamsOverride(partial.pushUrlParamsOverride() != null ? partial.pushUrlParamsOverride() : pushUrlParamsOverride())
        .linkUrlParamsOverride(partial.linkUrlParamsOverride() != null ? partial.linkUrlParamsOverride() : linkUrlParamsOverride())
        .encUrlParamsOverride(partial.encUrlParamsOverride() != null ? partial.encUrlParamsOverride() : encUrlParamsOverride())
        .playerExtraOptions(partial.playerExtraOptions() != null ? partial.playerExtraOptions() : playerExtraOptions())
        .build();
  }

  public static TypeAdapter<PIiRoomConfig> typeAdapter(Gson gson) {
    return new AutoValue_PIiRoomConfig.GsonTypeAdapter(gson);
  }

  /**
   * Holds one setter for each of the 27 properties; builder() and toBuilder() are the two ways to
   * get a Builder.
   */
  public abstract static class Builder {
    public abstract Builder sigMode(int sigMode);

    public abstract Builder pushVideo(boolean pushVideo);

    public abstract Builder playerShowBlackWhenAudioOnly(boolean playerShowBlackWhenAudioOnly);

    public abstract Builder enableSdkSigWhenRSCache(boolean enableSdkSigWhenRSCache);

    public abstract Builder sdkPlayMode(int sdkPlayMode);

    public abstract Builder backgroundBehavior(int backgroundBehavior);

    public abstract Builder pushDelayThreshold(int pushDelayThreshold);

    public abstract Builder pushFailTimeout(int pushFailTimeout);

    public abstract Builder pushAndPlayIFrameInterval(int pushAndPlayIFrameInterval);

    public abstract Builder onlyPushIFrameInterval(int onlyPushIFrameInterval);

    public abstract Builder pushAndPlayAVAudioSessionOption(int pushAndPlayAVAudioSessionOption);

    public abstract Builder onlyPushAVAudioSessionOption(int onlyPushAVAudioSessionOption);

    public abstract Builder onlyPlayAVAudioSessionOption(int onlyPlayAVAudioSessionOption);

    public abstract Builder stopPlayOnPause(boolean stopPlayOnPause);

    public abstract Builder disableAudioManager(boolean disableAudioManager);

    public abstract Builder enableDetectSpeakerAndVolume(boolean enableDetectSpeakerAndVolume);

    public abstract Builder reportWarning(boolean reportWarning);

    public abstract Builder aecMode(int aecMode);

    public abstract Builder enableVePlaySync(boolean enableVePlaySync);

    public abstract Builder debugLogging(boolean debugLogging);

    public abstract Builder preferRecvUsers(@Nullable ArrayList<User> preferRecvUsers);

    public abstract Builder preferRecvMode(int preferRecvMode);

    public abstract Builder playerScaleType(int playerScaleType);

    public abstract Builder pushUrlParamsOverride(@Nullable String pushUrlParamsOverride);

    public abstract Builder linkUrlParamsOverride(@Nullable String linkUrlParamsOverride);

    public abstract Builder encUrlParamsOverride(@Nullable String encUrlParamsOverride);

    public abstract Builder playerExtraOptions(@Nullable PlayerExtraOptions playerExtraOptions);

    public abstract PIiRoomConfig build();
  }
}
