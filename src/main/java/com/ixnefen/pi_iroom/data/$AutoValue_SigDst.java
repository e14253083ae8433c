/*
 * Holds three optional values, srid, bc and uc, as an immutable value type with field-by-field
 * equality, hashing and a readable string form. Any of the three may be null. equals treats two
 * nulls as a match, and hashCode counts a null as 0, so an instance with all three null still
 * compares and hashes consistently.
 */
package com.ixnefen.pi_iroom.data;

import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_SigDst extends SigDst {

  private final String srid;

  private final PIiRoomMessage broadcastMessage;

  private final List<SigUc> users;

  /**
   * Accepts null for every argument and keeps the list reference as given. If that list is later
   * changed through another reference, equals, hashCode and toString on this instance change too.
   */
  $AutoValue_SigDst(
      @Nullable String srid,
      @Nullable PIiRoomMessage bc,
      @Nullable List<SigUc> uc) {
    this.srid = srid;
    this.broadcastMessage = bc;
    this.users = uc;
  }

  @Nullable
  @Override
  public PIiRoomMessage bc() {
    return broadcastMessage;
  }

  @Nullable
  @Override
  public List<SigUc> uc() {
    return users;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SigDst) {
      SigDst that = (SigDst) o;
      return ((this.srid == null) ? (that.srid() == null) : this.srid.equals(that.srid()))
           && ((this.broadcastMessage == null) ? (that.bc() == null) : this.broadcastMessage.equals(that.bc()))
           && ((this.users == null) ? (that.uc() == null) : this.users.equals(that.uc()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (srid == null) ? 0 : this.srid.hashCode();
    h$ *= 1000003;
    h$ ^= (broadcastMessage == null) ? 0 : this.broadcastMessage.hashCode();
    h$ *= 1000003;
    h$ ^= (users == null) ? 0 : this.users.hashCode();
    return h$;
  }

  @Nullable
  @Override
  public String srid() {
    return srid;
  }

  @Override
  public String toString() {
    return "SigDst{"
        + "srid=" + srid + ", "
        + "bc=" + broadcastMessage + ", "
        + "uc=" + users
        + "}";
  }

}
