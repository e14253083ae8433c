/*
 * Holds an immutable set of twenty source-format settings, fourteen of them required and six
 * optional, and gives them value-based equality, hashing and a readable text form. Instances come
 * only from the nested SourceFormatImplBuilder. Its boxed fields stay null until a setter runs.
 * autoBuild refuses to build while any required field is still null; otherwise it passes every
 * value to the private constructor. toBuilder goes the other way: it seeds a new builder from an
 * existing instance, so a changed copy can be made without touching the original. equals and
 * hashCode read the same twenty values, with fixedGain compared by its bit pattern in both.
 */
package com.ixnefen.transcoder;

import android.content.Intent;
import android.support.annotation.Nullable;

final class SourceFormatImpl extends TranscoderConfigV2.SourceFormat {

  /**
   * These primitive fields, together with useSurfaceTextureHelper, are required. autoBuild will
   * not build while any of them is unset, so no instance lacks them.
   */
  private final int activityRotation;
  private final boolean forceLandscape;
  private final int videoType;
  private final int defaultCamera;
  private final int previewWidth;
  private final int previewHeight;
  private final boolean pzvtAsStamp;
  private final int audioSampleRate;
  private final int audioChannelNum;
  private final int audioElementSize;
  private final boolean enableAudioAmplitude;
  private final float fixedGain;
  private final boolean useTextureView;
  /**
   * mediaProjectionPermissionResultData, screencastWithCameraPreviewFormat and the four Integer
   * fields below are optional. Each stays null when the builder never set it.
   */
  private final Intent mediaProjectionPermissionResultData;
  /**
   * A nested SourceFormat of the same type, so equals, hashCode and toString recurse into it when
   * it is present.
   */
  private final TranscoderConfigV2.SourceFormat screencastWithCameraPreviewFormat;
  private final boolean useSurfaceTextureHelper;
  private final Integer orientation;
  private final Integer fps;
  private final Integer fpsMinPercent;
  private final Integer iFrameInterval;

  @Override
  public int activityRotation() {
    return activityRotation;
  }

  @Override
  public int audioChannelNum() {
    return audioChannelNum;
  }

  @Override
  public int audioElementSize() {
    return audioElementSize;
  }

  @Override
  public int audioSampleRate() {
    return audioSampleRate;
  }

  @Override
  public int defaultCamera() {
    return defaultCamera;
  }

  @Override
  public boolean enableAudioAmplitude() {
    return enableAudioAmplitude;
  }

  @Override
  public float fixedGain() {
    return fixedGain;
  }

  @Override
  public boolean forceLandscape() {
    return forceLandscape;
  }

  @Override
  @Deprecated
  public @Nullable
  Integer fps() {
    return fps;
  }

  @Override
  @Deprecated
  public @Nullable
  Integer fpsMinPercent() {
    return fpsMinPercent;
  }

  @Override
  public @Nullable
  Intent mediaProjectionPermissionResultData() {
    return mediaProjectionPermissionResultData;
  }

  @Override
  @Deprecated
  public @Nullable
  Integer iFrameInterval() {
    return iFrameInterval;
  }

  @Override
  @Deprecated
  public @Nullable
  Integer orientation() {
    return orientation;
  }

  @Override
  public int previewHeight() {
    return previewHeight;
  }

  @Override
  public int previewWidth() {
    return previewWidth;
  }

  @Override
  public boolean pzvtAsStamp() {
    return pzvtAsStamp;
  }

  @Override
  public @Nullable
  TranscoderConfigV2.SourceFormat screencastWithCameraPreviewFormat() {
    return screencastWithCameraPreviewFormat;
  }

  @Override
  public boolean useSurfaceTextureHelper() {
    return useSurfaceTextureHelper;
  }

  @Override
  public boolean useTextureView() {
    return useTextureView;
  }

  @Override
  public int videoType() {
    return videoType;
  }

