package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * Result for one room: its id and the checked users with their streaming flags. It offers no
 * factory, only a Gson converter.
 */
public abstract class CheckStreamingResult {

  public abstract String room_id();

  public abstract List<CheckedUser> users();

  public static TypeAdapter<CheckStreamingResult> typeAdapter(Gson gson) {
    return new AutoValue_CheckStreamingResult.GsonTypeAdapter(gson);
  }
}
