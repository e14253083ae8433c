/*
 * Decodes a stream event command from JSON: a required srid and slot and a required list of
 * StreamEventSpec events.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

public abstract class StreamEventCmd {

  public abstract String srid();

  public abstract int slot();

  public abstract List<StreamEventSpec> events();

  public static TypeAdapter<StreamEventCmd> typeAdapter(Gson gson) {
    return new AutoValue_StreamEventCmd.GsonTypeAdapter(gson);
  }
}
