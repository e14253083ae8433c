/*
 * Holds one immutable room configuration of 27 values: numeric modes, intervals and timeouts,
 * on/off flags, an optional list of preferred users, three optional override strings and an
 * optional PlayerExtraOptions. The abstract class stores the values in final fields and returns
 * them through accessors, each tagged with a snake_case @SerializedName key. It defines equals,
 * hashCode and toString over all 27 values. The nested Builder gathers values through chained
 * setters and refuses to build until all 22 non-nullable properties are set. toBuilder goes the
 * other way: it seeds a Builder from an existing config so a caller can change a few values and
 * build a new one.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import javax.annotation.Nullable;

/**
 * Abstract and package-private: build() below creates AutoValue_PIiRoomConfig, the subclass it
 * extends. The fields are final and have no setters, so an instance never changes after
 * construction, except through a mutable list it holds.
 */
abstract class $AutoValue_PIiRoomConfig extends PIiRoomConfig {

  /**
   * The 22 int and boolean fields cannot be null. The Builder insists each one is set before it
   * builds.
   */
  private final int sigMode;

  private final boolean pushVideo;

  private final boolean playerShowBlackWhenAudioOnly;

  private final boolean enableSdkSigWhenRSCache;

  private final int sdkPlayMode;

  private final int backgroundBehavior;

  private final int pushDelayThreshold;

  private final int pushFailTimeout;

  private final int pushAndPlayIFrameInterval;

  private final int onlyPushIFrameInterval;

  private final int pushAndPlayAVAudioSessionOption;

  private final int onlyPushAVAudioSessionOption;

  private final int onlyPlayAVAudioSessionOption;

  private final boolean stopPlayOnPause;

  private final boolean disableAudioManager;

  private final boolean enableDetectSpeakerAndVolume;

  private final boolean reportWarning;

  private final int aecMode;

  private final boolean enableVePlaySync;

  private final boolean debugLogging;

  /**
   * May be null. A non-null list is stored by reference, so changes made to it later by its owner
   * show up here, and in equals and hashCode.
   */
  private final ArrayList<User> preferRecvUsers;

  private final int preferRecvMode;

  private final int playerScaleType;

  /**
   * This and the next two override strings may each be null; null and an empty string count as
   * different values in equals.
   */
  private final String pushUrlParamsOverride;

  private final String linkUrlParamsOverride;

  private final String encUrlParamsOverride;

  /**
   * May be null. Its equality and hash come from PlayerExtraOptions itself.
   */
  private final PlayerExtraOptions playerExtraOptions;

