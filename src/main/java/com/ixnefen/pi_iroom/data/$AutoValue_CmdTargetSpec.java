/*
 * Immutable wrapper around a single required uid string that identifies a command target.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_CmdTargetSpec extends CmdTargetSpec {

  private final String uid;

  $AutoValue_CmdTargetSpec(
      String uid) {
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
  }

  @Override
  public String uid() {
    return uid;
  }

  @Override
  public String toString() {
    return "CmdTargetSpec{"
        + "uid=" + uid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CmdTargetSpec) {
      CmdTargetSpec that = (CmdTargetSpec) o;
      return (this.uid.equals(that.uid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked example: for uid "A" (hash 65), h = 1 * 1000003 = 1000003, and 1000003 ^ 65 = 999938.
    int h = 1;
    h *= 1000003;
    h ^= this.uid.hashCode();
    return h;
  }

}
