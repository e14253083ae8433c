/*
 * Immutable mix-music channel settings, carried as JSON under keys a to i; source and online_url
 * may be null. setPzvt and setSource return copies that differ from this instance in one property,
 * leaving this instance shared and unchanged.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public abstract class MixMusicConfigSpec {

  @SerializedName("a")
  public abstract int ssrc();

  @SerializedName("b")
  public abstract long pzvt();

  @SerializedName("c")
  public abstract int volume();

  @SerializedName("d")
  public abstract boolean streaming();

  @SerializedName("e")
  public abstract boolean remix();

  @SerializedName("f")
  public abstract boolean music_sync_fix();

  @SerializedName("g")
  @Nullable
  public abstract String source();

  @SerializedName("h")
  @Nullable
  public abstract String online_url();

  @SerializedName("i")
  public abstract int music_type();

  /**
   * Returns a copy that starts at the given pzvt; this one is left as it is.
   */
  public MixMusicConfigSpec setPzvt(long pzvt) {
    return new AutoValue_MixMusicConfigSpec(ssrc(), pzvt, volume(), streaming(), remix(), music_sync_fix(), source(),
        online_url(), music_type());
  }

  /**
   * Passing null clears the source in the copy. Every other property, including online_url, is
   * carried over from this instance in constructor order.
   */
  public MixMusicConfigSpec setSource(@Nullable String source) {
    return new AutoValue_MixMusicConfigSpec(ssrc(), pzvt(), volume(), streaming(), remix(), music_sync_fix(), source,
        online_url(), music_type());
  }

  public static TypeAdapter<MixMusicConfigSpec> typeAdapter(Gson gson) {
    return new AutoValue_MixMusicConfigSpec.GsonTypeAdapter(gson);
  }
}
