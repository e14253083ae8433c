/*
 * Immutable control message holding an optional bg string and a list of MscPeer entries. It is
 * built through the Builder and exchanged as JSON.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

public abstract class MscControlMessage {

  @Nullable
  public abstract String bg();

  /**
   * Unlike bg, p carries no Nullable mark, so the Builder expects a list here.
   */
  public abstract List<MscPeer> p();

  public static Builder builder() {
    return new $AutoValue_MscControlMessage.Builder();
  }

  public static TypeAdapter<MscControlMessage> typeAdapter(Gson gson) {
    return new AutoValue_MscControlMessage.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {
    public abstract Builder bg(@Nullable String bg);

    public abstract Builder p(List<MscPeer> p);

    public abstract MscControlMessage build();
  }
}
