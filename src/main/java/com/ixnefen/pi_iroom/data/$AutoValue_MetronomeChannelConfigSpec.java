/*
 * Immutable configuration record with eight primitive settings and two required lists, source and
 * beats. Each accessor carries a single-letter @SerializedName key from a to j, in declaration
 * order. equals, hashCode and toString cover all ten properties. The constructor is the only place
 * values enter, so any validation has to happen there.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_MetronomeChannelConfigSpec extends MetronomeChannelConfigSpec {

  private final int ssrc;

  private final long pzvt;

  private final int note;

  private final int rate;

  private final int beats_count;

  private final int volume;

  private final boolean streaming;

  private final boolean sync_fix;

  private final List<String> source;

  private final List<Integer> beats;

  $AutoValue_MetronomeChannelConfigSpec(
      int ssrc,
      long pzvt,
      int note,
      int rate,
      int beats_count,
      int volume,
      boolean streaming,
      boolean sync_fix,
      List<String> source,
      List<Integer> beats) {
    this.ssrc = ssrc;
    this.pzvt = pzvt;
    this.note = note;
    this.rate = rate;
    this.beats_count = beats_count;
    this.volume = volume;
    this.streaming = streaming;
    this.sync_fix = sync_fix;
    // Both lists are required: a null source or beats fails construction with a
    // NullPointerException naming that property, so equals and hashCode can call methods on them
    // directly.
    if (source == null) {
      throw new NullPointerException("Null source");
    }
    this.source = source;
    if (beats == null) {
      throw new NullPointerException("Null beats");
    }
    this.beats = beats;
  }

  /**
   * The key a belongs to ssrc, and the letters continue in property order up to j for beats;
   * changing any letter changes the name recorded for that property.
   */
  @SerializedName("a")
  @Override
  public int ssrc() {
    return ssrc;
  }

  @SerializedName("b")
  @Override
  public long pzvt() {
    return pzvt;
  }

  @SerializedName("c")
  @Override
  public int note() {
    return note;
  }

  @SerializedName("d")
  @Override
  public int rate() {
    return rate;
  }

  @SerializedName("e")
  @Override
  public int beats_count() {
    return beats_count;
  }

  @SerializedName("f")
  @Override
  public int volume() {
    return volume;
  }

  @SerializedName("g")
  @Override
  public boolean streaming() {
    return streaming;
  }

  @SerializedName("h")
  @Override
  public boolean sync_fix() {
    return sync_fix;
  }

  @SerializedName("i")
  @Override
  public List<String> source() {
    return source;
  }

  @SerializedName("j")
  @Override
  public List<Integer> beats() {
    return beats;
  }

  @Override
  public String toString() {
    return "MetronomeChannelConfigSpec{"
        + "ssrc=" + ssrc + ", "
        + "pzvt=" + pzvt + ", "
        + "note=" + note + ", "
        + "rate=" + rate + ", "
        + "beats_count=" + beats_count + ", "
        + "volume=" + volume + ", "
        + "streaming=" + streaming + ", "
        + "sync_fix=" + sync_fix + ", "
        + "source=" + source + ", "
        + "beats=" + beats
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison is against any MetronomeChannelConfigSpec, read through its accessors rather than
    // only this class; both lists must match element by element and in order.
    if (o instanceof MetronomeChannelConfigSpec) {
      MetronomeChannelConfigSpec that = (MetronomeChannelConfigSpec) o;
      return this.ssrc == that.ssrc()
           && this.pzvt == that.pzvt()
           && this.note == that.note()
           && this.rate == that.rate()
           && this.beats_count == that.beats_count()
           && this.volume == that.volume()
           && this.streaming == that.streaming()
           && this.sync_fix == that.sync_fix()
           && this.source.equals(that.source())
           && this.beats.equals(that.beats());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ssrc;
    h$ *= 1000003;
    // The long pzvt is folded to an int by XORing its high and low 32 bits, so pzvt = 1L << 32
    // gives 1 ^ 0 = 1 and pzvt = 5 gives 5.
    h$ ^= (int) ((pzvt >>> 32) ^ pzvt);
    h$ *= 1000003;
    h$ ^= note;
    h$ *= 1000003;
    h$ ^= rate;
    h$ *= 1000003;
    h$ ^= beats_count;
    h$ *= 1000003;
    h$ ^= volume;
    h$ *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h$ ^= streaming ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= sync_fix ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= source.hashCode();
    h$ *= 1000003;
    h$ ^= beats.hashCode();
    return h$;
  }

}
