/*
 * Immutable music-mix configuration holding an int ssrc, a long pzvt, a volume, three flags, two
 * optional strings (source and online_url) and an int music_type. Accessors carry single-letter
 * @SerializedName keys from a to i, in declaration order. The constructor accepts null for both
 * strings. equals and hashCode treat null as a distinct value for each string.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

abstract class $AutoValue_MixMusicConfigSpec extends MixMusicConfigSpec {

  private final int ssrc;

  private final long pzvt;

  private final int volume;

  private final boolean streaming;

  private final boolean remix;

  private final boolean music_sync_fix;

  /**
   * Here source is a nullable string, and nothing in this class requires either it or online_url
   * to be set.
   */
  @Nullable
  private final String source;

  @Nullable
  private final String online_url;

  private final int music_type;

  $AutoValue_MixMusicConfigSpec(
      int ssrc,
      long pzvt,
      int volume,
      boolean streaming,
      boolean remix,
      boolean music_sync_fix,
      @Nullable String source,
      @Nullable String online_url,
      int music_type) {
    this.ssrc = ssrc;
    this.pzvt = pzvt;
    this.volume = volume;
    this.streaming = streaming;
    this.remix = remix;
    this.music_sync_fix = music_sync_fix;
    this.source = source;
    this.online_url = online_url;
    this.music_type = music_type;
  }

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
  public int volume() {
    return volume;
  }

  @SerializedName("d")
  @Override
  public boolean streaming() {
    return streaming;
  }

  @SerializedName("e")
  @Override
  public boolean remix() {
    return remix;
  }

  @SerializedName("f")
  @Override
  public boolean music_sync_fix() {
    return music_sync_fix;
  }

  @SerializedName("g")
  @Nullable
  @Override
  public String source() {
    return source;
  }

  @SerializedName("h")
  @Nullable
  @Override
  public String online_url() {
    return online_url;
  }

  @SerializedName("i")
  @Override
  public int music_type() {
    return music_type;
  }

  @Override
  public String toString() {
    return "MixMusicConfigSpec{"
        + "ssrc=" + ssrc + ", "
        + "pzvt=" + pzvt + ", "
        + "volume=" + volume + ", "
        + "streaming=" + streaming + ", "
        + "remix=" + remix + ", "
        + "music_sync_fix=" + music_sync_fix + ", "
        + "source=" + source + ", "
        + "online_url=" + online_url + ", "
        + "music_type=" + music_type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MixMusicConfigSpec) {
      MixMusicConfigSpec that = (MixMusicConfigSpec) o;
      return this.ssrc == that.ssrc()
           && this.pzvt == that.pzvt()
           && this.volume == that.volume()
           && this.streaming == that.streaming()
           && this.remix == that.remix()
           && this.music_sync_fix == that.music_sync_fix()
           && (this.source == null ? that.source() == null : this.source.equals(that.source()))
           && (this.online_url == null ? that.online_url() == null : this.online_url.equals(that.online_url()))
           && this.music_type == that.music_type();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Every property is mixed in the same way: the running value is multiplied by 1000003, then
    // the property's hash is XORed in, so the order of properties affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ssrc;
    h$ *= 1000003;
    // pzvt is folded as its high 32 bits XOR its low 32 bits; for pzvt = 0x100000003L that gives 1
    // ^ 3 = 2.
    h$ ^= (int) ((pzvt >>> 32) ^ pzvt);
    h$ *= 1000003;
    h$ ^= volume;
    h$ *= 1000003;
    h$ ^= streaming ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= remix ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= music_sync_fix ? 1231 : 1237;
    h$ *= 1000003;
    // Null strings contribute 0 instead of calling hashCode, matching the null handling in equals.
    h$ ^= (source == null) ? 0 : source.hashCode();
    h$ *= 1000003;
    h$ ^= (online_url == null) ? 0 : online_url.hashCode();
    h$ *= 1000003;
    h$ ^= music_type;
    return h$;
  }

}
