/*
 * Holds fourteen immutable video-encoder settings with value-based equality, hashing and a text
 * form. All fourteen are required. Instances are created only by the nested
 * VideoEncParamImplBuilder, whose build method refuses to continue while any value is still unset
 * and otherwise passes them all to the private constructor. toBuilder seeds a new builder from an
 * existing instance so a modified copy can be built. Accessors and builder setters use underscore
 * names such as data_source and keyinterval_sec, while the fields use camel-case names.
 */
package com.ixnefen.transcoder;

final class VideoEncParamImpl extends TranscoderConfigV2.VideoEncParam {

  /**
   * All fourteen fields are required, so every instance has a value for each. No field here is
   * nullable.
   */
  private final int dataSource;
  private final int format;
  private final int width;
  private final int height;
  private final int bitrate;
  private final int fps;
  private final float keyintervalSec;
  private final int encProfile;
  private final int encBitrateMode;
  private final int encInputYuvFormat;
  private final int adjustBrMinRatio;
  private final int adjustBrMaxRatio;
  private final int adjustFpsMinRatio;
  private final boolean autoTransformation;

  /**
   * Accessor names follow the underscore style of the abstract type, so each returns the
   * camel-case field of the same meaning. adjust_br_max_ratio returns adjustBrMaxRatio.
   */
  @Override
  public int adjust_br_max_ratio() {
    return adjustBrMaxRatio;
  }

  @Override
  public int adjust_br_min_ratio() {
    return adjustBrMinRatio;
  }

  @Override
  public int adjust_fps_min_ratio() {
    return adjustFpsMinRatio;
  }

  @Override
  public boolean autoTransformation() {
    return autoTransformation;
  }

  @Override
  public int bitrate() {
    return bitrate;
  }

  @Override
  public int data_source() {
    return dataSource;
  }

  @Override
  public int enc_bitrate_mode() {
    return encBitrateMode;
  }

  @Override
  public int enc_input_yuv_format() {
    return encInputYuvFormat;
  }

  @Override
  public int enc_profile() {
    return encProfile;
  }

  @Override
  public int format() {
    return format;
  }

  @Override
  public int fps() {
    return fps;
  }

  @Override
  public int height() {
    return height;
  }

  @Override
  public float keyinterval_sec() {
    return keyintervalSec;
  }

  @Override
  public int width() {
    return width;
  }

  /**
   * Private, so only the nested builder creates instances. build has already checked that every
   * boxed value is non-null before they are unboxed into these parameters.
   */
  private VideoEncParamImpl(
      int dataSource,
      int format,
      int width,
      int height,
      int bitrate,
      int fps,
      float keyintervalSec,
      int encProfile,
      int encBitrateMode,
      int encInputYuvFormat,
      int adjustBrMinRatio,
      int adjustBrMaxRatio,
      int adjustFpsMinRatio,
      boolean autoTransformation) {
    this.dataSource = dataSource;
    this.format = format;
    this.width = width;
    this.height = height;
    this.bitrate = bitrate;
    this.fps = fps;
    this.keyintervalSec = keyintervalSec;
    this.encProfile = encProfile;
    this.encBitrateMode = encBitrateMode;
    this.encInputYuvFormat = encInputYuvFormat;
    this.adjustBrMinRatio = adjustBrMinRatio;
    this.adjustBrMaxRatio = adjustBrMaxRatio;
    this.adjustFpsMinRatio = adjustFpsMinRatio;
    this.autoTransformation = autoTransformation;
  }

  /**
   * Prints keys under the accessor names, not the field names, in declaration order.
   */
  @Override
  public String toString() {
    return "VideoEncParam{"
        + "data_source=" + dataSource + ", "
        + "format=" + format + ", "
        + "width=" + width + ", "
        + "height=" + height + ", "
        + "bitrate=" + bitrate + ", "
        + "fps=" + fps + ", "
        + "keyinterval_sec=" + keyintervalSec + ", "
        + "enc_profile=" + encProfile + ", "
        + "enc_bitrate_mode=" + encBitrateMode + ", "
        + "enc_input_yuv_format=" + encInputYuvFormat + ", "
        + "adjust_br_min_ratio=" + adjustBrMinRatio + ", "
        + "adjust_br_max_ratio=" + adjustBrMaxRatio + ", "
        + "adjust_fps_min_ratio=" + adjustFpsMinRatio + ", "
        + "autoTransformation=" + autoTransformation
        + "}";
  }

