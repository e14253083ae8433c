/*
 * Holds one event as an int event type plus five optional values (two strings and three Integers),
 * all fixed at construction and read back through accessors. Equality and hashing cover all six
 * values. The other side of a comparison can be any IAEvent, read through its accessors, so two
 * instances made from the same values work as the same map key.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

abstract class $AutoValue_IAEvent extends IAEvent {

  private final int eventtype;

  private final String msg;

  private final String iroom_data;

  private final Integer msg_id;

  private final Integer num;

  private final Integer index;

  $AutoValue_IAEvent(
      int eventtype,
      @Nullable String msg,
      @Nullable String iroom_data,
      @Nullable Integer msg_id,
      @Nullable Integer num,
      @Nullable Integer index) {
    this.eventtype = eventtype;
    this.msg = msg;
    this.iroom_data = iroom_data;
    this.msg_id = msg_id;
    this.num = num;
    this.index = index;
  }

  @Override
  public int eventtype() {
    return eventtype;
  }

  @Nullable
  @Override
  public String msg() {
    return msg;
  }

  @Nullable
  @Override
  public String iroom_data() {
    return iroom_data;
  }

  /**
   * The accessors for msg_id, num and index carry the serialized names "a", "b" and "c"; changing
   * these strings changes the keys used by any serializer that reads this annotation.
   */
  @SerializedName("a")
  @Nullable
  @Override
  public Integer msg_id() {
    return msg_id;
  }

  @SerializedName("b")
  @Nullable
  @Override
  public Integer num() {
    return num;
  }

  @SerializedName("c")
  @Nullable
  @Override
  public Integer index() {
    return index;
  }

  @Override
  public String toString() {
    return "IAEvent{"
        + "eventtype=" + eventtype + ", "
        + "msg=" + msg + ", "
        + "iroom_data=" + iroom_data + ", "
        + "msg_id=" + msg_id + ", "
        + "num=" + num + ", "
        + "index=" + index
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares each value through the other event's accessors, not its fields, and counts two
    // nulls as equal.
    if (o instanceof IAEvent) {
      IAEvent that = (IAEvent) o;
      return this.eventtype == that.eventtype()
          && ((this.msg == null) ? (that.msg() == null) : this.msg.equals(that.msg()))
          && ((this.iroom_data == null) ? (that.iroom_data() == null) : this.iroom_data.equals(that.iroom_data()))
          && ((this.msg_id == null) ? (that.msg_id() == null) : this.msg_id.equals(that.msg_id()))
          && ((this.num == null) ? (that.num() == null) : this.num.equals(that.num()))
          && ((this.index == null) ? (that.index() == null) : this.index.equals(that.index()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1, then for each value multiplies by 1000003 and XORs the value in, with null
    // counting as 0; int overflow simply wraps. For eventtype 5 the first step gives 1000003 ^ 5 =
    // 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= eventtype;
    h$ *= 1000003;
    h$ ^= (msg == null) ? 0 : msg.hashCode();
    h$ *= 1000003;
    h$ ^= (iroom_data == null) ? 0 : iroom_data.hashCode();
    h$ *= 1000003;
    h$ ^= (msg_id == null) ? 0 : msg_id.hashCode();
    h$ *= 1000003;
    h$ ^= (num == null) ? 0 : num.hashCode();
    h$ *= 1000003;
    h$ ^= (index == null) ? 0 : index.hashCode();
    return h$;
  }

}
