/*
 * Immutable reward-bag state for a room: the bag's id, name and icon, whether it can be picked,
 * two time counters, two upgrade-card flags, and description text with its icon. String fields may
 * be null, while the booleans and longs are plain primitives. equals compares all ten fields
 * through the other object's accessors, and hashCode folds the same ten in the same order, so
 * equal objects always produce equal hashes.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $$AutoValue_RoomRewardInfo extends RoomRewardInfo {

  private final String bag_id;
  private final String bag_name;
  private final String bag_icon_url;
  /**
   * These four booleans and two longs have no null state; false and 0 are ordinary values that
   * still take part in equals and hashCode.
   */
  private final boolean can_pick;
  private final long remain_seconds;
  private final long online_duration;
  private final boolean pick_need_upgrade_card;
  private final boolean is_buy_upgrade_card;
  private final String desc;
  private final String desc_icon_url;

  $$AutoValue_RoomRewardInfo(
      @Nullable String bag_id,
      @Nullable String bag_name,
      @Nullable String bag_icon_url,
      boolean can_pick,
      long remain_seconds,
      long online_duration,
      boolean pick_need_upgrade_card,
      boolean is_buy_upgrade_card,
      @Nullable String desc,
      @Nullable String desc_icon_url) {
    this.bag_id = bag_id;
    this.bag_name = bag_name;
    this.bag_icon_url = bag_icon_url;
    this.can_pick = can_pick;
    this.remain_seconds = remain_seconds;
    this.online_duration = online_duration;
    this.pick_need_upgrade_card = pick_need_upgrade_card;
    this.is_buy_upgrade_card = is_buy_upgrade_card;
    this.desc = desc;
    this.desc_icon_url = desc_icon_url;
  }

  @Nullable
  @Override
  public String bag_id() {
    return bag_id;
  }

  @Nullable
  @Override
  public String bag_name() {
    return bag_name;
  }

  @Nullable
  @Override
  public String bag_icon_url() {
    return bag_icon_url;
  }

  @Override
  public boolean can_pick() {
    return can_pick;
  }

  @Override
  public long remain_seconds() {
    return remain_seconds;
  }

  @Override
  public long online_duration() {
    return online_duration;
  }

  @Override
  public boolean pick_need_upgrade_card() {
    return pick_need_upgrade_card;
  }

  @Override
  public boolean is_buy_upgrade_card() {
    return is_buy_upgrade_card;
  }

  @Nullable
  @Override
  public String desc() {
    return desc;
  }

  @Nullable
  @Override
  public String desc_icon_url() {
    return desc_icon_url;
  }

  @Override
  public String toString() {
    return "RoomRewardInfo{"
        + "bag_id=" + bag_id + ", "
        + "bag_name=" + bag_name + ", "
        + "bag_icon_url=" + bag_icon_url + ", "
        + "can_pick=" + can_pick + ", "
        + "remain_seconds=" + remain_seconds + ", "
        + "online_duration=" + online_duration + ", "
        + "pick_need_upgrade_card=" + pick_need_upgrade_card + ", "
        + "is_buy_upgrade_card=" + is_buy_upgrade_card + ", "
        + "desc=" + desc + ", "
        + "desc_icon_url=" + desc_icon_url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RoomRewardInfo) {
      RoomRewardInfo that = (RoomRewardInfo) o;
      // References match when both are null or equals agrees, and primitives use ==, so a
      // differing can_pick alone makes two otherwise identical rewards unequal.
      return ((this.bag_id == null) ? (that.bag_id() == null) : this.bag_id.equals(that.bag_id()))
           && ((this.bag_name == null) ? (that.bag_name() == null) : this.bag_name.equals(that.bag_name()))
           && ((this.bag_icon_url == null) ? (that.bag_icon_url() == null) : this.bag_icon_url.equals(that.bag_icon_url()))
           && (this.can_pick == that.can_pick())
           && (this.remain_seconds == that.remain_seconds())
           && (this.online_duration == that.online_duration())
           && (this.pick_need_upgrade_card == that.pick_need_upgrade_card())
           && (this.is_buy_upgrade_card == that.is_buy_upgrade_card())
           && ((this.desc == null) ? (that.desc() == null) : this.desc.equals(that.desc()))
           && ((this.desc_icon_url == null) ? (that.desc_icon_url() == null) : this.desc_icon_url.equals(that.desc_icon_url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (bag_id == null) ? 0 : bag_id.hashCode();
    h *= 1000003;
    h ^= (bag_name == null) ? 0 : bag_name.hashCode();
    h *= 1000003;
    h ^= (bag_icon_url == null) ? 0 : bag_icon_url.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so a flag never adds
    // 0 and true and false stay distinct.
    h ^= can_pick ? 1231 : 1237;
    h *= 1000003;
    // Both longs fold as Long.hashCode does: the high 32 bits are xored into the low bits and only
    // the low half is kept, so 60 contributes 60.
    h ^= (remain_seconds >>> 32) ^ remain_seconds;
    h *= 1000003;
    h ^= (online_duration >>> 32) ^ online_duration;
    h *= 1000003;
    // Because h is multiplied by 1000003 between steps, swapping the values of the two card flags
    // when they differ generally gives a different hash.
    h ^= pick_need_upgrade_card ? 1231 : 1237;
    h *= 1000003;
    h ^= is_buy_upgrade_card ? 1231 : 1237;
    h *= 1000003;
    h ^= (desc == null) ? 0 : desc.hashCode();
    h *= 1000003;
    // Last field folded: a null description icon contributes 0, and h is returned after this xor
    // with no further mixing.
    h ^= (desc_icon_url == null) ? 0 : desc_icon_url.hashCode();
    return h;
  }

}
