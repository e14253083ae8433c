/*
 * Converts FunctionState, a long seq plus a nullable String state, to and from a JSON object whose
 * keys are the short names "a" for seq and "b" for state rather than the accessor names. Long and
 * String adapters are fetched lazily from the Gson and cached in separate volatile fields, and the
 * outer class only forwards both values to its superclass constructor.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_FunctionState extends $AutoValue_FunctionState {

  AutoValue_FunctionState(
      long seq,
      @Nullable String state) {
    super(seq, state);
  }

  static final class GsonTypeAdapter extends TypeAdapter<FunctionState> {
    private volatile TypeAdapter<Long> long_adapter;
    private volatile TypeAdapter<String> string_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, FunctionState object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // seq is written under "a" on every call, so any reader of this JSON must use these key
      // names, not "seq".
      jsonWriter.name("a");
      {
        TypeAdapter<Long> long_adapter = this.long_adapter;
        if (long_adapter == null) {
          this.long_adapter = long_adapter = gson.getAdapter(Long.class);
        }
        long_adapter.write(jsonWriter, object.seq());
      }
      jsonWriter.name("b");
      // A null state writes "b" then JSON null, subject to the writer's serializeNulls setting.
      if (object.state() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.state());
      }
      jsonWriter.endObject();
    }

    @Override
    public FunctionState read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      long seq = 0L;
      String state = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Only "a" and "b" are recognized, so a payload of {"seq": 5, "state": ...} is skipped
        // entirely and yields seq 0 and a null state.
        switch (_name) {
          case "a": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gson.getAdapter(Long.class);
            }
            seq = long_adapter.read(jsonReader);
            break;
          }
          case "b": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            state = string_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A missing "a" gives seq 0L and a missing "b" gives a null state.
      return new AutoValue_FunctionState(seq, state);
    }
  }
}
