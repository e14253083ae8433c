/*
 * Wraps one stream event's content string as an immutable value, made by create or read from JSON,
 * and carried in StreamEventCmd's events list.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class StreamEventSpec {

  public abstract String content();

  public static StreamEventSpec create(String content) {
    return new AutoValue_StreamEventSpec(content);
  }

  public static TypeAdapter<StreamEventSpec> typeAdapter(Gson gson) {
    return new AutoValue_StreamEventSpec.GsonTypeAdapter(gson);
  }
}