  /**
   * Private, so only the nested builder creates instances. autoBuild has already rejected null for
   * every primitive parameter, so unboxing the builder's values on the way in cannot throw.
   */
  private SourceFormatImpl(
      int activityRotation,
      boolean forceLandscape,
      int videoType,
      int defaultCamera,
      int previewWidth,
      int previewHeight,
      boolean pzvtAsStamp,
      int audioSampleRate,
      int audioChannelNum,
      int audioElementSize,
      boolean enableAudioAmplitude,
      float fixedGain,
      boolean useTextureView,
      @Nullable Intent mediaProjectionPermissionResultData,
      @Nullable TranscoderConfigV2.SourceFormat screencastWithCameraPreviewFormat,
      boolean useSurfaceTextureHelper,
      @Nullable Integer orientation,
      @Nullable Integer fps,
      @Nullable Integer fpsMinPercent,
      @Nullable Integer iFrameInterval) {
    this.activityRotation = activityRotation;
    this.forceLandscape = forceLandscape;
    this.videoType = videoType;
    this.defaultCamera = defaultCamera;
    this.previewWidth = previewWidth;
    this.previewHeight = previewHeight;
    this.pzvtAsStamp = pzvtAsStamp;
    this.audioSampleRate = audioSampleRate;
    this.audioChannelNum = audioChannelNum;
    this.audioElementSize = audioElementSize;
    this.enableAudioAmplitude = enableAudioAmplitude;
    this.fixedGain = fixedGain;
    this.useTextureView = useTextureView;
    this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
    this.screencastWithCameraPreviewFormat = screencastWithCameraPreviewFormat;
    this.useSurfaceTextureHelper = useSurfaceTextureHelper;
    this.orientation = orientation;
    this.fps = fps;
    this.fpsMinPercent = fpsMinPercent;
    this.iFrameInterval = iFrameInterval;
  }

  /**
   * Prints all twenty values in declaration order. Unset optional values print as "null", and the
   * nested format prints through its own toString.
   */
  @Override
  public String toString() {
    return "SourceFormat{"
        + "activityRotation=" + activityRotation + ", "
        + "forceLandscape=" + forceLandscape + ", "
        + "videoType=" + videoType + ", "
        + "defaultCamera=" + defaultCamera + ", "
        + "previewWidth=" + previewWidth + ", "
        + "previewHeight=" + previewHeight + ", "
        + "pzvtAsStamp=" + pzvtAsStamp + ", "
        + "audioSampleRate=" + audioSampleRate + ", "
        + "audioChannelNum=" + audioChannelNum + ", "
        + "audioElementSize=" + audioElementSize + ", "
        + "enableAudioAmplitude=" + enableAudioAmplitude + ", "
        + "fixedGain=" + fixedGain + ", "
        + "useTextureView=" + useTextureView + ", "
        + "mediaProjectionPermissionResultData=" + mediaProjectionPermissionResultData + ", "
        + "screencastWithCameraPreviewFormat=" + screencastWithCameraPreviewFormat + ", "
        + "useSurfaceTextureHelper=" + useSurfaceTextureHelper + ", "
        + "orientation=" + orientation + ", "
        + "fps=" + fps + ", "
        + "fpsMinPercent=" + fpsMinPercent + ", "
        + "iFrameInterval=" + iFrameInterval
        + "}";
  }

