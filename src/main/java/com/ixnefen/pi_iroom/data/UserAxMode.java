package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

/**
 * The ax mode one user's stream runs in, as listed in a room's ax-mode list.
 */
public abstract class UserAxMode {

  public abstract String uid();

  @Nullable
  public abstract String ve_name();

  public abstract int ax_mode();

  public static UserAxMode create(String uid, @Nullable String veName, int axMode) {
    return new AutoValue_UserAxMode(uid, veName, axMode);
  }

  public static TypeAdapter<UserAxMode> typeAdapter(Gson gson) {
    return new AutoValue_UserAxMode.GsonTypeAdapter(gson);
  }
}
