/*
 * Converts MicControlState values to and from JSON objects with keys "a" (defaultMicVolume), "b"
 * (defaultSelfControl), "c" (micStates) and "d" (seq). The nested GsonTypeAdapter fetches delegate
 * adapters from its Gson on first use and caches them in fields shared by write and read. write
 * always emits all four keys in that order, writing micStates as an explicit null when it is
 * absent. read accepts any order, ignores unknown and null-valued keys, and passes what it found
 * to the constructor.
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

final class AutoValue_MicControlState extends $AutoValue_MicControlState {

  /**
   * micStates may be null; the other three values are primitives, forwarded in this order to the
   * superclass.
   */
  AutoValue_MicControlState(
      int defaultMicVolume,
      boolean defaultSelfControl,
      @Nullable List<MicState> micStates,
      long seq) {
    super(defaultMicVolume, defaultSelfControl, micStates, seq);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MicControlState> {
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Boolean> boolean_adapter;
    /**
     * Delegate for the whole list; each MicState element is handled by whatever adapter the Gson
     * instance returns for MicState.
     */
    private volatile TypeAdapter<List<MicState>> list_MicState_adapter;
    private volatile TypeAdapter<Long> long_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The suppression covers the cast of the adapter obtained for the parameterized List<MicState>
     * type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, MicControlState object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("a");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.defaultMicVolume());
      }
      jsonWriter.name("b");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.defaultSelfControl());
      }
      jsonWriter.name("c");
      // A null list is written as JSON null, which read turns back into a null micStates, while an
      // empty list is written as [] and comes back empty.
      if (object.micStates() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<MicState>> list_MicState_adapter = this.list_MicState_adapter;
        if (list_MicState_adapter == null) {
          this.list_MicState_adapter = list_MicState_adapter = (TypeAdapter<List<MicState>>) gson.getAdapter(TypeToken.getParameterized(List.class, MicState.class));
        }
        list_MicState_adapter.write(jsonWriter, object.micStates());
      }
      jsonWriter.name("d");
      {
        TypeAdapter<Long> long_adapter = this.long_adapter;
        if (long_adapter == null) {
          this.long_adapter = long_adapter = gson.getAdapter(Long.class);
        }
        long_adapter.write(jsonWriter, object.seq());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MicControlState read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Missing or null keys leave these defaults; for example {"d":12} gives volume 0,
      // selfControl false, micStates null and seq 12.
      int defaultMicVolume = 0;
      boolean defaultSelfControl = false;
      List<MicState> micStates = null;
      long seq = 0L;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls here keeps a JSON null from being unboxed into defaultMicVolume,
        // defaultSelfControl or seq.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "a": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            defaultMicVolume = integer_adapter.read(jsonReader);
            break;
          }
          case "b": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            defaultSelfControl = boolean_adapter.read(jsonReader);
            break;
          }
          case "c": {
            TypeAdapter<List<MicState>> list_MicState_adapter = this.list_MicState_adapter;
            if (list_MicState_adapter == null) {
              this.list_MicState_adapter = list_MicState_adapter = (TypeAdapter<List<MicState>>) gson.getAdapter(TypeToken.getParameterized(List.class, MicState.class));
            }
            micStates = list_MicState_adapter.read(jsonReader);
            break;
          }
          case "d": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gson.getAdapter(Long.class);
            }
            // seq uses the Long adapter, so values beyond int range are kept; a later duplicate
            // "d" key would replace this value.
            seq = long_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped together with their whole value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MicControlState(defaultMicVolume, defaultSelfControl, micStates, seq);
    }
  }
}
