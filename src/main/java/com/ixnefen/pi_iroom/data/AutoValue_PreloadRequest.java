/*
 * Converts PreloadRequest values to and from JSON objects with Gson, using five keys named exactly
 * like the accessors. The value class only passes its constructor arguments to its superclass,
 * while the nested adapter streams the fields. write pulls each value through the accessors and
 * hands it to a Gson sub-adapter. read collects values into locals and builds one new instance at
 * the end. The adapter keeps the Gson it was given and caches the sub-adapters it needs on first
 * use.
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

final class AutoValue_PreloadRequest extends $AutoValue_PreloadRequest {

  /**
   * All five arguments go straight to the superclass; read passes null for any key that was absent
   * or null in the JSON.
   */
  AutoValue_PreloadRequest(
      String group_id,
      String device,
      String client_sdk_version,
      String uid,
      List<List<CmdSpec>> rooms) {
    super(group_id, device, client_sdk_version, uid, rooms);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PreloadRequest> {
    /**
     * Cached adapters start null and are filled on first use; volatile makes a filled reference
     * visible to other threads, and if two threads race, both fetch an adapter from the same Gson
     * and either one serves.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<List<List<CmdSpec>>> list_List_CmdSpec_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, PreloadRequest object) throws IOException {
      // A null request is written as a JSON null rather than an object, which read turns back into
      // null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("group_id");
      // Null fields are written as an explicit null; whether the key then appears in the output
      // depends on the writer's serializeNulls setting.
      if (object.group_id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.group_id());
      }
      jsonWriter.name("device");
      if (object.device() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.device());
      }
      jsonWriter.name("client_sdk_version");
      if (object.client_sdk_version() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.client_sdk_version());
      }
      jsonWriter.name("uid");
      if (object.uid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.uid());
      }
      jsonWriter.name("rooms");
      if (object.rooms() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<List<CmdSpec>>> list_List_CmdSpec_adapter = this.list_List_CmdSpec_adapter;
        if (list_List_CmdSpec_adapter == null) {
          // Generic types are erased at runtime, so the List<List<CmdSpec>> type is rebuilt with
          // TypeToken.getParameterized; the cast is unchecked, hence the suppressed warning.
          this.list_List_CmdSpec_adapter = list_List_CmdSpec_adapter = (TypeAdapter<List<List<CmdSpec>>>) gson.getAdapter(TypeToken.getParameterized(List.class, TypeToken.getParameterized(List.class, CmdSpec.class).getType()));
        }
        list_List_CmdSpec_adapter.write(jsonWriter, object.rooms());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public PreloadRequest read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every field starts as null, so a key missing from the JSON leaves that field null in the
      // result.
      String group_id = null;
      String device = null;
      String client_sdk_version = null;
      String uid = null;
      List<List<CmdSpec>> rooms = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key, known or not, is consumed and ignored, so the field keeps its
        // null default; without nextNull the reader would be left sitting on the value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched case-sensitively, and if a key repeats, the later value overwrites the
        // earlier one.
        switch (_name) {
          case "group_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            group_id = string_adapter.read(jsonReader);
            break;
          }
          case "device": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            device = string_adapter.read(jsonReader);
            break;
          }
          case "client_sdk_version": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            client_sdk_version = string_adapter.read(jsonReader);
            break;
          }
          case "uid": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            uid = string_adapter.read(jsonReader);
            break;
          }
          case "rooms": {
            TypeAdapter<List<List<CmdSpec>>> list_List_CmdSpec_adapter = this.list_List_CmdSpec_adapter;
            if (list_List_CmdSpec_adapter == null) {
              this.list_List_CmdSpec_adapter = list_List_CmdSpec_adapter = (TypeAdapter<List<List<CmdSpec>>>) gson.getAdapter(TypeToken.getParameterized(List.class, TypeToken.getParameterized(List.class, CmdSpec.class).getType()));
            }
            rooms = list_List_CmdSpec_adapter.read(jsonReader);
            break;
          }
          // Unknown keys have their whole value skipped, nested objects and arrays included, so
          // extra fields do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The instance is built only after endObject, so a truncated or malformed object throws
      // before any value is created.
      return new AutoValue_PreloadRequest(group_id, device, client_sdk_version, uid, rooms);
    }
  }
}
