/*
 * Holds an ip string with int port and ttl values as an immutable DomainInfo, rejecting a null ip
 * at construction and giving value-based toString, equals and hashCode.
 */
package com.ixnefen.pi_iroom.data;

final class AutoValue_DomainInfo extends DomainInfo {

  private final String ip;

  private final int port;

  private final int ttl;

  AutoValue_DomainInfo(
      String ip,
      int port,
      int ttl) {
    if (ip == null) {
      throw new NullPointerException("Null ip");
    }
    this.ip = ip;
    this.port = port;
    this.ttl = ttl;
  }

  @Override
  public String ip() {
    return ip;
  }

  @Override
  public int port() {
    return port;
  }

  @Override
  public int ttl() {
    return ttl;
  }

  @Override
  public String toString() {
    return "DomainInfo{"
        + "ip=" + ip + ", "
        + "port=" + port + ", "
        + "ttl=" + ttl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DomainInfo) {
      DomainInfo that = (DomainInfo) o;
      // Compares against any DomainInfo through its accessors; since this.ip is never null, a null
      // ip() on the other side simply makes the result false.
      return (this.ip.equals(that.ip()))
          && (this.port == that.port())
          && (this.ttl == that.ttl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in order as ((1000003 ^ ipHash) * 1000003 ^ port) * 1000003 ^ ttl, using
    // wrapping int arithmetic; the starting 1 times 1000003 gives the first 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ip.hashCode();
    h$ *= 1000003;
    h$ ^= port;
    h$ *= 1000003;
    h$ ^= ttl;
    return h$;
  }

}
