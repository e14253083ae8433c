/*
 * Stores a user's numeric uid together with an optional username and avatar URL as an immutable
 * value that compares by content.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

abstract class $AutoValue_MatchGameDanmuData_DanmuUser extends MatchGameDanmuData.DanmuUser {

  private final long uid;
  private final String username;
  private final String avatar_url;

  /**
   * username and avatar_url may be null; equals and hashCode check for it.
   */
  $AutoValue_MatchGameDanmuData_DanmuUser(
      long uid,
      @Nullable String username,
      @Nullable String avatar_url) {
    this.uid = uid;
    this.username = username;
    this.avatar_url = avatar_url;
  }

  @Override
  public long uid() {
    return uid;
  }

  @Nullable
  @Override
  public String username() {
    return username;
  }

  @Nullable
  @Override
  public String avatar_url() {
    return avatar_url;
  }

  @Override
  public String toString() {
    return "DanmuUser{"
        + "uid=" + uid + ", "
        + "username=" + username + ", "
        + "avatar_url=" + avatar_url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MatchGameDanmuData.DanmuUser) {
      MatchGameDanmuData.DanmuUser that = (MatchGameDanmuData.DanmuUser) o;
      // uid is a primitive long and is compared with ==, while the two strings are compared in a
      // null-safe way.
      return (this.uid == that.uid())
           && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
           && ((this.avatar_url == null) ? (that.avatar_url() == null) : this.avatar_url.equals(that.avatar_url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit uid into 32 bits by XORing its high and low halves. For example, uid 1
    // gives 1, and uid 1L<<32 also gives 1.
    h$ ^= (int) ((uid >>> 32) ^ uid);
    h$ *= 1000003;
    h$ ^= (username == null) ? 0 : this.username.hashCode();
    h$ *= 1000003;
    h$ ^= (avatar_url == null) ? 0 : this.avatar_url.hashCode();
    return h$;
  }

}
