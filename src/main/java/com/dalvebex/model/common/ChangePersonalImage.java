/*
 * Immutable value holding an image id and a nullable animation string. create builds instances,
 * and typeAdapter gives a Gson adapter that reads and writes them as JSON.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ChangePersonalImage {

  public abstract String m_image_id();

  @Nullable
  public abstract String m_animation();

  /**
   * Each call returns a new adapter bound to the given Gson, with both defaults null.
   */
  public static TypeAdapter<ChangePersonalImage> typeAdapter(Gson gson) {
    return new AutoValue_ChangePersonalImage.GsonTypeAdapter(gson);
  }

  public static ChangePersonalImage create(String mImageId, String mAnimation) {
    return new AutoValue_ChangePersonalImage(mImageId, mAnimation);
  }
}
