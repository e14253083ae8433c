/*
 * Converts PushTargetConfigSpec values to and from JSON with Gson, mapping twelve int settings and
 * two optional lists of EncParam to snake_case keys such as preview_width and max_br. The value
 * class only passes its fourteen constructor arguments to its superclass, and the nested adapter
 * streams them. write always emits all twelve int keys, boxing each one through a cached Integer
 * adapter, and writes the two lists as values or explicit nulls. read starts every int at 0 and
 * both lists at null, fills whichever keys appear, and builds one instance after the closing
 * brace.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

final class AutoValue_PushTargetConfigSpec extends $AutoValue_PushTargetConfigSpec {

  /**
   * The two list arguments may be null, as marked; the int arguments have no null form, so JSON
   * keys that are absent arrive here as 0.
   */
  AutoValue_PushTargetConfigSpec(
      int previewWidth,
      int previewHeight,
      int fps,
      int minFps,
      int width,
      int height,
      int bitrate,
      int maxBr,
      int minBr,
      int videoCodec,
      int delayMs,
      int fpsReportInterval,
      @Nullable List<EncParam> audioEncParam,
      @Nullable List<EncParam> videoEncParam) {
    super(previewWidth, previewHeight, fps, minFps, width, height, bitrate, maxBr, minBr, videoCodec, delayMs, fpsReportInterval, audioEncParam, videoEncParam);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PushTargetConfigSpec> {
    /**
     * Both adapters are fetched from gson on first use and cached; volatile publishes the cached
     * reference across threads, and a race only means getAdapter is called more than once.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<List<EncParam>> list_EncParam_adapter;
    /**
     * The Gson instance supplies every sub-adapter, so its registered factories decide how Integer
     * and EncParam are encoded.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, PushTargetConfigSpec object) throws IOException {
      // A null spec becomes a JSON null, the same token that read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Key names differ from accessor names (previewWidth is written as preview_width); read must
      // use the same strings or the value would be lost on a round trip.
      jsonWriter.name("preview_width");
      {
        // Int accessors cannot return null, so unlike the list fields there is no null branch; the
        // value is autoboxed to Integer for the adapter.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.previewWidth());
      }
      jsonWriter.name("preview_height");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.previewHeight());
      }
      jsonWriter.name("fps");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.fps());
      }
      jsonWriter.name("min_fps");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.minFps());
      }
      jsonWriter.name("width");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.width());
      }
      jsonWriter.name("height");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.height());
      }
      jsonWriter.name("bitrate");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.bitrate());
      }
      jsonWriter.name("max_br");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.maxBr());
      }
      jsonWriter.name("min_br");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.minBr());
      }
      jsonWriter.name("video_codec");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.videoCodec());
      }
      jsonWriter.name("delay_ms");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.delayMs());
      }
      jsonWriter.name("fps_report_interval");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.fpsReportInterval());
      }
      // A null list writes an explicit null; whether the key appears depends on the writer's
      // serializeNulls setting, and read treats a null the same as a missing key.
      jsonWriter.name("audio_enc_param");
      if (object.audioEncParam() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<EncParam>> list_EncParam_adapter = this.list_EncParam_adapter;
        if (list_EncParam_adapter == null) {
          // The List<EncParam> type is rebuilt with TypeToken.getParameterized because generics
          // are erased; the adapter is cast, which the suppressed warning covers.
          this.list_EncParam_adapter = list_EncParam_adapter = (TypeAdapter<List<EncParam>>) gson.getAdapter(TypeToken.getParameterized(List.class, EncParam.class));
        }
        list_EncParam_adapter.write(jsonWriter, object.audioEncParam());
      }
      jsonWriter.name("video_enc_param");
      if (object.videoEncParam() == null) {
        jsonWriter.nullValue();
      } else {
        // The audio and video lists share one cached adapter, since both have the same element
        // type.
        TypeAdapter<List<EncParam>> list_EncParam_adapter = this.list_EncParam_adapter;
        if (list_EncParam_adapter == null) {
          this.list_EncParam_adapter = list_EncParam_adapter = (TypeAdapter<List<EncParam>>) gson.getAdapter(TypeToken.getParameterized(List.class, EncParam.class));
        }
        list_EncParam_adapter.write(jsonWriter, object.videoEncParam());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public PushTargetConfigSpec read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every int starts at 0, so a missing key, or one whose value is null, yields 0; for example
      // {"fps":30} reads back with fps 30 and width, height and bitrate all 0.
      int previewWidth = 0;
      int previewHeight = 0;
      int fps = 0;
      int minFps = 0;
      int width = 0;
      int height = 0;
      int bitrate = 0;
      int maxBr = 0;
      int minBr = 0;
      int videoCodec = 0;
      int delayMs = 0;
      int fpsReportInterval = 0;
      // Lists start null and stay null unless their key holds a non-null array.
      List<EncParam> audioEncParam = null;
      List<EncParam> videoEncParam = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped before the switch, which also keeps the Integer
        // adapter from returning null into an int, where unboxing would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys match case-sensitively, and a repeated key overwrites the earlier value.
        switch (_name) {
          case "preview_width": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // The Integer adapter accepts a quoted number such as "30" but fails on a number
            // outside int range or with a fractional part such as 2.5, aborting the whole read
            // instead of truncating.
            previewWidth = integer_adapter.read(jsonReader);
            break;
          }
          case "preview_height": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            previewHeight = integer_adapter.read(jsonReader);
            break;
          }
          case "fps": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            fps = integer_adapter.read(jsonReader);
            break;
          }
          case "min_fps": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            minFps = integer_adapter.read(jsonReader);
            break;
          }
          case "width": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            width = integer_adapter.read(jsonReader);
            break;
          }
          case "height": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            height = integer_adapter.read(jsonReader);
            break;
          }
          case "bitrate": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            bitrate = integer_adapter.read(jsonReader);
            break;
          }
          case "max_br": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            maxBr = integer_adapter.read(jsonReader);
            break;
          }
          case "min_br": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            minBr = integer_adapter.read(jsonReader);
            break;
          }
          case "video_codec": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            videoCodec = integer_adapter.read(jsonReader);
            break;
          }
          case "delay_ms": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            delayMs = integer_adapter.read(jsonReader);
            break;
          }
          case "fps_report_interval": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            fpsReportInterval = integer_adapter.read(jsonReader);
            break;
          }
          case "audio_enc_param": {
            TypeAdapter<List<EncParam>> list_EncParam_adapter = this.list_EncParam_adapter;
            if (list_EncParam_adapter == null) {
              this.list_EncParam_adapter = list_EncParam_adapter = (TypeAdapter<List<EncParam>>) gson.getAdapter(TypeToken.getParameterized(List.class, EncParam.class));
            }
            // The EncParam elements are decoded by whatever adapter gson provides for that type.
            audioEncParam = list_EncParam_adapter.read(jsonReader);
            break;
          }
          case "video_enc_param": {
            TypeAdapter<List<EncParam>> list_EncParam_adapter = this.list_EncParam_adapter;
            if (list_EncParam_adapter == null) {
              this.list_EncParam_adapter = list_EncParam_adapter = (TypeAdapter<List<EncParam>>) gson.getAdapter(TypeToken.getParameterized(List.class, EncParam.class));
            }
            videoEncParam = list_EncParam_adapter.read(jsonReader);
            break;
          }
          // Unrecognized keys have their whole value skipped, nested structures included.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject runs after the last key, so a truncated object throws instead of yielding a
      // partial spec.
      jsonReader.endObject();
      // No range or consistency check is made here: min_br above max_br, or a zero fps, is passed
      // through unchanged.
      return new AutoValue_PushTargetConfigSpec(previewWidth, previewHeight, fps, minFps, width, height, bitrate, maxBr, minBr, videoCodec, delayMs, fpsReportInterval, audioEncParam, videoEncParam);
    }
  }
}
