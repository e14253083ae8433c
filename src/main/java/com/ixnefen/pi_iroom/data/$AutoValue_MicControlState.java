/*
 * Immutable state made of a default mic volume, a default self-control flag, an optional list of
 * MicState entries and a long seq. Instances are assembled through the nested Builder. The Builder
 * keeps values in boxed fields so it can tell an unset property from a set one, then checks the
 * required ones in build. equals and hashCode compare all four properties and treat a null
 * micStates as a value of its own.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_MicControlState extends MicControlState {

  private final int defaultMicVolume;

  private final boolean defaultSelfControl;

  @Nullable
  private final List<MicState> micStates;

  private final long seq;

  $AutoValue_MicControlState(
      int defaultMicVolume,
      boolean defaultSelfControl,
      @Nullable List<MicState> micStates,
      long seq) {
    this.defaultMicVolume = defaultMicVolume;
    this.defaultSelfControl = defaultSelfControl;
    this.micStates = micStates;
    this.seq = seq;
  }

  @SerializedName("a")
  @Override
  public int defaultMicVolume() {
    return defaultMicVolume;
  }

  @SerializedName("b")
  @Override
  public boolean defaultSelfControl() {
    return defaultSelfControl;
  }

  @SerializedName("c")
  @Nullable
  @Override
  public List<MicState> micStates() {
    return micStates;
  }

  @SerializedName("d")
  @Override
  public long seq() {
    return seq;
  }

  @Override
  public String toString() {
    return "MicControlState{"
        + "defaultMicVolume=" + defaultMicVolume + ", "
        + "defaultSelfControl=" + defaultSelfControl + ", "
        + "micStates=" + micStates + ", "
        + "seq=" + seq
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MicControlState) {
      MicControlState that = (MicControlState) o;
      // micStates may be null on either side; two nulls match, and a null never matches a list,
      // not even an empty one.
      return this.defaultMicVolume == that.defaultMicVolume()
           && this.defaultSelfControl == that.defaultSelfControl()
           && (this.micStates == null ? that.micStates() == null : this.micStates.equals(that.micStates()))
           && this.seq == that.seq();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= defaultMicVolume;
    h$ *= 1000003;
    h$ ^= defaultSelfControl ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (micStates == null) ? 0 : micStates.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((seq >>> 32) ^ seq);
    return h$;
  }

  /**
   * Setters return the same Builder for chaining and may be called repeatedly, with the last value
   * winning; boxed fields start null, which marks a property as unset.
   */
  static final class Builder extends MicControlState.Builder {
    private Integer defaultMicVolume;
    private Boolean defaultSelfControl;
    private List<MicState> micStates;
    private Long seq;
    Builder() {
    }
    @Override
    public MicControlState.Builder defaultMicVolume(int defaultMicVolume) {
      this.defaultMicVolume = defaultMicVolume;
      return this;
    }
    @Override
    public MicControlState.Builder defaultSelfControl(boolean defaultSelfControl) {
      this.defaultSelfControl = defaultSelfControl;
      return this;
    }
    @Override
    public MicControlState.Builder micStates(@Nullable List<MicState> micStates) {
      this.micStates = micStates;
      return this;
    }
    @Override
    public MicControlState.Builder seq(long seq) {
      this.seq = seq;
      return this;
    }
    @Override
    public MicControlState build() {
      // Missing names are collected into one message so the caller sees every unset property at
      // once. With only defaultSelfControl set, the exception reads Missing required properties:
      // defaultMicVolume seq.
      String missing = "";
      if (this.defaultMicVolume == null) {
        missing += " defaultMicVolume";
      }
      if (this.defaultSelfControl == null) {
        missing += " defaultSelfControl";
      }
      // micStates is not checked, so a built instance may carry a null list.
      if (this.seq == null) {
        missing += " seq";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MicControlState(
          this.defaultMicVolume,
          this.defaultSelfControl,
          this.micStates,
          this.seq);
    }
  }

}