  /**
   * Accepts any VideoEncParam, not just this class, and compares through the other object's
   * accessors. Another subclass reporting the same fourteen values is therefore equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TranscoderConfigV2.VideoEncParam) {
      TranscoderConfigV2.VideoEncParam that = (TranscoderConfigV2.VideoEncParam) o;
      // keyinterval_sec is compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f differ.
      // hashCode treats these cases the same way.
      return (this.dataSource == that.data_source())
          && (this.format == that.format())
          && (this.width == that.width())
          && (this.height == that.height())
          && (this.bitrate == that.bitrate())
          && (this.fps == that.fps())
          && (Float.floatToIntBits(this.keyintervalSec) == Float.floatToIntBits(that.keyinterval_sec()))
          && (this.encProfile == that.enc_profile())
          && (this.encBitrateMode == that.enc_bitrate_mode())
          && (this.encInputYuvFormat == that.enc_input_yuv_format())
          && (this.adjustBrMinRatio == that.adjust_br_min_ratio())
          && (this.adjustBrMaxRatio == that.adjust_br_max_ratio())
          && (this.adjustFpsMinRatio == that.adjust_fps_min_ratio())
          && (this.autoTransformation == that.autoTransformation());
    }
    return false;
  }

  /**
   * Starts at 1, then for each field multiplies by 1000003 and XORs in the value, letting int
   * overflow wrap. After the first field with data_source 2, h is 1000003 ^ 2 = 1000001.
   */
  @Override
  public int hashCode() {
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
    h ^= Float.floatToIntBits(this.keyintervalSec);
    h *= 1000003;
    h ^= this.encProfile;
    h *= 1000003;
    h ^= this.encBitrateMode;
    h *= 1000003;
    h ^= this.encInputYuvFormat;
    h *= 1000003;
    h ^= this.adjustBrMinRatio;
    h *= 1000003;
    h ^= this.adjustBrMaxRatio;
    h *= 1000003;
    h ^= this.adjustFpsMinRatio;
    h *= 1000003;
    // The boolean adds 1231 for true and 1237 for false.
    h ^= this.autoTransformation ? 1231 : 1237;
    return h;
  }

  /**
   * The new builder holds a copy of every value, so build can be called straight away. Setter
   * calls on it leave this instance unchanged.
   */
  @Override
  public TranscoderConfigV2.VideoEncParam.Builder toBuilder() {
    return new VideoEncParamImplBuilder(this);
  }

