package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The capabilities reported for one pushing user: what its players can do (each from_user names
 * the stream's source) and what its own push can do.
 */
public abstract class UserCap {

  @Nullable
  public abstract User user();

  @Nullable
  public abstract List<Cap> play_caps();

  @Nullable
  public abstract List<Cap> push_caps();

  public static TypeAdapter<UserCap> typeAdapter(Gson gson) {
    return new AutoValue_UserCap.GsonTypeAdapter(gson);
  }
}
