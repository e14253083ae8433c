/*
 * Request carrying the client's sdk version, device, group id, uid and an optional ve_name. create
 * fills them in that order, and typeAdapter supplies the Gson converter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

public abstract class FunctionSeqRequest {

  public abstract String client_sdk_version();

  public abstract String device();

  public abstract String group_id();

  public abstract String uid();

  @Nullable
  public abstract String ve_name();

  public static FunctionSeqRequest create(String clientSdkVersion, String device, String groupId, String uid,
      @Nullable String veName) {
    return new AutoValue_FunctionSeqRequest(clientSdkVersion, device, groupId, uid, veName);
  }

  public static TypeAdapter<FunctionSeqRequest> typeAdapter(Gson gson) {
    return new AutoValue_FunctionSeqRequest.GsonTypeAdapter(gson);
  }
}
