/*
 * Holds one non-null list of LuckyGift values and gives it value semantics: the constructor
 * rejects null, and equals, hashCode and toString all read that single list. Two results are
 * therefore equal exactly when their lists are equal element by element.
 */
package com.dalvebex.model.game_live;

import com.dalvebex.model.gift.LuckyGift;

import java.util.List;

abstract class $$AutoValue_AllSeatLuckyGiftResult extends AllSeatLuckyGiftResult {

  private final List<LuckyGift> all_seat_lucky_gift;

  $$AutoValue_AllSeatLuckyGiftResult(List<LuckyGift> all_seat_lucky_gift) {
    // Refusing null here lets equals and hashCode dereference the list with no null checks.
    if (all_seat_lucky_gift == null) {
      throw new NullPointerException("Null all_seat_lucky_gift");
    }
    this.all_seat_lucky_gift = all_seat_lucky_gift;
  }

  @Override
  public List<LuckyGift> all_seat_lucky_gift() {
    return all_seat_lucky_gift;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AllSeatLuckyGiftResult) {
      AllSeatLuckyGiftResult that = (AllSeatLuckyGiftResult) o;
      return (this.all_seat_lucky_gift.equals(that.all_seat_lucky_gift()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    // For an empty list, whose List hashCode is 1, h becomes 1000003 ^ 1 = 1000002.
    h ^= all_seat_lucky_gift.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "AllSeatLuckyGiftResult{"
        + "all_seat_lucky_gift=" + all_seat_lucky_gift
        + "}";
  }

}
