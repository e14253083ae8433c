package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public abstract class IAEvent {

  public abstract int eventtype();

  @Nullable
  public abstract String msg();

  @Nullable
  public abstract String iroom_data();

  @SerializedName("a")
  @Nullable
  public abstract Integer msg_id();

  @SerializedName("b")
  @Nullable
  public abstract Integer num();

  @SerializedName("c")
  @Nullable
  public abstract Integer index();

  /**
   * A plain event; its payload travels in iroom_data.
   */
  public static IAEvent createMsg(int eventtype, String data) {
    return new AutoValue_IAEvent(eventtype, null, data, null, null, null);
  }

  /**
   * An event written into the video's SEI; its payload travels in msg.
   */
  public static IAEvent createSeiMsg(int eventtype, String msg) {
    return new AutoValue_IAEvent(eventtype, msg, null, null, null, null);
  }

  /**
   * Part index of num parts of the message msgId, under the short keys; the parts' iroom_data
   * joined in index order give the whole payload.
   */
  public static IAEvent createOptimizeMsg(int eventtype, String data, int msgId, int num, int index) {
    return new AutoValue_IAEvent(eventtype, null, data, msgId, num, index);
  }

  public static TypeAdapter<IAEvent> typeAdapter(Gson gson) {
    return new AutoValue_IAEvent.GsonTypeAdapter(gson);
  }
}
