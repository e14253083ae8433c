/*
 * Immutable preload request carrying a group id, device, SDK version, uid, and rooms as a list of
 * CmdSpec lists. It has no create or builder method.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

public abstract class PreloadRequest {

  public abstract String group_id();

  public abstract String device();

  public abstract String client_sdk_version();

  public abstract String uid();

  public abstract List<List<CmdSpec>> rooms();

  public static TypeAdapter<PreloadRequest> typeAdapter(Gson gson) {
    return new AutoValue_PreloadRequest.GsonTypeAdapter(gson);
  }
}
