/*
 * Carries the settings of one danmu style as sixteen immutable values: strings, counts, flags and
 * a list of text effects. Only the two theme background URLs are required, and the constructor
 * throws NullPointerException for either; every other reference may be null. Each accessor returns
 * the stored value as is, and toString lists all sixteen fields in declaration order.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $$AutoValue_DanmuStyleInfo extends DanmuStyleInfo {

  private final String id;
  private final String name;
  private final String color;
  private final String currency;
  /**
   * Counts and flags are copied exactly as given, with no range check, so a zero or negative
   * coin_amount, rate or remaining_times is stored unchanged.
   */
  private final int coin_amount;
  private final String theme_background_url;
  private final String theme_background_url_ios;
  private final int rate;
  private final boolean room_whole;
  private final String danmu_txt;
  private final int remaining_times;
  private final String origin;
  private final String theme_type;
  private final boolean has_comment_area;
  private final int vip_level;
  /**
   * The constructor stores this list as the same reference it is passed, and the accessor returns
   * that reference.
   */
  private final List<String> text_effect;

  $$AutoValue_DanmuStyleInfo(
      @Nullable String id,
      @Nullable String name,
      @Nullable String color,
      @Nullable String currency,
      int coin_amount,
      String theme_background_url,
      String theme_background_url_ios,
      int rate,
      boolean room_whole,
      @Nullable String danmu_txt,
      int remaining_times,
      @Nullable String origin,
      @Nullable String theme_type,
      boolean has_comment_area,
      int vip_level,
      @Nullable List<String> text_effect) {
    this.id = id;
    this.name = name;
    this.color = color;
    this.currency = currency;
    this.coin_amount = coin_amount;
    // The check runs before the field is assigned, so a null aborts construction with the message
    // "Null theme_background_url" and no object is produced, even though the earlier fields were
    // already set.
    if (theme_background_url == null) {
      throw new NullPointerException("Null theme_background_url");
    }
    this.theme_background_url = theme_background_url;
    // Same rule for the iOS URL; of all the reference parameters, only these two reject null.
    if (theme_background_url_ios == null) {
      throw new NullPointerException("Null theme_background_url_ios");
    }
    this.theme_background_url_ios = theme_background_url_ios;
    this.rate = rate;
    this.room_whole = room_whole;
    this.danmu_txt = danmu_txt;
    this.remaining_times = remaining_times;
    this.origin = origin;
    this.theme_type = theme_type;
    this.has_comment_area = has_comment_area;
    this.vip_level = vip_level;
    // The remaining nullable values, including text_effect, are stored without checks, so callers
    // of their accessors must handle null.
    this.text_effect = text_effect;
  }

  @Nullable
  @Override
  public String id() {
    return id;
  }

  @Nullable
  @Override
  public String name() {
    return name;
  }

  @Nullable
  @Override
  public String color() {
    return color;
  }

  @Nullable
  @Override
  public String currency() {
    return currency;
  }

  @Override
  public int coin_amount() {
    return coin_amount;
  }

  @Override
  public String theme_background_url() {
    return theme_background_url;
  }

  @Override
  public String theme_background_url_ios() {
    return theme_background_url_ios;
  }

  @Override
  public int rate() {
    return rate;
  }

  @Override
  public boolean room_whole() {
    return room_whole;
  }

  @Nullable
  @Override
  public String danmu_txt() {
    return danmu_txt;
  }

  @Override
  public int remaining_times() {
    return remaining_times;
  }

  @Nullable
  @Override
  public String origin() {
    return origin;
  }

  @Nullable
  @Override
  public String theme_type() {
    return theme_type;
  }

  @Override
  public boolean has_comment_area() {
    return has_comment_area;
  }

  @Override
  public int vip_level() {
    return vip_level;
  }

  @Nullable
  @Override
  public List<String> text_effect() {
    return text_effect;
  }

  @Override
  public String toString() {
    // String concatenation turns each null reference into "null" and each primitive into its plain
    // text, e.g. coin_amount 30 and room_whole false appear as "coin_amount=30, room_whole=false".
    return "DanmuStyleInfo{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "color=" + color + ", "
        + "currency=" + currency + ", "
        + "coin_amount=" + coin_amount + ", "
        + "theme_background_url=" + theme_background_url + ", "
        + "theme_background_url_ios=" + theme_background_url_ios + ", "
        + "rate=" + rate + ", "
        + "room_whole=" + room_whole + ", "
        + "danmu_txt=" + danmu_txt + ", "
        + "remaining_times=" + remaining_times + ", "
        + "origin=" + origin + ", "
        + "theme_type=" + theme_type + ", "
        + "has_comment_area=" + has_comment_area + ", "
        + "vip_level=" + vip_level + ", "
        + "text_effect=" + text_effect
        + "}";
  }

}
