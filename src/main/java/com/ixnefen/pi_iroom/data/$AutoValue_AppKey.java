/*
 * Immutable settings record: group_id and domain strings plus eight int settings (nd_select, two
 * ports, rs_transport, rs_timeout and three ptcp values). Only the two strings are checked for
 * null. Equality, hash and text form each cover all ten fields in declaration order.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_AppKey extends AppKey {

  private final String group_id;

  private final int nd_select;

  private final int rs_port;

  private final int pis_port;

  private final String domain;

  private final int rs_transport;

  private final int rs_timeout;

  private final int http_over_ptcp_th;

  private final int ws_over_ptcp_th;

  private final int ws_over_ptcp_hb;

  /**
   * group_id is checked first, before the ports are stored, and domain is checked afterwards, so a
   * null in either throws a NullPointerException naming that field. The int settings are kept as
   * given with no range checks, so 0 or negative values pass.
   */
  $AutoValue_AppKey(
      String group_id,
      int nd_select,
      int rs_port,
      int pis_port,
      String domain,
      int rs_transport,
      int rs_timeout,
      int http_over_ptcp_th,
      int ws_over_ptcp_th,
      int ws_over_ptcp_hb) {
    if (group_id == null) {
      throw new NullPointerException("Null group_id");
    }
    this.group_id = group_id;
    this.nd_select = nd_select;
    this.rs_port = rs_port;
    this.pis_port = pis_port;
    if (domain == null) {
      throw new NullPointerException("Null domain");
    }
    this.domain = domain;
    this.rs_transport = rs_transport;
    this.rs_timeout = rs_timeout;
    this.http_over_ptcp_th = http_over_ptcp_th;
    this.ws_over_ptcp_th = ws_over_ptcp_th;
    this.ws_over_ptcp_hb = ws_over_ptcp_hb;
  }

  @Override
  public String domain() {
    return domain;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppKey) {
      AppKey that = (AppKey) o;
      // Compares all ten fields through the other object's accessors, strings with equals and ints
      // with ==, so any AppKey implementation with the same values is equal.
      return (this.group_id.equals(that.group_id()))
          && (this.nd_select == that.nd_select())
          && (this.rs_port == that.rs_port())
          && (this.pis_port == that.pis_port())
          && (this.domain.equals(that.domain()))
          && (this.rs_transport == that.rs_transport())
          && (this.rs_timeout == that.rs_timeout())
          && (this.http_over_ptcp_th == that.http_over_ptcp_th())
          && (this.ws_over_ptcp_th == that.ws_over_ptcp_th())
          && (this.ws_over_ptcp_hb == that.ws_over_ptcp_hb());
    }
    return false;
  }

  @Override
  public String group_id() {
    return group_id;
  }

  @Override
  public int hashCode() {
    // Runs ten rounds of multiplying by 1000003 and XOR-ing in a field, in declaration order. Int
    // fields are XOR-ed in directly, so reordering fields or adding one changes every hash. Any
    // field added to equals must be added here too.
    int h = 1;
    h *= 1000003;
    h ^= group_id.hashCode();
    h *= 1000003;
    h ^= nd_select;
    h *= 1000003;
    h ^= rs_port;
    h *= 1000003;
    h ^= pis_port;
    h *= 1000003;
    h ^= domain.hashCode();
    h *= 1000003;
    h ^= rs_transport;
    h *= 1000003;
    h ^= rs_timeout;
    h *= 1000003;
    h ^= http_over_ptcp_th;
    h *= 1000003;
    h ^= ws_over_ptcp_th;
    h *= 1000003;
    h ^= ws_over_ptcp_hb;
    return h;
  }

  @Override
  public int http_over_ptcp_th() {
    return http_over_ptcp_th;
  }

  @Override
  public int nd_select() {
    return nd_select;
  }

  @Override
  public int pis_port() {
    return pis_port;
  }

  @Override
  public int rs_port() {
    return rs_port;
  }

  @Override
  public int rs_timeout() {
    return rs_timeout;
  }

  @Override
  public int rs_transport() {
    return rs_transport;
  }

  @Override
  public String toString() {
    // Prints every field, including group_id and domain, so this text carries the full
    // configuration wherever it is logged.
    return "AppKey{"
         + "group_id=" + group_id + ", "
         + "nd_select=" + nd_select + ", "
         + "rs_port=" + rs_port + ", "
         + "pis_port=" + pis_port + ", "
         + "domain=" + domain + ", "
         + "rs_transport=" + rs_transport + ", "
         + "rs_timeout=" + rs_timeout + ", "
         + "http_over_ptcp_th=" + http_over_ptcp_th + ", "
         + "ws_over_ptcp_th=" + ws_over_ptcp_th + ", "
         + "ws_over_ptcp_hb=" + ws_over_ptcp_hb
         + "}";
  }

  @Override
  public int ws_over_ptcp_hb() {
    return ws_over_ptcp_hb;
  }

  @Override
  public int ws_over_ptcp_th() {
    return ws_over_ptcp_th;
  }

}
