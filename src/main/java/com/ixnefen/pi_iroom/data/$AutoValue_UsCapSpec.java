/*
 * Holds a required key and cap plus an optional cinfo, as an immutable value that is compared,
 * hashed and printed by all three.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_UsCapSpec extends UsCapSpec {

  private final String key;

  private final String cap;

  private final String cinfo;

  $AutoValue_UsCapSpec(
      String key,
      String cap,
      @Nullable String cinfo) {
    // key is checked before cap, so when both are null the exception message names key.
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (cap == null) {
      throw new NullPointerException("Null cap");
    }
    this.cap = cap;
    this.cinfo = cinfo;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public String cap() {
    return cap;
  }

  @Nullable
  @Override
  public String cinfo() {
    return cinfo;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UsCapSpec) {
      UsCapSpec that = (UsCapSpec) o;
      // key and cap are compared without null guards, relying on the constructor checks. cinfo
      // matches only when both sides are null or the strings are equal.
      return (this.key.equals(that.key()))
           && (this.cap.equals(that.cap()))
           && ((this.cinfo == null) ? (that.cinfo() == null) : this.cinfo.equals(that.cinfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.key.hashCode();
    h$ *= 1000003;
    h$ ^= this.cap.hashCode();
    h$ *= 1000003;
    // An absent cinfo adds 0, so the result is then just the hash after cap multiplied by 1000003.
    h$ ^= (cinfo == null) ? 0 : this.cinfo.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "UsCapSpec{"
        + "key=" + key + ", "
        + "cap=" + cap + ", "
        + "cinfo=" + cinfo
        + "}";
  }

}
