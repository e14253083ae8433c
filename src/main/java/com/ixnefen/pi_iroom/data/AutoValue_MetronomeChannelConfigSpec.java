/*
 * Converts MetronomeChannelConfigSpec values to and from JSON objects whose keys are the letters
 * "a" through "j", one per constructor argument in declaration order. The nested GsonTypeAdapter's
 * write and read share lazily filled adapter fields. Each of these is looked up from the supplied
 * Gson on first use, then reused in both directions. write emits every key in a fixed order. read
 * accepts keys in any order, skips unknown or null-valued ones, and builds the result through the
 * constructor here.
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

/**
 * Its body holds only a constructor and the nested JSON adapter.
 */
final class AutoValue_MetronomeChannelConfigSpec extends $AutoValue_MetronomeChannelConfigSpec {

  /**
   * Passes all ten values unchanged, in the same order, to the superclass constructor; read
   * depends on this order when it calls it.
   */
  AutoValue_MetronomeChannelConfigSpec(
      int ssrc,
      long pzvt,
      int note,
      int rate,
      int beats_count,
      int volume,
      boolean streaming,
      boolean sync_fix,
      List<String> source,
      List<Integer> beats) {
    super(ssrc, pzvt, note, rate, beats_count, volume, streaming, sync_fix, source, beats);
  }

  /**
   * Key mapping used by both directions: a=ssrc, b=pzvt, c=note, d=rate, e=beats_count, f=volume,
   * g=streaming, h=sync_fix, i=source, j=beats. Changing a letter stops this adapter from reading
   * JSON written with the old letter.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MetronomeChannelConfigSpec> {
    /**
     * Cached delegate adapters, null until first needed; volatile so a value stored by one thread
     * is visible to other threads using the same adapter instance. If two threads both see null,
     * both look one up and the later store replaces the earlier.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Long> long_adapter;
    private volatile TypeAdapter<Boolean> boolean_adapter;
    private volatile TypeAdapter<List<String>> list_String_adapter;
    private volatile TypeAdapter<List<Integer>> list_Integer_adapter;
    /**
     * Source of every delegate adapter; set once in the constructor and never replaced.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The unchecked warnings come from casting the TypeAdapter returned for the parameterized List
     * type tokens.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, MetronomeChannelConfigSpec object) throws IOException {
      // A null spec becomes a JSON null rather than an empty object, which read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("a");
      {
        // Reads the volatile field once into a local so the null check and the use see the same
        // adapter; every field below repeats this pattern.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        // ssrc is an int boxed for the Integer adapter; since keys a to h hold primitives, they
        // are always written and never null.
        integer_adapter.write(jsonWriter, object.ssrc());
      }
      jsonWriter.name("b");
      {
        TypeAdapter<Long> long_adapter = this.long_adapter;
        if (long_adapter == null) {
          this.long_adapter = long_adapter = gson.getAdapter(Long.class);
        }
        long_adapter.write(jsonWriter, object.pzvt());
      }
      jsonWriter.name("c");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.note());
      }
      jsonWriter.name("d");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.rate());
      }
      jsonWriter.name("e");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.beats_count());
      }
      jsonWriter.name("f");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.volume());
      }
      jsonWriter.name("g");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.streaming());
      }
      jsonWriter.name("h");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.sync_fix());
      }
      jsonWriter.name("i");
      // Only the two list fields can be null; an explicit null keeps key i present, and read turns
      // it back into a null list.
      if (object.source() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
        if (list_String_adapter == null) {
          // getParameterized builds the List<String> type so Gson chooses an adapter that handles
          // String elements.
          this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list_String_adapter.write(jsonWriter, object.source());
      }
      jsonWriter.name("j");
      if (object.beats() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Integer>> list_Integer_adapter = this.list_Integer_adapter;
        if (list_Integer_adapter == null) {
          this.list_Integer_adapter = list_Integer_adapter = (TypeAdapter<List<Integer>>) gson.getAdapter(TypeToken.getParameterized(List.class, Integer.class));
        }
        list_Integer_adapter.write(jsonWriter, object.beats());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MetronomeChannelConfigSpec read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null spec; nextNull consumes the token so the reader is
      // positioned after it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults for keys that are missing or null: 0, 0L, false and null. For example
      // {"a":7,"c":null} yields ssrc 7 and note 0.
      int ssrc = 0;
      long pzvt = 0L;
      int note = 0;
      int rate = 0;
      int beats_count = 0;
      int volume = 0;
      boolean streaming = false;
      boolean sync_fix = false;
      List<String> source = null;
      List<Integer> beats = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and ignored, so the field keeps its default; this also keeps a
        // null from reaching the unboxing assignments below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        switch (_name) {
          case "a": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // A number outside int range, or a non-numeric value, makes Gson's Integer adapter
            // throw, which aborts the whole read.
            ssrc = integer_adapter.read(jsonReader);
            break;
          }
          case "b": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gson.getAdapter(Long.class);
            }
            // pzvt is read through the Long adapter, so values beyond int range are kept.
            pzvt = long_adapter.read(jsonReader);
            break;
          }
          case "c": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            note = integer_adapter.read(jsonReader);
            break;
          }
          case "d": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            rate = integer_adapter.read(jsonReader);
            break;
          }
          case "e": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            beats_count = integer_adapter.read(jsonReader);
            break;
          }
          case "f": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            volume = integer_adapter.read(jsonReader);
            break;
          }
          case "g": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            streaming = boolean_adapter.read(jsonReader);
            break;
          }
          case "h": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            sync_fix = boolean_adapter.read(jsonReader);
            break;
          }
          case "i": {
            TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
            if (list_String_adapter == null) {
              this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            source = list_String_adapter.read(jsonReader);
            break;
          }
          case "j": {
            TypeAdapter<List<Integer>> list_Integer_adapter = this.list_Integer_adapter;
            if (list_Integer_adapter == null) {
              this.list_Integer_adapter = list_Integer_adapter = (TypeAdapter<List<Integer>>) gson.getAdapter(TypeToken.getParameterized(List.class, Integer.class));
            }
            beats = list_Integer_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped together with any nested object or array they hold, so extra
          // fields do not make the read fail.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so that an enclosing adapter continues right after this object.
      jsonReader.endObject();
      // Values read here go through the same constructor as every other instance of this class.
      return new AutoValue_MetronomeChannelConfigSpec(ssrc, pzvt, note, rate, beats_count, volume, streaming, sync_fix, source, beats);
    }
  }
}
