/*
 * Immutable pair of audio and video publish flags for a peer. It is made through create and
 * carried as JSON under keys a and b.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class PeerPushState {

  @SerializedName("a")
  public abstract boolean pubAudio();

  @SerializedName("b")
  public abstract boolean pubVideo();

  public static PeerPushState create(boolean pubAudio, boolean pubVideo) {
    return new AutoValue_PeerPushState(pubAudio, pubVideo);
  }

  public static TypeAdapter<PeerPushState> typeAdapter(Gson gson) {
    return new AutoValue_PeerPushState.GsonTypeAdapter(gson);
  }
}
