/*
 * Converts PlayerVolumeDetectConfig, which holds a boolean open flag, a short threshold and a
 * float detect_interval, into a JSON object with those three keys, and back again. write emits the
 * three keys in that order. read accepts them in any order and falls back to false, 0 and 0f. Each
 * of the three types has its own Gson adapter, cached lazily by whichever method needs it first.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PlayerVolumeDetectConfig extends $AutoValue_PlayerVolumeDetectConfig {

  AutoValue_PlayerVolumeDetectConfig(
      boolean open,
      short threshold,
      float detect_interval) {
    super(open, threshold, detect_interval);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PlayerVolumeDetectConfig> {
    private volatile TypeAdapter<Boolean> boolean_adapter;
    /**
     * The Short and Float adapters are looked up by their boxed classes; the primitives are boxed
     * on write and unboxed on read.
     */
    private volatile TypeAdapter<Short> short_adapter;
    private volatile TypeAdapter<Float> float_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PlayerVolumeDetectConfig object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("open");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.open());
      }
      jsonWriter.name("threshold");
      {
        TypeAdapter<Short> short_adapter = this.short_adapter;
        if (short_adapter == null) {
          this.short_adapter = short_adapter = gson.getAdapter(Short.class);
        }
        short_adapter.write(jsonWriter, object.threshold());
      }
      jsonWriter.name("detect_interval");
      {
        TypeAdapter<Float> float_adapter = this.float_adapter;
        if (float_adapter == null) {
          this.float_adapter = float_adapter = gson.getAdapter(Float.class);
        }
        // How a non-finite value such as NaN is written is decided by Gson's Float adapter and the
        // Gson settings.
        float_adapter.write(jsonWriter, object.detect_interval());
      }
      jsonWriter.endObject();
    }

    @Override
    public PlayerVolumeDetectConfig read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean open = false;
      // Zero defaults stand in for an absent member, so {"open":true} reads as open true,
      // threshold 0 and detect_interval 0.0.
      short threshold = (short) 0;
      float detect_interval = 0f;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null members are skipped, so the unboxing in each case below never receives null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "open": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            open = boolean_adapter.read(jsonReader);
            break;
          }
          case "threshold": {
            TypeAdapter<Short> short_adapter = this.short_adapter;
            if (short_adapter == null) {
              this.short_adapter = short_adapter = gson.getAdapter(Short.class);
            }
            // Gson's Short adapter decides what happens to a number outside the short range; this
            // line only unboxes its result.
            threshold = short_adapter.read(jsonReader);
            break;
          }
          case "detect_interval": {
            TypeAdapter<Float> float_adapter = this.float_adapter;
            if (float_adapter == null) {
              this.float_adapter = float_adapter = gson.getAdapter(Float.class);
            }
            detect_interval = float_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped along with their whole value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PlayerVolumeDetectConfig(open, threshold, detect_interval);
    }
  }
}
