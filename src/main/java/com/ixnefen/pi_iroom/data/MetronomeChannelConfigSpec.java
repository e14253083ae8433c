/*
 * Immutable metronome channel settings, exchanged as JSON under one-letter keys a through j, one
 * key per property in declaration order. setPzvt and setSource each return a copy with one
 * property replaced, so a caller can shift or re-point a channel while the original instance stays
 * shared and unchanged.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class MetronomeChannelConfigSpec {

  @SerializedName("a")
  public abstract int ssrc();

  @SerializedName("b")
  public abstract long pzvt();

  @SerializedName("c")
  public abstract int note();

  @SerializedName("d")
  public abstract int rate();

  @SerializedName("e")
  public abstract int beats_count();

  @SerializedName("f")
  public abstract int volume();

  @SerializedName("g")
  public abstract boolean streaming();

  @SerializedName("h")
  public abstract boolean sync_fix();

  @SerializedName("i")
  public abstract List<String> source();

  @SerializedName("j")
  public abstract List<Integer> beats();

  /**
   * Returns a copy that starts at the given pzvt; this one is left as it is.
   */
  public MetronomeChannelConfigSpec setPzvt(long pzvt) {
    return new AutoValue_MetronomeChannelConfigSpec(ssrc(), pzvt, note(), rate(), beats_count(), volume(), streaming(),
        sync_fix(), source(), beats());
  }

  /**
   * Like setPzvt, this builds a new instance and copies every other property from this one. A
   * property added to the class must go into both constructor calls, in the same position.
   */
  public MetronomeChannelConfigSpec setSource(List<String> source) {
    return new AutoValue_MetronomeChannelConfigSpec(ssrc(), pzvt(), note(), rate(), beats_count(), volume(), streaming(),
        sync_fix(), source, beats());
  }

  public static TypeAdapter<MetronomeChannelConfigSpec> typeAdapter(Gson gson) {
    return new AutoValue_MetronomeChannelConfigSpec.GsonTypeAdapter(gson);
  }
}
