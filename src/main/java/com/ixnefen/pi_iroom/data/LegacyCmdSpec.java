package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixnefen.pi_iroom.utils.JsonConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * What a peer asks the room server to do in one room. push_mode: 0 leave, 1 stay without pushing,
 * 2 push. play_mode: 0 leave, 1 play nothing, 2 play the room's members, 4 play from the CDN cache.
 */
public abstract class LegacyCmdSpec {

  public abstract int room_size();

  public abstract int reason();

  public abstract int push_mode();

  @Nullable
  public abstract ArrayList<CmdTargetSpec> push_targets();

  public abstract int play_mode();

  @Nullable
  public abstract ArrayList<CmdTargetSpec> play_targets();

  public abstract boolean force_start();

  public abstract int play_stream_mode();

  @Nullable
  public abstract String trans_seg_domain();

  @Nullable
  public abstract String push_url_turnp();

  @Nullable
  public abstract String cdn_play_url();

  public abstract int leave_origin_behavior();

  public abstract int targets_filter_mode();

  public abstract int scene_play_type();

  public abstract int room_ax_mode();

  public abstract int self_ax_mode();

  public abstract int recv_self_ve_ax_mode();

  @Nullable
  public abstract ArrayList<UserAxMode> ax_modes();

  @Nullable
  public abstract String self_push_profile();

  @Nullable
  public abstract ArrayList<UserPushProfile> room_push_profiles();

  @Nullable
  public abstract String room_default_push_profile();

  @Nullable
  public abstract String play_ve_name();

  @Nullable
  public abstract String play_br_name();

  public abstract boolean loopback();

  public abstract boolean clear_old_state();

  public abstract boolean clear_push_profiles();

  public static Builder builder() {
    return new $AutoValue_LegacyCmdSpec.Builder()
        .room_size(0)
        .reason(0)
        .push_mode(0)
        .play_mode(0)
        .force_start(false)
        .play_stream_mode(0)
        .leave_origin_behavior(0)
        .targets_filter_mode(0)
        .scene_play_type(0)
        .room_ax_mode(0)
        .self_ax_mode(0)
        .recv_self_ve_ax_mode(0)
        .loopback(false)
        .clear_old_state(false)
        .clear_push_profiles(false);
  }

  /**
   * Joins as a participator: pushes into the room and plays its other members over the link
   * (play_stream_mode 2).
   */
  public static LegacyCmdSpec createJoinCmd(@Nullable String pushUrlTurnp, @Nullable String cdnPlayUrl,
      boolean clearOldState, boolean forceStart) {
    return builder()
        .push_mode(2)
        .play_mode(2)
        .play_stream_mode(2)
        .push_url_turnp(pushUrlTurnp)
        .cdn_play_url(cdnPlayUrl)
        .clear_old_state(clearOldState)
        .force_start(forceStart)
        .build();
  }

  /**
   * Joins as a viewer: no push, and the room is played in the given stream mode, from the CDN
   * cache (play mode 4) when the cache is enabled, over the link (play mode 2) otherwise.
   */
  public static LegacyCmdSpec createJoinAsViewerCmd(int playStreamMode, boolean enableCache) {
    return builder()
        .push_mode(1)
        .play_mode(enableCache ? 4 : 2)
        .play_stream_mode(playStreamMode)
        .build();
  }

  /**
   * The cache serves the CDN stream modes 4 and 5.
   */
  public static boolean legacyEnableCache(int playStreamMode) {
    return playStreamMode == 4 || playStreamMode == 5;
  }

  /**
   * Leaves the room: neither push nor play.
   */
  public static LegacyCmdSpec createLeaveCmd() {
    return leaveiRoomCmd(0);
  }

  public static LegacyCmdSpec leaveiRoomCmd(int reason) {
    return builder()
        .push_mode(0)
        .play_mode(0)
        .reason(reason)
        .build();
  }

  /**
   * One command for the room rid that keeps pushing and playing and sets the ax mode of the own
   * push and the one the own ve is received in.
   */
  public static List<CmdSpec> createChangeAxModeCmds(String rid, int selfAxMode, int recvSelfVeAxMode,
      JsonConverter jsonConverter) {
    LegacyCmdSpec cmd = builder()
        .push_mode(2)
        .play_mode(2)
        .play_stream_mode(2)
        .self_ax_mode(selfAxMode)
        .recv_self_ve_ax_mode(recvSelfVeAxMode)
        .build();
    return Collections.singletonList(CmdSpec.create(rid, jsonConverter.legacyCmdToJson(cmd)));
  }

  public static TypeAdapter<LegacyCmdSpec> typeAdapter(Gson gson) {
    return new AutoValue_LegacyCmdSpec.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {
    public abstract Builder room_size(int room_size);

    public abstract Builder reason(int reason);

    public abstract Builder push_mode(int push_mode);

    public abstract Builder push_targets(@Nullable ArrayList<CmdTargetSpec> push_targets);

    public abstract Builder play_mode(int play_mode);

    public abstract Builder play_targets(@Nullable ArrayList<CmdTargetSpec> play_targets);

    public abstract Builder force_start(boolean force_start);

    public abstract Builder play_stream_mode(int play_stream_mode);

    public abstract Builder trans_seg_domain(@Nullable String trans_seg_domain);

    public abstract Builder push_url_turnp(@Nullable String push_url_turnp);

    public abstract Builder cdn_play_url(@Nullable String cdn_play_url);

    public abstract Builder leave_origin_behavior(int leave_origin_behavior);

    public abstract Builder targets_filter_mode(int targets_filter_mode);

    public abstract Builder scene_play_type(int scene_play_type);

    public abstract Builder room_ax_mode(int room_ax_mode);

    public abstract Builder self_ax_mode(int self_ax_mode);

    public abstract Builder recv_self_ve_ax_mode(int recv_self_ve_ax_mode);

    public abstract Builder ax_modes(@Nullable ArrayList<UserAxMode> ax_modes);

    public abstract Builder self_push_profile(@Nullable String self_push_profile);

    public abstract Builder room_push_profiles(@Nullable ArrayList<UserPushProfile> room_push_profiles);

    public abstract Builder room_default_push_profile(@Nullable String room_default_push_profile);

    public abstract Builder play_ve_name(@Nullable String play_ve_name);

    public abstract Builder play_br_name(@Nullable String play_br_name);

    public abstract Builder loopback(boolean loopback);

    public abstract Builder clear_old_state(boolean clear_old_state);

    public abstract Builder clear_push_profiles(boolean clear_push_profiles);

    public abstract LegacyCmdSpec build();
  }
}
