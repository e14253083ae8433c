/*
 * Concrete value behind UserCap: a user and two lists, play_caps and push_caps, any of which may
 * be null. Equality and hashing cover all three fields null-aware, so two instances with nulls in
 * the same places and equal values match.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_UserCap extends UserCap {

  private final User user;

  private final List<Cap> play_caps;

  private final List<Cap> push_caps;

  $AutoValue_UserCap(
      @Nullable User user,
      @Nullable List<Cap> play_caps,
      @Nullable List<Cap> push_caps) {
    // The list references are kept as given, with no copy, so a list changed by its owner later
    // also changes this value's equals and hashCode results.
    this.user = user;
    this.play_caps = play_caps;
    this.push_caps = push_caps;
  }

  @Nullable
  @Override
  public User user() {
    return user;
  }

  @Nullable
  @Override
  public List<Cap> play_caps() {
    return play_caps;
  }

  @Nullable
  @Override
  public List<Cap> push_caps() {
    return push_caps;
  }

  @Override
  public String toString() {
    return "UserCap{"
        + "user=" + user + ", "
        + "play_caps=" + play_caps + ", "
        + "push_caps=" + push_caps
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserCap) {
      UserCap that = (UserCap) o;
      // Lists compare with List.equals, so element order counts: the same caps in another order
      // are not equal.
      return ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
          && ((this.play_caps == null) ? (that.play_caps() == null) : this.play_caps.equals(that.play_caps()))
          && ((this.push_caps == null) ? (that.push_caps() == null) : this.push_caps.equals(that.push_caps()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null field adds 0 while an empty list adds 1, the List hash of no elements, so null and
    // empty lists differ in both hash and equality.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (user == null) ? 0 : user.hashCode();
    h$ *= 1000003;
    h$ ^= (play_caps == null) ? 0 : play_caps.hashCode();
    h$ *= 1000003;
    h$ ^= (push_caps == null) ? 0 : push_caps.hashCode();
    return h$;
  }

}
