/*
 * Holds a required uid plus an optional ve_name and message, as an immutable value type with
 * field-by-field equality, hashing and a string form.
 */
package com.ixnefen.pi_iroom.data;

import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import javax.annotation.Nullable;

abstract class $AutoValue_SigUc extends SigUc {

  private final String uid;

  private final String ve_name;

  private final PIiRoomMessage msg;

  $AutoValue_SigUc(
      String uid,
      @Nullable String ve_name,
      @Nullable PIiRoomMessage msg) {
    // uid is the only required value. A null fails here at construction, which lets equals and
    // hashCode call methods on uid without a null check.
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
    this.ve_name = ve_name;
    this.msg = msg;
  }

  @Override
  public String uid() {
    return uid;
  }

  @Nullable
  @Override
  public String ve_name() {
    return ve_name;
  }

  @Nullable
  @Override
  public PIiRoomMessage msg() {
    return msg;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SigUc) {
      SigUc that = (SigUc) o;
      return (this.uid.equals(that.uid()))
           && ((this.ve_name == null) ? (that.ve_name() == null) : this.ve_name.equals(that.ve_name()))
           && ((this.msg == null) ? (that.msg() == null) : this.msg.equals(that.msg()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // No null guard is needed here because the constructor rejects a null uid. The two nullable
    // values after it add 0 to the hash when absent.
    h$ ^= this.uid.hashCode();
    h$ *= 1000003;
    h$ ^= (ve_name == null) ? 0 : this.ve_name.hashCode();
    h$ *= 1000003;
    h$ ^= (msg == null) ? 0 : this.msg.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "SigUc{"
        + "uid=" + uid + ", "
        + "ve_name=" + ve_name + ", "
        + "msg=" + msg
        + "}";
  }

}
