/*
 * Immutable description of one push target, holding room ids, sender and receiver uids, slot, url,
 * push config and related values. getKeySafely gives a target a string key even when the server
 * sent none, building it from getSrid, the two uids and the slot. getSrid prefers the string srid
 * over the deprecated long rid.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

public abstract class PushTargetSpec {

  @Nullable
  public abstract String key();

  @Deprecated
  public abstract long rid();

  @Nullable
  public abstract String srid();

  @Nullable
  public abstract String from_uid();

  @Nullable
  public abstract String to_uid();

  public abstract int slot();

  public abstract int diffnum();

  public abstract int sid();

  public abstract int mode();

  @Nullable
  public abstract String url();

  @Nullable
  public abstract String push_pzb_data();

  public abstract boolean force_start();

  @Nullable
  public abstract PushTargetConfigSpec push_config();

  @Nullable
  public abstract String ve_name();

  @Nullable
  public abstract String br_name();

  public abstract Builder toBuilder();

  /**
   * Nothing is preset here: rid, slot, diffnum, sid, mode and force_start are primitives that
   * callers set themselves.
   */
  public static Builder builder() {
    return new $AutoValue_PushTargetSpec.Builder();
  }

  /**
   * The key the server gave, or for a target without one a key made of its room, users and slot.
   */
  public String getKeySafely() {
    String key = key();
    // A server key wins even when it is empty, since only null triggers the derived form.
    if (key != null) {
      return key;
    }
    // Null uids become empty strings, so the key never contains the text "null". For example, srid
    // "r1", from_uid "u1", to_uid null and slot 2 give "r1_u1__2". Two targets that match in these
    // four values get the same derived key, however their other properties differ.
    String from = from_uid() == null ? "" : from_uid();
    String to = to_uid() == null ? "" : to_uid();
    return getSrid() + "_" + from + "_" + to + "_" + slot();
  }

  /**
   * The srid, or for a target that only carries the legacy numeric rid, that rid as text.
   */
  public String getSrid() {
    String srid = srid();
    // Worked example: with srid null and rid 42, the result is "42".
    return srid != null ? srid : String.valueOf(rid());
  }

  public static TypeAdapter<PushTargetSpec> typeAdapter(Gson gson) {
    return new AutoValue_PushTargetSpec.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {
    public abstract Builder key(@Nullable String key);

    public abstract Builder rid(long rid);

    public abstract Builder srid(@Nullable String srid);

    public abstract Builder from_uid(@Nullable String from_uid);

    public abstract Builder to_uid(@Nullable String to_uid);

    public abstract Builder slot(int slot);

    public abstract Builder diffnum(int diffnum);

    public abstract Builder sid(int sid);

    public abstract Builder mode(int mode);

    public abstract Builder url(@Nullable String url);

    public abstract Builder push_pzb_data(@Nullable String push_pzb_data);

    public abstract Builder force_start(boolean force_start);

    public abstract Builder push_config(@Nullable PushTargetConfigSpec push_config);

    public abstract Builder ve_name(@Nullable String ve_name);

    public abstract Builder br_name(@Nullable String br_name);

    public abstract PushTargetSpec build();
  }
}
