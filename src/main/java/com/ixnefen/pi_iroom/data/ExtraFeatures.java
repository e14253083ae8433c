/*
 * Holds feature switches, here a single int cocos_play. It is built through builder() and written
 * to JSON by typeAdapter under the key cocos_play.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class ExtraFeatures {

  public abstract int cocos_play();

  public static Builder builder() {
    return new $AutoValue_ExtraFeatures.Builder();
  }

  public static TypeAdapter<ExtraFeatures> typeAdapter(Gson gson) {
    return new AutoValue_ExtraFeatures.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {
    public abstract Builder cocos_play(int cocos_play);

    public abstract ExtraFeatures build();
  }
}
