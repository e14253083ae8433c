/*
 * Converts EncParam values, thirteen int settings, to and from a flat JSON object whose keys are
 * the snake_case forms of the accessor names, such as "key_interval_sec" for keyIntervalSec. The
 * outer class only forwards the thirteen ints to its superclass constructor in a fixed order. The
 * nested adapter writes every key on each call and, on read, fills local ints that start at zero
 * before building the value. All thirteen fields share one Integer adapter taken from the Gson on
 * first use and then reused.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_EncParam extends $AutoValue_EncParam {

  /**
   * Argument order matters: the read method passes its locals in exactly this order, so swapping
   * two parameters here, such as width and height, would still compile yet swap them in every
   * parsed value, since all thirteen are plain ints.
   */
  AutoValue_EncParam(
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
    super(dataSource, format, width, height, bitrate, fps, keyIntervalSec, encProfile, adjustBrMinRatio, adjustBrMaxRatio, adjustFpsMinRatio, encBitrateMode, encInputYuvFormat);
  }

  /**
   * The adapter's only mutable state is the cached Integer adapter; every field goes through it,
   * so the first block that runs stores it and later blocks just read it back.
   */
  static final class GsonTypeAdapter extends TypeAdapter<EncParam> {
    /**
     * Shared by all thirteen fields; being volatile, a value stored by one thread is seen by
     * others once written.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, EncParam object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Because these ints are primitives they are boxed and written with no null check, so all
      // thirteen keys appear in every object, zero values included.
      jsonWriter.beginObject();
      jsonWriter.name("data_source");
      {
        // Each block re-reads the volatile field into its own local so the null check and the
        // write use the same adapter even if another thread sets the field in between.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        // The int is boxed to Integer here and comes out as a plain JSON number, e.g. 1280 rather
        // than "1280".
        integer_adapter.write(jsonWriter, object.dataSource());
      }
      jsonWriter.name("format");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.format());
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
      jsonWriter.name("fps");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.fps());
      }
      jsonWriter.name("key_interval_sec");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.keyIntervalSec());
      }
      jsonWriter.name("enc_profile");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.encProfile());
      }
      jsonWriter.name("adjust_br_min_ratio");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.adjustBrMinRatio());
      }
      jsonWriter.name("adjust_br_max_ratio");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.adjustBrMaxRatio());
      }
      jsonWriter.name("adjust_fps_min_ratio");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.adjustFpsMinRatio());
      }
      jsonWriter.name("enc_bitrate_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.encBitrateMode());
      }
      jsonWriter.name("enc_input_yuv_format");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.encInputYuvFormat());
      }
      // Output key order is fixed by these blocks, but the reader below does not depend on it.
      jsonWriter.endObject();
    }

    /**
     * Returns null for a JSON null, otherwise an EncParam built from whichever of the thirteen
     * keys are present; unknown keys are skipped rather than rejected.
     */
    @Override
    public EncParam read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Zero is the value for any key that is missing or null, so {} and an object with every key
      // set to null both produce an EncParam whose thirteen fields are all 0.
      int dataSource = 0;
      int format = 0;
      int width = 0;
      int height = 0;
      int bitrate = 0;
      int fps = 0;
      int keyIntervalSec = 0;
      int encProfile = 0;
      int adjustBrMinRatio = 0;
      int adjustBrMaxRatio = 0;
      int adjustFpsMinRatio = 0;
      int encBitrateMode = 0;
      int encInputYuvFormat = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls here is what keeps the later unboxing of integer_adapter.read from ever
        // meeting a null Integer.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names are matched exactly and case-sensitively, so "keyIntervalSec" or "Width" fall
        // through to the default branch and leave the field at 0.
        switch (_name) {
          case "data_source": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // Gson's Integer adapter reads through nextInt, so a quoted number like "30" is
            // accepted, while 1.5 or 3000000000, which do not fit an int exactly, make it throw
            // JsonSyntaxException and abort the whole read.
            dataSource = integer_adapter.read(jsonReader);
            break;
          }
          case "format": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // A repeated key is read again and the later value replaces the earlier one, e.g.
            // {"fps": 15, "fps": 30} gives fps 30.
            format = integer_adapter.read(jsonReader);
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
          case "fps": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            fps = integer_adapter.read(jsonReader);
            break;
          }
          case "key_interval_sec": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            keyIntervalSec = integer_adapter.read(jsonReader);
            break;
          }
          case "enc_profile": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            encProfile = integer_adapter.read(jsonReader);
            break;
          }
          case "adjust_br_min_ratio": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            adjustBrMinRatio = integer_adapter.read(jsonReader);
            break;
          }
          case "adjust_br_max_ratio": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            adjustBrMaxRatio = integer_adapter.read(jsonReader);
            break;
          }
          case "adjust_fps_min_ratio": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            adjustFpsMinRatio = integer_adapter.read(jsonReader);
            break;
          }
          case "enc_bitrate_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            encBitrateMode = integer_adapter.read(jsonReader);
            break;
          }
          case "enc_input_yuv_format": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            encInputYuvFormat = integer_adapter.read(jsonReader);
            break;
          }
          default: {
            // skipValue consumes the whole value, nested objects and arrays included, so an
            // unknown key never leaves the reader mid-value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The locals go to the constructor in the same order as its parameters; a new field needs a
      // local, a case, a write block and a slot here, all kept in step.
      return new AutoValue_EncParam(dataSource, format, width, height, bitrate, fps, keyIntervalSec, encProfile, adjustBrMinRatio, adjustBrMaxRatio, adjustFpsMinRatio, encBitrateMode, encInputYuvFormat);
    }
  }
}
