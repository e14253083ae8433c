/*
 * Holds an immutable set of push settings: preview and output size, frame rates, bitrate bounds,
 * codec, delay, a report interval, and optional lists of audio and video encoder parameters.
 * Values enter through the nested Builder. Its build checks that every int property was set, then
 * passes all values to the constructor of the concrete subclass. toBuilder goes the other way,
 * seeding a new Builder from an existing instance so a changed copy can be built. equals, hashCode
 * and toString all derive from the same fourteen fields, so instances with equal fields compare
 * and hash alike.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Stores the fields and supplies value semantics; build creates AutoValue_PushTargetConfigSpec,
 * which reaches these fields through this constructor.
 */
abstract class $AutoValue_PushTargetConfigSpec extends PushTargetConfigSpec {

  private final int previewWidth;

  private final int previewHeight;

  private final int fps;

  private final int minFps;

  private final int width;

  private final int height;

  private final int bitrate;

  private final int maxBr;

  private final int minBr;

  private final int videoCodec;

  private final int delayMs;

  private final int fpsReportInterval;

  /**
   * Optional list; null here is equal only to another null in equals and adds 0 in hashCode.
   */
  @Nullable
  private final List<EncParam> audioEncParam;

  @Nullable
  private final List<EncParam> videoEncParam;

  /**
   * Stores every argument without checks: the ints have no range checks and either list may be
   * null. The lists are kept by reference, so a caller that later changes a mutable list also
   * changes this object's value and hash.
   */
  $AutoValue_PushTargetConfigSpec(
      int previewWidth, int previewHeight, int fps, int minFps, int width, int height, int bitrate, int maxBr, int minBr, int videoCodec, int delayMs, int fpsReportInterval, @Nullable List<EncParam> audioEncParam, @Nullable List<EncParam> videoEncParam) {
    this.previewWidth = previewWidth;
    this.previewHeight = previewHeight;
    this.fps = fps;
    this.minFps = minFps;
    this.width = width;
    this.height = height;
    this.bitrate = bitrate;
    this.maxBr = maxBr;
    this.minBr = minBr;
    this.videoCodec = videoCodec;
    this.delayMs = delayMs;
    this.fpsReportInterval = fpsReportInterval;
    this.audioEncParam = audioEncParam;
    this.videoEncParam = videoEncParam;
  }

  /**
   * Marks preview_width as the JSON key for this property; the other snake_case SerializedName
   * keys below follow the same pattern.
   */
  @SerializedName("preview_width")
  @Override
  public int previewWidth() {
    return previewWidth;
  }

  @SerializedName("preview_height")
  @Override
  public int previewHeight() {
    return previewHeight;
  }

  @Override
  public int fps() {
    return fps;
  }

