/*
 * Concrete value class for A50RefreshRequest, with a Gson adapter that turns the request into a
 * JSON object of six keys and back. write emits every key in a fixed order and writes an absent
 * string or list as null; read accepts keys in any order, ignores unknown ones and explicit nulls,
 * then calls the constructor with whatever it collected. Delegate adapters are resolved from the
 * Gson instance on first use and kept in volatile fields.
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

final class AutoValue_A50RefreshRequest extends $AutoValue_A50RefreshRequest {

  /**
   * Receives the four plain strings, the optional ve_name and the optional us_caps list, and hands
   * them unchanged to the superclass constructor.
   */
  AutoValue_A50RefreshRequest(
      String client_sdk_version,
      String device,
      String group_id,
      String uid,
      @Nullable String ve_name,
      @Nullable List<UsCapSpec> us_caps) {
    super(client_sdk_version, device, group_id, uid, ve_name, us_caps);
  }

  /**
   * Keeps one Gson and resolves delegate adapters from it lazily, so constructing the adapter does
   * no lookups.
   */
  static final class GsonTypeAdapter extends TypeAdapter<A50RefreshRequest> {
    /**
     * One String adapter, filled on first use, serves all five string keys.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Adapter for List<UsCapSpec>; elements are encoded by whatever adapter the Gson instance has
     * for UsCapSpec.
     */
    private volatile TypeAdapter<List<UsCapSpec>> list_UsCapSpec_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, A50RefreshRequest object) throws IOException {
      // A null request becomes a bare JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("client_sdk_version");
      // A null field goes out through nullValue, so whether the key appears with null or is
      // dropped depends on the writer's serializeNulls setting.
      if (object.client_sdk_version() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the volatile field to a local so it is read once; if two threads race here, both
        // fetch the String adapter and one store wins.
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
      jsonWriter.name("us_caps");
      if (object.us_caps() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<UsCapSpec>> list_UsCapSpec_adapter = this.list_UsCapSpec_adapter;
        if (list_UsCapSpec_adapter == null) {
          // getParameterized builds the List<UsCapSpec> type at run time, and getAdapter returns
          // TypeAdapter<?>, hence the unchecked cast the method suppresses.
          this.list_UsCapSpec_adapter = list_UsCapSpec_adapter = (TypeAdapter<List<UsCapSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, UsCapSpec.class));
        }
        list_UsCapSpec_adapter.write(jsonWriter, object.us_caps());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public A50RefreshRequest read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and yields a null request instead of an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Keys missing from the input leave these at null, and that null is what reaches the
      // constructor.
      String client_sdk_version = null;
      String device = null;
      String group_id = null;
      String uid = null;
      String ve_name = null;
      List<UsCapSpec> us_caps = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null value is consumed and skipped, so {"uid": null} reads the same as
        // omitting uid.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key repeats, the later value overwrites the earlier one; keys are matched
        // case-sensitively.
        switch (_name) {
          case "client_sdk_version": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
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
          case "us_caps": {
            TypeAdapter<List<UsCapSpec>> list_UsCapSpec_adapter = this.list_UsCapSpec_adapter;
            if (list_UsCapSpec_adapter == null) {
              this.list_UsCapSpec_adapter = list_UsCapSpec_adapter = (TypeAdapter<List<UsCapSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, UsCapSpec.class));
            }
            us_caps = list_UsCapSpec_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys have their whole value skipped, nested objects and arrays included, so
            // extra fields in the input don't break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_A50RefreshRequest(client_sdk_version, device, group_id, uid, ve_name, us_caps);
    }
  }
}
