/*
 * Immutable push encoder settings: preview and output sizes, frame rates, bitrate bounds, codec,
 * delay and report interval as ints, plus optional audio and video EncParam lists. builder()
 * presets every int to 0, so a caller sets only what it needs. toBuilder copies an instance for
 * selective edits.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

public abstract class PushTargetConfigSpec {

  @SerializedName("preview_width")
  public abstract int previewWidth();

  @SerializedName("preview_height")
  public abstract int previewHeight();

  public abstract int fps();

  @SerializedName("min_fps")
  public abstract int minFps();

  public abstract int width();

  public abstract int height();

  public abstract int bitrate();

  @SerializedName("max_br")
  public abstract int maxBr();

  @SerializedName("min_br")
  public abstract int minBr();

  @SerializedName("video_codec")
  public abstract int videoCodec();

  @SerializedName("delay_ms")
  public abstract int delayMs();

  @SerializedName("fps_report_interval")
  public abstract int fpsReportInterval();

  /**
   * audioEncParam and videoEncParam are the only properties with no preset in builder(), and both
   * may be null.
   */
  @SerializedName("audio_enc_param")
  @Nullable
  public abstract List<EncParam> audioEncParam();

  @SerializedName("video_enc_param")
  @Nullable
  public abstract List<EncParam> videoEncParam();

  /**
   * Copies all fourteen properties into a new Builder; changes made there never reach this
   * instance.
   */
  public abstract Builder toBuilder();

  /**
   * Because every int is preset to 0, a zero in a built instance may mean the caller never set
   * that property. Code that reads these values cannot tell the two cases apart.
   */
  public static Builder builder() {
    return new $AutoValue_PushTargetConfigSpec.Builder()
        .previewWidth(0)
        .previewHeight(0)
        .fps(0)
        .minFps(0)
        .width(0)
        .height(0)
        .bitrate(0)
        .maxBr(0)
        .minBr(0)
        .videoCodec(0)
        .delayMs(0)
        .fpsReportInterval(0);
  }

  public static TypeAdapter<PushTargetConfigSpec> typeAdapter(Gson gson) {
    return new AutoValue_PushTargetConfigSpec.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {
    public abstract Builder previewWidth(int previewWidth);

    public abstract Builder previewHeight(int previewHeight);

    public abstract Builder fps(int fps);

    public abstract Builder minFps(int minFps);

    public abstract Builder width(int width);

    public abstract Builder height(int height);

    public abstract Builder bitrate(int bitrate);

    public abstract Builder maxBr(int maxBr);

    public abstract Builder minBr(int minBr);

    public abstract Builder videoCodec(int videoCodec);

    public abstract Builder delayMs(int delayMs);

    public abstract Builder fpsReportInterval(int fpsReportInterval);

    public abstract Builder audioEncParam(@Nullable List<EncParam> audioEncParam);

    public abstract Builder videoEncParam(@Nullable List<EncParam> videoEncParam);

    public abstract PushTargetConfigSpec build();
  }
}