  /**
   * Compares against any SourceFormat, not only this class, reading the other side through its
   * accessors. An object of another subclass that reports the same twenty values is therefore
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TranscoderConfigV2.SourceFormat) {
      TranscoderConfigV2.SourceFormat that = (TranscoderConfigV2.SourceFormat) o;
      // fixedGain is compared by bit pattern, not with ==. So NaN equals NaN, but 0.0f and -0.0f
      // count as different, matching hashCode. Optional values are equal when both are null or
      // when equals on this side's value returns true.
      return (this.activityRotation == that.activityRotation())
          && (this.forceLandscape == that.forceLandscape())
          && (this.videoType == that.videoType())
          && (this.defaultCamera == that.defaultCamera())
          && (this.previewWidth == that.previewWidth())
          && (this.previewHeight == that.previewHeight())
          && (this.pzvtAsStamp == that.pzvtAsStamp())
          && (this.audioSampleRate == that.audioSampleRate())
          && (this.audioChannelNum == that.audioChannelNum())
          && (this.audioElementSize == that.audioElementSize())
          && (this.enableAudioAmplitude == that.enableAudioAmplitude())
          && (Float.floatToIntBits(this.fixedGain) == Float.floatToIntBits(that.fixedGain()))
          && (this.useTextureView == that.useTextureView())
          && ((this.mediaProjectionPermissionResultData == null) ? (that.mediaProjectionPermissionResultData() == null) : this.mediaProjectionPermissionResultData.equals(that.mediaProjectionPermissionResultData()))
          && ((this.screencastWithCameraPreviewFormat == null) ? (that.screencastWithCameraPreviewFormat() == null) : this.screencastWithCameraPreviewFormat.equals(that.screencastWithCameraPreviewFormat()))
          && (this.useSurfaceTextureHelper == that.useSurfaceTextureHelper())
          && ((this.orientation == null) ? (that.orientation() == null) : this.orientation.equals(that.orientation()))
          && ((this.fps == null) ? (that.fps() == null) : this.fps.equals(that.fps()))
          && ((this.fpsMinPercent == null) ? (that.fpsMinPercent() == null) : this.fpsMinPercent.equals(that.fpsMinPercent()))
          && ((this.iFrameInterval == null) ? (that.iFrameInterval() == null) : this.iFrameInterval.equals(that.iFrameInterval()));
    }
    return false;
  }

  /**
   * Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, in
   * declaration order. Overflow simply wraps in int arithmetic. Changing the field order changes
   * every hash but not equality.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.activityRotation;
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same constants Boolean.hashCode
    // uses. A false forceLandscape XORs in 1237.
    h ^= this.forceLandscape ? 1231 : 1237;
    h *= 1000003;
    h ^= this.videoType;
    h *= 1000003;
    h ^= this.defaultCamera;
    h *= 1000003;
    h ^= this.previewWidth;
    h *= 1000003;
    h ^= this.previewHeight;
    h *= 1000003;
    h ^= this.pzvtAsStamp ? 1231 : 1237;
    h *= 1000003;
    h ^= this.audioSampleRate;
    h *= 1000003;
    h ^= this.audioChannelNum;
    h *= 1000003;
    h ^= this.audioElementSize;
    h *= 1000003;
    h ^= this.enableAudioAmplitude ? 1231 : 1237;
    h *= 1000003;
    // Uses the same bit-pattern conversion as equals, so values equal there also hash alike here.
    h ^= Float.floatToIntBits(this.fixedGain);
    h *= 1000003;
    h ^= this.useTextureView ? 1231 : 1237;
    h *= 1000003;
    // An unset optional value contributes 0.
    h ^= (mediaProjectionPermissionResultData == null) ? 0 : mediaProjectionPermissionResultData.hashCode();
    h *= 1000003;
    h ^= (screencastWithCameraPreviewFormat == null) ? 0 : screencastWithCameraPreviewFormat.hashCode();
    h *= 1000003;
    h ^= this.useSurfaceTextureHelper ? 1231 : 1237;
    h *= 1000003;
    h ^= (orientation == null) ? 0 : orientation.hashCode();
    h *= 1000003;
    h ^= (fps == null) ? 0 : fps.hashCode();
    h *= 1000003;
    h ^= (fpsMinPercent == null) ? 0 : fpsMinPercent.hashCode();
    h *= 1000003;
    h ^= (iFrameInterval == null) ? 0 : iFrameInterval.hashCode();
    return h;
  }

  /**
   * The returned builder starts with all twenty values copied from this instance, so it can build
   * at once. Its setters change only the builder, never this object.
   */
  @Override
  public TranscoderConfigV2.SourceFormat.Builder toBuilder() {
    return new SourceFormatImplBuilder(this);
  }

