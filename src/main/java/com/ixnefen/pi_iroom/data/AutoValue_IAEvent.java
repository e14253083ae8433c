/*
 * Converts IAEvent values to and from JSON objects with Gson's streaming API. write emits six keys
 * in a fixed order and writes an explicit JSON null for each absent optional value. read rebuilds
 * an instance through the constructor, so JSON from write reads back to the same field values. One
 * Integer delegate and one String delegate are fetched lazily from the supplied Gson and shared by
 * every field of that type. msg_id, num and index travel under the keys "a", "b" and "c", so any
 * other reader or writer of this JSON must use those keys.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Holds no fields of its own: state sits in the superclass, and this class adds only the
 * constructor and the nested JSON adapter.
 */
final class AutoValue_IAEvent extends $AutoValue_IAEvent {

  /**
   * Passes the six values to the superclass by position; read below calls this with arguments in
   * the same order, so any reordering here must be matched there.
   */
  AutoValue_IAEvent(
      int eventtype,
      @Nullable String msg,
      @Nullable String iroom_data,
      @Nullable Integer msg_id,
      @Nullable Integer num,
      @Nullable Integer index) {
    super(eventtype, msg, iroom_data, msg_id, num, index);
  }

  /**
   * Uses one adapter instance per Gson; it keeps no per-call state beyond the two cached
   * delegates.
   */
  static final class GsonTypeAdapter extends TypeAdapter<IAEvent> {
    /**
     * Shared by eventtype, msg_id, num and index. It is volatile so a delegate stored by one
     * thread is visible to others; if two threads race, gson.getAdapter simply runs more than once
     * and either result is used.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<String> string_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, IAEvent object) throws IOException {
      // A null event becomes a JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("eventtype");
      {
        // Reads the volatile field once into a local so the null check and the call use the same
        // reference; the first use fetches the delegate and stores it for later calls.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        // eventtype is a primitive, so this key always carries a number and is never null.
        integer_adapter.write(jsonWriter, object.eventtype());
      }
      jsonWriter.name("msg");
      // Absent values are written as explicit nulls rather than left out, so every key appears in
      // the output.
      if (object.msg() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.msg());
      }
      jsonWriter.name("iroom_data");
      if (object.iroom_data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.iroom_data());
      }
      // msg_id is stored under "a", and read maps "a" back to msg_id; for example, msg_id 7 is
      // written as "a":7.
      jsonWriter.name("a");
      if (object.msg_id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.msg_id());
      }
      jsonWriter.name("b");
      if (object.num() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.num());
      }
      jsonWriter.name("c");
      if (object.index() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.index());
      }
      jsonWriter.endObject();
    }

    @Override
    public IAEvent read(JsonReader jsonReader) throws IOException {
      // Mirrors write: a JSON null in place of the object yields a null event.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults survive for any key that is missing or null, so a missing eventtype gives 0
      // and a missing optional gives null.
      int eventtype = 0;
      String msg = null;
      String iroom_data = null;
      Integer msg_id = null;
      Integer num = null;
      Integer index = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consumes a null value and keeps the default, so {"eventtype":null,"a":null} gives
        // eventtype 0 and msg_id null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "eventtype": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // Nulls were filtered out above, so the delegate sees a real value; the result is
            // unboxed into the int.
            eventtype = integer_adapter.read(jsonReader);
            break;
          }
          case "msg": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            msg = string_adapter.read(jsonReader);
            break;
          }
          case "iroom_data": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            iroom_data = string_adapter.read(jsonReader);
            break;
          }
          case "a": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            msg_id = integer_adapter.read(jsonReader);
            break;
          }
          case "b": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            num = integer_adapter.read(jsonReader);
            break;
          }
          case "c": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            index = integer_adapter.read(jsonReader);
            break;
          }
          // Skips unrecognised keys with their whole value, nested objects included. A field named
          // "msg_id" in the JSON is ignored because only "a" maps to msg_id.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so the reader is left positioned after this object for whatever
      // encloses it.
      jsonReader.endObject();
      return new AutoValue_IAEvent(eventtype, msg, iroom_data, msg_id, num, index);
    }
  }
}
