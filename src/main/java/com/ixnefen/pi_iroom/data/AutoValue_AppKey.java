/*
 * Converts AppKey values to and from JSON objects for Gson, using keys that match the accessor
 * names, such as group_id and ws_over_ptcp_hb. AutoValue_AppKey only forwards its ten values to
 * its superclass constructor, and the nested GsonTypeAdapter does the conversion. Its write method
 * emits every key in a fixed order. Its read method accepts the keys in any order, fills in the
 * ones it finds and builds a new AutoValue_AppKey at the end. The String and Integer adapters are
 * fetched from the shared Gson instance on first use and kept in fields for later calls.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds only a constructor and the nested adapter; it declares no fields of its own.
 */
final class AutoValue_AppKey extends $AutoValue_AppKey {

  /**
   * Parameter order must match both the superclass constructor and the call at the end of read,
   * because eight of the ten values are ints and a swapped pair would still compile.
   */
  AutoValue_AppKey(
      String group_id,
      int nd_select,
      int rs_port,
      int pis_port,
      String domain,
      int rs_transport,
      int rs_timeout,
      int http_over_ptcp_th,
      int ws_over_ptcp_th,
      int ws_over_ptcp_hb) {
    super(group_id, nd_select, rs_port, pis_port, domain, rs_transport, rs_timeout, http_over_ptcp_th, ws_over_ptcp_th, ws_over_ptcp_hb);
  }

  /**
   * Serializer for AppKey bound to one Gson instance. Each field type is delegated to the adapter
   * that Gson supplies for it, so that Gson's own configuration decides how strings and numbers
   * are written.
   */
  static final class GsonTypeAdapter extends TypeAdapter<AppKey> {
    /**
     * Filled on first use. Because the field is volatile, an adapter stored by one thread is
     * visible to others, and a race between first calls at worst repeats the lookup.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * One Integer adapter serves all eight int fields in both write and read.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    /**
     * Source of both cached adapters; set once in the constructor.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, AppKey object) throws IOException {
      // A null AppKey is written as JSON null instead of an object, which matches the null check
      // at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("group_id");
      // A missing group_id is written as an explicit null rather than left out, so the output
      // always carries all ten keys.
      if (object.group_id() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the volatile field into a local so it is read once. If it is still empty, the
        // adapter is fetched from Gson and stored for later calls.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.group_id());
      }
      jsonWriter.name("nd_select");
      {
        // Each primitive field gets its own block so the local name integer_adapter can be reused.
        // The int is boxed to Integer to fit the adapter's type.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.nd_select());
      }
      jsonWriter.name("rs_port");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.rs_port());
      }
      jsonWriter.name("pis_port");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.pis_port());
      }
      jsonWriter.name("domain");
      if (object.domain() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.domain());
      }
      jsonWriter.name("rs_transport");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.rs_transport());
      }
      jsonWriter.name("rs_timeout");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.rs_timeout());
      }
      jsonWriter.name("http_over_ptcp_th");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.http_over_ptcp_th());
      }
      jsonWriter.name("ws_over_ptcp_th");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.ws_over_ptcp_th());
      }
      jsonWriter.name("ws_over_ptcp_hb");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.ws_over_ptcp_hb());
      }
      // Closes the object opened at the start, after every name has been given its value.
      jsonWriter.endObject();
    }

    /**
     * Reads one AppKey from the reader's current position, which must hold either an object or
     * null.
     */
    @Override
    public AppKey read(JsonReader jsonReader) throws IOException {
      // A JSON null at this position yields a null AppKey without calling the constructor.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Any key missing from the input leaves its default here, so an absent number becomes 0 and
      // an absent string stays null. For example, {"rs_port":80} reads as rs_port 80 with every
      // other int at 0 and both strings null.
      String group_id = null;
      int nd_select = 0;
      int rs_port = 0;
      int pis_port = 0;
      String domain = null;
      int rs_transport = 0;
      int rs_timeout = 0;
      int http_over_ptcp_th = 0;
      int ws_over_ptcp_th = 0;
      int ws_over_ptcp_hb = 0;
      // Each pass of the loop consumes exactly one name and its value, until the closing brace.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key with a null value is consumed and skipped, so its field keeps its default. This
        // also keeps a null from reaching the int unboxing below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "group_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            group_id = string_adapter.read(jsonReader);
            break;
          }
          case "nd_select": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // The Integer returned by the adapter is unboxed into the local int.
            nd_select = integer_adapter.read(jsonReader);
            break;
          }
          case "rs_port": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            rs_port = integer_adapter.read(jsonReader);
            break;
          }
          case "pis_port": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            pis_port = integer_adapter.read(jsonReader);
            break;
          }
          case "domain": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            domain = string_adapter.read(jsonReader);
            break;
          }
          case "rs_transport": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            rs_transport = integer_adapter.read(jsonReader);
            break;
          }
          case "rs_timeout": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            rs_timeout = integer_adapter.read(jsonReader);
            break;
          }
          case "http_over_ptcp_th": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            http_over_ptcp_th = integer_adapter.read(jsonReader);
            break;
          }
          case "ws_over_ptcp_th": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            ws_over_ptcp_th = integer_adapter.read(jsonReader);
            break;
          }
          case "ws_over_ptcp_hb": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            ws_over_ptcp_hb = integer_adapter.read(jsonReader);
            break;
          }
          // For an unknown key, its whole value is skipped, including nested objects or arrays, so
          // extra fields in the input are ignored.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so the caller's reader is left just after this object.
      jsonReader.endObject();
      // The instance is built only once the whole object has been read. The values go in the same
      // order as the constructor's parameters.
      return new AutoValue_AppKey(group_id, nd_select, rs_port, pis_port, domain, rs_transport, rs_timeout, http_over_ptcp_th, ws_over_ptcp_th, ws_over_ptcp_hb);
    }
  }
}
