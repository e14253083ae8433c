/*
 * Result of a change or refresh request. It holds a result code; room, capture and rx settings;
 * joined rooms; push and play targets; commands; and the nested Sig and AudioCaptureThresholds
 * values. Most fields are nullable. builder() presets the four int fields rs_result,
 * enable_ve_opt, scene_play_type and status_policy to 0. The get...Safely methods turn a null list
 * into an empty one, so callers can loop over it without a null check.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public abstract class ChangeRefreshResultSpec {

  public abstract int rs_result();

  @Nullable
  public abstract PIiRoomConfig room_config();

  @Nullable
  public abstract CaptureParam capture_param();

  public abstract int enable_ve_opt();

  public abstract int scene_play_type();

  @Nullable
  public abstract String app_private_data();

  public abstract int status_policy();

  @Nullable
  public abstract List<String> joined_srooms();

  @Nullable
  public abstract List<PushTargetSpec> push_targets();

  @Nullable
  public abstract List<PlayTargetSpec> play_targets();

  @Nullable
  public abstract SigCmd sigcmd();

  @Nullable
  public abstract List<StreamEventCmd> stream_event_cmd();

  @Nullable
  public abstract List<UsAct> us_acts();

  @Nullable
  public abstract RxConfigSpec rx_config();

  @Nullable
  public abstract String mc_global_params();

  @Nullable
  public abstract String ec_param();

  @Nullable
  public abstract Sig sig();

  @Nullable
  public abstract AudioCaptureThresholds acth();

  @Nullable
  public abstract String player_ext_param();

  public static Builder builder() {
    // Presets the four int fields to 0, so a result built without them still has defined values;
    // the nullable fields are left unset.
    return new $AutoValue_ChangeRefreshResultSpec.Builder()
        .rs_result(0)
        .enable_ve_opt(0)
        .scene_play_type(0)
        .status_policy(0);
  }

  /**
   * Returns us_acts, or Collections.emptyList() when it is absent; that empty list throws on add
   * or remove, so callers must not change the returned list.
   */
  public List<UsAct> getActsSafely() {
    return us_acts() == null ? Collections.<UsAct>emptyList() : us_acts();
  }

  public List<String> getJoinedRoomsSafely() {
    return joined_srooms() == null ? Collections.<String>emptyList() : joined_srooms();
  }

  /**
   * Uses the same null-to-empty rule as getActsSafely, for push_targets; a list that is present
   * but empty is returned as it is.
   */
  public List<PushTargetSpec> getPushTargetsSafely() {
    return push_targets() == null ? Collections.<PushTargetSpec>emptyList() : push_targets();
  }

  public List<PlayTargetSpec> getPlayTargetsSafely() {
    return play_targets() == null ? Collections.<PlayTargetSpec>emptyList() : play_targets();
  }

  /**
   * stream_event_cmd is returned under the same rule; a null becomes an unmodifiable empty list.
   */
  public List<StreamEventCmd> getStreamEventCmdsSafely() {
    return stream_event_cmd() == null ? Collections.<StreamEventCmd>emptyList() : stream_event_cmd();
  }

  public static TypeAdapter<ChangeRefreshResultSpec> typeAdapter(Gson gson) {
    return new AutoValue_ChangeRefreshResultSpec.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {
    public abstract Builder rs_result(int rs_result);

    public abstract Builder room_config(@Nullable PIiRoomConfig room_config);

    public abstract Builder capture_param(@Nullable CaptureParam capture_param);

    public abstract Builder enable_ve_opt(int enable_ve_opt);

    public abstract Builder scene_play_type(int scene_play_type);

    public abstract Builder app_private_data(@Nullable String app_private_data);

    public abstract Builder status_policy(int status_policy);

    public abstract Builder joined_srooms(@Nullable List<String> joined_srooms);

    public abstract Builder push_targets(@Nullable List<PushTargetSpec> push_targets);

    public abstract Builder play_targets(@Nullable List<PlayTargetSpec> play_targets);

    public abstract Builder sigcmd(@Nullable SigCmd sigcmd);

    public abstract Builder stream_event_cmd(@Nullable List<StreamEventCmd> stream_event_cmd);

    public abstract Builder us_acts(@Nullable List<UsAct> us_acts);

    public abstract Builder rx_config(@Nullable RxConfigSpec rx_config);

    public abstract Builder mc_global_params(@Nullable String mc_global_params);

    public abstract Builder ec_param(@Nullable String ec_param);

    public abstract Builder sig(@Nullable Sig sig);

    public abstract Builder acth(@Nullable AudioCaptureThresholds acth);

    public abstract Builder player_ext_param(@Nullable String player_ext_param);

    public abstract ChangeRefreshResultSpec build();
  }

  /**
   * Nested value with a nullable url and four int settings: transport, timeout,
   * reconnection_attempts and reconnection_delay. It is built through its own builder and has its
   * own Gson converter.
   */
  public abstract static class Sig {

    @Nullable
    public abstract String url();

    public abstract int transport();

    public abstract int timeout();

    public abstract int reconnection_attempts();

    public abstract int reconnection_delay();

    public static Builder builder() {
      return new $AutoValue_ChangeRefreshResultSpec_Sig.Builder();
    }

    public static TypeAdapter<Sig> typeAdapter(Gson gson) {
      return new AutoValue_ChangeRefreshResultSpec_Sig.GsonTypeAdapter(gson);
    }

    public abstract static class Builder {
      public abstract Builder url(@Nullable String url);

      public abstract Builder transport(int transport);

      public abstract Builder timeout(int timeout);

      public abstract Builder reconnection_attempts(int reconnection_attempts);

      public abstract Builder reconnection_delay(int reconnection_delay);

      public abstract Sig build();
    }
  }

  /**
   * Holds six int values under the keys as named. It offers no builder or factory, only a Gson
   * converter, so instances come from JSON.
   */
  public abstract static class AudioCaptureThresholds {

    public abstract int cint();

    public abstract int died();

    public abstract int lcif();

    public abstract int clci();

    public abstract int chty();

    public abstract int mtry();

    public static TypeAdapter<AudioCaptureThresholds> typeAdapter(Gson gson) {
      return new AutoValue_ChangeRefreshResultSpec_AudioCaptureThresholds.GsonTypeAdapter(gson);
    }
  }
}
