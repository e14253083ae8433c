/*
 * Immutable value holding two nullable animation strings. create builds instances, and typeAdapter
 * gives a Gson adapter that reads and writes them as JSON.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class SwapPersonalImageAnim {

  @Nullable
  public abstract String m_anim();

  @Nullable
  public abstract String t_anim();

  /**
   * Each call returns a new adapter bound to gson, with both defaults null.
   */
  public static TypeAdapter<SwapPersonalImageAnim> typeAdapter(Gson gson) {
    return new AutoValue_SwapPersonalImageAnim.GsonTypeAdapter(gson);
  }

  public static SwapPersonalImageAnim create(String mAnim, String tAnim) {
    return new AutoValue_SwapPersonalImageAnim(mAnim, tAnim);
  }
}
