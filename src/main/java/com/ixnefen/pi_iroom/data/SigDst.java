/*
 * Decodes one destination of a SigCmd from JSON: an optional srid, an optional bc message and an
 * optional list of SigUc entries. Any of the three may be null.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import java.util.List;

import javax.annotation.Nullable;

public abstract class SigDst {

  @Nullable
  public abstract String srid();

  @Nullable
  public abstract PIiRoomMessage bc();

  @Nullable
  public abstract List<SigUc> uc();

  public static TypeAdapter<SigDst> typeAdapter(Gson gson) {
    return new AutoValue_SigDst.GsonTypeAdapter(gson);
  }
}
