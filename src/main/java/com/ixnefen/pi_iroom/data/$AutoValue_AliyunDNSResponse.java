/*
 * Immutable DNS response holding a port and a nullable list of DnsResult entries. Two responses
 * are equal when their ports match and their lists are equal or both null.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_AliyunDNSResponse extends AliyunDNSResponse {

  private final int port;

  private final List<AliyunDNSResponse.DnsResult> dns;

  $AutoValue_AliyunDNSResponse(
      int port,
      @Nullable List<AliyunDNSResponse.DnsResult> dns) {
    this.port = port;
    this.dns = dns;
  }

  @Nullable
  @Override
  public List<AliyunDNSResponse.DnsResult> dns() {
    return dns;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AliyunDNSResponse) {
      AliyunDNSResponse that = (AliyunDNSResponse) o;
      // List equality delegates to the list's own equals, so the entries must match in order and
      // each DnsResult must be equal.
      return (this.port == that.port())
          && ((this.dns == null) ? (that.dns() == null) : this.dns.equals(that.dns()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= port;
    h *= 1000003;
    h ^= (dns == null) ? 0 : dns.hashCode();
    return h;
  }

  @Override
  public int port() {
    return port;
  }

  @Override
  public String toString() {
    return "AliyunDNSResponse{"
         + "port=" + port + ", "
         + "dns=" + dns
         + "}";
  }

}
