/*
 * Holds the state of up to four functions as an immutable value with the JSON keys a to d. create
 * sets all four at once. Each setX method returns a new StateEvent with one field replaced and the
 * other three copied, and leaves the original unchanged.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public abstract class StateEvent {

  /**
   * JSON carries the key a, not music_state, so peers must use the same letters; b, c and d follow
   * the same rule.
   */
  @SerializedName("a")
  @Nullable
  public abstract FunctionState music_state();

  @SerializedName("b")
  @Nullable
  public abstract FunctionState metronome_state();

  @SerializedName("c")
  @Nullable
  public abstract FunctionState camera_zoom_state();

  @SerializedName("d")
  @Nullable
  public abstract FunctionState external_data();

  public static Builder builder() {
    return new $AutoValue_StateEvent.Builder();
  }

  /**
   * Any of the four may be null. create(null, null, null, null) gives an event with no state, as
   * builder().build() with nothing set also does.
   */
  public static StateEvent create(@Nullable FunctionState musicState, @Nullable FunctionState metronomeState,
      @Nullable FunctionState cameraZoomState, @Nullable FunctionState externalData) {
    return new AutoValue_StateEvent(musicState, metronomeState, cameraZoomState, externalData);
  }

  /**
   * The result must be kept because this instance stays as it was. Passing null clears music_state
   * in the copy only.
   */
  public StateEvent setMusicState(@Nullable FunctionState musicState) {
    return create(musicState, metronome_state(), camera_zoom_state(), external_data());
  }

  public StateEvent setMetronomeState(@Nullable FunctionState metronomeState) {
    return create(music_state(), metronomeState, camera_zoom_state(), external_data());
  }

  public StateEvent setCameraZoomState(@Nullable FunctionState cameraZoomState) {
    return create(music_state(), metronome_state(), cameraZoomState, external_data());
  }

  public StateEvent setExternalData(@Nullable FunctionState externalData) {
    return create(music_state(), metronome_state(), camera_zoom_state(), externalData);
  }

  public static TypeAdapter<StateEvent> typeAdapter(Gson gson) {
    return new AutoValue_StateEvent.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {
    public abstract Builder music_state(@Nullable FunctionState music_state);

    public abstract Builder metronome_state(@Nullable FunctionState metronome_state);

    public abstract Builder camera_zoom_state(@Nullable FunctionState camera_zoom_state);

    public abstract Builder external_data(@Nullable FunctionState external_data);

    public abstract StateEvent build();
  }
}
