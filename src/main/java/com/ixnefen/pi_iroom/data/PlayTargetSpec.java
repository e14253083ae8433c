package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

public abstract class PlayTargetSpec {

  @Nullable
  public abstract String key();

  @Deprecated
  public abstract long rid();

  @Nullable
  public abstract String srid();

  @Nullable
  public abstract Long stream_group();

  @Nullable
  public abstract Integer ve_slot();

  @Nullable
  public abstract String from_uid();

  @Nullable
  public abstract String to_uid();

  public abstract int slot();

  public abstract int diffnum();

  public abstract int sid();

  public abstract int mode();

  public abstract int push_tcs_mode();

  @Nullable
  public abstract List<String> url();

  @Nullable
  public abstract List<String> pzb_data();

  @Nullable
  public abstract String link_extra_params();

  public abstract boolean force_start();

  public abstract int play_stream_mode();

  @Nullable
  public abstract String ve_name();

  @Nullable
  public abstract String br_name();

  public abstract int render_mode();

  @Nullable
  public abstract String render_mode_param();

  @Deprecated
  @Nullable
  public abstract String enc_pzb_data();

  @Deprecated
  @Nullable
  public abstract String enc_url();

  @Deprecated
  @Nullable
  public abstract String link_pzb_data();

  @Deprecated
  @Nullable
  public abstract String link_url();

  public abstract Builder toBuilder();

  public static Builder builder() {
    return new $AutoValue_PlayTargetSpec.Builder()
        .rid(0)
        .slot(0)
        .diffnum(0)
        .sid(0)
        .mode(0)
        .push_tcs_mode(0)
        .force_start(false)
        .render_mode(0);
  }

  /**
   * The key the server gave, or for a target without one a key made of its room, users and slot.
   */
  public String getKeySafely() {
    String key = key();
    if (key != null) {
      return key;
    }
    String from = from_uid() == null ? "" : from_uid();
    String to = to_uid() == null ? "" : to_uid();
    return getSrid() + "_" + from + "_" + to + "_" + slot();
  }

  /**
   * The srid, or for a target that only carries the legacy numeric rid, that rid as text.
   */
  public String getSrid() {
    String srid = srid();
    return srid != null ? srid : String.valueOf(rid());
  }

  public int veSlotSafely() {
    Integer veSlot = ve_slot();
    return veSlot == null ? 0 : veSlot;
  }

  public long streamGroupSafely() {
    Long streamGroup = stream_group();
    return streamGroup == null ? 0L : streamGroup;
  }

  /**
   * Returns a copy that plays the given ve; this one is left as it is.
   */
  public PlayTargetSpec withVe_name(@Nullable String veName) {
    return toBuilder().ve_name(veName).build();
  }

  /**
   * True when the new target is the same as this one, so the player has nothing to change.
   */
  public boolean noNeedUpdateTo(PlayTargetSpec newTarget) {
    return equals(newTarget);
  }

  /**
   * A target can be played by the given user when it is addressed to that user or to no one, and
   * its play_stream_mode (1-based) picks a non-empty url that has a pzb entry.
   */
  public static boolean isValidAfterRefined(@Nullable PlayTargetSpec spec, String uid) {
    if (spec == null) {
      return false;
    }
    String toUid = spec.to_uid();
    if (toUid != null && !toUid.isEmpty() && !toUid.equals(uid)) {
      return false;
    }
    int index = spec.play_stream_mode() - 1;
    List<String> urls = spec.url();
    List<String> pzbData = spec.pzb_data();
    if (index < 0 || urls == null || index >= urls.size() || pzbData == null || index >= pzbData.size()) {
      return false;
    }
    String url = urls.get(index);
    return url != null && !url.isEmpty();
  }

  public static TypeAdapter<PlayTargetSpec> typeAdapter(Gson gson) {
    return new AutoValue_PlayTargetSpec.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {
    public abstract Builder key(@Nullable String key);

    public abstract Builder rid(long rid);

    public abstract Builder srid(@Nullable String srid);

    public abstract Builder stream_group(@Nullable Long stream_group);

    public abstract Builder ve_slot(@Nullable Integer ve_slot);

    public abstract Builder from_uid(@Nullable String from_uid);

    public abstract Builder to_uid(@Nullable String to_uid);

    public abstract Builder slot(int slot);

    public abstract Builder diffnum(int diffnum);

    public abstract Builder sid(int sid);

    public abstract Builder mode(int mode);

    public abstract Builder push_tcs_mode(int push_tcs_mode);

    public abstract Builder url(@Nullable List<String> url);

    public abstract Builder pzb_data(@Nullable List<String> pzb_data);

    public abstract Builder link_extra_params(@Nullable String link_extra_params);

    public abstract Builder force_start(boolean force_start);

    public abstract Builder play_stream_mode(int play_stream_mode);

    public abstract Builder ve_name(@Nullable String ve_name);

    public abstract Builder br_name(@Nullable String br_name);

    public abstract Builder render_mode(int render_mode);

    public abstract Builder render_mode_param(@Nullable String render_mode_param);

    public abstract Builder enc_pzb_data(@Nullable String enc_pzb_data);

    public abstract Builder enc_url(@Nullable String enc_url);

    public abstract Builder link_pzb_data(@Nullable String link_pzb_data);

    public abstract Builder link_url(@Nullable String link_url);

    public abstract PlayTargetSpec build();
  }
}
