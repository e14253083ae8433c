package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

/**
 * Result holding optional rx_config and capture_param values, either of which may be null; it is
 * read through typeAdapter.
 */
public abstract class ConfigResult {

  @Nullable
  public abstract RxConfigSpec rx_config();

  @Nullable
  public abstract CaptureParam capture_param();

  public static TypeAdapter<ConfigResult> typeAdapter(Gson gson) {
    return new AutoValue_ConfigResult.GsonTypeAdapter(gson);
  }
}
