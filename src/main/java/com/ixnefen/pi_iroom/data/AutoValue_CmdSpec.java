/*
 * Turns a CmdSpec into a JSON object with a long rid and two strings, srid and cmd, and back
 * again. The nested GsonTypeAdapter writes rid, srid and cmd in that order. Its read starts from
 * rid 0 and null strings, overwrites each from the members it finds, skips unknown or null
 * members, and builds the instance with the constructor, which forwards the three values to its
 * superclass. A Long adapter and a String adapter come lazily from the given Gson and are kept for
 * later calls.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CmdSpec extends $AutoValue_CmdSpec {

  AutoValue_CmdSpec(
      long rid,
      String srid,
      String cmd) {
    super(rid, srid, cmd);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CmdSpec> {
    /**
     * Kept apart from the String adapter because rid is a long; both are filled on first use and
     * then shared across calls.
     */
    private volatile TypeAdapter<Long> long_adapter;
    private volatile TypeAdapter<String> string_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CmdSpec object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rid");
      {
        TypeAdapter<Long> long_adapter = this.long_adapter;
        if (long_adapter == null) {
          this.long_adapter = long_adapter = gson.getAdapter(Long.class);
        }
        // rid is boxed to Long and always written as a whole number, never null.
        long_adapter.write(jsonWriter, object.rid());
      }
      jsonWriter.name("srid");
      if (object.srid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.srid());
      }
      jsonWriter.name("cmd");
      if (object.cmd() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.cmd());
      }
      jsonWriter.endObject();
    }

    @Override
    public CmdSpec read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A missing or null rid reads as 0L: {"cmd":"x"} gives rid 0, srid null and cmd "x".
      long rid = 0L;
      String srid = null;
      String cmd = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rid": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gson.getAdapter(Long.class);
            }
            // The Long adapter accepts any whole number in long range, including a quoted one such
            // as "42"; a fraction like 1.5 throws and ends the read.
            rid = long_adapter.read(jsonReader);
            break;
          }
          case "srid": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            srid = string_adapter.read(jsonReader);
            break;
          }
          case "cmd": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            cmd = string_adapter.read(jsonReader);
            break;
          }
          // Members other than rid, srid and cmd are skipped whole, nested content included, and
          // leave the result unchanged.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CmdSpec(rid, srid, cmd);
    }
  }
}
