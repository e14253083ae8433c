/*
 * Maps PlayTargetSpec, a value with 25 properties, to and from a JSON object whose keys match the
 * accessor names. write emits every property in a fixed order, routing each through one of five
 * lazily cached Gson adapters chosen by its type, and sends each of the 16 nullable properties to
 * nullValue when it is null. read accepts keys in any order, tolerates missing, null and unknown
 * members, and passes the collected values to the package-private constructor. The cached adapters
 * are the only state the two methods share.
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

final class AutoValue_PlayTargetSpec extends $AutoValue_PlayTargetSpec {

  /**
   * Takes the 25 properties by position and forwards them unchanged. read calls it with its locals
   * in the same order, so adding, removing or reordering a property means editing this parameter
   * list, the super call and the final call in read together.
   */
  AutoValue_PlayTargetSpec(
      @Nullable String key,
      long rid,
      @Nullable String srid,
      @Nullable Long stream_group,
      @Nullable Integer ve_slot,
      @Nullable String from_uid,
      @Nullable String to_uid,
      int slot,
      int diffnum,
      int sid,
      int mode,
      int push_tcs_mode,
      @Nullable List<String> url,
      @Nullable List<String> pzb_data,
      @Nullable String link_extra_params,
      boolean force_start,
      int play_stream_mode,
      @Nullable String ve_name,
      @Nullable String br_name,
      int render_mode,
      @Nullable String render_mode_param,
      @Nullable String enc_pzb_data,
      @Nullable String enc_url,
      @Nullable String link_pzb_data,
      @Nullable String link_url) {
    super(key, rid, srid, stream_group, ve_slot, from_uid, to_uid, slot, diffnum, sid, mode, push_tcs_mode, url, pzb_data, link_extra_params, force_start, play_stream_mode, ve_name, br_name, render_mode, render_mode_param, enc_pzb_data, enc_url, link_pzb_data, link_url);
  }

  /**
   * Apart from its cached delegates it holds no state, so one instance can serve many reads and
   * writes. It keeps the Gson it was built with, so each delegate comes from that Gson's own
   * registered adapters and settings.
   */
  static final class GsonTypeAdapter extends TypeAdapter<PlayTargetSpec> {
    /**
     * Each delegate below starts null, is fetched through gson.getAdapter the first time it is
     * needed, and is reused after that.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Long> long_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    /**
     * Shared by url and pzb_data, the only list-valued properties.
     */
    private volatile TypeAdapter<List<String>> list_String_adapter;
    /**
     * Used only for force_start.
     */
    private volatile TypeAdapter<Boolean> boolean_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * getAdapter on a TypeToken built by getParameterized returns an adapter typed with a
     * wildcard, so narrowing it to TypeAdapter<List<String>> is unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, PlayTargetSpec object) throws IOException {
      // A null value becomes a JSON null rather than an empty object, which matches read turning a
      // JSON null back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("key");
      // Every nullable property follows this pattern. A null skips the adapter lookup and goes to
      // nullValue; whether the name and the null then appear in the output depends on the writer's
      // serializeNulls setting. read treats an absent key and a null member the same way.
      if (object.key() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write use the
        // same reference.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.key());
      }
      // rid is a primitive long, so it has no null branch and is boxed for the Long adapter; 0 is
      // written as 0, not omitted.
      jsonWriter.name("rid");
      {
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
      // stream_group is a nullable Long and reuses the Long adapter. rid, written just before and
      // never null, has already filled that field.
      jsonWriter.name("stream_group");
      if (object.stream_group() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long_adapter = this.long_adapter;
        if (long_adapter == null) {
          this.long_adapter = long_adapter = gson.getAdapter(Long.class);
        }
        long_adapter.write(jsonWriter, object.stream_group());
      }
      // ve_slot is the only nullable Integer; the seven int properties below share its adapter.
      jsonWriter.name("ve_slot");
      if (object.ve_slot() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.ve_slot());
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
      // slot and the other int properties have no null branch because their accessors return
      // primitives, which are boxed for the Integer adapter.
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
      jsonWriter.name("push_tcs_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.push_tcs_mode());
      }
      // url and pzb_data are written as JSON arrays of strings. A null list goes to nullValue,
      // while an empty list becomes [].
      jsonWriter.name("url");
      if (object.url() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
        if (list_String_adapter == null) {
          // getParameterized builds the runtime type List<String>, so Gson returns a collection
          // adapter with a String element adapter; a lookup by List.class alone would lose the
          // element type.
          this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list_String_adapter.write(jsonWriter, object.url());
      }
      jsonWriter.name("pzb_data");
      if (object.pzb_data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
        if (list_String_adapter == null) {
          this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list_String_adapter.write(jsonWriter, object.pzb_data());
      }
      jsonWriter.name("link_extra_params");
      if (object.link_extra_params() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.link_extra_params());
      }
      // force_start is primitive, so false is still written out.
      jsonWriter.name("force_start");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.force_start());
      }
      jsonWriter.name("play_stream_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.play_stream_mode());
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
      jsonWriter.name("render_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.render_mode());
      }
      jsonWriter.name("render_mode_param");
      if (object.render_mode_param() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.render_mode_param());
      }
      jsonWriter.name("enc_pzb_data");
      if (object.enc_pzb_data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.enc_pzb_data());
      }
      jsonWriter.name("enc_url");
      if (object.enc_url() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.enc_url());
      }
      jsonWriter.name("link_pzb_data");
      if (object.link_pzb_data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.link_pzb_data());
      }
      jsonWriter.name("link_url");
      if (object.link_url() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.link_url());
      }
      // For a non-null object all 25 names are written in constructor order, except for null
      // values the writer drops under its serializeNulls setting.
      jsonWriter.endObject();
    }

    /**
     * The unchecked cast is the same list adapter lookup as in write.
     */
    @SuppressWarnings("unchecked")
    @Override
    public PlayTargetSpec read(JsonReader jsonReader) throws IOException {
      // A JSON null yields a null PlayTargetSpec without touching the cached adapters.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // beginObject throws if the next token is not the start of an object, for example an array
      // or a string.
      jsonReader.beginObject();
      // Each local starts at the value a missing key should produce: null for the 16 nullable
      // properties, and 0 or false for the primitives. For example, {"rid":7} reads as rid 7, slot
      // 0, force_start false and url null.
      String key = null;
      long rid = 0L;
      String srid = null;
      Long stream_group = null;
      Integer ve_slot = null;
      String from_uid = null;
      String to_uid = null;
      int slot = 0;
      int diffnum = 0;
      int sid = 0;
      int mode = 0;
      int push_tcs_mode = 0;
      List<String> url = null;
      List<String> pzb_data = null;
      String link_extra_params = null;
      boolean force_start = false;
      int play_stream_mode = 0;
      String ve_name = null;
      String br_name = null;
      int render_mode = 0;
      String render_mode_param = null;
      String enc_pzb_data = null;
      String enc_url = null;
      String link_pzb_data = null;
      String link_url = null;
      // Members may arrive in any order, and each recognised name overwrites its local. With a
      // duplicate key such as {"sid":1,"sid":2}, the later value, 2, wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and its local keeps the default, so {"key":null} reads the
        // same as leaving key out. For the primitives this also avoids unboxing a null, which
        // would throw NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A switch on a String compares with equals, so names match case-sensitively: "Key" falls
        // through to default.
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
            // Unboxing is safe here because null members never reach the switch. A non-numeric
            // value, or a number that does not fit in a long, makes the Long adapter throw.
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
          case "stream_group": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gson.getAdapter(Long.class);
            }
            // Unlike rid, stream_group stays a boxed Long, so a missing key remains
            // distinguishable from 0.
            stream_group = long_adapter.read(jsonReader);
            break;
          }
          case "ve_slot": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            ve_slot = integer_adapter.read(jsonReader);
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
          case "push_tcs_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            push_tcs_mode = integer_adapter.read(jsonReader);
            break;
          }
          case "url": {
            TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
            if (list_String_adapter == null) {
              this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            // The list adapter builds a new list from the JSON array. A value that is not an
            // array, such as a single string, causes an exception rather than a one-element list.
            url = list_String_adapter.read(jsonReader);
            break;
          }
          case "pzb_data": {
            TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
            if (list_String_adapter == null) {
              this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            pzb_data = list_String_adapter.read(jsonReader);
            break;
          }
          case "link_extra_params": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            link_extra_params = string_adapter.read(jsonReader);
            break;
          }
          case "force_start": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            // Unboxing is safe for the same reason as for rid.
            force_start = boolean_adapter.read(jsonReader);
            break;
          }
          case "play_stream_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            play_stream_mode = integer_adapter.read(jsonReader);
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
          case "render_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            render_mode = integer_adapter.read(jsonReader);
            break;
          }
          case "render_mode_param": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            render_mode_param = string_adapter.read(jsonReader);
            break;
          }
          case "enc_pzb_data": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            enc_pzb_data = string_adapter.read(jsonReader);
            break;
          }
          case "enc_url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            enc_url = string_adapter.read(jsonReader);
            break;
          }
          case "link_pzb_data": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            link_pzb_data = string_adapter.read(jsonReader);
            break;
          }
          case "link_url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            link_url = string_adapter.read(jsonReader);
            break;
          }
          // Unrecognised keys are skipped together with their whole nested value, so extra members
          // in the input do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Once the hasNext loop has drained every member, endObject only consumes the closing brace.
      jsonReader.endObject();
      // Nothing is validated here: missing members pass their defaults to the constructor, in the
      // same order as the locals above.
      return new AutoValue_PlayTargetSpec(key, rid, srid, stream_group, ve_slot, from_uid, to_uid, slot, diffnum, sid, mode, push_tcs_mode, url, pzb_data, link_extra_params, force_start, play_stream_mode, ve_name, br_name, render_mode, render_mode_param, enc_pzb_data, enc_url, link_pzb_data, link_url);
    }
  }
}
