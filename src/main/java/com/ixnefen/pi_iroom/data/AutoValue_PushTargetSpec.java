/*
 * Converts PushTargetSpec values to and from JSON with Gson, covering eight optional strings, a
 * long rid, four ints, a force_start flag and a nested PushTargetConfigSpec. The value class only
 * forwards its fifteen constructor arguments to its superclass. write emits keys in a fixed order
 * and writes explicit nulls for absent optional values. read accepts keys in any order and leaves
 * keys it does not see at null, 0 or false. The nested push_config is handed to whatever adapter
 * gson returns for PushTargetConfigSpec, so its encoding is decided by that adapter, not here.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_PushTargetSpec extends $AutoValue_PushTargetSpec {

  /**
   * Only the eight strings and push_config are nullable; rid, the four ints and force_start are
   * primitives, so JSON keys that are missing arrive as 0 or false.
   */
  AutoValue_PushTargetSpec(
      @Nullable String key,
      long rid,
      @Nullable String srid,
      @Nullable String from_uid,
      @Nullable String to_uid,
      int slot,
      int diffnum,
      int sid,
      int mode,
      @Nullable String url,
      @Nullable String push_pzb_data,
      boolean force_start,
      @Nullable PushTargetConfigSpec push_config,
      @Nullable String ve_name,
      @Nullable String br_name) {
    super(key, rid, srid, from_uid, to_uid, slot, diffnum, sid, mode, url, push_pzb_data, force_start, push_config, ve_name, br_name);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PushTargetSpec> {
    /**
     * Five adapters are cached, one per distinct value type, and each is fetched from gson the
     * first time a field of that type is written or read; volatile publishes the reference across
     * threads, and a race only repeats the lookup.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Long> long_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Boolean> boolean_adapter;
    private volatile TypeAdapter<PushTargetConfigSpec> pushTargetConfigSpec_adapter;
    /**
     * The Gson instance supplied at construction is the only source of sub-adapters, so its
     * registered type adapters and settings govern nested encoding.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * write visits the fifteen fields in declaration order, so key order in the output follows
     * this code, not the JSON that was read.
     */
    @Override
    public void write(JsonWriter jsonWriter, PushTargetSpec object) throws IOException {
      // A null spec is written as a JSON null, the form that read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("key");
      // Each nullable string gets an explicit null; whether the key then appears in the output
      // depends on the writer's serializeNulls setting.
      if (object.key() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.key());
      }
      jsonWriter.name("rid");
      {
        // rid is a long with no null branch; it is boxed to Long for the adapter and written as an
        // exact integer literal.
        TypeAdapter<Long> long_adapter = this.long_adapter;
        if (long_adapter == null) {
          this.long_adapter = long_adapter = gson.getAdapter(Long.class);
        }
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
      jsonWriter.name("from_uid");
      if (object.from_uid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.from_uid());
      }
      jsonWriter.name("to_uid");
      if (object.to_uid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.to_uid());
      }
      jsonWriter.name("slot");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.slot());
      }
      jsonWriter.name("diffnum");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.diffnum());
      }
      jsonWriter.name("sid");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.sid());
      }
      jsonWriter.name("mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.mode());
      }
      jsonWriter.name("url");
      if (object.url() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.url());
      }
      jsonWriter.name("push_pzb_data");
      // push_pzb_data is passed through as an opaque string; the adapter does not inspect its
      // content.
      if (object.push_pzb_data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.push_pzb_data());
      }
      jsonWriter.name("force_start");
      {
        // force_start is always written, as true or false, since a primitive boolean has no null
        // form.
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.force_start());
      }
      jsonWriter.name("push_config");
      if (object.push_config() == null) {
        jsonWriter.nullValue();
      } else {
        // The nested config goes to gson's adapter for PushTargetConfigSpec inside this object,
        // and read uses the same lookup.
        TypeAdapter<PushTargetConfigSpec> pushTargetConfigSpec_adapter = this.pushTargetConfigSpec_adapter;
        if (pushTargetConfigSpec_adapter == null) {
          this.pushTargetConfigSpec_adapter = pushTargetConfigSpec_adapter = gson.getAdapter(PushTargetConfigSpec.class);
        }
        pushTargetConfigSpec_adapter.write(jsonWriter, object.push_config());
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
      jsonWriter.name("br_name");
      if (object.br_name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.br_name());
      }
      jsonWriter.endObject();
    }

    @Override
    public PushTargetSpec read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String key = null;
      // Defaults apply to any key that is missing or null: strings and push_config stay null, rid
      // and the ints stay 0, and force_start stays false; for example {"sid":3} yields sid 3 and
      // url null.
      long rid = 0L;
      String srid = null;
      String from_uid = null;
      String to_uid = null;
      int slot = 0;
      int diffnum = 0;
      int sid = 0;
      int mode = 0;
      String url = null;
      String push_pzb_data = null;
      boolean force_start = false;
      PushTargetConfigSpec push_config = null;
      String ve_name = null;
      String br_name = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed before the switch, which also keeps the Long, Integer and
        // Boolean adapters from returning null into a primitive, where unboxing would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys match case-sensitively and in any order, and a repeated key overwrites the earlier
        // value.
        switch (_name) {
          case "key": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            key = string_adapter.read(jsonReader);
            break;
          }
          case "rid": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gson.getAdapter(Long.class);
            }
            // The Long adapter accepts a quoted numeric string such as "42" but rejects a
            // fractional or out-of-range number like 2.5 instead of rounding it.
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
          case "from_uid": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            from_uid = string_adapter.read(jsonReader);
            break;
          }
          case "to_uid": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            to_uid = string_adapter.read(jsonReader);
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
          case "diffnum": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            diffnum = integer_adapter.read(jsonReader);
            break;
          }
          case "sid": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            sid = integer_adapter.read(jsonReader);
            break;
          }
          case "mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            mode = integer_adapter.read(jsonReader);
            break;
          }
          case "url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            url = string_adapter.read(jsonReader);
            break;
          }
          case "push_pzb_data": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            push_pzb_data = string_adapter.read(jsonReader);
            break;
          }
          case "force_start": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            // A quoted string is parsed with Boolean.parseBoolean, so "true" in any case becomes
            // true and any other string becomes false; a number such as 1 makes the read fail.
            force_start = boolean_adapter.read(jsonReader);
            break;
          }
          case "push_config": {
            TypeAdapter<PushTargetConfigSpec> pushTargetConfigSpec_adapter = this.pushTargetConfigSpec_adapter;
            if (pushTargetConfigSpec_adapter == null) {
              this.pushTargetConfigSpec_adapter = pushTargetConfigSpec_adapter = gson.getAdapter(PushTargetConfigSpec.class);
            }
            // push_config comes from the same gson lookup, so a null or missing push_config leaves
            // the field null rather than an empty config.
            push_config = pushTargetConfigSpec_adapter.read(jsonReader);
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
          case "br_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            br_name = string_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped along with their whole value, nested objects included.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The spec is built only after endObject succeeds, so a truncated object throws and never
      // yields a partial spec.
      return new AutoValue_PushTargetSpec(key, rid, srid, from_uid, to_uid, slot, diffnum, sid, mode, url, push_pzb_data, force_start, push_config, ve_name, br_name);
    }
  }
}
