/*
 * Converts ReportAliveRequest values to and from JSON objects with Gson, using one fixed key per
 * property: group_id, device, client_sdk_version, uid, srids and os. The subclass only passes its
 * six constructor arguments to its superclass, and the nested GsonTypeAdapter does all the
 * streaming. That adapter fetches the String, List<String> and Integer adapters from the supplied
 * Gson on first use and keeps them in fields, so later objects reuse them. Reading builds a new
 * AutoValue_ReportAliveRequest from whatever keys were present and leaves the rest null or zero.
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

final class AutoValue_ReportAliveRequest extends $AutoValue_ReportAliveRequest {

  /**
   * Four of the six arguments are Strings and all are positional, so swapping device and group_id
   * at a call site would compile and silently store each value in the other's slot.
   */
  AutoValue_ReportAliveRequest(
      String group_id,
      String device,
      String client_sdk_version,
      @Nullable String uid,
      @Nullable List<String> srids,
      int os) {
    super(group_id, device, client_sdk_version, uid, srids, os);
  }

  /**
   * Streams one ReportAliveRequest per call; the Gson passed in is held for the adapter's lifetime
   * and is the only source of its delegate adapters.
   */
  static final class GsonTypeAdapter extends TypeAdapter<ReportAliveRequest> {
    /**
     * The delegate adapters are filled lazily and are volatile so a value set by one thread is
     * seen by others; two threads racing on first use may each call gson.getAdapter, and the later
     * assignment just replaces the earlier one.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<List<String>> list_String_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The cast of the parameterized List<String> adapter further down is what needs the unchecked
     * suppression.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, ReportAliveRequest object) throws IOException {
      // A null request becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("group_id");
      // A null property is written as its key followed by null; a JsonWriter set not to serialize
      // nulls drops that name and value together, and read treats both forms the same.
      if (object.group_id() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local costs one volatile read and makes sure the
        // adapter used below is the one just checked or fetched.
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
      jsonWriter.name("srids");
      if (object.srids() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
        if (list_String_adapter == null) {
          // getAdapter on a TypeToken built at runtime returns a wildcard-typed adapter, so it
          // must be cast to TypeAdapter<List<String>> before use.
          this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list_String_adapter.write(jsonWriter, object.srids());
      }
      // os is a primitive int, so it has no null branch: it is always written, boxed to Integer
      // for the delegate.
      jsonWriter.name("os");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.os());
      }
      jsonWriter.endObject();
    }

    /**
     * Unchecked suppression covers the same List<String> cast as in write.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ReportAliveRequest read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads back as a null request instead of raising an error.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String group_id = null;
      String device = null;
      String client_sdk_version = null;
      String uid = null;
      List<String> srids = null;
      // These starting values stand for absent keys: null for the strings and the list, 0 for os.
      // For example {"device":"x"} yields device "x", os 0 and every other property null.
      int os = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is null is consumed and skipped, so its local keeps its starting
        // value; this is also why the os case never unboxes a null from the Integer adapter.
        // {"os":null} therefore leaves os at 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys match exactly and case-sensitively; if a key repeats, the last occurrence wins
        // because each case just overwrites its local.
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
          case "srids": {
            TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
            if (list_String_adapter == null) {
              this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            srids = list_String_adapter.read(jsonReader);
            break;
          }
          case "os": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // Gson's Integer adapter throws JsonSyntaxException for a fraction or a value outside
            // int range, such as 3000000000, and that exception leaves read without building a
            // request.
            os = integer_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped along with any nested value, so extra fields in the input do
          // not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Closing the object leaves the reader just past it, so a caller reading an enclosing array
      // or object can carry on.
      jsonReader.endObject();
      return new AutoValue_ReportAliveRequest(group_id, device, client_sdk_version, uid, srids, os);
    }
  }
}
