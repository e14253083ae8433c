/*
 * Concrete value behind UserAxMode: keeps uid, ve_name and ax_mode, and builds toString, equals
 * and hashCode from all three. uid is required, while ve_name may be null.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_UserAxMode extends UserAxMode {

  private final String uid;

  private final String ve_name;

  private final int ax_mode;

  $AutoValue_UserAxMode(
      String uid,
      @Nullable String ve_name,
      int ax_mode) {
    // A null uid fails here with NullPointerException, which is why equals and hashCode can call
    // uid methods without a null check.
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
    this.ve_name = ve_name;
    this.ax_mode = ax_mode;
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
  public int ax_mode() {
    return ax_mode;
  }

  @Override
  public String toString() {
    return "UserAxMode{"
        + "uid=" + uid + ", "
        + "ve_name=" + ve_name + ", "
        + "ax_mode=" + ax_mode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any UserAxMode qualifies, read through its accessors; a null ve_name matches only another
    // null.
    if (o instanceof UserAxMode) {
      UserAxMode that = (UserAxMode) o;
      return (this.uid.equals(that.uid()))
          && ((this.ve_name == null) ? (that.ve_name() == null) : this.ve_name.equals(that.ve_name()))
          && (this.ax_mode == that.ax_mode());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 then XORs the field's hash, with 0
    // for a null ve_name and the int itself for ax_mode, so equal values give equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= uid.hashCode();
    h$ *= 1000003;
    h$ ^= (ve_name == null) ? 0 : ve_name.hashCode();
    h$ *= 1000003;
    h$ ^= ax_mode;
    return h$;
  }

}
