/*
 * Maps StateEvent values to and from a compact JSON form with the single-letter keys a, b, c and
 * d, and defines the concrete type that the reader constructs. The keys correspond in order to
 * music_state, metronome_state, camera_zoom_state and external_data, so the accessor names never
 * appear in the JSON. All four values are FunctionState and share one adapter, which is fetched
 * lazily from the shared Gson instance and cached.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_StateEvent extends $AutoValue_StateEvent {

  /**
   * All four values may be null, and read() passes null for any key that is missing or null.
   */
  AutoValue_StateEvent(
      @Nullable FunctionState music_state,
      @Nullable FunctionState metronome_state,
      @Nullable FunctionState camera_zoom_state,
      @Nullable FunctionState external_data) {
    super(music_state, metronome_state, camera_zoom_state, external_data);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StateEvent> {
    /**
     * This single cache serves all four properties, so whichever property is processed first fills
     * it.
     */
    private volatile TypeAdapter<FunctionState> functionState_adapter;
    private final Gson gson;

    /**
     * The Gson instance decides how each FunctionState is serialised, since the cached adapter is
     * obtained from it.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null StateEvent is written as JSON null. Otherwise the keys a to d are always written,
     * with nulls explicit; for example, a set music_state with the others null gives
     * {"a":{...},"b":null,"c":null,"d":null}.
     */
    @Override
    public void write(JsonWriter jsonWriter, StateEvent object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key in the JSON is "a", not the accessor name, and read() must use the same letter for
      // each property or values land in the wrong field.
      jsonWriter.name("a");
      if (object.music_state() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local reads it once, so the check and the write use
        // one reference.
        TypeAdapter<FunctionState> functionState_adapter = this.functionState_adapter;
        if (functionState_adapter == null) {
          this.functionState_adapter = functionState_adapter = gson.getAdapter(FunctionState.class);
        }
        functionState_adapter.write(jsonWriter, object.music_state());
      }
      jsonWriter.name("b");
      if (object.metronome_state() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FunctionState> functionState_adapter = this.functionState_adapter;
        if (functionState_adapter == null) {
          this.functionState_adapter = functionState_adapter = gson.getAdapter(FunctionState.class);
        }
        functionState_adapter.write(jsonWriter, object.metronome_state());
      }
      jsonWriter.name("c");
      if (object.camera_zoom_state() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FunctionState> functionState_adapter = this.functionState_adapter;
        if (functionState_adapter == null) {
          this.functionState_adapter = functionState_adapter = gson.getAdapter(FunctionState.class);
        }
        functionState_adapter.write(jsonWriter, object.camera_zoom_state());
      }
      jsonWriter.name("d");
      if (object.external_data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FunctionState> functionState_adapter = this.functionState_adapter;
        if (functionState_adapter == null) {
          this.functionState_adapter = functionState_adapter = gson.getAdapter(FunctionState.class);
        }
        functionState_adapter.write(jsonWriter, object.external_data());
      }
      jsonWriter.endObject();
    }

    /**
     * JSON null gives a null StateEvent; otherwise the members are read in any order until the
     * closing brace.
     */
    @Override
    public StateEvent read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      FunctionState music_state = null;
      FunctionState metronome_state = null;
      FunctionState camera_zoom_state = null;
      FunctionState external_data = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and skipped, so its local stays null and cannot erase an
        // earlier value for a repeated key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly, so JSON that uses long names such as "music_state" falls into
        // the default branch and is ignored, leaving all four fields null.
        switch (_name) {
          case "a": {
            TypeAdapter<FunctionState> functionState_adapter = this.functionState_adapter;
            if (functionState_adapter == null) {
              this.functionState_adapter = functionState_adapter = gson.getAdapter(FunctionState.class);
            }
            music_state = functionState_adapter.read(jsonReader);
            break;
          }
          case "b": {
            TypeAdapter<FunctionState> functionState_adapter = this.functionState_adapter;
            if (functionState_adapter == null) {
              this.functionState_adapter = functionState_adapter = gson.getAdapter(FunctionState.class);
            }
            metronome_state = functionState_adapter.read(jsonReader);
            break;
          }
          case "c": {
            TypeAdapter<FunctionState> functionState_adapter = this.functionState_adapter;
            if (functionState_adapter == null) {
              this.functionState_adapter = functionState_adapter = gson.getAdapter(FunctionState.class);
            }
            camera_zoom_state = functionState_adapter.read(jsonReader);
            break;
          }
          case "d": {
            TypeAdapter<FunctionState> functionState_adapter = this.functionState_adapter;
            if (functionState_adapter == null) {
              this.functionState_adapter = functionState_adapter = gson.getAdapter(FunctionState.class);
            }
            external_data = functionState_adapter.read(jsonReader);
            break;
          }
          // The value of an unrecognised key is skipped whole.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"b":{...},"d":null} yields a set metronome_state and null for the other
      // three fields.
      return new AutoValue_StateEvent(music_state, metronome_state, camera_zoom_state, external_data);
    }
  }
}