  /**
   * Takes every value in declaration order and checks none of them; the required-property check
   * happens earlier, in Builder.build. Arguments must keep this exact order, because the int and
   * boolean parameters sit next to each other and a swap would still compile.
   */
  $AutoValue_PIiRoomConfig(
      int sigMode,
      boolean pushVideo,
      boolean playerShowBlackWhenAudioOnly,
      boolean enableSdkSigWhenRSCache,
      int sdkPlayMode,
      int backgroundBehavior,
      int pushDelayThreshold,
      int pushFailTimeout,
      int pushAndPlayIFrameInterval,
      int onlyPushIFrameInterval,
      int pushAndPlayAVAudioSessionOption,
      int onlyPushAVAudioSessionOption,
      int onlyPlayAVAudioSessionOption,
      boolean stopPlayOnPause,
      boolean disableAudioManager,
      boolean enableDetectSpeakerAndVolume,
      boolean reportWarning,
      int aecMode,
      boolean enableVePlaySync,
      boolean debugLogging,
      @Nullable ArrayList<User> preferRecvUsers,
      int preferRecvMode,
      int playerScaleType,
      @Nullable String pushUrlParamsOverride,
      @Nullable String linkUrlParamsOverride,
      @Nullable String encUrlParamsOverride,
      @Nullable PlayerExtraOptions playerExtraOptions) {
    // Plain field copies: the list and the options object are kept as the same references the
    // caller passed.
    this.sigMode = sigMode;
    this.pushVideo = pushVideo;
    this.playerShowBlackWhenAudioOnly = playerShowBlackWhenAudioOnly;
    this.enableSdkSigWhenRSCache = enableSdkSigWhenRSCache;
    this.sdkPlayMode = sdkPlayMode;
    this.backgroundBehavior = backgroundBehavior;
    this.pushDelayThreshold = pushDelayThreshold;
    this.pushFailTimeout = pushFailTimeout;
    this.pushAndPlayIFrameInterval = pushAndPlayIFrameInterval;
    this.onlyPushIFrameInterval = onlyPushIFrameInterval;
    this.pushAndPlayAVAudioSessionOption = pushAndPlayAVAudioSessionOption;
    this.onlyPushAVAudioSessionOption = onlyPushAVAudioSessionOption;
    this.onlyPlayAVAudioSessionOption = onlyPlayAVAudioSessionOption;
    this.stopPlayOnPause = stopPlayOnPause;
    this.disableAudioManager = disableAudioManager;
    this.enableDetectSpeakerAndVolume = enableDetectSpeakerAndVolume;
    this.reportWarning = reportWarning;
    this.aecMode = aecMode;
    this.enableVePlaySync = enableVePlaySync;
    this.debugLogging = debugLogging;
    this.preferRecvUsers = preferRecvUsers;
    this.preferRecvMode = preferRecvMode;
    this.playerScaleType = playerScaleType;
    this.pushUrlParamsOverride = pushUrlParamsOverride;
    this.linkUrlParamsOverride = linkUrlParamsOverride;
    this.encUrlParamsOverride = encUrlParamsOverride;
    this.playerExtraOptions = playerExtraOptions;
  }

  @SerializedName("aec_mode")
  @Override
  public int aecMode() {
    return aecMode;
  }

  @SerializedName("background_behavior")
  @Override
  public int backgroundBehavior() {
    return backgroundBehavior;
  }

  @SerializedName("debug_logging")
  @Override
  public boolean debugLogging() {
    return debugLogging;
  }

  @SerializedName("disable_audio_manager")
  @Override
  public boolean disableAudioManager() {
    return disableAudioManager;
  }

  @SerializedName("enable_detect_speaker_and_volume")
  @Override
  public boolean enableDetectSpeakerAndVolume() {
    return enableDetectSpeakerAndVolume;
  }

  @SerializedName("enable_sdk_sig_when_rs_cache")
  @Override
  public boolean enableSdkSigWhenRSCache() {
    return enableSdkSigWhenRSCache;
  }

  @SerializedName("enable_ve_play_sync")
  @Override
  public boolean enableVePlaySync() {
    return enableVePlaySync;
  }

  /**
   * Returns null when no override was supplied. Callers must check for null before using it.
   */
  @SerializedName("enc_url_params_override")
  @Nullable
  @Override
  public String encUrlParamsOverride() {
    return encUrlParamsOverride;
  }

