/*
 * Holds a peer's own state as an immutable value sent as JSON, with four optional strings under
 * the short keys a to d and three boolean flags under their own names. builder() makes a new one,
 * and toBuilder() copies an existing one so a caller can change a single field.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public abstract class SelfStateEvent {

  @SerializedName("a")
  @Nullable
  public abstract String external_data();

  @SerializedName("b")
  @Nullable
  public abstract String peer_push_state();

  @SerializedName("c")
  @Nullable
  public abstract String mic_state();

  @SerializedName("d")
  @Nullable
  public abstract String mic_control();

  public abstract boolean pause();

  public abstract boolean mic_permission();

  public abstract boolean camera_permission();

  public abstract Builder toBuilder();

  /**
   * The three booleans start false because build() fails on an unset primitive. The four strings
   * may stay unset and are then null.
   */
  public static Builder builder() {
    return new $AutoValue_SelfStateEvent.Builder()
        .pause(false)
        .mic_permission(false)
        .camera_permission(false);
  }

  public static TypeAdapter<SelfStateEvent> typeAdapter(Gson gson) {
    return new AutoValue_SelfStateEvent.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {
    public abstract Builder external_data(@Nullable String external_data);

    public abstract Builder peer_push_state(@Nullable String peer_push_state);

    public abstract Builder mic_state(@Nullable String mic_state);

    public abstract Builder mic_control(@Nullable String mic_control);

    public abstract Builder pause(boolean pause);

    public abstract Builder mic_permission(boolean mic_permission);

    public abstract Builder camera_permission(boolean camera_permission);

    public abstract SelfStateEvent build();
  }
}
