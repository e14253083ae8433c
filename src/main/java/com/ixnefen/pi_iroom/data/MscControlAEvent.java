/*
 * Immutable event that pairs an integer event type with an optional MscControlMessage payload,
 * held in iroom_data. create takes both values, and the Gson adapter reads and writes the event.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

public abstract class MscControlAEvent {

  public abstract int eventtype();

  @Nullable
  public abstract MscControlMessage iroom_data();

  public static MscControlAEvent create(int eventtype, @Nullable MscControlMessage message) {
    return new AutoValue_MscControlAEvent(eventtype, message);
  }

  public static TypeAdapter<MscControlAEvent> typeAdapter(Gson gson) {
    return new AutoValue_MscControlAEvent.GsonTypeAdapter(gson);
  }
}
