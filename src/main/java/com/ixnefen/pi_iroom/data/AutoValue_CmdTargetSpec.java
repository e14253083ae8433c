/*
 * Converts CmdTargetSpec values to and from a JSON object holding one "uid" string, using Gson
 * streaming. The outer class only hands uid to its superclass constructor, while the nested
 * adapter does the reading and writing through a String adapter that it fetches from its Gson once
 * and then reuses.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CmdTargetSpec extends $AutoValue_CmdTargetSpec {

  AutoValue_CmdTargetSpec(
      String uid) {
    super(uid);
  }

  /**
   * Holds the Gson it was built with and caches that Gson's String adapter in a volatile field,
   * which every read and write copies into a local before the null check, so a check and its use
   * always see the same adapter.
   */
  static final class GsonTypeAdapter extends TypeAdapter<CmdTargetSpec> {
    private volatile TypeAdapter<String> string_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CmdTargetSpec object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uid");
      // A null uid still writes the "uid" name followed by JSON null; whether that pair shows up
      // in the output depends on the writer's serializeNulls setting.
      if (object.uid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.uid());
      }
      jsonWriter.endObject();
    }

    @Override
    public CmdTargetSpec read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String uid = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and ignored, so {"uid": null} and {} both produce a
        // spec whose uid is null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "uid": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            uid = string_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CmdTargetSpec(uid);
    }
  }
}
