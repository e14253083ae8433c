/*
 * Immutable entry value made of an optional id, a required icon and url, and a notice flag. equals
 * and hashCode use all four fields, and equals accepts any GamePageEntryConfig by reading its
 * accessors.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

abstract class $AutoValue_GamePageEntryConfig extends GamePageEntryConfig {

  private final String id;
  private final String icon;
  private final String url;
  private final boolean notice;

  $AutoValue_GamePageEntryConfig(
      @Nullable String id,
      String icon,
      String url,
      boolean notice) {
    // id is kept even when null, while a null icon or url throws, which lets equals and hashCode
    // call their methods without null checks.
    this.id = id;
    if (icon == null) {
      throw new NullPointerException("Null icon");
    }
    this.icon = icon;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.notice = notice;
  }

  @Nullable
  @Override
  public String id() {
    return id;
  }

  @Override
  public String icon() {
    return icon;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public boolean notice() {
    return notice;
  }

  @Override
  public String toString() {
    return "GamePageEntryConfig{"
        + "id=" + id + ", "
        + "icon=" + icon + ", "
        + "url=" + url + ", "
        + "notice=" + notice
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GamePageEntryConfig) {
      GamePageEntryConfig that = (GamePageEntryConfig) o;
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && (this.icon.equals(that.icon()))
           && (this.url.equals(that.url()))
           && (this.notice == that.notice());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With id null and notice true, h goes from 1 to 1000003, XOR 0 leaves 1000003, icon and url
    // are mixed in the same way, and the last step XORs in 1231.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= this.icon.hashCode();
    h *= 1000003;
    h ^= this.url.hashCode();
    h *= 1000003;
    h ^= this.notice ? 1231 : 1237;
    return h;
  }

}
