/*
 * Decodes a signalling command from JSON: an optional cmsg message, an optional list of SigDst
 * destinations, and the required retry and retry_interval ints. It has no factory, so instances
 * come from the type adapter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import java.util.List;

import javax.annotation.Nullable;

public abstract class SigCmd {

  @Nullable
  public abstract PIiRoomMessage cmsg();

  @Nullable
  public abstract List<SigDst> dst();

  public abstract int retry();

  public abstract int retry_interval();

  public static TypeAdapter<SigCmd> typeAdapter(Gson gson) {
    return new AutoValue_SigCmd.GsonTypeAdapter(gson);
  }
}
