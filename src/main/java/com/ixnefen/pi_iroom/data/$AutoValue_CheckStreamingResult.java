/*
 * Immutable pair of a room id and the list of CheckedUser entries reported for it. Both fields are
 * required non-null, and equality and hashing use both fields.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

abstract class $AutoValue_CheckStreamingResult extends CheckStreamingResult {

  private final String room_id;

  private final List<CheckedUser> users;

  /**
   * room_id is checked before users, so when both are null the message is "Null room_id".
   */
  $AutoValue_CheckStreamingResult(
      String room_id,
      List<CheckedUser> users) {
    if (room_id == null) {
      throw new NullPointerException("Null room_id");
    }
    this.room_id = room_id;
    if (users == null) {
      throw new NullPointerException("Null users");
    }
    this.users = users;
  }

  @Override
  public String room_id() {
    return room_id;
  }

  @Override
  public List<CheckedUser> users() {
    return users;
  }

  @Override
  public String toString() {
    return "CheckStreamingResult{"
        + "room_id=" + room_id + ", "
        + "users=" + users
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CheckStreamingResult) {
      CheckStreamingResult that = (CheckStreamingResult) o;
      // Any CheckStreamingResult with an equal room id and an element-wise equal user list counts
      // as equal.
      return (this.room_id.equals(that.room_id()))
           && (this.users.equals(that.users()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same scheme as the other value types: 1 times 1000003, XOR room_id's hash, times 1000003,
    // then XOR the list's hash.
    int h = 1;
    h *= 1000003;
    h ^= this.room_id.hashCode();
    h *= 1000003;
    h ^= this.users.hashCode();
    return h;
  }

}
