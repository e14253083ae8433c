/*
 * Immutable value of ten fields, each optional: five strings, a window, two game activity entries,
 * a tab config and a list of room activities. The constructor stores every argument as given with
 * no checks, so any mix of nulls, including all null, makes a valid instance. equals and hashCode
 * treat null as a value of its own: null matches only null and hashes to 0. Equality accepts any
 * OperationalActivities and reads the other side through its accessors.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * Abstract; comparisons work against any OperationalActivities subclass.
 */
abstract class $AutoValue_OperationalActivities extends OperationalActivities {

  private final String title;
  private final String icon;
  private final String url;
  private final String icon_big;
  private final String colour_ribbon_zip_url;
  private final OperationalActivities.Window window;
  private final OperationalActivities.GameActivity game_activity;
  /**
   * Has the same type as game_activity but is a separate field; each is compared and hashed on its
   * own, so swapping the two values changes both equality and the hash.
   */
  private final OperationalActivities.GameActivity game_activity_new;
  private final GameTabConfig activity_tab;
  /**
   * The list reference passed to the constructor is stored here without a copy, so later changes
   * to that list show up in room_activity(), equals and hashCode.
   */
  private final List<OperationalActivities.RoomActivity> room_activity;

  $AutoValue_OperationalActivities(
      @Nullable String title,
      @Nullable String icon,
      @Nullable String url,
      @Nullable String icon_big,
      @Nullable String colour_ribbon_zip_url,
      @Nullable OperationalActivities.Window window,
      @Nullable OperationalActivities.GameActivity game_activity,
      @Nullable OperationalActivities.GameActivity game_activity_new,
      @Nullable GameTabConfig activity_tab,
      @Nullable List<OperationalActivities.RoomActivity> room_activity) {
    // Unlike the other value types in this package, no argument is checked for null.
    this.title = title;
    this.icon = icon;
    this.url = url;
    this.icon_big = icon_big;
    this.colour_ribbon_zip_url = colour_ribbon_zip_url;
    this.window = window;
    this.game_activity = game_activity;
    this.game_activity_new = game_activity_new;
    this.activity_tab = activity_tab;
    this.room_activity = room_activity;
  }

  @Nullable
  @Override
  public String title() {
    return title;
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

  @Nullable
  @Override
  public String icon_big() {
    return icon_big;
  }

  @Nullable
  @Override
  public String colour_ribbon_zip_url() {
    return colour_ribbon_zip_url;
  }

  @Nullable
  @Override
  public OperationalActivities.Window window() {
    return window;
  }

  @Nullable
  @Override
  public OperationalActivities.GameActivity game_activity() {
    return game_activity;
  }

  @Nullable
  @Override
  public OperationalActivities.GameActivity game_activity_new() {
    return game_activity_new;
  }

  @Nullable
  @Override
  public GameTabConfig activity_tab() {
    return activity_tab;
  }

  @Nullable
  @Override
  public List<OperationalActivities.RoomActivity> room_activity() {
    return room_activity;
  }

  @Override
  public String toString() {
    // Nested values and the list print through their own toString, and null fields print as the
    // text null.
    return "OperationalActivities{"
        + "title=" + title + ", "
        + "icon=" + icon + ", "
        + "url=" + url + ", "
        + "icon_big=" + icon_big + ", "
        + "colour_ribbon_zip_url=" + colour_ribbon_zip_url + ", "
        + "window=" + window + ", "
        + "game_activity=" + game_activity + ", "
        + "game_activity_new=" + game_activity_new + ", "
        + "activity_tab=" + activity_tab + ", "
        + "room_activity=" + room_activity
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OperationalActivities) {
      OperationalActivities that = (OperationalActivities) o;
      // Every field uses the same null-aware pattern: if this side is null the other must be null
      // too, otherwise equals decides. For room_activity that is List.equals, which needs the same
      // elements in the same order.
      return ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.icon == null) ? (that.icon() == null) : this.icon.equals(that.icon()))
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && ((this.icon_big == null) ? (that.icon_big() == null) : this.icon_big.equals(that.icon_big()))
           && ((this.colour_ribbon_zip_url == null) ? (that.colour_ribbon_zip_url() == null) : this.colour_ribbon_zip_url.equals(that.colour_ribbon_zip_url()))
           && ((this.window == null) ? (that.window() == null) : this.window.equals(that.window()))
           && ((this.game_activity == null) ? (that.game_activity() == null) : this.game_activity.equals(that.game_activity()))
           && ((this.game_activity_new == null) ? (that.game_activity_new() == null) : this.game_activity_new.equals(that.game_activity_new()))
           && ((this.activity_tab == null) ? (that.activity_tab() == null) : this.activity_tab.equals(that.activity_tab()))
           && ((this.room_activity == null) ? (that.room_activity() == null) : this.room_activity.equals(that.room_activity()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With every field null each step XORs 0, so h is 1 multiplied by 1000003 ten times with int
    // wraparound; all-null instances share that one hash and also compare equal.
    int h = 1;
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (icon == null) ? 0 : this.icon.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : this.url.hashCode();
    h *= 1000003;
    h ^= (icon_big == null) ? 0 : this.icon_big.hashCode();
    h *= 1000003;
    h ^= (colour_ribbon_zip_url == null) ? 0 : this.colour_ribbon_zip_url.hashCode();
    h *= 1000003;
    h ^= (window == null) ? 0 : this.window.hashCode();
    h *= 1000003;
    h ^= (game_activity == null) ? 0 : this.game_activity.hashCode();
    h *= 1000003;
    h ^= (game_activity_new == null) ? 0 : this.game_activity_new.hashCode();
    h *= 1000003;
    h ^= (activity_tab == null) ? 0 : this.activity_tab.hashCode();
    h *= 1000003;
    h ^= (room_activity == null) ? 0 : this.room_activity.hashCode();
    return h;
  }

}
