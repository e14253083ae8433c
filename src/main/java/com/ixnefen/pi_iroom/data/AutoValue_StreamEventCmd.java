/*
 * Converts StreamEventCmd values to and from JSON objects with the keys srid, slot and events,
 * using a supplied Gson instance for each field's type. The constructor passes the three values
 * unchanged to its superclass, and the nested adapter's read method builds instances through that
 * constructor. Both write and read fetch each field's adapter from Gson on first use and keep it
 * in a field, so later calls on the same adapter object reuse it.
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

final class AutoValue_StreamEventCmd extends $AutoValue_StreamEventCmd {

  AutoValue_StreamEventCmd(
      String srid,
      int slot,
      List<StreamEventSpec> events) {
    super(srid, slot, events);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StreamEventCmd> {
    /**
     * Cached delegates start null and are filled on first use. Volatile makes a filled value
     * visible to other threads; if two threads race, both look it up and the last store is kept.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<List<StreamEventSpec>> list_StreamEventSpec_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, StreamEventCmd object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("srid");
      if (object.srid() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field once into a local keeps the null check and the write on the
        // same reference.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.srid());
      }
      // slot is a primitive, so it is never null and is always written, boxed through the Integer
      // adapter.
      jsonWriter.name("slot");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.slot());
      }
      jsonWriter.name("events");
      if (object.events() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<StreamEventSpec>> list_StreamEventSpec_adapter = this.list_StreamEventSpec_adapter;
        if (list_StreamEventSpec_adapter == null) {
          // getParameterized keeps the StreamEventSpec element type, so list items go through
          // Gson's adapter for that type. The cast is unchecked because getAdapter returns a
          // wildcard-typed adapter.
          this.list_StreamEventSpec_adapter = list_StreamEventSpec_adapter = (TypeAdapter<List<StreamEventSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, StreamEventSpec.class));
        }
        list_StreamEventSpec_adapter.write(jsonWriter, object.events());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public StreamEventCmd read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String srid = null;
      // Keys that are absent or null leave these defaults: {"srid":"a","slot":null} reads as srid
      // "a", slot 0 and events null.
      int slot = 0;
      List<StreamEventSpec> events = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and the field keeps its default, which also keeps the
        // Integer read below from unboxing a null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "srid": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            srid = string_adapter.read(jsonReader);
            break;
          }
          case "slot": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            slot = integer_adapter.read(jsonReader);
            break;
          }
          case "events": {
            TypeAdapter<List<StreamEventSpec>> list_StreamEventSpec_adapter = this.list_StreamEventSpec_adapter;
            if (list_StreamEventSpec_adapter == null) {
              this.list_StreamEventSpec_adapter = list_StreamEventSpec_adapter = (TypeAdapter<List<StreamEventSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, StreamEventSpec.class));
            }
            events = list_StreamEventSpec_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, nested values included; a repeated known key
          // overwrites the earlier value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject consumes the closing brace so an enclosing reader can continue with the next
      // token.
      jsonReader.endObject();
      return new AutoValue_StreamEventCmd(srid, slot, events);
    }
  }
}