  @SerializedName("min_fps")
  @Override
  public int minFps() {
    return minFps;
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

  @SerializedName("max_br")
  @Override
  public int maxBr() {
    return maxBr;
  }

  @SerializedName("min_br")
  @Override
  public int minBr() {
    return minBr;
  }

  @SerializedName("video_codec")
  @Override
  public int videoCodec() {
    return videoCodec;
  }

  @SerializedName("delay_ms")
  @Override
  public int delayMs() {
    return delayMs;
  }

  @SerializedName("fps_report_interval")
  @Override
  public int fpsReportInterval() {
    return fpsReportInterval;
  }

  /**
   * Returns the stored reference, which is null when no audio parameters were given, so callers
   * must check before iterating.
   */
  @SerializedName("audio_enc_param")
  @Nullable
  @Override
  public List<EncParam> audioEncParam() {
    return audioEncParam;
  }

  @SerializedName("video_enc_param")
  @Nullable
  @Override
  public List<EncParam> videoEncParam() {
    return videoEncParam;
  }

  /**
   * Prints every field in declaration order; each list appears through its own toString, or as
   * null.
   */
  @Override
  public String toString() {
    return "PushTargetConfigSpec{"
        + "previewWidth=" + previewWidth + ", "
        + "previewHeight=" + previewHeight + ", "
        + "fps=" + fps + ", "
        + "minFps=" + minFps + ", "
        + "width=" + width + ", "
        + "height=" + height + ", "
        + "bitrate=" + bitrate + ", "
        + "maxBr=" + maxBr + ", "
        + "minBr=" + minBr + ", "
        + "videoCodec=" + videoCodec + ", "
        + "delayMs=" + delayMs + ", "
        + "fpsReportInterval=" + fpsReportInterval + ", "
        + "audioEncParam=" + audioEncParam + ", "
        + "videoEncParam=" + videoEncParam
        + "}";
  }

  /**
   * Accepts any PushTargetConfigSpec, not just this class, and reads the other side through its
   * accessors, so another subclass with the same values is equal. Ints compare with ==, and lists
   * compare with List.equals, which is element-wise and order-sensitive; two null lists match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PushTargetConfigSpec) {
      PushTargetConfigSpec that = (PushTargetConfigSpec) o;
      return (this.previewWidth == that.previewWidth())
          && (this.previewHeight == that.previewHeight())
          && (this.fps == that.fps())
          && (this.minFps == that.minFps())
          && (this.width == that.width())
          && (this.height == that.height())
          && (this.bitrate == that.bitrate())
          && (this.maxBr == that.maxBr())
          && (this.minBr == that.minBr())
          && (this.videoCodec == that.videoCodec())
          && (this.delayMs == that.delayMs())
          && (this.fpsReportInterval == that.fpsReportInterval())
          && ((this.audioEncParam == null) ? (that.audioEncParam() == null) : this.audioEncParam.equals(that.audioEncParam()))
          && ((this.videoEncParam == null) ? (that.videoEncParam() == null) : this.videoEncParam.equals(that.videoEncParam()));
    }
    return false;
  }

  /**
   * Folds the fields in declaration order: multiply the running value by 1000003, then XOR in the
   * next field, so field order matters and overflow simply wraps. Example: h starts at 1 and
   * becomes 1000003, and a previewWidth of 2 then gives 1000003 ^ 2 = 1000001.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= previewWidth;
    h$ *= 1000003;
    h$ ^= previewHeight;
    h$ *= 1000003;
    h$ ^= fps;
    h$ *= 1000003;
    h$ ^= minFps;
    h$ *= 1000003;
    h$ ^= width;
    h$ *= 1000003;
    h$ ^= height;
    h$ *= 1000003;
    h$ ^= bitrate;
    h$ *= 1000003;
    h$ ^= maxBr;
    h$ *= 1000003;
    h$ ^= minBr;
    h$ *= 1000003;
    h$ ^= videoCodec;
    h$ *= 1000003;
    h$ ^= delayMs;
    h$ *= 1000003;
    h$ ^= fpsReportInterval;
    h$ *= 1000003;
    h$ ^= (audioEncParam == null) ? 0 : this.audioEncParam.hashCode();
    h$ *= 1000003;
    h$ ^= (videoEncParam == null) ? 0 : this.videoEncParam.hashCode();
    return h$;
  }

  /**
   * Starts a Builder holding this instance's values so that a copy with some fields changed can be
   * built; the lists are shared by reference with this instance.
   */
  @Override
  public PushTargetConfigSpec.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable collector for the fields. build does not clear it, so calling build again returns
   * another equal instance.
   */
  static final class Builder extends PushTargetConfigSpec.Builder {
    /**
     * Boxed Integer so that null means never set; build rejects any of these twelve int properties
     * that is still null.
     */
    private Integer previewWidth;
    private Integer previewHeight;
    private Integer fps;
    private Integer minFps;
    private Integer width;
    private Integer height;
    private Integer bitrate;
    private Integer maxBr;
    private Integer minBr;
    private Integer videoCodec;
    private Integer delayMs;
    private Integer fpsReportInterval;
    /**
     * The lists are optional and build does not check them, so a list left unset becomes null.
     */
    private List<EncParam> audioEncParam;
    private List<EncParam> videoEncParam;
    /**
     * Every field starts null, so all twelve int properties must be set before build succeeds.
     */
    Builder() {
    }
    /**
     * Copies every value from source. The ints auto-box to non-null values, so build passes its
     * check without further setter calls.
     */
    private Builder(PushTargetConfigSpec source) {
      this.previewWidth = source.previewWidth();
      this.previewHeight = source.previewHeight();
      this.fps = source.fps();
      this.minFps = source.minFps();
      this.width = source.width();
      this.height = source.height();
      this.bitrate = source.bitrate();
      this.maxBr = source.maxBr();
      this.minBr = source.minBr();
      this.videoCodec = source.videoCodec();
      this.delayMs = source.delayMs();
      this.fpsReportInterval = source.fpsReportInterval();
      this.audioEncParam = source.audioEncParam();
      this.videoEncParam = source.videoEncParam();
    }
    /**
     * Each setter overwrites the stored value, so the last call wins, and returns this for
     * chaining.
     */
    @Override
    public PushTargetConfigSpec.Builder previewWidth(int previewWidth) {
      this.previewWidth = previewWidth;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder previewHeight(int previewHeight) {
      this.previewHeight = previewHeight;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder fps(int fps) {
      this.fps = fps;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder minFps(int minFps) {
      this.minFps = minFps;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder width(int width) {
      this.width = width;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder height(int height) {
      this.height = height;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder bitrate(int bitrate) {
      this.bitrate = bitrate;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder maxBr(int maxBr) {
      this.maxBr = maxBr;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder minBr(int minBr) {
      this.minBr = minBr;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder videoCodec(int videoCodec) {
      this.videoCodec = videoCodec;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder delayMs(int delayMs) {
      this.delayMs = delayMs;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder fpsReportInterval(int fpsReportInterval) {
      this.fpsReportInterval = fpsReportInterval;
      return this;
    }
    /**
     * Accepts null, which clears a list set earlier or copied in by toBuilder.
     */
    @Override
    public PushTargetConfigSpec.Builder audioEncParam(@Nullable List<EncParam> audioEncParam) {
      this.audioEncParam = audioEncParam;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder videoEncParam(@Nullable List<EncParam> videoEncParam) {
      this.videoEncParam = videoEncParam;
      return this;
    }
    /**
     * Tests each required int in declaration order, appends the name of each unset one to missing,
     * then throws once naming them all. Example: a fresh builder given everything except fps and
     * width throws IllegalStateException with the message "Missing required properties: fps
     * width".
     */
    @Override
    public PushTargetConfigSpec build() {
      String missing = "";
      if (this.previewWidth == null) {
        missing += " previewWidth";
      }
      if (this.previewHeight == null) {
        missing += " previewHeight";
      }
      if (this.fps == null) {
        missing += " fps";
      }
      if (this.minFps == null) {
        missing += " minFps";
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
      if (this.maxBr == null) {
        missing += " maxBr";
      }
      if (this.minBr == null) {
        missing += " minBr";
      }
      if (this.videoCodec == null) {
        missing += " videoCodec";
      }
      if (this.delayMs == null) {
        missing += " delayMs";
      }
      if (this.fpsReportInterval == null) {
        missing += " fpsReportInterval";
      }
      // An empty string means nothing was appended, so every required property was set.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Integer fields unbox here; the check above ensures none is null, so unboxing cannot
      // throw NullPointerException.
      return new AutoValue_PushTargetConfigSpec(
          this.previewWidth,
          this.previewHeight,
          this.fps,
          this.minFps,
          this.width,
          this.height,
          this.bitrate,
          this.maxBr,
          this.minBr,
          this.videoCodec,
          this.delayMs,
          this.fpsReportInterval,
          this.audioEncParam,
          this.videoEncParam);
    }
  }

}