  /**
   * Prints all 27 values in declaration order. A null reference prints as "null", because string
   * concatenation turns null into that word. A default-style config reads like
   * "PIiRoomConfig{sigMode=0, pushVideo=false, ...}".
   */
  @Override
  public String toString() {
    // The list prints through ArrayList.toString, e.g. "[a, b]". PlayerExtraOptions prints through
    // its own toString.
    return "PIiRoomConfig{"
        + "sigMode=" + sigMode
        + ", pushVideo=" + pushVideo
        + ", playerShowBlackWhenAudioOnly=" + playerShowBlackWhenAudioOnly
        + ", enableSdkSigWhenRSCache=" + enableSdkSigWhenRSCache
        + ", sdkPlayMode=" + sdkPlayMode
        + ", backgroundBehavior=" + backgroundBehavior
        + ", pushDelayThreshold=" + pushDelayThreshold
        + ", pushFailTimeout=" + pushFailTimeout
        + ", pushAndPlayIFrameInterval=" + pushAndPlayIFrameInterval
        + ", onlyPushIFrameInterval=" + onlyPushIFrameInterval
        + ", pushAndPlayAVAudioSessionOption=" + pushAndPlayAVAudioSessionOption
        + ", onlyPushAVAudioSessionOption=" + onlyPushAVAudioSessionOption
        + ", onlyPlayAVAudioSessionOption=" + onlyPlayAVAudioSessionOption
        + ", stopPlayOnPause=" + stopPlayOnPause
        + ", disableAudioManager=" + disableAudioManager
        + ", enableDetectSpeakerAndVolume=" + enableDetectSpeakerAndVolume
        + ", reportWarning=" + reportWarning
        + ", aecMode=" + aecMode
        + ", enableVePlaySync=" + enableVePlaySync
        + ", debugLogging=" + debugLogging
        + ", preferRecvUsers=" + preferRecvUsers
        + ", preferRecvMode=" + preferRecvMode
        + ", playerScaleType=" + playerScaleType
        + ", pushUrlParamsOverride=" + pushUrlParamsOverride
        + ", linkUrlParamsOverride=" + linkUrlParamsOverride
        + ", encUrlParamsOverride=" + encUrlParamsOverride
        + ", playerExtraOptions=" + playerExtraOptions
        + "}";
  }

  /**
   * Two configs are equal when all 27 values match. The other object only needs to be some
   * PIiRoomConfig, so it is read through its accessors rather than its fields.
   */
  @Override
  public boolean equals(Object o) {
    // Shortcut: the same instance is equal to itself, so the field comparison is skipped.
    if (o == this) {
      return true;
    }
    // Any PIiRoomConfig subclass passes this test; null and unrelated types fail it and fall
    // through to false.
    if (o instanceof PIiRoomConfig) {
      PIiRoomConfig that = (PIiRoomConfig) o;
      // Primitives are compared with ==. Each nullable value equals another only when both are
      // null or when equals holds between them. The list comparison uses List.equals, so two lists
      // must hold equal elements in the same order; [a, b] and [b, a] differ.
      return this.sigMode == that.sigMode()
          && this.pushVideo == that.pushVideo()
          && this.playerShowBlackWhenAudioOnly == that.playerShowBlackWhenAudioOnly()
          && this.enableSdkSigWhenRSCache == that.enableSdkSigWhenRSCache()
          && this.sdkPlayMode == that.sdkPlayMode()
          && this.backgroundBehavior == that.backgroundBehavior()
          && this.pushDelayThreshold == that.pushDelayThreshold()
          && this.pushFailTimeout == that.pushFailTimeout()
          && this.pushAndPlayIFrameInterval == that.pushAndPlayIFrameInterval()
          && this.onlyPushIFrameInterval == that.onlyPushIFrameInterval()
          && this.pushAndPlayAVAudioSessionOption == that.pushAndPlayAVAudioSessionOption()
          && this.onlyPushAVAudioSessionOption == that.onlyPushAVAudioSessionOption()
          && this.onlyPlayAVAudioSessionOption == that.onlyPlayAVAudioSessionOption()
          && this.stopPlayOnPause == that.stopPlayOnPause()
          && this.disableAudioManager == that.disableAudioManager()
          && this.enableDetectSpeakerAndVolume == that.enableDetectSpeakerAndVolume()
          && this.reportWarning == that.reportWarning()
          && this.aecMode == that.aecMode()
          && this.enableVePlaySync == that.enableVePlaySync()
          && this.debugLogging == that.debugLogging()
          && (this.preferRecvUsers == null ? that.preferRecvUsers() == null : this.preferRecvUsers.equals(that.preferRecvUsers()))
          && this.preferRecvMode == that.preferRecvMode()
          && this.playerScaleType == that.playerScaleType()
          && (this.pushUrlParamsOverride == null ? that.pushUrlParamsOverride() == null : this.pushUrlParamsOverride.equals(that.pushUrlParamsOverride()))
          && (this.linkUrlParamsOverride == null ? that.linkUrlParamsOverride() == null : this.linkUrlParamsOverride.equals(that.linkUrlParamsOverride()))
          && (this.encUrlParamsOverride == null ? that.encUrlParamsOverride() == null : this.encUrlParamsOverride.equals(that.encUrlParamsOverride()))
          && (this.playerExtraOptions == null ? that.playerExtraOptions() == null : this.playerExtraOptions.equals(that.playerExtraOptions()));
    }
    // Reached for null or for any object that is not a PIiRoomConfig.
    return false;
  }

