/*
 * Holds one immutable app-start configuration value. The constructor checks the two required
 * references, stores all fifteen values in final fields, and the accessors return them unchanged.
 * equals, hashCode and toString each walk the same fields in declared order, so two instances
 * whose accessors report the same values compare equal and hash alike. Fields marked nullable may
 * hold null and get explicit null branches in equals and hashCode; every other field is a
 * primitive or a reference the constructor refuses when null.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

/**
 * Abstract, so instances come through a subclass; equals accepts any AppStartConfig, not only this
 * class.
 */
abstract class $AutoValue_AppStartConfig extends AppStartConfig {

  /**
   * Required: the constructor throws before any field is assigned when it is null, and equals and
   * hashCode dereference it without a null check.
   */
  private final ZonedDateTime decoration_update_datetime;
  private final AppStartPowerInfo powerinfo;
  private final boolean authentication_open;
  private final boolean teenager_mode_open;
  private final boolean gift_score_white_list;
  private final String id_card;
  private final boolean homepage_new;
  private final boolean dressing_has_new;
  private final long dressing_update_timestamp;
  private final boolean star_room_white_list;
  private final RoomGuideConfig room_guide_config;
  private final boolean in_room_police_white_list;
  private final long street_refresh_time_interval;
  private final AuthenticationConfig authentication_open_config;
  private final boolean activity_page_has_signed;

  $AutoValue_AppStartConfig(
      ZonedDateTime decoration_update_datetime,
      @Nullable AppStartPowerInfo powerinfo,
      boolean authentication_open,
      boolean teenager_mode_open,
      boolean gift_score_white_list,
      @Nullable String id_card,
      boolean homepage_new,
      boolean dressing_has_new,
      long dressing_update_timestamp,
      boolean star_room_white_list,
      RoomGuideConfig room_guide_config,
      boolean in_room_police_white_list,
      long street_refresh_time_interval,
      @Nullable AuthenticationConfig authentication_open_config,
      boolean activity_page_has_signed) {
    // Only decoration_update_datetime and room_guide_config are checked; the nullable arguments
    // are stored as given. Without these checks the failure would move to the first equals or
    // hashCode call instead of construction.
    if (decoration_update_datetime == null) {
      throw new NullPointerException("Null decoration_update_datetime");
    }
    this.decoration_update_datetime = decoration_update_datetime;
    this.powerinfo = powerinfo;
    this.authentication_open = authentication_open;
    this.teenager_mode_open = teenager_mode_open;
    this.gift_score_white_list = gift_score_white_list;
    this.id_card = id_card;
    this.homepage_new = homepage_new;
    this.dressing_has_new = dressing_has_new;
    this.dressing_update_timestamp = dressing_update_timestamp;
    this.star_room_white_list = star_room_white_list;
    // Ten fields are already assigned when this check runs, but a throw from the constructor still
    // leaves no usable instance, so the position of the check does not matter to callers.
    if (room_guide_config == null) {
      throw new NullPointerException("Null room_guide_config");
    }
    this.room_guide_config = room_guide_config;
    this.in_room_police_white_list = in_room_police_white_list;
    this.street_refresh_time_interval = street_refresh_time_interval;
    this.authentication_open_config = authentication_open_config;
    this.activity_page_has_signed = activity_page_has_signed;
  }

  @Override
  public ZonedDateTime decoration_update_datetime() {
    return decoration_update_datetime;
  }

  @Nullable
  @Override
  public AppStartPowerInfo powerinfo() {
    return powerinfo;
  }

  @Override
  public boolean authentication_open() {
    return authentication_open;
  }

  @Override
  public boolean teenager_mode_open() {
    return teenager_mode_open;
  }

  @Override
  public boolean gift_score_white_list() {
    return gift_score_white_list;
  }

  @Nullable
  @Override
  public String id_card() {
    return id_card;
  }

  @Override
  public boolean homepage_new() {
    return homepage_new;
  }

  @Override
  public boolean dressing_has_new() {
    return dressing_has_new;
  }

  @Override
  public long dressing_update_timestamp() {
    return dressing_update_timestamp;
  }

  @Override
  public boolean star_room_white_list() {
    return star_room_white_list;
  }

  @Override
  public RoomGuideConfig room_guide_config() {
    return room_guide_config;
  }

  @Override
  public boolean in_room_police_white_list() {
    return in_room_police_white_list;
  }

  @Override
  public long street_refresh_time_interval() {
    return street_refresh_time_interval;
  }

  @Nullable
  @Override
  public AuthenticationConfig authentication_open_config() {
    return authentication_open_config;
  }

  @Override
  public boolean activity_page_has_signed() {
    return activity_page_has_signed;
  }

