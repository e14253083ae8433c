/*
 * Decodes one per-user entry of a SigDst from JSON: uid is required, while ve_name and msg may be
 * null.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import javax.annotation.Nullable;

public abstract class SigUc {

  public abstract String uid();

  @Nullable
  public abstract String ve_name();

  @Nullable
  public abstract PIiRoomMessage msg();

  public static TypeAdapter<SigUc> typeAdapter(Gson gson) {
    return new AutoValue_SigUc.GsonTypeAdapter(gson);
  }
}
