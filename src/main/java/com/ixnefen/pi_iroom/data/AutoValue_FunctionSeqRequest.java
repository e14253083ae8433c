/*
 * Converts FunctionSeqRequest values to and from a flat JSON object of five string keys:
 * "client_sdk_version", "device", "group_id", "uid" and "ve_name". Of the five constructor
 * parameters only ve_name is marked @Nullable, but the adapter treats all five alike: it writes
 * JSON null for any null field and, on read, leaves any missing or null key as null. One String
 * adapter, fetched lazily from the Gson and cached, serves every field in both directions.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_FunctionSeqRequest extends $AutoValue_FunctionSeqRequest {

  /**
   * Parameters are positional Strings, so the read method must pass its locals in this exact
   * order; swapping group_id and uid, for instance, would compile yet exchange them in every
   * parsed request.
   */
  AutoValue_FunctionSeqRequest(
      String client_sdk_version,
      String device,
      String group_id,
      String uid,
      @Nullable String ve_name) {
    super(client_sdk_version, device, group_id, uid, ve_name);
  }

  static final class GsonTypeAdapter extends TypeAdapter<FunctionSeqRequest> {
    /**
     * Set by whichever of the ten read or write sites runs first; after that every site finds it
     * non-null and skips the getAdapter call.
     */
    private volatile TypeAdapter<String> string_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, FunctionSeqRequest object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in constructor order and all five every time, so the set of keys is the
      // same whichever fields are set.
      jsonWriter.beginObject();
      jsonWriter.name("client_sdk_version");
      // A null field writes the name then JSON null; whether that pair is kept follows the
      // writer's serializeNulls setting.
      if (object.client_sdk_version() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.client_sdk_version());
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
      jsonWriter.name("group_id");
      if (object.group_id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.group_id());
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
      // ve_name goes through the same null branch as the other four, so a request without it
      // writes "ve_name": null rather than dropping the key when the writer serializes nulls.
      jsonWriter.name("ve_name");
      if (object.ve_name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.ve_name());
      }
      jsonWriter.endObject();
    }

    @Override
    public FunctionSeqRequest read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String client_sdk_version = null;
      String device = null;
      String group_id = null;
      String uid = null;
      String ve_name = null;
      // Keys may come in any order and unknown ones are skipped, so a payload with extra fields
      // still parses.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and the loop moves on, leaving that local at its initial null;
        // {"uid": null} and a payload with no uid give the same result.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "client_sdk_version": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            // Gson's String adapter also accepts a number or boolean here and returns its text, so
            // {"device": 7} reads as the string "7".
            client_sdk_version = string_adapter.read(jsonReader);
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
          case "group_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            group_id = string_adapter.read(jsonReader);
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
          case "ve_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            ve_name = string_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FunctionSeqRequest(client_sdk_version, device, group_id, uid, ve_name);
    }
  }
}
