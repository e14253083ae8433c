/*
 * One a50_state value for the user given by rid, uid and optional ve_name, built by create and
 * converted to and from JSON by the typeAdapter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

public abstract class A50StateEvent {

  public abstract String rid();

  public abstract String uid();

  @Nullable
  public abstract String ve_name();

  public abstract int a50_state();

  public static A50StateEvent create(String rid, String uid, @Nullable String veName, int a50State) {
    return new AutoValue_A50StateEvent(rid, uid, veName, a50State);
  }

  public static TypeAdapter<A50StateEvent> typeAdapter(Gson gson) {
    return new AutoValue_A50StateEvent.GsonTypeAdapter(gson);
  }
}
