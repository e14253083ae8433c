package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

/**
 * One user in a streaming check: a uid, an optional ve_name and a streaming flag, converted to and
 * from JSON by typeAdapter.
 */
public abstract class CheckedUser {

  public abstract String uid();

  @Nullable
  public abstract String ve_name();

  public abstract boolean streaming();

  public static TypeAdapter<CheckedUser> typeAdapter(Gson gson) {
    return new AutoValue_CheckedUser.GsonTypeAdapter(gson);
  }
}
