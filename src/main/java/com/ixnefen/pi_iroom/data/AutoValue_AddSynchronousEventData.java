/*
 * Concrete value class that create builds, with a Gson adapter mapping it to a JSON object of a
 * long pzvt and a string data. write always emits both keys, with data as null when missing; read
 * takes them in any order, skips unknown keys and explicit nulls, and rebuilds the value.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AddSynchronousEventData extends $AutoValue_AddSynchronousEventData {

  AutoValue_AddSynchronousEventData(
      long pzvt,
      String data) {
    super(pzvt, data);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AddSynchronousEventData> {
    private volatile TypeAdapter<Long> long_adapter;
    private volatile TypeAdapter<String> string_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, AddSynchronousEventData object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("pzvt");
      {
        // pzvt is a primitive long, so it skips the null check and is boxed into the Long adapter.
        TypeAdapter<Long> long_adapter = this.long_adapter;
        if (long_adapter == null) {
          this.long_adapter = long_adapter = gson.getAdapter(Long.class);
        }
        long_adapter.write(jsonWriter, object.pzvt());
      }
      jsonWriter.name("data");
      if (object.data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.data());
      }
      jsonWriter.endObject();
    }

    @Override
    public AddSynchronousEventData read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object yields a null result.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults used when a key is absent or null: pzvt becomes 0 and data stays null.
      long pzvt = 0L;
      String data = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "pzvt": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gson.getAdapter(Long.class);
            }
            // Unboxes the Long the adapter returns; a fractional value such as 1.5 makes the
            // adapter throw rather than truncate to 1.
            pzvt = long_adapter.read(jsonReader);
            break;
          }
          case "data": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            data = string_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // data may be null here when its key was missing, even though create's signature carries no
      // @Nullable.
      return new AutoValue_AddSynchronousEventData(pzvt, data);
    }
  }
}
