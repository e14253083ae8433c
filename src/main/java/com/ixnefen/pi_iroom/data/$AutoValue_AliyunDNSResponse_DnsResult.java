/*
 * Immutable DNS result entry with a nullable host, int ttl and port, and a nullable list of
 * IPAddress values. Every field is optional, so the constructor accepts nulls without checks.
 * Equality and hash cover all four fields.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_AliyunDNSResponse_DnsResult extends AliyunDNSResponse.DnsResult {

  private final String host;

  private final int ttl;

  private final int port;

  private final List<AliyunDNSResponse.IPAddress> ips;

  $AutoValue_AliyunDNSResponse_DnsResult(
      @Nullable String host,
      int ttl,
      int port,
      @Nullable List<AliyunDNSResponse.IPAddress> ips) {
    this.host = host;
    this.ttl = ttl;
    this.port = port;
    this.ips = ips;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AliyunDNSResponse.DnsResult) {
      AliyunDNSResponse.DnsResult that = (AliyunDNSResponse.DnsResult) o;
      // Host and ips match when both are null or both are equal. ttl and port must match exactly.
      return ((this.host == null) ? (that.host() == null) : this.host.equals(that.host()))
          && (this.ttl == that.ttl())
          && (this.port == that.port())
          && ((this.ips == null) ? (that.ips() == null) : this.ips.equals(that.ips()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the usual multiply-by-1000003-then-XOR step per field. Null host or ips contribute 0,
    // so a null list hashes the same way as a list whose hash is 0.
    int h = 1;
    h *= 1000003;
    h ^= (host == null) ? 0 : host.hashCode();
    h *= 1000003;
    h ^= ttl;
    h *= 1000003;
    h ^= port;
    h *= 1000003;
    h ^= (ips == null) ? 0 : ips.hashCode();
    return h;
  }

  @Nullable
  @Override
  public String host() {
    return host;
  }

  @Nullable
  @Override
  public List<AliyunDNSResponse.IPAddress> ips() {
    return ips;
  }

  @Override
  public int port() {
    return port;
  }

  @Override
  public String toString() {
    return "DnsResult{"
         + "host=" + host + ", "
         + "ttl=" + ttl + ", "
         + "port=" + port + ", "
         + "ips=" + ips
         + "}";
  }

  @Override
  public int ttl() {
    return ttl;
  }

}
