/*
 * Immutable request for a function sequence number, made of client SDK version, device, group id,
 * uid and an optional ve_name. The first four fields are required non-null, and ve_name may be
 * null. equals and hashCode cover all five fields, with null-safe handling for ve_name, so two
 * requests that differ only in whether ve_name is null are not equal.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_FunctionSeqRequest extends FunctionSeqRequest {

  private final String client_sdk_version;

  private final String device;

  private final String group_id;

  private final String uid;

  @Nullable
  private final String ve_name;

  /**
   * The four required strings are checked in order, and the first null one found is named in the
   * NullPointerException. ve_name is stored without any check.
   */
  $AutoValue_FunctionSeqRequest(
      String client_sdk_version,
      String device,
      String group_id,
      String uid,
      @Nullable String ve_name) {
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
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
    this.ve_name = ve_name;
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
  public String uid() {
    return uid;
  }

  @Nullable
  @Override
  public String ve_name() {
    return ve_name;
  }

  @Override
  public String toString() {
    return "FunctionSeqRequest{"
        + "client_sdk_version=" + client_sdk_version + ", "
        + "device=" + device + ", "
        + "group_id=" + group_id + ", "
        + "uid=" + uid + ", "
        + "ve_name=" + ve_name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FunctionSeqRequest) {
      FunctionSeqRequest that = (FunctionSeqRequest) o;
      // Reads the other side through FunctionSeqRequest accessors. The last clause matches null
      // with null and otherwise uses String.equals.
      return (this.client_sdk_version.equals(that.client_sdk_version()))
           && (this.device.equals(that.device()))
           && (this.group_id.equals(that.group_id()))
           && (this.uid.equals(that.uid()))
           && ((this.ve_name == null) ? (that.ve_name() == null) : this.ve_name.equals(that.ve_name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.client_sdk_version.hashCode();
    h *= 1000003;
    h ^= this.device.hashCode();
    h *= 1000003;
    h ^= this.group_id.hashCode();
    h *= 1000003;
    h ^= this.uid.hashCode();
    h *= 1000003;
    // A null ve_name contributes 0 to the final XOR, so a null ve_name hashes differently from a
    // non-empty name.
    h ^= (ve_name == null) ? 0 : this.ve_name.hashCode();
    return h;
  }

}
