/*
 * Holds the body of a report-alive request to the room server and gives Gson its type adapter.
 * create builds one with os always set to ChangeRefreshRequestSpec.OS_ANDROID, so callers supply
 * only the other five values.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

public abstract class ReportAliveRequest {

  public abstract String group_id();

  public abstract String device();

  public abstract String client_sdk_version();

  @Nullable
  public abstract String uid();

  @Nullable
  public abstract List<String> srids();

  public abstract int os();

  /**
   * uid and srids may be null. group_id, device and client_sdk_version are required by the
   * AutoValue constructor.
   */
  public static ReportAliveRequest create(String groupId, String device, String clientSdkVersion, @Nullable String uid,
      @Nullable List<String> srids) {
    return new AutoValue_ReportAliveRequest(groupId, device, clientSdkVersion, uid, srids, ChangeRefreshRequestSpec.OS_ANDROID);
  }

  public static TypeAdapter<ReportAliveRequest> typeAdapter(Gson gson) {
    return new AutoValue_ReportAliveRequest.GsonTypeAdapter(gson);
  }
}
