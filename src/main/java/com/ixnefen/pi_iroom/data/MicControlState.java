/*
 * Immutable mic control snapshot, carried as JSON under keys a to d. It holds a default mic
 * volume, a default self-control flag, an optional list of MicState entries and a seq number, and
 * it is made through the Builder.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

public abstract class MicControlState {

  @SerializedName("a")
  public abstract int defaultMicVolume();

  @SerializedName("b")
  public abstract boolean defaultSelfControl();

  @SerializedName("c")
  @Nullable
  public abstract List<MicState> micStates();

  @SerializedName("d")
  public abstract long seq();

  public static Builder builder() {
    return new $AutoValue_MicControlState.Builder();
  }

  public static TypeAdapter<MicControlState> typeAdapter(Gson gson) {
    return new AutoValue_MicControlState.GsonTypeAdapter(gson);
  }

  /**
   * micStates is the only property marked Nullable. The other three are primitives with no preset
   * in builder().
   */
  public abstract static class Builder {
    public abstract Builder defaultMicVolume(int defaultMicVolume);

    public abstract Builder defaultSelfControl(boolean defaultSelfControl);

    public abstract Builder micStates(@Nullable List<MicState> micStates);

    public abstract Builder seq(long seq);

    public abstract MicControlState build();
  }
}
