/*
 * Converts MixMusicConfigSpec values to and from JSON objects keyed "a" through "i": a=ssrc,
 * b=pzvt, c=volume, d=streaming, e=remix, f=music_sync_fix, g=source, h=online_url, i=music_type.
 * The nested GsonTypeAdapter pulls Integer, Long, Boolean and String adapters from its Gson the
 * first time each is needed. It keeps them in fields that write and read both reuse. write always
 * emits all nine keys in that order. read takes them in any order, leaves defaults for missing or
 * null keys, skips unknown ones, and finishes by calling the constructor here.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_MixMusicConfigSpec extends $AutoValue_MixMusicConfigSpec {

  /**
   * source and online_url may be null, and every other value is primitive; arguments go to the
   * superclass in this exact order.
   */
  AutoValue_MixMusicConfigSpec(
      int ssrc,
      long pzvt,
      int volume,
      boolean streaming,
      boolean remix,
      boolean music_sync_fix,
      @Nullable String source,
      @Nullable String online_url,
      int music_type) {
    super(ssrc, pzvt, volume, streaming, remix, music_sync_fix, source, online_url, music_type);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MixMusicConfigSpec> {
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Long> long_adapter;
    private volatile TypeAdapter<Boolean> boolean_adapter;
    /**
     * One cached String adapter serves both source and online_url.
     */
    private volatile TypeAdapter<String> string_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MixMusicConfigSpec object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("a");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        // ssrc goes through the Integer adapter; the same cached instance later serves volume and
        // music_type.
        integer_adapter.write(jsonWriter, object.ssrc());
      }
      jsonWriter.name("b");
      {
        TypeAdapter<Long> long_adapter = this.long_adapter;
        if (long_adapter == null) {
          this.long_adapter = long_adapter = gson.getAdapter(Long.class);
        }
        // pzvt is a long with its own adapter, so it is not narrowed to int.
        long_adapter.write(jsonWriter, object.pzvt());
      }
      jsonWriter.name("c");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.volume());
      }
      jsonWriter.name("d");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.streaming());
      }
      jsonWriter.name("e");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.remix());
      }
      jsonWriter.name("f");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.music_sync_fix());
      }
      jsonWriter.name("g");
      // Null strings are written as explicit JSON nulls, keeping keys g and h present in every
      // output.
      if (object.source() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.source());
      }
      jsonWriter.name("h");
      if (object.online_url() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.online_url());
      }
      // music_type is written last; the output key order is fixed, but read does not depend on it.
      jsonWriter.name("i");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.music_type());
      }
      jsonWriter.endObject();
    }

    @Override
    public MixMusicConfigSpec read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object returns null after consuming the token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults for missing or null keys: zero numbers, false flags, null strings. For example
      // {"c":80,"g":null,"z":1} gives volume 80 and source null, and z is ignored.
      int ssrc = 0;
      long pzvt = 0L;
      int volume = 0;
      boolean streaming = false;
      boolean remix = false;
      boolean music_sync_fix = false;
      String source = null;
      String online_url = null;
      int music_type = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Dropping nulls here keeps a JSON null from being unboxed into a primitive field; for the
        // two strings the result is the same as reading null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "a": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            ssrc = integer_adapter.read(jsonReader);
            break;
          }
          case "b": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gson.getAdapter(Long.class);
            }
            pzvt = long_adapter.read(jsonReader);
            break;
          }
          case "c": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            volume = integer_adapter.read(jsonReader);
            break;
          }
          case "d": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            streaming = boolean_adapter.read(jsonReader);
            break;
          }
          case "e": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            remix = boolean_adapter.read(jsonReader);
            break;
          }
          case "f": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            music_sync_fix = boolean_adapter.read(jsonReader);
            break;
          }
          case "g": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            // Gson's String adapter also accepts a bare number or boolean token and returns its
            // text, so "g":5 yields source "5".
            source = string_adapter.read(jsonReader);
            break;
          }
          case "h": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            online_url = string_adapter.read(jsonReader);
            break;
          }
          case "i": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // As with the other int fields, a value that does not fit an int makes the read throw.
            music_type = integer_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped together with their whole value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Values are passed in declaration order; swapping two int or two boolean arguments here
      // would still compile but would mix up fields.
      return new AutoValue_MixMusicConfigSpec(ssrc, pzvt, volume, streaming, remix, music_sync_fix, source, online_url, music_type);
    }
  }
}
