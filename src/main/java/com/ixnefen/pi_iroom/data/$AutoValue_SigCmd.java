/*
 * Holds one message, a destination list and two retry numbers as an immutable value, with null
 * allowed for the message and the list. equals compares by value and hashCode hashes the same
 * fields, so equal commands hash alike.
 */
package com.ixnefen.pi_iroom.data;

import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_SigCmd extends SigCmd {

  private final PIiRoomMessage cmsg;
  private final List<SigDst> dst;
  private final int retry;
  private final int retry_interval;

  $AutoValue_SigCmd(
      @Nullable PIiRoomMessage cmsg,
      @Nullable List<SigDst> dst,
      int retry,
      int retry_interval) {
    this.cmsg = cmsg;
    this.dst = dst;
    this.retry = retry;
    this.retry_interval = retry_interval;
  }

  @Nullable
  @Override
  public PIiRoomMessage cmsg() {
    return cmsg;
  }

  @Nullable
  @Override
  public List<SigDst> dst() {
    return dst;
  }

  @Override
  public int retry() {
    return retry;
  }

  @Override
  public int retry_interval() {
    return retry_interval;
  }

  @Override
  public String toString() {
    return "SigCmd{"
        + "cmsg=" + cmsg + ", "
        + "dst=" + dst + ", "
        + "retry=" + retry + ", "
        + "retry_interval=" + retry_interval
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SigCmd) {
      SigCmd that = (SigCmd) o;
      // The list is compared with List.equals, so element order matters. A null message or list
      // matches only another null.
      return ((this.cmsg == null) ? (that.cmsg() == null) : this.cmsg.equals(that.cmsg()))
           && ((this.dst == null) ? (that.dst() == null) : this.dst.equals(that.dst()))
           && (this.retry == that.retry())
           && (this.retry_interval == that.retry_interval());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Null references add 0 to the hash. The two ints are XOR-ed in directly after each multiply
    // by 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (cmsg == null) ? 0 : cmsg.hashCode();
    h$ *= 1000003;
    h$ ^= (dst == null) ? 0 : dst.hashCode();
    h$ *= 1000003;
    h$ ^= retry;
    h$ *= 1000003;
    h$ ^= retry_interval;
    return h$;
  }

}
