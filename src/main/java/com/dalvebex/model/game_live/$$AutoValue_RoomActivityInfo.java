/*
 * Immutable record of one room activity: id, icon and link strings, the seconds remaining, an
 * optional total duration and an avatar URL. Every reference may be null and only remain_seconds
 * is a primitive. equals and hashCode cover all six fields in the same order, so equal objects
 * hash alike.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $$AutoValue_RoomActivityInfo extends RoomActivityInfo {

  private final String id;
  private final String icon;
  private final String url;
  private final long remain_seconds;
  /**
   * A boxed Long, unlike remain_seconds, so an absent duration is null rather than 0, and equals
   * tells the two apart.
   */
  private final Long duration_seconds;
  private final String user_avatar_url;

  $$AutoValue_RoomActivityInfo(
      @Nullable String id,
      @Nullable String icon,
      @Nullable String url,
      long remain_seconds,
      @Nullable Long duration_seconds,
      @Nullable String user_avatar_url) {
    this.id = id;
    this.icon = icon;
    this.url = url;
    this.remain_seconds = remain_seconds;
    this.duration_seconds = duration_seconds;
    this.user_avatar_url = user_avatar_url;
  }

  @Nullable
  @Override
  public String id() {
    return id;
  }

  @Nullable
  @Override
  public String icon() {
    return icon;
  }

  @Nullable
  @Override
  public String url() {
    return url;
  }

  @Override
  public long remain_seconds() {
    return remain_seconds;
  }

  @Nullable
  @Override
  public Long duration_seconds() {
    return duration_seconds;
  }

  @Nullable
  @Override
  public String user_avatar_url() {
    return user_avatar_url;
  }

  @Override
  public String toString() {
    return "RoomActivityInfo{"
        + "id=" + id + ", "
        + "icon=" + icon + ", "
        + "url=" + url + ", "
        + "remain_seconds=" + remain_seconds + ", "
        + "duration_seconds=" + duration_seconds + ", "
        + "user_avatar_url=" + user_avatar_url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RoomActivityInfo) {
      RoomActivityInfo that = (RoomActivityInfo) o;
      // Compares against any RoomActivityInfo through its accessors; reference fields match when
      // both are null or equal, and remain_seconds must match exactly.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.icon == null) ? (that.icon() == null) : this.icon.equals(that.icon()))
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && (this.remain_seconds == that.remain_seconds())
           && ((this.duration_seconds == null) ? (that.duration_seconds() == null) : this.duration_seconds.equals(that.duration_seconds()))
           && ((this.user_avatar_url == null) ? (that.user_avatar_url() == null) : this.user_avatar_url.equals(that.user_avatar_url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (icon == null) ? 0 : icon.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : url.hashCode();
    h *= 1000003;
    // Folds the 64-bit value to 32 bits as Long.hashCode does: the high half is xored into the low
    // half and the compound assignment keeps the low 32 bits, e.g. 5 contributes 5 and 4294967296
    // (1L << 32) contributes 1.
    h ^= (remain_seconds >>> 32) ^ remain_seconds;
    h *= 1000003;
    // Long.hashCode of the boxed duration uses the same fold, so a duration of 5 adds the same
    // bits that a remain_seconds of 5 would.
    h ^= (duration_seconds == null) ? 0 : duration_seconds.hashCode();
    h *= 1000003;
    h ^= (user_avatar_url == null) ? 0 : user_avatar_url.hashCode();
    return h;
  }

}