  /**
   * Collects values one setter at a time and checks them only when autoBuild runs. It is not
   * synchronized.
   */
  static final class SourceFormatImplBuilder extends TranscoderConfigV2.SourceFormat.Builder {
    /**
     * Boxed types let null mean "not set yet", which autoBuild uses to find missing required
     * values.
     */
    private Integer activityRotation;
    private Boolean forceLandscape;
    private Integer videoType;
    private Integer defaultCamera;
    private Integer previewWidth;
    private Integer previewHeight;
    private Boolean pzvtAsStamp;
    private Integer audioSampleRate;
    private Integer audioChannelNum;
    private Integer audioElementSize;
    private Boolean enableAudioAmplitude;
    private Float fixedGain;
    private Boolean useTextureView;
    private Intent mediaProjectionPermissionResultData;
    private TranscoderConfigV2.SourceFormat screencastWithCameraPreviewFormat;
    private Boolean useSurfaceTextureHelper;
    private Integer orientation;
    private Integer fps;
    private Integer fpsMinPercent;
    private Integer iFrameInterval;
    /**
     * Starts with every field null, so each required property needs its setter called before
     * autoBuild.
     */
    SourceFormatImplBuilder() {
    }
    /**
     * Copies each accessor result. Every primitive is boxed, so all required fields are non-null
     * afterwards; the optional ones keep whatever null or value the source held.
     */
    private SourceFormatImplBuilder(TranscoderConfigV2.SourceFormat source) {
      this.activityRotation = source.activityRotation();
      this.forceLandscape = source.forceLandscape();
      this.videoType = source.videoType();
      this.defaultCamera = source.defaultCamera();
      this.previewWidth = source.previewWidth();
      this.previewHeight = source.previewHeight();
      this.pzvtAsStamp = source.pzvtAsStamp();
      this.audioSampleRate = source.audioSampleRate();
      this.audioChannelNum = source.audioChannelNum();
      this.audioElementSize = source.audioElementSize();
      this.enableAudioAmplitude = source.enableAudioAmplitude();
      this.fixedGain = source.fixedGain();
      this.useTextureView = source.useTextureView();
      this.mediaProjectionPermissionResultData = source.mediaProjectionPermissionResultData();
      this.screencastWithCameraPreviewFormat = source.screencastWithCameraPreviewFormat();
      this.useSurfaceTextureHelper = source.useSurfaceTextureHelper();
      this.orientation = source.orientation();
      this.fps = source.fps();
      this.fpsMinPercent = source.fpsMinPercent();
      this.iFrameInterval = source.iFrameInterval();
    }
    /**
     * Each setter stores its value and returns this so that calls can be chained. Calling a setter
     * again for the same property replaces the earlier value.
     */
    @Override
    public TranscoderConfigV2.SourceFormat.Builder activityRotation(int activityRotation) {
      this.activityRotation = activityRotation;
      return this;
    }
    @Override
    public TranscoderConfigV2.SourceFormat.Builder forceLandscape(boolean forceLandscape) {
      this.forceLandscape = forceLandscape;
      return this;
    }
    @Override
    public TranscoderConfigV2.SourceFormat.Builder videoType(int videoType) {
      this.videoType = videoType;
      return this;
    }
    @Override
    public TranscoderConfigV2.SourceFormat.Builder defaultCamera(int defaultCamera) {
      this.defaultCamera = defaultCamera;
      return this;
    }
    @Override
    public TranscoderConfigV2.SourceFormat.Builder previewWidth(int previewWidth) {
      this.previewWidth = previewWidth;
      return this;
    }
    @Override
    public TranscoderConfigV2.SourceFormat.Builder previewHeight(int previewHeight) {
      this.previewHeight = previewHeight;
      return this;
    }
    @Override
    public TranscoderConfigV2.SourceFormat.Builder pzvtAsStamp(boolean pzvtAsStamp) {
      this.pzvtAsStamp = pzvtAsStamp;
      return this;
    }
    @Override
    public TranscoderConfigV2.SourceFormat.Builder audioSampleRate(int audioSampleRate) {
      this.audioSampleRate = audioSampleRate;
      return this;
    }
    @Override
    public TranscoderConfigV2.SourceFormat.Builder audioChannelNum(int audioChannelNum) {
      this.audioChannelNum = audioChannelNum;
      return this;
    }
    @Override
    public TranscoderConfigV2.SourceFormat.Builder audioElementSize(int audioElementSize) {
      this.audioElementSize = audioElementSize;
      return this;
    }
    @Override
    public TranscoderConfigV2.SourceFormat.Builder enableAudioAmplitude(boolean enableAudioAmplitude) {
      this.enableAudioAmplitude = enableAudioAmplitude;
      return this;
    }
    @Override
    public TranscoderConfigV2.SourceFormat.Builder fixedGain(float fixedGain) {
      this.fixedGain = fixedGain;
      return this;
    }
    @Override
    public TranscoderConfigV2.SourceFormat.Builder useTextureView(boolean useTextureView) {
      this.useTextureView = useTextureView;
      return this;
    }

    @Override
    public TranscoderConfigV2.SourceFormat.Builder mediaProjectionPermissionResultData(@Nullable Intent mediaProjectionPermissionResultData) {
      this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
      return this;
    }

