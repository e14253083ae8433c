package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

/**
 * The push profile one user pushes with, as sent in a room's push-profile list.
 */
public abstract class UserPushProfile {

  public abstract String uid();

  @Nullable
  public abstract String ve_name();

  @Nullable
  public abstract String push_profile();

  public static UserPushProfile create(String uid, @Nullable String veName, @Nullable String pushProfile) {
    return new AutoValue_UserPushProfile(uid, veName, pushProfile);
  }

  public static TypeAdapter<UserPushProfile> typeAdapter(Gson gson) {
    return new AutoValue_UserPushProfile.GsonTypeAdapter(gson);
  }
}
