/*
 * Immutable wrapper for a single long sequence number.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_FunctionSeqResult extends FunctionSeqResult {

  private final long seq;

  $AutoValue_FunctionSeqResult(
      long seq) {
    this.seq = seq;
  }

  @Override
  public long seq() {
    return seq;
  }

  @Override
  public String toString() {
    return "FunctionSeqResult{"
        + "seq=" + seq
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FunctionSeqResult) {
      FunctionSeqResult that = (FunctionSeqResult) o;
      return (this.seq == that.seq());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // XORs the upper and lower 32 bits, then keeps the low int. For example, seq = 0x100000002L
    // gives 1 ^ 0x100000002L, truncated to 3.
    h ^= (int) ((this.seq >>> 32) ^ this.seq);
    return h;
  }

}
