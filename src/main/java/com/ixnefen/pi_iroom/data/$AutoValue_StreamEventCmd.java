/*
 * Holds a required srid, an int slot and a required list of StreamEventSpec entries as an
 * immutable command that is compared, hashed and printed by all three.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

abstract class $AutoValue_StreamEventCmd extends StreamEventCmd {

  private final String srid;

  private final int slot;

  private final List<StreamEventSpec> events;

  $AutoValue_StreamEventCmd(
      String srid,
      int slot,
      List<StreamEventSpec> events) {
    // A null fails here, before any later field is set. slot is a primitive, so it has no null
    // case and any int is accepted, including negatives.
    if (srid == null) {
      throw new NullPointerException("Null srid");
    }
    this.srid = srid;
    this.slot = slot;
    if (events == null) {
      throw new NullPointerException("Null events");
    }
    this.events = events;
  }

  @Override
  public String srid() {
    return srid;
  }

  @Override
  public int slot() {
    return slot;
  }

  @Override
  public List<StreamEventSpec> events() {
    return events;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StreamEventCmd) {
      StreamEventCmd that = (StreamEventCmd) o;
      return (this.srid.equals(that.srid()))
           && (this.slot == that.slot())
           && (this.events.equals(that.events()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.srid.hashCode();
    h$ *= 1000003;
    // An int value is XORed in as itself, so a slot of 5 contributes exactly 5 at this step.
    h$ ^= this.slot;
    h$ *= 1000003;
    h$ ^= this.events.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "StreamEventCmd{"
        + "srid=" + srid + ", "
        + "slot=" + slot + ", "
        + "events=" + events
        + "}";
  }

}