  /**
   * Folds the same 27 values that equals compares, in declaration order. Equal configs therefore
   * always get equal hashes. Changing the set of compared fields in one method means changing it
   * in the other.
   */
  @Override
  public int hashCode() {
    // Starts at 1. Every step multiplies by 1000003 and then XORs in the next value. Int overflow
    // wraps silently, which is harmless for a hash.
    int h$ = 1;
    // Worked start: 1 * 1000003 = 1000003. With sigMode = 2, the XOR gives 1000003 ^ 2 = 1000001,
    // because the low bits 11 become 01.
    h$ *= 1000003;
    h$ ^= sigMode;
    h$ *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h$ ^= pushVideo ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= playerShowBlackWhenAudioOnly ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= enableSdkSigWhenRSCache ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= sdkPlayMode;
    h$ *= 1000003;
    h$ ^= backgroundBehavior;
    h$ *= 1000003;
    h$ ^= pushDelayThreshold;
    h$ *= 1000003;
    h$ ^= pushFailTimeout;
    h$ *= 1000003;
    h$ ^= pushAndPlayIFrameInterval;
    h$ *= 1000003;
    h$ ^= onlyPushIFrameInterval;
    h$ *= 1000003;
    h$ ^= pushAndPlayAVAudioSessionOption;
    h$ *= 1000003;
    h$ ^= onlyPushAVAudioSessionOption;
    h$ *= 1000003;
    h$ ^= onlyPlayAVAudioSessionOption;
    h$ *= 1000003;
    h$ ^= stopPlayOnPause ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= disableAudioManager ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= enableDetectSpeakerAndVolume ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= reportWarning ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= aecMode;
    h$ *= 1000003;
    h$ ^= enableVePlaySync ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= debugLogging ? 1231 : 1237;
    h$ *= 1000003;
    // A null reference contributes 0, so a null list and a list whose hash is 0 mix in the same
    // way here. Equals still tells them apart.
    h$ ^= (preferRecvUsers == null) ? 0 : preferRecvUsers.hashCode();
    h$ *= 1000003;
    h$ ^= preferRecvMode;
    h$ *= 1000003;
    h$ ^= playerScaleType;
    h$ *= 1000003;
    h$ ^= (pushUrlParamsOverride == null) ? 0 : pushUrlParamsOverride.hashCode();
    h$ *= 1000003;
    h$ ^= (linkUrlParamsOverride == null) ? 0 : linkUrlParamsOverride.hashCode();
    h$ *= 1000003;
    h$ ^= (encUrlParamsOverride == null) ? 0 : encUrlParamsOverride.hashCode();
    h$ *= 1000003;
    h$ ^= (playerExtraOptions == null) ? 0 : playerExtraOptions.hashCode();
    // The value after the last XOR is the result. Because each step multiplies first, swapping two
    // equal-typed values, such as sdkPlayMode and aecMode, usually changes the hash.
    return h$;
  }

  /**
   * Returns null when no override was supplied. Callers must check for null before using it.
   */
  @SerializedName("link_url_params_override")
  @Nullable
  @Override
  public String linkUrlParamsOverride() {
    return linkUrlParamsOverride;
  }

