/*
 * Holds a configuration record of a group id, a domain string and eight int settings such as ports
 * and a timeout, all read or written through the Gson adapter that typeAdapter returns; it
 * declares no create method.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class AppKey {

  public abstract String group_id();

  public abstract int nd_select();

  public abstract int rs_port();

  public abstract int pis_port();

  public abstract String domain();

  public abstract int rs_transport();

  public abstract int rs_timeout();

  public abstract int http_over_ptcp_th();

  public abstract int ws_over_ptcp_th();

  public abstract int ws_over_ptcp_hb();

  public static TypeAdapter<AppKey> typeAdapter(Gson gson) {
    return new AutoValue_AppKey.GsonTypeAdapter(gson);
  }
}
