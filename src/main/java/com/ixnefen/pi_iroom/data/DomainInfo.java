package com.ixnefen.pi_iroom.data;

/**
 * One resolved host: the address to use, its port and the time to live (seconds) the resolver
 * gave.
 */
public abstract class DomainInfo {

  public abstract String ip();

  public abstract int port();

  public abstract int ttl();

  public static DomainInfo create(String ip, int port, int ttl) {
    return new AutoValue_DomainInfo(ip, port, ttl);
  }
}
