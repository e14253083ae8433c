/*
 * Immutable holder for a seat list, a manager id and a PkInfo, each of which may be null. equals
 * and hashCode treat two nulls as equal and fold every field in the same order, so objects that
 * compare equal also hash equal.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $$AutoValue_ChatInfo extends ChatInfo {

  private final List<SeatInfo> seat_list;
  private final Long manager;
  private final PkInfo gift_fight;

  $$AutoValue_ChatInfo(
      @Nullable List<SeatInfo> seat_list,
      @Nullable Long manager,
      @Nullable PkInfo gift_fight) {
    this.seat_list = seat_list;
    this.manager = manager;
    this.gift_fight = gift_fight;
  }

  @Nullable
  @Override
  public List<SeatInfo> seat_list() {
    return seat_list;
  }

  @Nullable
  @Override
  public Long manager() {
    return manager;
  }

  @Nullable
  @Override
  public PkInfo gift_fight() {
    return gift_fight;
  }

  @Override
  public String toString() {
    return "ChatInfo{"
        + "seat_list=" + seat_list + ", "
        + "manager=" + manager + ", "
        + "gift_fight=" + gift_fight
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChatInfo) {
      ChatInfo that = (ChatInfo) o;
      // Compares through that's accessors, so any ChatInfo subclass with equal values counts as
      // equal; a null field matches only a null field.
      return ((this.seat_list == null) ? (that.seat_list() == null) : this.seat_list.equals(that.seat_list()))
           && ((this.manager == null) ? (that.manager() == null) : this.manager.equals(that.manager()))
           && ((this.gift_fight == null) ? (that.gift_fight() == null) : this.gift_fight.equals(that.gift_fight()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiplying before each xor makes field order matter, so swapping two values generally
    // changes the hash; a null field contributes 0.
    h *= 1000003;
    h ^= (seat_list == null) ? 0 : seat_list.hashCode();
    h *= 1000003;
    h ^= (manager == null) ? 0 : manager.hashCode();
    h *= 1000003;
    h ^= (gift_fight == null) ? 0 : gift_fight.hashCode();
    return h;
  }

}
