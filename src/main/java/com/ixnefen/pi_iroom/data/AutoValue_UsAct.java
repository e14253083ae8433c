/*
 * Converts UsAct values to and from JSON objects whose nine keys match the accessor names: one
 * long, two required strings, five ints and the nullable action_param. write emits the keys in a
 * fixed order. read accepts them in any order, skips unknown ones and falls back to zero or null
 * for any key that is missing or null. Adapters for Long, String and Integer are looked up from
 * the supplied Gson on first use and cached in fields that every later write and read shares.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_UsAct extends $AutoValue_UsAct {

  /**
   * Takes the nine values in the same order as the JSON keys written below and passes them
   * unchanged to the superclass; only action_param is marked nullable.
   */
  AutoValue_UsAct(
      long us_act_seq,
      String key,
      int type,
      String probe,
      int state,
      int hint_state,
      int action,
      int ax_mode,
      @Nullable String action_param) {
    super(us_act_seq, key, type, probe, state, hint_state, action, ax_mode, action_param);
  }

  static final class GsonTypeAdapter extends TypeAdapter<UsAct> {
    /**
     * One adapter per Java type covers all fields of that type: integer_adapter serves type,
     * state, hint_state, action and ax_mode, and string_adapter serves key, probe and
     * action_param.
     */
    private volatile TypeAdapter<Long> long_adapter;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UsAct object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // us_act_seq is a long and goes through the Long adapter, so values beyond the int range are
      // written without loss.
      jsonWriter.name("us_act_seq");
      {
        TypeAdapter<Long> long_adapter = this.long_adapter;
        if (long_adapter == null) {
          this.long_adapter = long_adapter = gson.getAdapter(Long.class);
        }
        long_adapter.write(jsonWriter, object.us_act_seq());
      }
      jsonWriter.name("key");
      // A null reference field is written as JSON null under its key. Whether the key then appears
      // in the output follows the writer's serializeNulls setting.
      if (object.key() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.key());
      }
      // The five int fields are primitives and are always written, even when zero.
      jsonWriter.name("type");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("probe");
      if (object.probe() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.probe());
      }
      jsonWriter.name("state");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.state());
      }
      jsonWriter.name("hint_state");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.hint_state());
      }
      jsonWriter.name("action");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.action());
      }
      jsonWriter.name("ax_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.ax_mode());
      }
      // action_param is the field declared nullable, and a null value takes this branch.
      jsonWriter.name("action_param");
      if (object.action_param() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.action_param());
      }
      jsonWriter.endObject();
    }

    @Override
    public UsAct read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults stand when a key is missing or holds JSON null: numbers become zero and
      // strings null, so the result cannot tell a missing state from an explicit 0.
      long us_act_seq = 0L;
      String key = null;
      int type = 0;
      String probe = null;
      int state = 0;
      int hint_state = 0;
      int action = 0;
      int ax_mode = 0;
      String action_param = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping the null here keeps the unboxing reads below from failing on JSON null:
        // {"state":null} leaves state at 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "us_act_seq": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gson.getAdapter(Long.class);
            }
            // The Long adapter's result is unboxed into the primitive; a value that is not a whole
            // number within long range makes the adapter throw.
            us_act_seq = long_adapter.read(jsonReader);
            break;
          }
          case "key": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            key = string_adapter.read(jsonReader);
            break;
          }
          case "type": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // Integer reads unbox the same way; a value outside the int range makes the Integer
            // adapter throw rather than truncate.
            type = integer_adapter.read(jsonReader);
            break;
          }
          case "probe": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            probe = string_adapter.read(jsonReader);
            break;
          }
          case "state": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            state = integer_adapter.read(jsonReader);
            break;
          }
          case "hint_state": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            hint_state = integer_adapter.read(jsonReader);
            break;
          }
          case "action": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            action = integer_adapter.read(jsonReader);
            break;
          }
          case "ax_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            ax_mode = integer_adapter.read(jsonReader);
            break;
          }
          case "action_param": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            action_param = string_adapter.read(jsonReader);
            break;
          }
          // Keys not listed, including case variants such as "State", are skipped along with their
          // values.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Values are passed in constructor order, which matches the key order write uses.
      return new AutoValue_UsAct(us_act_seq, key, type, probe, state, hint_state, action, ax_mode, action_param);
    }
  }
}
