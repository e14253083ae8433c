/*
 * Immutable holder for a streaming-check request: client SDK version, device, group id, room id
 * and a list of CheckedUser entries. The constructor refuses null for every field, and the
 * accessors return what it stored. equals, hashCode and toString all walk the five fields in the
 * same order, so two requests are equal exactly when every field is equal.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

abstract class $AutoValue_CheckStreamingRequest extends CheckStreamingRequest {

  private final String client_sdk_version;

  private final String device;

  private final String group_id;

  private final String room_id;

  private final List<CheckedUser> users;

  /**
   * Checks arguments in declaration order and throws NullPointerException for the first null one
   * found. For example, a valid version with a null device and a null room_id fails with "Null
   * device" only.
   */
  $AutoValue_CheckStreamingRequest(
      String client_sdk_version,
      String device,
      String group_id,
      String room_id,
      List<CheckedUser> users) {
    if (client_sdk_version == null) {
      throw new NullPointerException("Null client_sdk_version");
    }
    this.client_sdk_version = client_sdk_version;
    if (device == null) {
      throw new NullPointerException("Null device");
    }
    this.device = device;
    if (group_id == null) {
      throw new NullPointerException("Null group_id");
    }
    this.group_id = group_id;
    if (room_id == null) {
      throw new NullPointerException("Null room_id");
    }
    this.room_id = room_id;
    if (users == null) {
      throw new NullPointerException("Null users");
    }
    // The list reference is kept as passed, so equals and hashCode read its contents at the moment
    // they run.
    this.users = users;
  }

  @Override
  public String client_sdk_version() {
    return client_sdk_version;
  }

  @Override
  public String device() {
    return device;
  }

  @Override
  public String group_id() {
    return group_id;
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
    return "CheckStreamingRequest{"
        + "client_sdk_version=" + client_sdk_version + ", "
        + "device=" + device + ", "
        + "group_id=" + group_id + ", "
        + "room_id=" + room_id + ", "
        + "users=" + users
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CheckStreamingRequest, not just this class, by reading the other object's
    // accessors. users is compared with List.equals, which is element by element and in order.
    if (o instanceof CheckStreamingRequest) {
      CheckStreamingRequest that = (CheckStreamingRequest) o;
      return (this.client_sdk_version.equals(that.client_sdk_version()))
           && (this.device.equals(that.device()))
           && (this.group_id.equals(that.group_id()))
           && (this.room_id.equals(that.room_id()))
           && (this.users.equals(that.users()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash.
    // Overflow simply wraps. Equal field values give equal hashes, which keeps it consistent with
    // equals.
    int h = 1;
    h *= 1000003;
    h ^= this.client_sdk_version.hashCode();
    h *= 1000003;
    h ^= this.device.hashCode();
    h *= 1000003;
    h ^= this.group_id.hashCode();
    h *= 1000003;
    h ^= this.room_id.hashCode();
    h *= 1000003;
    h ^= this.users.hashCode();
    return h;
  }

}
