/*
 * Immutable volume-detection setting made of an open flag, a short threshold and a float
 * detect_interval. It is made through create and read or written as JSON through the Gson adapter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class PlayerVolumeDetectConfig {

  public abstract boolean open();

  public abstract short threshold();

  public abstract float detect_interval();

  public static PlayerVolumeDetectConfig create(boolean open, short threshold, float detectInterval) {
    return new AutoValue_PlayerVolumeDetectConfig(open, threshold, detectInterval);
  }

  public static TypeAdapter<PlayerVolumeDetectConfig> typeAdapter(Gson gson) {
    return new AutoValue_PlayerVolumeDetectConfig.GsonTypeAdapter(gson);
  }
}
