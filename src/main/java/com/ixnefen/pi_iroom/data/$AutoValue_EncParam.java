/*
 * Immutable set of thirteen integer encoder settings, such as source, format, frame size, bitrate,
 * frame rate, key interval, profile, adjustment ratios, bitrate mode and input YUV format. It can
 * be made through the constructor or through the nested Builder. The Builder collects values in
 * boxed fields, and build() refuses to create an instance until all thirteen have been set. equals
 * and hashCode compare and mix every field in declaration order. Several accessors carry Gson
 * SerializedName annotations that give snake_case keys.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_EncParam extends EncParam {

  private final int dataSource;

  private final int format;

  private final int width;

  private final int height;

  private final int bitrate;

  private final int fps;

  private final int keyIntervalSec;

  private final int encProfile;

  private final int adjustBrMinRatio;

  private final int adjustBrMaxRatio;

  private final int adjustFpsMinRatio;

  private final int encBitrateMode;

  private final int encInputYuvFormat;

  /**
   * Every argument is a primitive int, so there are no null checks and values are stored with no
   * range validation. Zero or negative numbers are kept as given.
   */
  $AutoValue_EncParam(
      int dataSource,
      int format,
      int width,
      int height,
      int bitrate,
      int fps,
      int keyIntervalSec,
      int encProfile,
      int adjustBrMinRatio,
      int adjustBrMaxRatio,
      int adjustFpsMinRatio,
      int encBitrateMode,
      int encInputYuvFormat) {
    this.dataSource = dataSource;
    this.format = format;
    this.width = width;
    this.height = height;
    this.bitrate = bitrate;
    this.fps = fps;
    this.keyIntervalSec = keyIntervalSec;
    this.encProfile = encProfile;
    this.adjustBrMinRatio = adjustBrMinRatio;
    this.adjustBrMaxRatio = adjustBrMaxRatio;
    this.adjustFpsMinRatio = adjustFpsMinRatio;
    this.encBitrateMode = encBitrateMode;
    this.encInputYuvFormat = encInputYuvFormat;
  }

  /**
   * The SerializedName keys on this accessor and several below map camelCase properties to
   * snake_case names, for example keyIntervalSec to key_interval_sec. format, width, height,
   * bitrate and fps carry no annotation.
   */
  @SerializedName("data_source")
  @Override
  public int dataSource() {
    return dataSource;
  }

  @Override
  public int format() {
    return format;
  }

  @Override
  public int width() {
    return width;
  }

  @Override
  public int height() {
    return height;
  }

  @Override
  public int bitrate() {
    return bitrate;
  }

  @Override
  public int fps() {
    return fps;
  }

  @SerializedName("key_interval_sec")
  @Override
  public int keyIntervalSec() {
    return keyIntervalSec;
  }

  @SerializedName("enc_profile")
  @Override
  public int encProfile() {
    return encProfile;
  }

  @SerializedName("adjust_br_min_ratio")
  @Override
  public int adjustBrMinRatio() {
    return adjustBrMinRatio;
  }

  @SerializedName("adjust_br_max_ratio")
  @Override
  public int adjustBrMaxRatio() {
    return adjustBrMaxRatio;
  }

  @SerializedName("adjust_fps_min_ratio")
  @Override
  public int adjustFpsMinRatio() {
    return adjustFpsMinRatio;
  }

  @SerializedName("enc_bitrate_mode")
  @Override
  public int encBitrateMode() {
    return encBitrateMode;
  }

  @SerializedName("enc_input_yuv_format")
  @Override
  public int encInputYuvFormat() {
    return encInputYuvFormat;
  }

  @Override
  public String toString() {
    return "EncParam{"
        + "dataSource=" + dataSource + ", "
        + "format=" + format + ", "
        + "width=" + width + ", "
        + "height=" + height + ", "
        + "bitrate=" + bitrate + ", "
        + "fps=" + fps + ", "
        + "keyIntervalSec=" + keyIntervalSec + ", "
        + "encProfile=" + encProfile + ", "
        + "adjustBrMinRatio=" + adjustBrMinRatio + ", "
        + "adjustBrMaxRatio=" + adjustBrMaxRatio + ", "
        + "adjustFpsMinRatio=" + adjustFpsMinRatio + ", "
        + "encBitrateMode=" + encBitrateMode + ", "
        + "encInputYuvFormat=" + encInputYuvFormat
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EncParam) {
      EncParam that = (EncParam) o;
      // Plain == on each int. Two instances are equal only if all thirteen settings match, and an
      // EncParam from any other subclass is compared through its accessors.
      return (this.dataSource == that.dataSource())
           && (this.format == that.format())
           && (this.width == that.width())
           && (this.height == that.height())
           && (this.bitrate == that.bitrate())
           && (this.fps == that.fps())
           && (this.keyIntervalSec == that.keyIntervalSec())
           && (this.encProfile == that.encProfile())
           && (this.adjustBrMinRatio == that.adjustBrMinRatio())
           && (this.adjustBrMaxRatio == that.adjustBrMaxRatio())
           && (this.adjustFpsMinRatio == that.adjustFpsMinRatio())
           && (this.encBitrateMode == that.encBitrateMode())
           && (this.encInputYuvFormat == that.encInputYuvFormat());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Thirteen rounds of multiplying by 1000003 and XORing one field each. Since ints are XORed
    // directly, swapping, say, width and height changes the hash because they sit in different
    // rounds.
    int h = 1;
    h *= 1000003;
    h ^= this.dataSource;
    h *= 1000003;
    h ^= this.format;
    h *= 1000003;
    h ^= this.width;
    h *= 1000003;
    h ^= this.height;
    h *= 1000003;
    h ^= this.bitrate;
    h *= 1000003;
    h ^= this.fps;
    h *= 1000003;
    h ^= this.keyIntervalSec;
    h *= 1000003;
    h ^= this.encProfile;
    h *= 1000003;
    h ^= this.adjustBrMinRatio;
    h *= 1000003;
    h ^= this.adjustBrMaxRatio;
    h *= 1000003;
    h ^= this.adjustFpsMinRatio;
    h *= 1000003;
    h ^= this.encBitrateMode;
    h *= 1000003;
    h ^= this.encInputYuvFormat;
    return h;
  }

  /**
   * Mutable builder. Its setters return the same builder so calls can be chained, and calling a
   * setter again overwrites the earlier value.
   */
  static final class Builder extends EncParam.Builder {
    /**
     * Boxed Integer fields use null to mean "not yet set", so an explicit 0 counts as set.
     */
    private Integer dataSource;
    private Integer format;
    private Integer width;
    private Integer height;
    private Integer bitrate;
    private Integer fps;
    private Integer keyIntervalSec;
    private Integer encProfile;
    private Integer adjustBrMinRatio;
    private Integer adjustBrMaxRatio;
    private Integer adjustFpsMinRatio;
    private Integer encBitrateMode;
    private Integer encInputYuvFormat;
    @Override
    public EncParam.Builder dataSource(int dataSource) {
      this.dataSource = dataSource;
      return this;
    }
    @Override
    public EncParam.Builder format(int format) {
      this.format = format;
      return this;
    }
    @Override
    public EncParam.Builder width(int width) {
      this.width = width;
      return this;
    }
    @Override
    public EncParam.Builder height(int height) {
      this.height = height;
      return this;
    }
    @Override
    public EncParam.Builder bitrate(int bitrate) {
      this.bitrate = bitrate;
      return this;
    }
    @Override
    public EncParam.Builder fps(int fps) {
      this.fps = fps;
      return this;
    }
    @Override
    public EncParam.Builder keyIntervalSec(int keyIntervalSec) {
      this.keyIntervalSec = keyIntervalSec;
      return this;
    }
    @Override
    public EncParam.Builder encProfile(int encProfile) {
      this.encProfile = encProfile;
      return this;
    }
    @Override
    public EncParam.Builder adjustBrMinRatio(int adjustBrMinRatio) {
      this.adjustBrMinRatio = adjustBrMinRatio;
      return this;
    }
    @Override
    public EncParam.Builder adjustBrMaxRatio(int adjustBrMaxRatio) {
      this.adjustBrMaxRatio = adjustBrMaxRatio;
      return this;
    }
    @Override
    public EncParam.Builder adjustFpsMinRatio(int adjustFpsMinRatio) {
      this.adjustFpsMinRatio = adjustFpsMinRatio;
      return this;
    }
    @Override
    public EncParam.Builder encBitrateMode(int encBitrateMode) {
      this.encBitrateMode = encBitrateMode;
      return this;
    }
    @Override
    public EncParam.Builder encInputYuvFormat(int encInputYuvFormat) {
      this.encInputYuvFormat = encInputYuvFormat;
      return this;
    }
    @Override
    public EncParam build() {
      // Appends a space and the name of each unset property in declaration order. With only width
      // and fps unset, missing becomes " width fps".
      String missing = "";
      if (dataSource == null) {
        missing += " dataSource";
      }
      if (format == null) {
        missing += " format";
      }
      if (width == null) {
        missing += " width";
      }
      if (height == null) {
        missing += " height";
      }
      if (bitrate == null) {
        missing += " bitrate";
      }
      if (fps == null) {
        missing += " fps";
      }
      if (keyIntervalSec == null) {
        missing += " keyIntervalSec";
      }
      if (encProfile == null) {
        missing += " encProfile";
      }
      if (adjustBrMinRatio == null) {
        missing += " adjustBrMinRatio";
      }
      if (adjustBrMaxRatio == null) {
        missing += " adjustBrMaxRatio";
      }
      if (adjustFpsMinRatio == null) {
        missing += " adjustFpsMinRatio";
      }
      if (encBitrateMode == null) {
        missing += " encBitrateMode";
      }
      if (encInputYuvFormat == null) {
        missing += " encInputYuvFormat";
      }
      // Any unset property makes build() throw, for example "Missing required properties: width
      // fps", and no object is created.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all thirteen boxed values are non-null, so unboxing them into the
      // constructor's int parameters cannot throw.
      return new AutoValue_EncParam(
          this.dataSource,
          this.format,
          this.width,
          this.height,
          this.bitrate,
          this.fps,
          this.keyIntervalSec,
          this.encProfile,
          this.adjustBrMinRatio,
          this.adjustBrMaxRatio,
          this.adjustFpsMinRatio,
          this.encBitrateMode,
          this.encInputYuvFormat);
    }
  }

}
