/*
 * Bundles four optional FunctionState values into an immutable event. A Builder's setters each
 * fill one value, and build then creates the event. All four may be null, and equals, hashCode and
 * toString cover each of them. The accessors carry the one-letter Gson serialized names a to d,
 * while toString prints the long names.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

abstract class $AutoValue_StateEvent extends StateEvent {

  private final FunctionState music_state;

  private final FunctionState metronome_state;

  private final FunctionState camera_zoom_state;

  private final FunctionState external_data;

  /**
   * Takes the values by position in the order music_state, metronome_state, camera_zoom_state,
   * external_data. build must pass them in this same order; all four share one type, so a swap
   * would still compile.
   */
  $AutoValue_StateEvent(
      @Nullable FunctionState music_state,
      @Nullable FunctionState metronome_state,
      @Nullable FunctionState camera_zoom_state,
      @Nullable FunctionState external_data) {
    this.music_state = music_state;
    this.metronome_state = metronome_state;
    this.camera_zoom_state = camera_zoom_state;
    this.external_data = external_data;
  }

  /**
   * Gson's SerializedName tags this accessor with the name a. The next three accessors carry b, c
   * and d.
   */
  @SerializedName("a")
  @Nullable
  @Override
  public FunctionState music_state() {
    return music_state;
  }

  @SerializedName("b")
  @Nullable
  @Override
  public FunctionState metronome_state() {
    return metronome_state;
  }

  @SerializedName("c")
  @Nullable
  @Override
  public FunctionState camera_zoom_state() {
    return camera_zoom_state;
  }

  @SerializedName("d")
  @Nullable
  @Override
  public FunctionState external_data() {
    return external_data;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StateEvent) {
      StateEvent that = (StateEvent) o;
      // Two events with every value null are equal. A null on one side matches only a null on the
      // other.
      return ((this.music_state == null) ? (that.music_state() == null) : this.music_state.equals(that.music_state()))
           && ((this.metronome_state == null) ? (that.metronome_state() == null) : this.metronome_state.equals(that.metronome_state()))
           && ((this.camera_zoom_state == null) ? (that.camera_zoom_state() == null) : this.camera_zoom_state.equals(that.camera_zoom_state()))
           && ((this.external_data == null) ? (that.external_data() == null) : this.external_data.equals(that.external_data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With only music_state set to a value m, this yields (1000003 ^ m.hashCode()) * 1000003 *
    // 1000003 * 1000003, wrapping on int overflow. XOR with 0 leaves the product unchanged for
    // each of the three null values.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (music_state == null) ? 0 : this.music_state.hashCode();
    h$ *= 1000003;
    h$ ^= (metronome_state == null) ? 0 : this.metronome_state.hashCode();
    h$ *= 1000003;
    h$ ^= (camera_zoom_state == null) ? 0 : this.camera_zoom_state.hashCode();
    h$ *= 1000003;
    h$ ^= (external_data == null) ? 0 : this.external_data.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "StateEvent{"
        + "music_state=" + music_state + ", "
        + "metronome_state=" + metronome_state + ", "
        + "camera_zoom_state=" + camera_zoom_state + ", "
        + "external_data=" + external_data
        + "}";
  }

  /**
   * Has no copy constructor, so every builder starts with all four values null. build never fails,
   * and any value left unset stays null in the event.
   */
  static final class Builder extends StateEvent.Builder {
    private FunctionState music_state;
    private FunctionState metronome_state;
    private FunctionState camera_zoom_state;
    private FunctionState external_data;
    @Override
    public StateEvent.Builder music_state(@Nullable FunctionState music_state) {
      this.music_state = music_state;
      return this;
    }
    @Override
    public StateEvent.Builder metronome_state(@Nullable FunctionState metronome_state) {
      this.metronome_state = metronome_state;
      return this;
    }
    @Override
    public StateEvent.Builder camera_zoom_state(@Nullable FunctionState camera_zoom_state) {
      this.camera_zoom_state = camera_zoom_state;
      return this;
    }
    @Override
    public StateEvent.Builder external_data(@Nullable FunctionState external_data) {
      this.external_data = external_data;
      return this;
    }
    @Override
    public StateEvent build() {
      return new AutoValue_StateEvent(
          this.music_state,
          this.metronome_state,
          this.camera_zoom_state,
          this.external_data);
    }
  }

}
