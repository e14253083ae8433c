/*
 * Converts UsCapSpec values to and from JSON objects with the string keys key, cap and cinfo.
 * Writing emits all three keys in that order. Reading takes them in any order and leaves a field
 * null when its key is missing or null. One String adapter, fetched from the supplied Gson on
 * first use and cached, serves every field in both directions.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_UsCapSpec extends $AutoValue_UsCapSpec {

  /**
   * Passes key, cap and cinfo unchanged to the superclass; only cinfo is marked nullable.
   */
  AutoValue_UsCapSpec(
      String key,
      String cap,
      @Nullable String cinfo) {
    super(key, cap, cinfo);
  }

  static final class GsonTypeAdapter extends TypeAdapter<UsCapSpec> {
    /**
     * A single cached String adapter serves all three fields, since each is a String.
     */
    private volatile TypeAdapter<String> string_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UsCapSpec object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("key");
      // Each field is checked for null on its own, so a value with only cinfo null writes key and
      // cap as strings and cinfo as JSON null.
      if (object.key() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.key());
      }
      jsonWriter.name("cap");
      if (object.cap() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.cap());
      }
      jsonWriter.name("cinfo");
      if (object.cinfo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.cinfo());
      }
      jsonWriter.endObject();
    }

    @Override
    public UsCapSpec read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String key = null;
      String cap = null;
      String cinfo = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key leaves that field null, the same as when the key is absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "key": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            key = string_adapter.read(jsonReader);
            break;
          }
          case "cap": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            cap = string_adapter.read(jsonReader);
            break;
          }
          case "cinfo": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            cinfo = string_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped, and a repeated key keeps its last value, so
          // {"cap":"a","cap":"b"} reads cap as "b".
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UsCapSpec(key, cap, cinfo);
    }
  }
}
