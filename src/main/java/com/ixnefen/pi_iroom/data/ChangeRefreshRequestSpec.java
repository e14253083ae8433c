/*
 * Request values of two kinds for a user in a group: a change, which carries room commands and
 * optional merge or split descriptions, and a refresh, which carries no rooms, sets append to
 * false and may report capabilities. Every instance made through builder() starts with arrc 0 and
 * os OS_ANDROID, which a caller may still override before build. The accessor names double as JSON
 * keys, since none carry SerializedName.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

public abstract class ChangeRefreshRequestSpec {

  public abstract String client_sdk_version();

  public abstract String device();

  public abstract String group_id();

  public abstract String uid();

  @Nullable
  public abstract String ve_name();

  public abstract int arrc();

  public abstract boolean append();

  @Nullable
  public abstract List<CmdSpec> rooms();

  @Nullable
  public abstract String merge_info();

  @Nullable
  public abstract String split_info();

  @Nullable
  public abstract List<UsCapSpec> us_caps();

  @Nullable
  public abstract String mc_profile();

  public abstract int os();

  /**
   * The os value this client reports.
   */
  static final int OS_ANDROID = 1;

  /**
   * A membership change: the commands for the rooms and, for a merge or split of rooms, its
   * description.
   */
  public static ChangeRefreshRequestSpec change(String clientSdkVersion, String device, String groupId, String uid,
      @Nullable String veName, boolean append, @Nullable List<CmdSpec> rooms, @Nullable String mergeInfo,
      @Nullable String splitInfo, @Nullable String mcProfile) {
    // us_caps is left unset here, while arrc and os come from the defaults in builder().
    return builder()
        .client_sdk_version(clientSdkVersion)
        .device(device)
        .group_id(groupId)
        .uid(uid)
        .ve_name(veName)
        .append(append)
        .rooms(rooms)
        .merge_info(mergeInfo)
        .split_info(splitInfo)
        .mc_profile(mcProfile)
        .build();
  }

  /**
   * Shorthand that passes null for both ve_name and mc_profile.
   */
  public static ChangeRefreshRequestSpec change(String clientSdkVersion, String device, String groupId, String uid,
      boolean append, @Nullable List<CmdSpec> rooms, @Nullable String mergeInfo, @Nullable String splitInfo) {
    return change(clientSdkVersion, device, groupId, uid, null, append, rooms, mergeInfo, splitInfo, null);
  }

  /**
   * A refresh of the current memberships, reporting the user's capabilities.
   */
  public static ChangeRefreshRequestSpec refresh(String clientSdkVersion, String device, String groupId, String uid,
      @Nullable String veName, @Nullable List<UsCapSpec> usCaps) {
    // append is fixed to false, and rooms, merge_info, split_info and mc_profile are left unset,
    // so a refresh carries no room commands.
    return builder()
        .client_sdk_version(clientSdkVersion)
        .device(device)
        .group_id(groupId)
        .uid(uid)
        .ve_name(veName)
        .append(false)
        .us_caps(usCaps)
        .build();
  }

  /**
   * Refresh with neither ve_name nor capabilities; both are passed as null.
   */
  public static ChangeRefreshRequestSpec refresh(String clientSdkVersion, String device, String groupId, String uid) {
    return refresh(clientSdkVersion, device, groupId, uid, null, null);
  }

  public static Builder builder() {
    // The defaults are set before the caller's values, so a later arrc or os call overrides them;
    // for example builder().os(2) sends os 2.
    return new $AutoValue_ChangeRefreshRequestSpec.Builder()
        .arrc(0)
        .os(OS_ANDROID);
  }

  public static TypeAdapter<ChangeRefreshRequestSpec> typeAdapter(Gson gson) {
    return new AutoValue_ChangeRefreshRequestSpec.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {
    public abstract Builder append(boolean append);

    public abstract Builder arrc(int arrc);

    public abstract Builder client_sdk_version(String client_sdk_version);

    public abstract Builder device(String device);

    public abstract Builder group_id(String group_id);

    public abstract Builder mc_profile(@Nullable String mc_profile);

    public abstract Builder merge_info(@Nullable String merge_info);

    public abstract Builder os(int os);

    public abstract Builder rooms(@Nullable List<CmdSpec> rooms);

    public abstract Builder split_info(@Nullable String split_info);

    public abstract Builder uid(String uid);

    public abstract Builder us_caps(@Nullable List<UsCapSpec> us_caps);

    public abstract Builder ve_name(@Nullable String ve_name);

    public abstract ChangeRefreshRequestSpec build();
  }
}
