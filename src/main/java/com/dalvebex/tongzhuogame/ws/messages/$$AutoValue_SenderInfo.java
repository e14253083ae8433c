/*
 * Holds the fourteen sender values of a SenderInfo and implements the accessors, toString, equals
 * and hashCode that SenderInfo declares. The constructor rejects a null uid, username or
 * avatar_url and stores every other argument as given. Those three are therefore non-null for the
 * object's whole life, and the later methods dereference them without checks. equals and hashCode
 * read the same fields in the same order, so two objects that compare equal also hash alike.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import android.support.annotation.Nullable;

import com.dalvebex.model.achievement.types.AchievementInfo;

import java.util.List;

/**
 * Abstract, so only a subclass can be instantiated; every field is final and is set exactly once
 * in the constructor.
 */
abstract class $$AutoValue_SenderInfo extends SenderInfo {

  private final Long uid;
  private final String username;
  private final String avatar_url;
  private final Boolean is_vip;
  private final AchievementInfo achievements;
  private final String pendant_static_decoration_url;
  private final String meet_avatar_url;
  private final Long meet_rank_score;
  private final List<String> username_effect;
  private final int gender;
  private final int vip_level;
  private final boolean username_cool;
  private final boolean username_gold;
  private final CpLevelInfo cp_info;

  /**
   * Checks uid, then username, then avatar_url, and throws NullPointerException naming the first
   * null one: with uid set and username null the message is "Null username". Because it throws, a
   * half-filled object is never returned.
   */
  $$AutoValue_SenderInfo(
        Long uid,
        String username,
        String avatar_url,
        @Nullable Boolean is_vip,
        @Nullable AchievementInfo achievements,
        @Nullable String pendant_static_decoration_url,
        @Nullable String meet_avatar_url,
        @Nullable Long meet_rank_score,
        @Nullable List<String> username_effect,
        int gender,
        int vip_level,
        boolean username_cool,
        boolean username_gold,
        @Nullable CpLevelInfo cp_info) {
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
    // From here on, null is accepted: each @Nullable field keeps null, and its accessor returns
    // null unchanged. The primitives need no check because they cannot hold null.
    this.is_vip = is_vip;
    this.achievements = achievements;
    this.pendant_static_decoration_url = pendant_static_decoration_url;
    this.meet_avatar_url = meet_avatar_url;
    this.meet_rank_score = meet_rank_score;
    this.username_effect = username_effect;
    this.gender = gender;
    this.vip_level = vip_level;
    this.username_cool = username_cool;
    this.username_gold = username_gold;
    this.cp_info = cp_info;
  }

  @Nullable
  @Override
  public AchievementInfo achievements() {
    return achievements;
  }

  @Override
  public String avatar_url() {
    return avatar_url;
  }

  @Nullable
  @Override
  public CpLevelInfo cp_info() {
    return cp_info;
  }

  @Nullable
  @Override
  public Boolean is_vip() {
    return is_vip;
  }

  @Nullable
  @Override
  public String meet_avatar_url() {
    return meet_avatar_url;
  }

  @Nullable
  @Override
  public Long meet_rank_score() {
    return meet_rank_score;
  }

  @Nullable
  @Override
  public String pendant_static_decoration_url() {
    return pendant_static_decoration_url;
  }

  @Override
  public int gender() {
    return gender;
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
  public List<String> username_effect() {
    return username_effect;
  }

  @Override
  public String toString() {
    // Prints the fields in constructor order as name=value pairs; string concatenation renders a
    // null field as the text null.
    return "SenderInfo{"
        + "uid=" + uid + ", "
        + "username=" + username + ", "
        + "avatar_url=" + avatar_url + ", "
        + "is_vip=" + is_vip + ", "
        + "achievements=" + achievements + ", "
        + "pendant_static_decoration_url=" + pendant_static_decoration_url + ", "
        + "meet_avatar_url=" + meet_avatar_url + ", "
        + "meet_rank_score=" + meet_rank_score + ", "
        + "username_effect=" + username_effect + ", "
        + "gender=" + gender + ", "
        + "vip_level=" + vip_level + ", "
        + "username_cool=" + username_cool + ", "
        + "username_gold=" + username_gold + ", "
        + "cp_info=" + cp_info
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SenderInfo, not only this class, and reads the other side through its accessors,
    // so another implementation holding the same values compares equal. Anything else, including
    // null, fails instanceof and falls through to false.
    if (o instanceof SenderInfo) {
      SenderInfo that = (SenderInfo) o;
      // The required fields call equals directly, since the constructor guarantees they are
      // non-null. A nullable field matches only when both sides are null or its equals holds.
      // Primitives compare with ==, and the && chain stops at the first mismatch.
      return (this.uid.equals(that.uid()))
           && (this.username.equals(that.username()))
           && (this.avatar_url.equals(that.avatar_url()))
           && ((this.is_vip == null) ? (that.is_vip() == null) : this.is_vip.equals(that.is_vip()))
           && ((this.achievements == null) ? (that.achievements() == null) : this.achievements.equals(that.achievements()))
           && ((this.pendant_static_decoration_url == null) ? (that.pendant_static_decoration_url() == null) : this.pendant_static_decoration_url.equals(that.pendant_static_decoration_url()))
           && ((this.meet_avatar_url == null) ? (that.meet_avatar_url() == null) : this.meet_avatar_url.equals(that.meet_avatar_url()))
           && ((this.meet_rank_score == null) ? (that.meet_rank_score() == null) : this.meet_rank_score.equals(that.meet_rank_score()))
           && ((this.username_effect == null) ? (that.username_effect() == null) : this.username_effect.equals(that.username_effect()))
           && (this.gender == that.gender())
           && (this.vip_level == that.vip_level())
           && (this.username_cool == that.username_cool())
           && (this.username_gold == that.username_gold())
           && ((this.cp_info == null) ? (that.cp_info() == null) : this.cp_info.equals(that.cp_info()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field, in the same order as equals, multiplies by 1000003 and
    // XORs in that field's hash. int overflow simply wraps. Because each step multiplies first, a
    // field's position affects the result.
    int h = 1;
    h *= 1000003;
    h ^= this.uid.hashCode();
    h *= 1000003;
    h ^= this.username.hashCode();
    h *= 1000003;
    h ^= this.avatar_url.hashCode();
    h *= 1000003;
    // A null field contributes 0, which keeps this consistent with equals treating two nulls as
    // equal.
    h ^= (is_vip == null) ? 0 : this.is_vip.hashCode();
    h *= 1000003;
    h ^= (achievements == null) ? 0 : this.achievements.hashCode();
    h *= 1000003;
    h ^= (pendant_static_decoration_url == null) ? 0 : this.pendant_static_decoration_url.hashCode();
    h *= 1000003;
    h ^= (meet_avatar_url == null) ? 0 : this.meet_avatar_url.hashCode();
    h *= 1000003;
    h ^= (meet_rank_score == null) ? 0 : this.meet_rank_score.hashCode();
    h *= 1000003;
    h ^= (username_effect == null) ? 0 : this.username_effect.hashCode();
    h *= 1000003;
    // Primitive ints are XORed in as their own value; for example, gender 2 flips bit 1 of the
    // running hash.
    h ^= this.gender;
    h *= 1000003;
    h ^= this.vip_level;
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= this.username_cool ? 1231 : 1237;
    h *= 1000003;
    h ^= this.username_gold ? 1231 : 1237;
    h *= 1000003;
    h ^= (cp_info == null) ? 0 : this.cp_info.hashCode();
    return h;
  }

}
