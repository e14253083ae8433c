/*
 * Immutable command description made of a numeric rid, a string srid and a command string. srid
 * and cmd must be non-null. The deprecated rid still takes part in equality, hashing and toString.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_CmdSpec extends CmdSpec {

  private final long rid;

  private final String srid;

  private final String cmd;

  $AutoValue_CmdSpec(
      long rid,
      String srid,
      String cmd) {
    // rid is a primitive long, so it needs no null check and any value, including 0, is accepted.
    this.rid = rid;
    if (srid == null) {
      throw new NullPointerException("Null srid");
    }
    this.srid = srid;
    if (cmd == null) {
      throw new NullPointerException("Null cmd");
    }
    this.cmd = cmd;
  }

  @Deprecated
  @Override
  public long rid() {
    return rid;
  }

  @Override
  public String srid() {
    return srid;
  }

  @Override
  public String cmd() {
    return cmd;
  }

  @Override
  public String toString() {
    return "CmdSpec{"
        + "rid=" + rid + ", "
        + "srid=" + srid + ", "
        + "cmd=" + cmd
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CmdSpec) {
      CmdSpec that = (CmdSpec) o;
      // rid is compared with ==, while srid and cmd use String.equals.
      return (this.rid == that.rid())
           && (this.srid.equals(that.srid()))
           && (this.cmd.equals(that.cmd()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit rid into an int by XORing its high and low halves. For example, rid = 1L <<
    // 32 gives 1 ^ (1L << 32), which truncates to 1.
    h ^= (int) ((this.rid >>> 32) ^ this.rid);
    h *= 1000003;
    h ^= this.srid.hashCode();
    h *= 1000003;
    h ^= this.cmd.hashCode();
    return h;
  }

}
