/*
 * Holds a message's required text plus an optional seat_id and at_uid, with equals and hashCode
 * computed from all three values.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import android.support.annotation.Nullable;

abstract class $$AutoValue_Text extends Text {

  private final String text;
  private final String seat_id;
  private final Long at_uid;

  $$AutoValue_Text(
        String text,
        @Nullable String seat_id,
        @Nullable Long at_uid) {
    // Only text is required: a null text throws NullPointerException("Null text"), while a null
    // seat_id or at_uid is stored as is.
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    this.seat_id = seat_id;
    this.at_uid = at_uid;
  }

  @Nullable
  @Override
  public Long at_uid() {
    return at_uid;
  }

  @Override
  public String text() {
    return text;
  }

  @Nullable
  @Override
  public String seat_id() {
    return seat_id;
  }

  @Override
  public String toString() {
    return "Text{"
        + "text=" + text + ", "
        + "seat_id=" + seat_id + ", "
        + "at_uid=" + at_uid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Text) {
      Text that = (Text) o;
      return (this.text.equals(that.text()))
           && ((this.seat_id == null) ? (that.seat_id() == null) : this.seat_id.equals(that.seat_id()))
           && ((this.at_uid == null) ? (that.at_uid() == null) : this.at_uid.equals(that.at_uid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: text "a" (hash 97) gives 1 * 1000003 ^ 97 = 999970 after the first step. The null
    // seat_id and at_uid then each multiply by 1000003 and XOR in 0.
    int h = 1;
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    h ^= (seat_id == null) ? 0 : this.seat_id.hashCode();
    h *= 1000003;
    h ^= (at_uid == null) ? 0 : this.at_uid.hashCode();
    return h;
  }

}
