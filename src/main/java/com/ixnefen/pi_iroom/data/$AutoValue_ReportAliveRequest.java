/*
 * Holds an immutable report-alive request: three required strings (group_id, device,
 * client_sdk_version), an optional uid, an optional list of srids, and an int os. The constructor
 * rejects null in any required string. That lets equals and hashCode call methods on those three
 * fields without null checks.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_ReportAliveRequest extends ReportAliveRequest {

  private final String group_id;

  private final String device;

  private final String client_sdk_version;

  @Nullable
  private final String uid;

  @Nullable
  private final List<String> srids;

  private final int os;

  /**
   * Checks the required strings in the order group_id, device, client_sdk_version, so when several
   * are null the NullPointerException names the first. uid and srids may be null, and srids is
   * kept by reference.
   */
  $AutoValue_ReportAliveRequest(
      String group_id, String device, String client_sdk_version, @Nullable String uid, @Nullable List<String> srids, int os) {
    if (group_id == null) {
      throw new NullPointerException("Null group_id");
    }
    this.group_id = group_id;
    if (device == null) {
      throw new NullPointerException("Null device");
    }
    this.device = device;
    if (client_sdk_version == null) {
      throw new NullPointerException("Null client_sdk_version");
    }
    this.client_sdk_version = client_sdk_version;
    this.uid = uid;
    this.srids = srids;
    this.os = os;
  }

  @Override
  public String group_id() {
    return group_id;
  }

  @Override
  public String device() {
    return device;
  }

  @Override
  public String client_sdk_version() {
    return client_sdk_version;
  }

  @Nullable
  @Override
  public String uid() {
    return uid;
  }

  @Nullable
  @Override
  public List<String> srids() {
    return srids;
  }

  @Override
  public int os() {
    return os;
  }

  @Override
  public String toString() {
    return "ReportAliveRequest{"
        + "group_id=" + group_id + ", "
        + "device=" + device + ", "
        + "client_sdk_version=" + client_sdk_version + ", "
        + "uid=" + uid + ", "
        + "srids=" + srids + ", "
        + "os=" + os
        + "}";
  }

  /**
   * Matches any ReportAliveRequest with equal strings and os, and with srids equal element by
   * element in order; a null uid or srids matches only null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReportAliveRequest) {
      ReportAliveRequest that = (ReportAliveRequest) o;
      return (this.group_id.equals(that.group_id()))
          && (this.device.equals(that.device()))
          && (this.client_sdk_version.equals(that.client_sdk_version()))
          && ((this.uid == null) ? (that.uid() == null) : this.uid.equals(that.uid()))
          && ((this.srids == null) ? (that.srids() == null) : this.srids.equals(that.srids()))
          && (this.os == that.os());
    }
    return false;
  }

  /**
   * Uses the same multiply-by-1000003-then-XOR fold; the required strings hash directly because
   * the constructor ruled out null.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.group_id.hashCode();
    h$ *= 1000003;
    h$ ^= this.device.hashCode();
    h$ *= 1000003;
    h$ ^= this.client_sdk_version.hashCode();
    h$ *= 1000003;
    h$ ^= (uid == null) ? 0 : this.uid.hashCode();
    h$ *= 1000003;
    h$ ^= (srids == null) ? 0 : this.srids.hashCode();
    h$ *= 1000003;
    h$ ^= this.os;
    return h$;
  }

}
