/*
 * Immutable description of a party theme: identifiers, background and icon URLs, a price, timing
 * counters and a VIP level. Five strings are required: id, background_url,
 * index_sigle_background_url, index_multi_background_url and currency. The constructor throws
 * NullPointerException naming the first null one it meets, while name, tag_icon_url, theme_type
 * and origin may be null. Accessors return stored values unchanged, and toString lists all
 * fourteen fields in declaration order.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $$AutoValue_LivePartyThemeInfo extends LivePartyThemeInfo {

  private final String id;
  private final String name;
  private final String background_url;
  private final String index_sigle_background_url;
  private final String index_multi_background_url;
  private final String tag_icon_url;
  private final int coin_amount;
  private final String currency;
  /**
   * Held as a long, so values past Integer.MAX_VALUE (2147483647) fit, while duration_hours and
   * remaining_times are ints.
   */
  private final long remaining_seconds;
  private final int duration_hours;
  private final int remaining_times;
  private final String theme_type;
  private final String origin;
  private final int vip_level;

  $$AutoValue_LivePartyThemeInfo(
      String id,
      @Nullable String name,
      String background_url,
      String index_sigle_background_url,
      String index_multi_background_url,
      @Nullable String tag_icon_url,
      int coin_amount,
      String currency,
      long remaining_seconds,
      int duration_hours,
      int remaining_times,
      @Nullable String theme_type,
      @Nullable String origin,
      int vip_level) {
    // Checks run in parameter order, so with both id and currency null the error reads "Null id",
    // and the half-built object is discarded.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.name = name;
    if (background_url == null) {
      throw new NullPointerException("Null background_url");
    }
    this.background_url = background_url;
    if (index_sigle_background_url == null) {
      throw new NullPointerException("Null index_sigle_background_url");
    }
    this.index_sigle_background_url = index_sigle_background_url;
    if (index_multi_background_url == null) {
      throw new NullPointerException("Null index_multi_background_url");
    }
    this.index_multi_background_url = index_multi_background_url;
    this.tag_icon_url = tag_icon_url;
    // Numbers are taken with no range check; a zero coin_amount or a negative remaining_seconds is
    // stored as given.
    this.coin_amount = coin_amount;
    // Currency is the last required field, so a null here fails only after the four URL and id
    // checks above have passed.
    if (currency == null) {
      throw new NullPointerException("Null currency");
    }
    this.currency = currency;
    this.remaining_seconds = remaining_seconds;
    this.duration_hours = duration_hours;
    this.remaining_times = remaining_times;
    // theme_type and origin are stored without checks and may stay null.
    this.theme_type = theme_type;
    this.origin = origin;
    this.vip_level = vip_level;
  }

  @Override
  public String id() {
    return id;
  }

  @Nullable
  @Override
  public String name() {
    return name;
  }

  @Override
  public String background_url() {
    return background_url;
  }

  @Override
  public String index_sigle_background_url() {
    return index_sigle_background_url;
  }

  @Override
  public String index_multi_background_url() {
    return index_multi_background_url;
  }

  @Nullable
  @Override
  public String tag_icon_url() {
    return tag_icon_url;
  }

  @Override
  public int coin_amount() {
    return coin_amount;
  }

  @Override
  public String currency() {
    return currency;
  }

  @Override
  public long remaining_seconds() {
    return remaining_seconds;
  }

  @Override
  public int duration_hours() {
    return duration_hours;
  }

  @Override
  public int remaining_times() {
    return remaining_times;
  }

  @Nullable
  @Override
  public String theme_type() {
    return theme_type;
  }

  @Nullable
  @Override
  public String origin() {
    return origin;
  }

  @Override
  public int vip_level() {
    return vip_level;
  }

  @Override
  public String toString() {
    // Prints e.g. "remaining_seconds=3600, duration_hours=1" for those values, and "name=null"
    // when the name is absent.
    return "LivePartyThemeInfo{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "background_url=" + background_url + ", "
        + "index_sigle_background_url=" + index_sigle_background_url + ", "
        + "index_multi_background_url=" + index_multi_background_url + ", "
        + "tag_icon_url=" + tag_icon_url + ", "
        + "coin_amount=" + coin_amount + ", "
        + "currency=" + currency + ", "
        + "remaining_seconds=" + remaining_seconds + ", "
        + "duration_hours=" + duration_hours + ", "
        + "remaining_times=" + remaining_times + ", "
        + "theme_type=" + theme_type + ", "
        + "origin=" + origin + ", "
        + "vip_level=" + vip_level
        + "}";
  }

}
