/*
 * Converts StreamEventSpec values to and from a JSON object with the single key content, through
 * the String adapter of the supplied Gson, which is fetched on first use and kept for later calls.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_StreamEventSpec extends $AutoValue_StreamEventSpec {

  AutoValue_StreamEventSpec(
      String content) {
    super(content);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StreamEventSpec> {
    private volatile TypeAdapter<String> string_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, StreamEventSpec object) throws IOException {
      // A null spec becomes a bare JSON null rather than an empty object, and read maps that JSON
      // null back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("content");
      if (object.content() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.content());
      }
      jsonWriter.endObject();
    }

    @Override
    public StreamEventSpec read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String content = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null and a missing content key both leave content null. Other keys are skipped,
        // so {"content":"x","extra":1} reads as content "x".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "content": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            content = string_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_StreamEventSpec(content);
    }
  }
}
