/*
 * Holds one immutable commenter profile for the feed package. The package-private abstract class
 * is completed by a subclass that passes every value to the constructor. The constructor rejects
 * null for the three required strings, so the other members can rely on them being present. The
 * accessors return the stored values unchanged. equals, hashCode and toString all read the same
 * twelve fields, so a field added to one of them must be added to all three to keep equal objects
 * hashing alike.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.dalvebex.model.achievement.types.AchievementInfo;

import java.util.List;

abstract class $AutoValue_CommentUser extends CommentUser {

  /**
   * Values are stored in parameter order, and the required strings are checked as they are
   * reached. If both username and avatar_url are null, only "Null username" is reported. The lists
   * are stored as given, so a caller that changes its list afterwards changes what this object
   * reports.
   */
  $AutoValue_CommentUser(
      long uid, String username, boolean is_vip, int gender, String avatar_url,
      String pendant_decoration_url, @Nullable String pendant_decoration_small_url,
      @Nullable List<AchievementInfo> achievements, @Nullable List<String> username_effect,
      boolean username_gold, boolean username_cool, int vip_level) {

    this.uid = uid;
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    this.is_vip = is_vip;
    this.gender = gender;
    if (avatar_url == null) {
      throw new NullPointerException("Null avatar_url");
    }
    this.avatar_url = avatar_url;
    if (pendant_decoration_url == null) {
      throw new NullPointerException("Null pendant_decoration_url");
    }
    this.pendant_decoration_url = pendant_decoration_url;
    this.pendant_decoration_small_url = pendant_decoration_small_url;
    this.achievements = achievements;
    this.username_effect = username_effect;
    this.username_gold = username_gold;
    this.username_cool = username_cool;
    this.vip_level = vip_level;
  }

  private final long uid;
  private final String username;
  private final boolean is_vip;
  private final int gender;
  private final String avatar_url;
  private final String pendant_decoration_url;
  /**
   * This field and the two lists below are the only references allowed to be null. Every
   * comparison and hash step treats them with an explicit null branch.
   */
  private final String pendant_decoration_small_url;
  private final List<AchievementInfo> achievements;
  private final List<String> username_effect;
  private final boolean username_gold;
  private final boolean username_cool;
  private final int vip_level;

  @Override
  public long uid() {
    return uid;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public boolean is_vip() {
    return is_vip;
  }

  @Override
  public int gender() {
    return gender;
  }

  @Override
  public String avatar_url() {
    return avatar_url;
  }

  @Override
  public String pendant_decoration_url() {
    return pendant_decoration_url;
  }

  @Override
  @Nullable
  public String pendant_decoration_small_url() {
    return pendant_decoration_small_url;
  }

  @Nullable
  @Override
  public List<AchievementInfo> achievements() {
    return achievements;
  }

  @Override
  @Nullable
  public List<String> username_effect() {
    return username_effect;
  }

  @Override
  public boolean username_gold() {
    return username_gold;
  }

  @Override
  public boolean username_cool() {
    return username_cool;
  }

  @Override
  public int vip_level() {
    return vip_level;
  }

  /**
   * The lists print through their own toString. A null optional value prints as the word null.
   */
  @Override
  public String toString() {
    return "CommentUser{"
        + "uid=" + uid + ", "
        + "username=" + username + ", "
        + "is_vip=" + is_vip + ", "
        + "gender=" + gender + ", "
        + "avatar_url=" + avatar_url + ", "
        + "pendant_decoration_url=" + pendant_decoration_url + ", "
        + "pendant_decoration_small_url=" + pendant_decoration_small_url + ", "
        + "achievements=" + achievements + ", "
        + "username_effect=" + username_effect + ", "
        + "username_gold=" + username_gold + ", "
        + "username_cool=" + username_cool + ", "
        + "vip_level=" + vip_level
        + "}";
  }

  /**
   * Any CommentUser is accepted, not just this class, and the other side is read through its
   * accessors. Two objects from different subclasses with the same twelve values are therefore
   * equal. The required strings can use .equals directly because the constructor has already ruled
   * out null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CommentUser) {
      CommentUser that = (CommentUser) o;
      return (this.uid == that.uid())
          && (this.username.equals(that.username()))
          && (this.is_vip == that.is_vip())
          && (this.gender == that.gender())
          && (this.avatar_url.equals(that.avatar_url()))
          && (this.pendant_decoration_url.equals(that.pendant_decoration_url()))
          && ((this.pendant_decoration_small_url == null) ? (that.pendant_decoration_small_url() == null)
              : this.pendant_decoration_small_url.equals(that.pendant_decoration_small_url()))
          && ((this.achievements == null) ? (that.achievements() == null) : this.achievements
              .equals(that.achievements()))
          && ((this.username_effect == null) ? (that.username_effect() == null) : this.username_effect
              .equals(that.username_effect()))
          && (this.username_gold == that.username_gold())
          && (this.username_cool == that.username_cool())
          && (this.vip_level == that.vip_level());
    }
    return false;
  }

  /**
   * Each step multiplies the running value by 1000003 and then XORs in one field, in declaration
   * order. Reordering fields changes the result but not consistency with equals.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Both halves of the long are folded together before the compound assignment narrows to int.
    // For example, with uid 5 the high half is 0, so 5 is XORed into 1000003, giving 1000006.
    h ^= (this.uid >>> 32) ^ this.uid;
    h *= 1000003;
    h ^= this.username.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
    h ^= this.is_vip ? 1231 : 1237;
    h *= 1000003;
    h ^= this.gender;
    h *= 1000003;
    h ^= this.avatar_url.hashCode();
    h *= 1000003;
    h ^= this.pendant_decoration_url.hashCode();
    h *= 1000003;
    // A null optional value contributes 0, matching equals, where null equals only null.
    h ^= (pendant_decoration_small_url == null) ? 0 : this.pendant_decoration_small_url.hashCode();
    h *= 1000003;
    h ^= (achievements == null) ? 0 : this.achievements.hashCode();
    h *= 1000003;
    h ^= (username_effect == null) ? 0 : this.username_effect.hashCode();
    h *= 1000003;
    h ^= this.username_gold ? 1231 : 1237;
    h *= 1000003;
    h ^= this.username_cool ? 1231 : 1237;
    h *= 1000003;
    h ^= this.vip_level;
    return h;
  }

}
