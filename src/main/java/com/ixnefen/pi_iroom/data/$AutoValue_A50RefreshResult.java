package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Immutable A50 refresh reply: a long time plus two lists that may be null. equals, hashCode and
 * toString all cover these three fields.
 */
abstract class $AutoValue_A50RefreshResult extends A50RefreshResult {

  private final long time;

  private final List<UsAct> us_acts;

  private final List<UserCap> caps;

  $AutoValue_A50RefreshResult(
      long time,
      @Nullable List<UsAct> us_acts,
      @Nullable List<UserCap> caps) {
    this.time = time;
    this.us_acts = us_acts;
    this.caps = caps;
  }

  @Nullable
  @Override
  public List<UserCap> caps() {
    return caps;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof A50RefreshResult) {
      A50RefreshResult that = (A50RefreshResult) o;
      return (this.time == that.time())
          && ((this.us_acts == null) ? (that.us_acts() == null) : this.us_acts.equals(that.us_acts()))
          && ((this.caps == null) ? (that.caps() == null) : this.caps.equals(that.caps()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the long into an int by XOR-ing its high and low 32 bits. For example, time 4294967298
    // (2^32+2) gives 1 XOR 4294967298, which is 3 after the int cast.
    h ^= (int) ((time >>> 32) ^ time);
    h *= 1000003;
    h ^= (us_acts == null) ? 0 : us_acts.hashCode();
    h *= 1000003;
    h ^= (caps == null) ? 0 : caps.hashCode();
    return h;
  }

  @Override
  public long time() {
    return time;
  }

  @Override
  public String toString() {
    return "A50RefreshResult{"
         + "time=" + time + ", "
         + "us_acts=" + us_acts + ", "
         + "caps=" + caps
         + "}";
  }

  @Nullable
  @Override
  public List<UsAct> us_acts() {
    return us_acts;
  }

}
