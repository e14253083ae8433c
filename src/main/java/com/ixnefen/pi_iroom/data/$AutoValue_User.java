/*
 * Identifies a user by a required uid and an optional veName, as an immutable value that is
 * compared, hashed and printed by both.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

abstract class $AutoValue_User extends User {

  private final String uid;

  private final String veName;

  $AutoValue_User(
      String uid,
      @Nullable String veName) {
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
    this.veName = veName;
  }

  @Override
  public String uid() {
    return uid;
  }

  /**
   * The accessor carries the Gson serialized name ve_name, while toString prints veName.
   */
  @SerializedName("ve_name")
  @Nullable
  @Override
  public String veName() {
    return veName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof User) {
      User that = (User) o;
      // Two users with the same uid are unequal when one has a null veName and the other has a
      // veName set.
      return (this.uid.equals(that.uid()))
           && ((this.veName == null) ? (that.veName() == null) : this.veName.equals(that.veName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.uid.hashCode();
    h$ *= 1000003;
    h$ ^= (veName == null) ? 0 : this.veName.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "User{"
        + "uid=" + uid + ", "
        + "veName=" + veName
        + "}";
  }

}