    @Override
    public TranscoderConfigV2.SourceFormat.Builder screencastWithCameraPreviewFormat(@Nullable TranscoderConfigV2.SourceFormat screencastWithCameraPreviewFormat) {
      this.screencastWithCameraPreviewFormat = screencastWithCameraPreviewFormat;
      return this;
    }

    @Override
    public TranscoderConfigV2.SourceFormat.Builder useSurfaceTextureHelper(boolean useSurfaceTextureHelper) {
      this.useSurfaceTextureHelper = useSurfaceTextureHelper;
      return this;
    }
    @Override
    public TranscoderConfigV2.SourceFormat.Builder orientation(@Nullable Integer orientation) {
      this.orientation = orientation;
      return this;
    }

    @Override
    public TranscoderConfigV2.SourceFormat.Builder fps(@Nullable Integer fps) {
      this.fps = fps;
      return this;
    }

    @Override
    public TranscoderConfigV2.SourceFormat.Builder fpsMinPercent(@Nullable Integer fpsMinPercent) {
      this.fpsMinPercent = fpsMinPercent;
      return this;
    }

    @Override
    public TranscoderConfigV2.SourceFormat.Builder iFrameInterval(@Nullable Integer iFrameInterval) {
      this.iFrameInterval = iFrameInterval;
      return this;
    }
    /**
     * Checks the fourteen required values in declaration order and gathers the names of any that
     * are null into one message. It throws only after checking them all, so a single failure
     * reports every gap at once.
     */
    @Override
    TranscoderConfigV2.SourceFormat autoBuild() {
      // Each missing name is appended with a leading space. If only previewWidth and fixedGain are
      // unset, the exception text becomes "Missing required properties: previewWidth fixedGain".
      String missing = "";
      if (this.activityRotation == null) {
        missing += " activityRotation";
      }
      if (this.forceLandscape == null) {
        missing += " forceLandscape";
      }
      if (this.videoType == null) {
        missing += " videoType";
      }
      if (this.defaultCamera == null) {
        missing += " defaultCamera";
      }
      if (this.previewWidth == null) {
        missing += " previewWidth";
      }
      if (this.previewHeight == null) {
        missing += " previewHeight";
      }
      if (this.pzvtAsStamp == null) {
        missing += " pzvtAsStamp";
      }
      if (this.audioSampleRate == null) {
        missing += " audioSampleRate";
      }
      if (this.audioChannelNum == null) {
        missing += " audioChannelNum";
      }
      if (this.audioElementSize == null) {
        missing += " audioElementSize";
      }
      if (this.enableAudioAmplitude == null) {
        missing += " enableAudioAmplitude";
      }
      if (this.fixedGain == null) {
        missing += " fixedGain";
      }
      if (this.useTextureView == null) {
        missing += " useTextureView";
      }
      if (this.useSurfaceTextureHelper == null) {
        missing += " useSurfaceTextureHelper";
      }
      // An empty string means every required value was set.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new SourceFormatImpl(
          this.activityRotation,
          this.forceLandscape,
          this.videoType,
          this.defaultCamera,
          this.previewWidth,
          this.previewHeight,
          this.pzvtAsStamp,
          this.audioSampleRate,
          this.audioChannelNum,
          this.audioElementSize,
          this.enableAudioAmplitude,
          this.fixedGain,
          this.useTextureView,
          this.mediaProjectionPermissionResultData,
          this.screencastWithCameraPreviewFormat,
          this.useSurfaceTextureHelper,
          this.orientation,
          this.fps,
          this.fpsMinPercent,
          this.iFrameInterval);
    }
    /**
     * Reads a value while the builder is still being filled. Unlike previewWidth and
     * previewHeight, it returns null rather than throwing when unset.
     */
    @Override
    @Nullable
    Integer orientation() {
      return this.orientation;
    }
    /**
     * Throws IllegalStateException if previewHeight was never set, because unboxing a null would
     * otherwise raise a NullPointerException.
     */
    @Override
    int previewHeight() {
      if (this.previewHeight == null) {
        throw new IllegalStateException("Property \"previewHeight\" has not been set");
      }
      return this.previewHeight;
    }
    @Override
    int previewWidth() {
      if (this.previewWidth == null) {
        throw new IllegalStateException("Property \"previewWidth\" has not been set");
      }
      return this.previewWidth;
    }
  }

}
