/*
 * Holds a long pzvt and a String data; create builds an instance through
 * AutoValue_AddSynchronousEventData, and typeAdapter returns the Gson adapter for reading and
 * writing it as JSON.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class AddSynchronousEventData {

  public abstract long pzvt();

  public abstract String data();

  public static AddSynchronousEventData create(long pzvt, String data) {
    return new AutoValue_AddSynchronousEventData(pzvt, data);
  }

  public static TypeAdapter<AddSynchronousEventData> typeAdapter(Gson gson) {
    return new AutoValue_AddSynchronousEventData.GsonTypeAdapter(gson);
  }
}
