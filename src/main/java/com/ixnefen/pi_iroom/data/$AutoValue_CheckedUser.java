/*
 * Immutable record of one user in a streaming check: a required uid, an optional ve_name and a
 * streaming flag. Because ve_name may be null, equals and hashCode treat it null-safely.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_CheckedUser extends CheckedUser {

  private final String uid;

  @Nullable
  private final String ve_name;

  private final boolean streaming;

  $AutoValue_CheckedUser(
      String uid,
      @Nullable String ve_name,
      boolean streaming) {
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
    // ve_name is stored without a check, and null is a normal value here.
    this.ve_name = ve_name;
    this.streaming = streaming;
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

  @Override
  public boolean streaming() {
    return streaming;
  }

  @Override
  public String toString() {
    return "CheckedUser{"
        + "uid=" + uid + ", "
        + "ve_name=" + ve_name + ", "
        + "streaming=" + streaming
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CheckedUser) {
      CheckedUser that = (CheckedUser) o;
      // Two null ve_name values match, but a null on one side only does not.
      return (this.uid.equals(that.uid()))
           && ((this.ve_name == null) ? (that.ve_name() == null) : this.ve_name.equals(that.ve_name()))
           && (this.streaming == that.streaming());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.uid.hashCode();
    h *= 1000003;
    // A null ve_name contributes 0, so hashing never dereferences it.
    h ^= (ve_name == null) ? 0 : this.ve_name.hashCode();
    h *= 1000003;
    // Mixes in 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= this.streaming ? 1231 : 1237;
    return h;
  }

}
