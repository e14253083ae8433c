/*
 * Models a DNS lookup reply as JSON-bound values: a top-level port plus an optional list of
 * DnsResult entries, each holding host, ttl, port and an optional list of IPAddress entries with
 * ip and spdy. Each level has a typeAdapter(Gson), so nested lists can be read and written through
 * the Gson instance.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

public abstract class AliyunDNSResponse {

  public abstract int port();

  @Nullable
  public abstract List<AliyunDNSResponse.DnsResult> dns();

  public static TypeAdapter<AliyunDNSResponse> typeAdapter(Gson gson) {
    return new AutoValue_AliyunDNSResponse.GsonTypeAdapter(gson);
  }

  public abstract static class DnsResult {

    @Nullable
    public abstract String host();

    public abstract int ttl();

    public abstract int port();

    @Nullable
    public abstract List<AliyunDNSResponse.IPAddress> ips();

    public static TypeAdapter<DnsResult> typeAdapter(Gson gson) {
      return new AutoValue_AliyunDNSResponse_DnsResult.GsonTypeAdapter(gson);
    }
  }

  public abstract static class IPAddress {

    @Nullable
    public abstract String ip();

    public abstract int spdy();

    public static TypeAdapter<IPAddress> typeAdapter(Gson gson) {
      return new AutoValue_AliyunDNSResponse_IPAddress.GsonTypeAdapter(gson);
    }
  }
}
