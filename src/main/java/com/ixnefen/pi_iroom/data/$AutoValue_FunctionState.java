/*
 * Immutable pair of a long sequence number and an optional state string. Its accessors are
 * annotated with the Gson keys "a" and "b", and equality and hashing cover both values, treating a
 * null state safely.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

abstract class $AutoValue_FunctionState extends FunctionState {

  private final long seq;

  @Nullable
  private final String state;

  $AutoValue_FunctionState(
      long seq,
      @Nullable String state) {
    this.seq = seq;
    // seq is primitive, so any value including 0 is accepted, and state may be left null.
    this.state = state;
  }

  /**
   * seq carries the serialized key "a" and state carries "b", so those short keys are the names
   * seen in JSON, not seq and state.
   */
  @SerializedName("a")
  @Override
  public long seq() {
    return seq;
  }

  @SerializedName("b")
  @Nullable
  @Override
  public String state() {
    return state;
  }

  @Override
  public String toString() {
    return "FunctionState{"
        + "seq=" + seq + ", "
        + "state=" + state
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FunctionState) {
      FunctionState that = (FunctionState) o;
      return (this.seq == that.seq())
           && ((this.state == null) ? (that.state() == null) : this.state.equals(that.state()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The long seq is folded to an int by XORing its halves, and a null state then contributes 0.
    h ^= (int) ((this.seq >>> 32) ^ this.seq);
    h *= 1000003;
    h ^= (state == null) ? 0 : this.state.hashCode();
    return h;
  }

}