  /**
   * Lists every field as name=value in declared order; nested values print through their own
   * toString and null fields print as the text null.
   */
  @Override
  public String toString() {
    return "AppStartConfig{"
        + "decoration_update_datetime=" + decoration_update_datetime + ", "
        + "powerinfo=" + powerinfo + ", "
        + "authentication_open=" + authentication_open + ", "
        + "teenager_mode_open=" + teenager_mode_open + ", "
        + "gift_score_white_list=" + gift_score_white_list + ", "
        + "id_card=" + id_card + ", "
        + "homepage_new=" + homepage_new + ", "
        + "dressing_has_new=" + dressing_has_new + ", "
        + "dressing_update_timestamp=" + dressing_update_timestamp + ", "
        + "star_room_white_list=" + star_room_white_list + ", "
        + "room_guide_config=" + room_guide_config + ", "
        + "in_room_police_white_list=" + in_room_police_white_list + ", "
        + "street_refresh_time_interval=" + street_refresh_time_interval + ", "
        + "authentication_open_config=" + authentication_open_config + ", "
        + "activity_page_has_signed=" + activity_page_has_signed
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A null argument fails instanceof and returns false. The other side is read through its
    // accessors, so an instance of a different AppStartConfig subclass with the same values also
    // compares equal.
    if (o instanceof AppStartConfig) {
      AppStartConfig that = (AppStartConfig) o;
      // Required references call equals directly, nullable ones count two nulls as equal and null
      // against non-null as unequal, and longs and booleans compare with ==.
      return (this.decoration_update_datetime.equals(that.decoration_update_datetime()))
           && ((this.powerinfo == null) ? (that.powerinfo() == null) : this.powerinfo.equals(that.powerinfo()))
           && (this.authentication_open == that.authentication_open())
           && (this.teenager_mode_open == that.teenager_mode_open())
           && (this.gift_score_white_list == that.gift_score_white_list())
           && ((this.id_card == null) ? (that.id_card() == null) : this.id_card.equals(that.id_card()))
           && (this.homepage_new == that.homepage_new())
           && (this.dressing_has_new == that.dressing_has_new())
           && (this.dressing_update_timestamp == that.dressing_update_timestamp())
           && (this.star_room_white_list == that.star_room_white_list())
           && (this.room_guide_config.equals(that.room_guide_config()))
           && (this.in_room_police_white_list == that.in_room_police_white_list())
           && (this.street_refresh_time_interval == that.street_refresh_time_interval())
           && ((this.authentication_open_config == null) ? (that.authentication_open_config() == null) : this.authentication_open_config.equals(that.authentication_open_config()))
           && (this.activity_page_has_signed == that.activity_page_has_signed());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declared order, multiplies by 1000003 and then XORs in
    // that field's hash, so the same values placed in different fields give a different result. A
    // null nullable field contributes 0.
    int h = 1;
    // The int multiplication wraps on overflow and never throws.
    h *= 1000003;
    h ^= this.decoration_update_datetime.hashCode();
    h *= 1000003;
    h ^= (powerinfo == null) ? 0 : this.powerinfo.hashCode();
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= this.authentication_open ? 1231 : 1237;
    h *= 1000003;
    h ^= this.teenager_mode_open ? 1231 : 1237;
    h *= 1000003;
    h ^= this.gift_score_white_list ? 1231 : 1237;
    h *= 1000003;
    h ^= (id_card == null) ? 0 : this.id_card.hashCode();
    h *= 1000003;
    h ^= this.homepage_new ? 1231 : 1237;
    h *= 1000003;
    h ^= this.dressing_has_new ? 1231 : 1237;
    h *= 1000003;
    // Folds the 64-bit value into 32 bits the way Long.hashCode does, and the compound assignment
    // keeps only the low 32 bits. For example 0x100000002L gives 1 ^ 0x100000002 = 0x100000003,
    // and its low part 3 is XORed into h.
    h ^= (this.dressing_update_timestamp >>> 32) ^ this.dressing_update_timestamp;
    h *= 1000003;
    h ^= this.star_room_white_list ? 1231 : 1237;
    h *= 1000003;
    h ^= this.room_guide_config.hashCode();
    h *= 1000003;
    h ^= this.in_room_police_white_list ? 1231 : 1237;
    h *= 1000003;
    // Same folding as the timestamp above.
    h ^= (this.street_refresh_time_interval >>> 32) ^ this.street_refresh_time_interval;
    h *= 1000003;
    h ^= (authentication_open_config == null) ? 0 : this.authentication_open_config.hashCode();
    h *= 1000003;
    h ^= this.activity_page_has_signed ? 1231 : 1237;
    return h;
  }

}