  @SerializedName("only_play_av_audio_session_option")
  @Override
  public int onlyPlayAVAudioSessionOption() {
    return onlyPlayAVAudioSessionOption;
  }

  @SerializedName("only_push_av_audio_session_option")
  @Override
  public int onlyPushAVAudioSessionOption() {
    return onlyPushAVAudioSessionOption;
  }

  @SerializedName("only_push_i_frame_interval")
  @Override
  public int onlyPushIFrameInterval() {
    return onlyPushIFrameInterval;
  }

  @Nullable
  @Override
  public PlayerExtraOptions playerExtraOptions() {
    return playerExtraOptions;
  }

  @SerializedName("player_scale_type")
  @Override
  public int playerScaleType() {
    return playerScaleType;
  }

  @SerializedName("player_show_black_when_audio_only")
  @Override
  public boolean playerShowBlackWhenAudioOnly() {
    return playerShowBlackWhenAudioOnly;
  }

  @SerializedName("prefer_recv_mode")
  @Override
  public int preferRecvMode() {
    return preferRecvMode;
  }

  /**
   * May return null as well as an empty list. The two are not equal to each other.
   */
  @SerializedName("prefer_recv_users")
  @Nullable
  @Override
  public ArrayList<User> preferRecvUsers() {
    // Returns the stored list itself, not a copy, so a caller that mutates it changes this
    // config's contents, its equality and its hash.
    return preferRecvUsers;
  }

  @SerializedName("push_and_play_av_audio_session_option")
  @Override
  public int pushAndPlayAVAudioSessionOption() {
    return pushAndPlayAVAudioSessionOption;
  }

  @SerializedName("push_and_play_i_frame_interval")
  @Override
  public int pushAndPlayIFrameInterval() {
    return pushAndPlayIFrameInterval;
  }

  @SerializedName("push_delay_threshold")
  @Override
  public int pushDelayThreshold() {
    return pushDelayThreshold;
  }

  @SerializedName("push_fail_timeout")
  @Override
  public int pushFailTimeout() {
    return pushFailTimeout;
  }

  @SerializedName("push_url_params_override")
  @Nullable
  @Override
  public String pushUrlParamsOverride() {
    return pushUrlParamsOverride;
  }

  @SerializedName("push_video")
  @Override
  public boolean pushVideo() {
    return pushVideo;
  }

  @SerializedName("report_warning")
  @Override
  public boolean reportWarning() {
    return reportWarning;
  }

  @SerializedName("sdk_play_mode")
  @Override
  public int sdkPlayMode() {
    return sdkPlayMode;
  }

  @SerializedName("sig_mode")
  @Override
  public int sigMode() {
    return sigMode;
  }

  @SerializedName("stop_play_on_pause")
  @Override
  public boolean stopPlayOnPause() {
    return stopPlayOnPause;
  }

  /**
   * Returns a Builder holding all 27 current values. Build succeeds at once without further
   * setters, and this config is left unchanged.
   */
  @Override
  public PIiRoomConfig.Builder toBuilder() {
    // Uses the private copying constructor, so every required property starts out set.
    return new $AutoValue_PIiRoomConfig.Builder(this);
  }

