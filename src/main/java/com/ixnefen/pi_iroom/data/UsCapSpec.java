/*
 * Holds one capability entry as an immutable value, made by create or read from JSON. key and cap
 * are required, and cinfo may be null.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

public abstract class UsCapSpec {

  public abstract String key();

  public abstract String cap();

  @Nullable
  public abstract String cinfo();

  public static UsCapSpec create(String key, String cap, @Nullable String cinfo) {
    return new AutoValue_UsCapSpec(key, cap, cinfo);
  }

  public static TypeAdapter<UsCapSpec> typeAdapter(Gson gson) {
    return new AutoValue_UsCapSpec.GsonTypeAdapter(gson);
  }
}
