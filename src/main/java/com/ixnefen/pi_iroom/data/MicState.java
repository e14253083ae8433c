/*
 * Immutable mic setting for one entry: a possibly null User, a mic volume and a self-control flag.
 * It is read and written as JSON under keys a to c and built through the Builder.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public abstract class MicState {

  @SerializedName("a")
  @Nullable
  public abstract User user();

  @SerializedName("b")
  public abstract int micVolume();

  @SerializedName("c")
  public abstract boolean selfControl();

  public static Builder builder() {
    // Unlike PIiRoomConfig.builder(), this presets nothing, so micVolume and selfControl hold only
    // the values a caller sets.
    return new $AutoValue_MicState.Builder();
  }

  public static TypeAdapter<MicState> typeAdapter(Gson gson) {
    return new AutoValue_MicState.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {
    public abstract Builder user(@Nullable User user);

    public abstract Builder micVolume(int micVolume);

    public abstract Builder selfControl(boolean selfControl);

    public abstract MicState build();
  }
}
