/*
 * Holds the twelve values of an OnlineData and implements the accessors, toString, equals and
 * hashCode that it declares. uid, username and avatar_url must be non-null at construction, which
 * lets equals and hashCode use them without null checks. The @Nullable fields may stay null and
 * are compared and hashed with null-aware checks. equals and hashCode walk the same fields in the
 * same order, so equal objects hash alike.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import android.support.annotation.Nullable;

import com.dalvebex.model.achievement.types.AchievementInfo;

import java.util.List;

abstract class $AutoValue_OnlineData extends OnlineData {

  private final Long uid;

  private final String username;

  private final String avatar_url;

  @Nullable
  private final Boolean is_vip;

  @Nullable
  private final AchievementInfo achievements;

  @Nullable
  private final String which_door;

  @Nullable
  private final List<String> username_effect;

  @Nullable
  private final String recommend_username;

  /**
   * vip_level and the two booleans are primitives, so they cannot be null, need no constructor
   * check and compare with == in equals.
   */
  private final int vip_level;

  private final boolean username_cool;

  private final boolean username_gold;

  @Nullable
  private final EnterEffectData enter_effect;

  /**
   * Validates uid, username and avatar_url in that order and throws NullPointerException naming
   * the first null one. All other arguments are stored without checks.
   */
  $AutoValue_OnlineData(
      Long uid,
      String username,
      String avatar_url,
      @Nullable Boolean is_vip,
      @Nullable AchievementInfo achievements,
      @Nullable String which_door,
      @Nullable List<String> username_effect,
      @Nullable String recommend_username,
      int vip_level,
      boolean username_cool,
      boolean username_gold,
      @Nullable EnterEffectData enter_effect) {
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    if (avatar_url == null) {
      throw new NullPointerException("Null avatar_url");
    }
    this.avatar_url = avatar_url;
    this.is_vip = is_vip;
    this.achievements = achievements;
    this.which_door = which_door;
    this.username_effect = username_effect;
    this.recommend_username = recommend_username;
    this.vip_level = vip_level;
    this.username_cool = username_cool;
    this.username_gold = username_gold;
    this.enter_effect = enter_effect;
  }

  @Override
  public Long uid() {
    return uid;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public String avatar_url() {
    return avatar_url;
  }

  @Nullable
  @Override
  public Boolean is_vip() {
    return is_vip;
  }

  @Nullable
  @Override
  public AchievementInfo achievements() {
    return achievements;
  }

  @Nullable
  @Override
  public String which_door() {
    return which_door;
  }

  @Nullable
  @Override
  public List<String> username_effect() {
    return username_effect;
  }

  @Nullable
  @Override
  public String recommend_username() {
    return recommend_username;
  }

  @Override
  public int vip_level() {
    return vip_level;
  }

  @Override
  public boolean username_cool() {
    return username_cool;
  }

  @Override
  public boolean username_gold() {
    return username_gold;
  }

  @Nullable
  @Override
  public EnterEffectData enter_effect() {
    return enter_effect;
  }

  /**
   * Lists the fields in constructor order; a null field appears as the text null.
   */
  @Override
  public String toString() {
    return "OnlineData{"
        + "uid=" + uid + ", "
        + "username=" + username + ", "
        + "avatar_url=" + avatar_url + ", "
        + "is_vip=" + is_vip + ", "
        + "achievements=" + achievements + ", "
        + "which_door=" + which_door + ", "
        + "username_effect=" + username_effect + ", "
        + "recommend_username=" + recommend_username + ", "
        + "vip_level=" + vip_level + ", "
        + "username_cool=" + username_cool + ", "
        + "username_gold=" + username_gold + ", "
        + "enter_effect=" + enter_effect
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any OnlineData implementation qualifies, and its values are read through accessors. A
    // non-OnlineData or null argument returns false.
    if (o instanceof OnlineData) {
      OnlineData that = (OnlineData) o;
      // The required fields use equals directly. Each nullable field matches only if both sides
      // are null or its equals holds. The chain stops at the first difference.
      return (this.uid.equals(that.uid()))
           && (this.username.equals(that.username()))
           && (this.avatar_url.equals(that.avatar_url()))
           && ((this.is_vip == null) ? (that.is_vip() == null) : this.is_vip.equals(that.is_vip()))
           && ((this.achievements == null) ? (that.achievements() == null) : this.achievements.equals(that.achievements()))
           && ((this.which_door == null) ? (that.which_door() == null) : this.which_door.equals(that.which_door()))
           && ((this.username_effect == null) ? (that.username_effect() == null) : this.username_effect.equals(that.username_effect()))
           && ((this.recommend_username == null) ? (that.recommend_username() == null) : this.recommend_username.equals(that.recommend_username()))
           && (this.vip_level == that.vip_level())
           && (this.username_cool == that.username_cool())
           && (this.username_gold == that.username_gold())
           && ((this.enter_effect == null) ? (that.enter_effect() == null) : this.enter_effect.equals(that.enter_effect()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003, then XORs in each field's hash in the equals order. A null field adds
    // 0, and int overflow wraps silently.
    int h = 1;
    h *= 1000003;
    h ^= this.uid.hashCode();
    h *= 1000003;
    h ^= this.username.hashCode();
    h *= 1000003;
    h ^= this.avatar_url.hashCode();
    h *= 1000003;
    h ^= (is_vip == null) ? 0 : this.is_vip.hashCode();
    h *= 1000003;
    h ^= (achievements == null) ? 0 : this.achievements.hashCode();
    h *= 1000003;
    h ^= (which_door == null) ? 0 : this.which_door.hashCode();
    h *= 1000003;
    h ^= (username_effect == null) ? 0 : this.username_effect.hashCode();
    h *= 1000003;
    h ^= (recommend_username == null) ? 0 : this.recommend_username.hashCode();
    h *= 1000003;
    // vip_level enters as its raw int value; for example, level 3 XORs 3 into the running hash.
    h ^= this.vip_level;
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, matching Boolean.hashCode.
    h ^= this.username_cool ? 1231 : 1237;
    h *= 1000003;
    h ^= this.username_gold ? 1231 : 1237;
    h *= 1000003;
    h ^= (enter_effect == null) ? 0 : this.enter_effect.hashCode();
    return h;
  }

}
