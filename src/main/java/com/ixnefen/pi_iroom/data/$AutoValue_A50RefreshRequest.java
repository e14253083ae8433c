/*
 * Immutable value holding an A50 refresh request: SDK version, device, group id and uid are
 * required, while ve_name and us_caps may be null. Equality, hash and text form cover all six
 * fields, and equals accepts any A50RefreshRequest compared through its accessors.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_A50RefreshRequest extends A50RefreshRequest {

  private final String client_sdk_version;

  private final String device;

  private final String group_id;

  private final String uid;

  private final String ve_name;

  private final List<UsCapSpec> us_caps;

  /**
   * Checks the four required fields in parameter order and throws a NullPointerException naming
   * the first null one. ve_name and us_caps are stored as given, including null.
   */
  $AutoValue_A50RefreshRequest(
      String client_sdk_version,
      String device,
      String group_id,
      String uid,
      @Nullable String ve_name,
      @Nullable List<UsCapSpec> us_caps) {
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
    this.us_caps = us_caps;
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
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so any A50RefreshRequest implementation can
    // be equal to this one. Nullable fields match only when both are null or both are equal.
    if (o instanceof A50RefreshRequest) {
      A50RefreshRequest that = (A50RefreshRequest) o;
      return (this.client_sdk_version.equals(that.client_sdk_version()))
          && (this.device.equals(that.device()))
          && (this.group_id.equals(that.group_id()))
          && (this.uid.equals(that.uid()))
          && ((this.ve_name == null) ? (that.ve_name() == null) : this.ve_name.equals(that.ve_name()))
          && ((this.us_caps == null) ? (that.us_caps() == null) : this.us_caps.equals(that.us_caps()));
    }
    return false;
  }

  @Override
  public String group_id() {
    return group_id;
  }

  @Override
  public int hashCode() {
    // Starts at 1, and for each field in declaration order multiplies by 1000003 then XORs in the
    // field's hash. A null optional field contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= client_sdk_version.hashCode();
    h *= 1000003;
    h ^= device.hashCode();
    h *= 1000003;
    h ^= group_id.hashCode();
    h *= 1000003;
    h ^= uid.hashCode();
    h *= 1000003;
    h ^= (ve_name == null) ? 0 : ve_name.hashCode();
    h *= 1000003;
    h ^= (us_caps == null) ? 0 : us_caps.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "A50RefreshRequest{"
         + "client_sdk_version=" + client_sdk_version + ", "
         + "device=" + device + ", "
         + "group_id=" + group_id + ", "
         + "uid=" + uid + ", "
         + "ve_name=" + ve_name + ", "
         + "us_caps=" + us_caps
         + "}";
  }

  @Override
  public String uid() {
    return uid;
  }

  @Nullable
  @Override
  public List<UsCapSpec> us_caps() {
    return us_caps;
  }

  @Nullable
  @Override
  public String ve_name() {
    return ve_name;
  }

}