  /**
   * Collects values one setter at a time and validates them only in build. It is not synchronized.
   */
  static final class VideoEncParamImplBuilder extends TranscoderConfigV2.VideoEncParam.Builder {
    /**
     * Boxed so that null can mean "not set yet". build relies on that to find missing values.
     */
    private Integer dataSource;
    private Integer format;
    private Integer width;
    private Integer height;
    private Integer bitrate;
    private Integer fps;
    private Float keyintervalSec;
    private Integer encProfile;
    private Integer encBitrateMode;
    private Integer encInputYuvFormat;
    private Integer adjustBrMinRatio;
    private Integer adjustBrMaxRatio;
    private Integer adjustFpsMinRatio;
    private Boolean autoTransformation;
    /**
     * Leaves every field null, so all fourteen setters must run before build.
     */
    VideoEncParamImplBuilder() {
    }
    /**
     * Copies all fourteen accessor results, boxing each, so every field is non-null afterwards.
     */
    private VideoEncParamImplBuilder(TranscoderConfigV2.VideoEncParam source) {
      this.dataSource = source.data_source();
      this.format = source.format();
      this.width = source.width();
      this.height = source.height();
      this.bitrate = source.bitrate();
      this.fps = source.fps();
      this.keyintervalSec = source.keyinterval_sec();
      this.encProfile = source.enc_profile();
      this.encBitrateMode = source.enc_bitrate_mode();
      this.encInputYuvFormat = source.enc_input_yuv_format();
      this.adjustBrMinRatio = source.adjust_br_min_ratio();
      this.adjustBrMaxRatio = source.adjust_br_max_ratio();
      this.adjustFpsMinRatio = source.adjust_fps_min_ratio();
      this.autoTransformation = source.autoTransformation();
    }
    /**
     * Each setter stores its value and returns this for chaining. A repeated call replaces the
     * earlier value.
     */
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder data_source(int data_source) {
      this.dataSource = data_source;
      return this;
    }
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder format(int format) {
      this.format = format;
      return this;
    }
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder width(int width) {
      this.width = width;
      return this;
    }
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder height(int height) {
      this.height = height;
      return this;
    }
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder bitrate(int bitrate) {
      this.bitrate = bitrate;
      return this;
    }
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder fps(int fps) {
      this.fps = fps;
      return this;
    }
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder keyinterval_sec(float keyinterval_sec) {
      this.keyintervalSec = keyinterval_sec;
      return this;
    }
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder enc_profile(int enc_profile) {
      this.encProfile = enc_profile;
      return this;
    }
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder enc_bitrate_mode(int enc_bitrate_mode) {
      this.encBitrateMode = enc_bitrate_mode;
      return this;
    }
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder enc_input_yuv_format(int enc_input_yuv_format) {
      this.encInputYuvFormat = enc_input_yuv_format;
      return this;
    }
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder adjust_br_min_ratio(int adjust_br_min_ratio) {
      this.adjustBrMinRatio = adjust_br_min_ratio;
      return this;
    }
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder adjust_br_max_ratio(int adjust_br_max_ratio) {
      this.adjustBrMaxRatio = adjust_br_max_ratio;
      return this;
    }
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder adjust_fps_min_ratio(int adjust_fps_min_ratio) {
      this.adjustFpsMinRatio = adjust_fps_min_ratio;
      return this;
    }
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder autoTransformation(boolean autoTransformation) {
      this.autoTransformation = autoTransformation;
      return this;
    }
    /**
     * Checks every field in declaration order, collecting the names of the unset ones, and throws
     * once with the full list instead of stopping at the first gap.
     */
    @Override
    public TranscoderConfigV2.VideoEncParam build() {
      // Names are appended with a leading space and under their underscore names. If only fps and
      // bitrate are unset, the message becomes "Missing required properties: bitrate fps", in
      // declaration order rather than the order the setters were skipped.
      String missing = "";
      if (this.dataSource == null) {
        missing += " data_source";
      }
      if (this.format == null) {
        missing += " format";
      }
      if (this.width == null) {
        missing += " width";
      }
      if (this.height == null) {
        missing += " height";
      }
      if (this.bitrate == null) {
        missing += " bitrate";
      }
      if (this.fps == null) {
        missing += " fps";
      }
      if (this.keyintervalSec == null) {
        missing += " keyinterval_sec";
      }
      if (this.encProfile == null) {
        missing += " enc_profile";
      }
      if (this.encBitrateMode == null) {
        missing += " enc_bitrate_mode";
      }
      if (this.encInputYuvFormat == null) {
        missing += " enc_input_yuv_format";
      }
      if (this.adjustBrMinRatio == null) {
        missing += " adjust_br_min_ratio";
      }
      if (this.adjustBrMaxRatio == null) {
        missing += " adjust_br_max_ratio";
      }
      if (this.adjustFpsMinRatio == null) {
        missing += " adjust_fps_min_ratio";
      }
      if (this.autoTransformation == null) {
        missing += " autoTransformation";
      }
      // An empty string means all fourteen values were set, so unboxing in the constructor call
      // below cannot throw.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order. Swapping two int arguments here would
      // compile and silently mix up the values.
      return new VideoEncParamImpl(
          this.dataSource,
          this.format,
          this.width,
          this.height,
          this.bitrate,
          this.fps,
          this.keyintervalSec,
          this.encProfile,
          this.encBitrateMode,
          this.encInputYuvFormat,
          this.adjustBrMinRatio,
          this.adjustBrMaxRatio,
          this.adjustFpsMinRatio,
          this.autoTransformation);
    }
  }

}
