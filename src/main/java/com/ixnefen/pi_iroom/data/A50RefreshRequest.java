/*
 * Request with six fields, built through create and converted to and from JSON by the Gson adapter
 * that typeAdapter returns.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

public abstract class A50RefreshRequest {

  public abstract String client_sdk_version();

  public abstract String device();

  public abstract String group_id();

  public abstract String uid();

  @Nullable
  public abstract String ve_name();

  @Nullable
  public abstract List<UsCapSpec> us_caps();

  /**
   * Parameters follow accessor order; only veName and usCaps are marked nullable.
   */
  public static A50RefreshRequest create(String clientSdkVersion, String device, String groupId, String uid,
      @Nullable String veName, @Nullable List<UsCapSpec> usCaps) {
    return new AutoValue_A50RefreshRequest(clientSdkVersion, device, groupId, uid, veName, usCaps);
  }

  /**
   * The Gson passed in goes to the adapter for the concrete class.
   */
  public static TypeAdapter<A50RefreshRequest> typeAdapter(Gson gson) {
    return new AutoValue_A50RefreshRequest.GsonTypeAdapter(gson);
  }
}