  /**
   * Collects values before construction. It keeps one boxed or reference field per property, where
   * null means "not set yet". The required setters take primitives, so once called they can never
   * put a required property back to unset.
   */
  static final class Builder extends PIiRoomConfig.Builder {
    /**
     * Boxed Integer and Boolean fields let build() tell "never set" (null) apart from a real 0 or
     * false.
     */
    private Integer sigMode;
    private Boolean pushVideo;
    private Boolean playerShowBlackWhenAudioOnly;
    private Boolean enableSdkSigWhenRSCache;
    private Integer sdkPlayMode;
    private Integer backgroundBehavior;
    private Integer pushDelayThreshold;
    private Integer pushFailTimeout;
    private Integer pushAndPlayIFrameInterval;
    private Integer onlyPushIFrameInterval;
    private Integer pushAndPlayAVAudioSessionOption;
    private Integer onlyPushAVAudioSessionOption;
    private Integer onlyPlayAVAudioSessionOption;
    private Boolean stopPlayOnPause;
    private Boolean disableAudioManager;
    private Boolean enableDetectSpeakerAndVolume;
    private Boolean reportWarning;
    private Integer aecMode;
    private Boolean enableVePlaySync;
    private Boolean debugLogging;
    /**
     * The five reference-typed fields here may stay null at build time. build() does not check
     * them.
     */
    private ArrayList<User> preferRecvUsers;
    private Integer preferRecvMode;
    private Integer playerScaleType;
    private String pushUrlParamsOverride;
    private String linkUrlParamsOverride;
    private String encUrlParamsOverride;
    private PlayerExtraOptions playerExtraOptions;
    /**
     * Starts with every property unset. All 22 required setters must then be called, or build()
     * throws.
     */
    Builder() {
    }
    /**
     * Copies each accessor value of source into the boxed fields. Autoboxing makes each required
     * field non-null, so a Builder made this way is ready to build immediately.
     */
    private Builder(PIiRoomConfig source) {
      this.sigMode = source.sigMode();
      this.pushVideo = source.pushVideo();
      this.playerShowBlackWhenAudioOnly = source.playerShowBlackWhenAudioOnly();
      this.enableSdkSigWhenRSCache = source.enableSdkSigWhenRSCache();
      this.sdkPlayMode = source.sdkPlayMode();
      this.backgroundBehavior = source.backgroundBehavior();
      this.pushDelayThreshold = source.pushDelayThreshold();
      this.pushFailTimeout = source.pushFailTimeout();
      this.pushAndPlayIFrameInterval = source.pushAndPlayIFrameInterval();
      this.onlyPushIFrameInterval = source.onlyPushIFrameInterval();
      this.pushAndPlayAVAudioSessionOption = source.pushAndPlayAVAudioSessionOption();
      this.onlyPushAVAudioSessionOption = source.onlyPushAVAudioSessionOption();
      this.onlyPlayAVAudioSessionOption = source.onlyPlayAVAudioSessionOption();
      this.stopPlayOnPause = source.stopPlayOnPause();
      this.disableAudioManager = source.disableAudioManager();
      this.enableDetectSpeakerAndVolume = source.enableDetectSpeakerAndVolume();
      this.reportWarning = source.reportWarning();
      this.aecMode = source.aecMode();
      this.enableVePlaySync = source.enableVePlaySync();
      this.debugLogging = source.debugLogging();
      // Copies the list reference, not the elements. A config built from this Builder shares the
      // list object with source.
      this.preferRecvUsers = source.preferRecvUsers();
      this.preferRecvMode = source.preferRecvMode();
      this.playerScaleType = source.playerScaleType();
      this.pushUrlParamsOverride = source.pushUrlParamsOverride();
      this.linkUrlParamsOverride = source.linkUrlParamsOverride();
      this.encUrlParamsOverride = source.encUrlParamsOverride();
      this.playerExtraOptions = source.playerExtraOptions();
    }
    /**
     * Each setter stores its argument and returns this, so calls chain. Setting the same property
     * twice keeps the last value.
     */
    @Override
    public PIiRoomConfig.Builder sigMode(int sigMode) {
      this.sigMode = sigMode;
      // Returning the same Builder means a chain can end directly in build().
      return this;
    }
    @Override
    public PIiRoomConfig.Builder pushVideo(boolean pushVideo) {
      this.pushVideo = pushVideo;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder playerShowBlackWhenAudioOnly(boolean playerShowBlackWhenAudioOnly) {
      this.playerShowBlackWhenAudioOnly = playerShowBlackWhenAudioOnly;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder enableSdkSigWhenRSCache(boolean enableSdkSigWhenRSCache) {
      this.enableSdkSigWhenRSCache = enableSdkSigWhenRSCache;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder sdkPlayMode(int sdkPlayMode) {
      this.sdkPlayMode = sdkPlayMode;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder backgroundBehavior(int backgroundBehavior) {
      this.backgroundBehavior = backgroundBehavior;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder pushDelayThreshold(int pushDelayThreshold) {
      this.pushDelayThreshold = pushDelayThreshold;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder pushFailTimeout(int pushFailTimeout) {
      this.pushFailTimeout = pushFailTimeout;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder pushAndPlayIFrameInterval(int pushAndPlayIFrameInterval) {
      this.pushAndPlayIFrameInterval = pushAndPlayIFrameInterval;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder onlyPushIFrameInterval(int onlyPushIFrameInterval) {
      this.onlyPushIFrameInterval = onlyPushIFrameInterval;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder pushAndPlayAVAudioSessionOption(int pushAndPlayAVAudioSessionOption) {
      this.pushAndPlayAVAudioSessionOption = pushAndPlayAVAudioSessionOption;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder onlyPushAVAudioSessionOption(int onlyPushAVAudioSessionOption) {
      this.onlyPushAVAudioSessionOption = onlyPushAVAudioSessionOption;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder onlyPlayAVAudioSessionOption(int onlyPlayAVAudioSessionOption) {
      this.onlyPlayAVAudioSessionOption = onlyPlayAVAudioSessionOption;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder stopPlayOnPause(boolean stopPlayOnPause) {
      this.stopPlayOnPause = stopPlayOnPause;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder disableAudioManager(boolean disableAudioManager) {
      this.disableAudioManager = disableAudioManager;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder enableDetectSpeakerAndVolume(boolean enableDetectSpeakerAndVolume) {
      this.enableDetectSpeakerAndVolume = enableDetectSpeakerAndVolume;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder reportWarning(boolean reportWarning) {
      this.reportWarning = reportWarning;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder aecMode(int aecMode) {
      this.aecMode = aecMode;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder enableVePlaySync(boolean enableVePlaySync) {
      this.enableVePlaySync = enableVePlaySync;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder debugLogging(boolean debugLogging) {
      this.debugLogging = debugLogging;
      return this;
    }
    /**
     * Accepts null, which leaves the property unset; build() allows that for this list.
     */
    @Override
    public PIiRoomConfig.Builder preferRecvUsers(@Nullable ArrayList<User> preferRecvUsers) {
      this.preferRecvUsers = preferRecvUsers;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder preferRecvMode(int preferRecvMode) {
      this.preferRecvMode = preferRecvMode;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder playerScaleType(int playerScaleType) {
      this.playerScaleType = playerScaleType;
      return this;
    }
    /**
     * Here and in the next two setters, null is accepted and simply stored, so an override can be
     * cleared before build().
     */
    @Override
    public PIiRoomConfig.Builder pushUrlParamsOverride(@Nullable String pushUrlParamsOverride) {
      this.pushUrlParamsOverride = pushUrlParamsOverride;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder linkUrlParamsOverride(@Nullable String linkUrlParamsOverride) {
      this.linkUrlParamsOverride = linkUrlParamsOverride;
      return this;
    }
    @Override
    public PIiRoomConfig.Builder encUrlParamsOverride(@Nullable String encUrlParamsOverride) {
      this.encUrlParamsOverride = encUrlParamsOverride;
      return this;
    }
    /**
     * Stores the options object as given; the built config will hold this same reference.
     */
    @Override
    public PIiRoomConfig.Builder playerExtraOptions(@Nullable PlayerExtraOptions playerExtraOptions) {
      this.playerExtraOptions = playerExtraOptions;
      return this;
    }
    /**
     * Checks the 22 required properties, then passes all 27 values, in constructor order, to
     * AutoValue_PIiRoomConfig. It can be called more than once; each call builds a new config from
     * the current values.
     */
    @Override
    public PIiRoomConfig build() {
      // Collects the name of every missing property before throwing. One exception thus reports
      // all gaps at once rather than only the first.
      String missing = "";
      if (this.sigMode == null) {
        // Names are appended in check order, each after one space. With sigMode and aecMode unset,
        // missing becomes " sigMode aecMode".
        missing += " sigMode";
      }
      if (this.pushVideo == null) {
        missing += " pushVideo";
      }
      if (this.playerShowBlackWhenAudioOnly == null) {
        missing += " playerShowBlackWhenAudioOnly";
      }
      if (this.enableSdkSigWhenRSCache == null) {
        missing += " enableSdkSigWhenRSCache";
      }
      if (this.sdkPlayMode == null) {
        missing += " sdkPlayMode";
      }
      if (this.backgroundBehavior == null) {
        missing += " backgroundBehavior";
      }
      if (this.pushDelayThreshold == null) {
        missing += " pushDelayThreshold";
      }
      if (this.pushFailTimeout == null) {
        missing += " pushFailTimeout";
      }
      if (this.pushAndPlayIFrameInterval == null) {
        missing += " pushAndPlayIFrameInterval";
      }
      if (this.onlyPushIFrameInterval == null) {
        missing += " onlyPushIFrameInterval";
      }
      if (this.pushAndPlayAVAudioSessionOption == null) {
        missing += " pushAndPlayAVAudioSessionOption";
      }
      if (this.onlyPushAVAudioSessionOption == null) {
        missing += " onlyPushAVAudioSessionOption";
      }
      if (this.onlyPlayAVAudioSessionOption == null) {
        missing += " onlyPlayAVAudioSessionOption";
      }
      if (this.stopPlayOnPause == null) {
        missing += " stopPlayOnPause";
      }
      if (this.disableAudioManager == null) {
        missing += " disableAudioManager";
      }
      if (this.enableDetectSpeakerAndVolume == null) {
        missing += " enableDetectSpeakerAndVolume";
      }
      if (this.reportWarning == null) {
        missing += " reportWarning";
      }
      if (this.aecMode == null) {
        missing += " aecMode";
      }
      if (this.enableVePlaySync == null) {
        missing += " enableVePlaySync";
      }
      if (this.debugLogging == null) {
        missing += " debugLogging";
      }
      // The nullable properties preferRecvUsers, the three override strings and playerExtraOptions
      // are deliberately absent from these checks.
      if (this.preferRecvMode == null) {
        missing += " preferRecvMode";
      }
      if (this.playerScaleType == null) {
        missing += " playerScaleType";
      }
      // An empty string means every required property was set, so construction can go ahead.
      if (!missing.isEmpty()) {
        // With the example above, the message reads "Missing required properties: sigMode
        // aecMode", because the prefix's missing space is supplied by the leading space of each
        // name.
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all 22 required fields are non-null. The argument order must match the
      // constructor's parameter order, since neighbouring ints or booleans can be swapped without
      // a compile error.
      return new AutoValue_PIiRoomConfig(
          this.sigMode,
          this.pushVideo,
          this.playerShowBlackWhenAudioOnly,
          this.enableSdkSigWhenRSCache,
          this.sdkPlayMode,
          this.backgroundBehavior,
          this.pushDelayThreshold,
          this.pushFailTimeout,
          this.pushAndPlayIFrameInterval,
          this.onlyPushIFrameInterval,
          this.pushAndPlayAVAudioSessionOption,
          this.onlyPushAVAudioSessionOption,
          this.onlyPlayAVAudioSessionOption,
          this.stopPlayOnPause,
          this.disableAudioManager,
          this.enableDetectSpeakerAndVolume,
          this.reportWarning,
          this.aecMode,
          this.enableVePlaySync,
          this.debugLogging,
          this.preferRecvUsers,
          this.preferRecvMode,
          this.playerScaleType,
          this.pushUrlParamsOverride,
          this.linkUrlParamsOverride,
          this.encUrlParamsOverride,
          this.playerExtraOptions);
    }
  }

}
