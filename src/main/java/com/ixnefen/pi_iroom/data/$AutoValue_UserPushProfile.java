/*
 * Concrete value behind UserPushProfile: a required uid plus an optional ve_name and push_profile,
 * with toString, equals and hashCode built from all three fields.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_UserPushProfile extends UserPushProfile {

  private final String uid;

  private final String ve_name;

  private final String push_profile;

  $AutoValue_UserPushProfile(
      String uid,
      @Nullable String ve_name,
      @Nullable String push_profile) {
    // A null uid is rejected with NullPointerException; ve_name and push_profile are stored even
    // when null.
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
    this.ve_name = ve_name;
    this.push_profile = push_profile;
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
  public String push_profile() {
    return push_profile;
  }

  @Override
  public String toString() {
    return "UserPushProfile{"
        + "uid=" + uid + ", "
        + "ve_name=" + ve_name + ", "
        + "push_profile=" + push_profile
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any UserPushProfile qualifies, compared through its accessors; uid is compared directly
    // since it is never null, and each optional string matches when both are null or both are
    // equal.
    if (o instanceof UserPushProfile) {
      UserPushProfile that = (UserPushProfile) o;
      return (this.uid.equals(that.uid()))
          && ((this.ve_name == null) ? (that.ve_name() == null) : this.ve_name.equals(that.ve_name()))
          && ((this.push_profile == null) ? (that.push_profile() == null) : this.push_profile.equals(that.push_profile()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same fold for each field: multiply by 1000003, then XOR its hash, null counting as 0; the
    // int products wrap on overflow, which Java defines, so the result still matches equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= uid.hashCode();
    h$ *= 1000003;
    h$ ^= (ve_name == null) ? 0 : ve_name.hashCode();
    h$ *= 1000003;
    h$ ^= (push_profile == null) ? 0 : push_profile.hashCode();
    return h$;
  }

}
