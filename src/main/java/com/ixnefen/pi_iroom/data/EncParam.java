/*
 * Encoder settings for one source: data source, format, size, bitrate, frame rate, keyframe
 * interval, profile, bitrate mode, input YUV format, and the ratios that bound bitrate and
 * frame-rate adjustment. Accessors with camelCase names carry snake_case JSON keys through
 * SerializedName. format, width, height, bitrate and fps use their own names as keys. Instances
 * are made with builder() and converted to and from JSON by typeAdapter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class EncParam {

  @SerializedName("data_source")
  public abstract int dataSource();

  public abstract int format();

  public abstract int width();

  public abstract int height();

  public abstract int bitrate();

  public abstract int fps();

  @SerializedName("key_interval_sec")
  public abstract int keyIntervalSec();

  @SerializedName("enc_profile")
  public abstract int encProfile();

  @SerializedName("adjust_br_min_ratio")
  public abstract int adjustBrMinRatio();

  @SerializedName("adjust_br_max_ratio")
  public abstract int adjustBrMaxRatio();

  @SerializedName("adjust_fps_min_ratio")
  public abstract int adjustFpsMinRatio();

  @SerializedName("enc_bitrate_mode")
  public abstract int encBitrateMode();

  @SerializedName("enc_input_yuv_format")
  public abstract int encInputYuvFormat();

  public static Builder builder() {
    return new $AutoValue_EncParam.Builder();
  }

  public static TypeAdapter<EncParam> typeAdapter(Gson gson) {
    return new AutoValue_EncParam.GsonTypeAdapter(gson);
  }

  /**
   * EncParam offers no toBuilder, so changing one value means setting every value again through
   * builder().
   */
  public abstract static class Builder {
    public abstract Builder dataSource(int dataSource);

    public abstract Builder format(int format);

    public abstract Builder width(int width);

    public abstract Builder height(int height);

    public abstract Builder bitrate(int bitrate);

    public abstract Builder fps(int fps);

    public abstract Builder keyIntervalSec(int keyIntervalSec);

    public abstract Builder encProfile(int encProfile);

    public abstract Builder adjustBrMinRatio(int adjustBrMinRatio);

    public abstract Builder adjustBrMaxRatio(int adjustBrMaxRatio);

    public abstract Builder adjustFpsMinRatio(int adjustFpsMinRatio);

    public abstract Builder encBitrateMode(int encBitrateMode);

    public abstract Builder encInputYuvFormat(int encInputYuvFormat);

    public abstract EncParam build();
  }
}
