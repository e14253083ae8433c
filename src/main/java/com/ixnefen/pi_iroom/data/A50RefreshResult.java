/*
 * Refresh result read through the adapter from typeAdapter; no create method here, and us_acts and
 * caps may be null.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

public abstract class A50RefreshResult {

  public abstract long time();

  @Nullable
  public abstract List<UsAct> us_acts();

  @Nullable
  public abstract List<UserCap> caps();

  public static TypeAdapter<A50RefreshResult> typeAdapter(Gson gson) {
    return new AutoValue_A50RefreshResult.GsonTypeAdapter(gson);
  }
}
