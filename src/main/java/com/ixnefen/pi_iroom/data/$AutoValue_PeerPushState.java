/*
 * Immutable pair of flags, pubAudio and pubVideo, with single-letter @SerializedName keys a and b
 * and value-based equals, hashCode and toString.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PeerPushState extends PeerPushState {

  private final boolean pubAudio;

  private final boolean pubVideo;

  $AutoValue_PeerPushState(
      boolean pubAudio,
      boolean pubVideo) {
    this.pubAudio = pubAudio;
    this.pubVideo = pubVideo;
  }

  @SerializedName("a")
  @Override
  public boolean pubAudio() {
    return pubAudio;
  }

  @SerializedName("b")
  @Override
  public boolean pubVideo() {
    return pubVideo;
  }

  @Override
  public String toString() {
    return "PeerPushState{"
        + "pubAudio=" + pubAudio + ", "
        + "pubVideo=" + pubVideo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PeerPushState) {
      PeerPushState that = (PeerPushState) o;
      return this.pubAudio == that.pubAudio()
           && this.pubVideo == that.pubVideo();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For pubAudio true, the first step gives 1000003 ^ 1231 = 1001100. That value is then
    // multiplied by 1000003 again, with int overflow wrapping, and pubVideo's 1231 or 1237 is
    // XORed in.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= pubAudio ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= pubVideo ? 1231 : 1237;
    return h$;
  }

}
