/*
 * Converts ChangeRefreshRequestSpec values to and from a JSON object through Gson's streaming API,
 * and supplies the concrete final class that reading builds. GsonTypeAdapter.write emits all
 * thirteen properties under fixed names in a fixed order, calling nullValue for absent references.
 * Its read method accepts the properties in any order, collecting them into locals that start at
 * default values, and calls the constructor once at the end. Both directions share one lazily
 * filled cache of Gson sub-adapters, so an adapter needs only the Gson it was built with and no
 * set-up call.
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

/**
 * Concrete type that the adapter's read method instantiates; it adds no state of its own and keeps
 * everything in the superclass.
 */
final class AutoValue_ChangeRefreshRequestSpec extends $AutoValue_ChangeRefreshRequestSpec {

  /**
   * Passes every value straight to the superclass in the same order, so the argument order here
   * must match the superclass constructor exactly. The read method relies on this order when it
   * rebuilds an instance.
   */
  AutoValue_ChangeRefreshRequestSpec(
      String client_sdk_version,
      String device,
      String group_id,
      String uid,
      @Nullable String ve_name,
      int arrc,
      boolean append,
      @Nullable List<CmdSpec> rooms,
      @Nullable String merge_info,
      @Nullable String split_info,
      @Nullable List<UsCapSpec> us_caps,
      @Nullable String mc_profile,
      int os) {
    super(client_sdk_version, device, group_id, uid, ve_name, arrc, append, rooms, merge_info, split_info, us_caps, mc_profile, os);
  }

  /**
   * Streams one ChangeRefreshRequestSpec as a JSON object whose keys are the property names.
   * Nested lists of CmdSpec and UsCapSpec are handed to whatever adapters the Gson instance
   * resolves for those types.
   */
  static final class GsonTypeAdapter extends TypeAdapter<ChangeRefreshRequestSpec> {
    /**
     * Sub-adapters are looked up on first use and kept here. They are volatile so that a lookup
     * made on one thread is visible to others. If two threads race, both may call getAdapter and
     * the last store wins, which only repeats a lookup.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Boolean> boolean_adapter;
    private volatile TypeAdapter<List<CmdSpec>> list_CmdSpec_adapter;
    private volatile TypeAdapter<List<UsCapSpec>> list_UsCapSpec_adapter;
    /**
     * Source of every sub-adapter, so custom adapters registered on this Gson also apply to the
     * nested values.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The unchecked warning comes from casting the adapters returned for parameterized List tokens
     * to their exact generic types.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, ChangeRefreshRequestSpec object) throws IOException {
      // A null spec becomes a bare JSON null rather than an empty object, which read turns back
      // into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("client_sdk_version");
      if (object.client_sdk_version() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write use the
        // same adapter even if another thread fills the field meanwhile.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.client_sdk_version());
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
      jsonWriter.name("group_id");
      if (object.group_id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.group_id());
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
      // The int and boolean properties have no null branch because primitives always hold a value.
      // They are boxed and go through the Integer and Boolean adapters, so arrc is always emitted,
      // for example as "arrc":0.
      jsonWriter.name("arrc");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.arrc());
      }
      jsonWriter.name("append");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.append());
      }
      jsonWriter.name("rooms");
      if (object.rooms() == null) {
        jsonWriter.nullValue();
      } else {
        // The element type is carried by a TypeToken because a plain List.class would lose
        // CmdSpec, and Gson could then not pick the element adapter.
        TypeAdapter<List<CmdSpec>> list_CmdSpec_adapter = this.list_CmdSpec_adapter;
        if (list_CmdSpec_adapter == null) {
          this.list_CmdSpec_adapter = list_CmdSpec_adapter = (TypeAdapter<List<CmdSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, CmdSpec.class));
        }
        list_CmdSpec_adapter.write(jsonWriter, object.rooms());
      }
      jsonWriter.name("merge_info");
      if (object.merge_info() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.merge_info());
      }
      jsonWriter.name("split_info");
      if (object.split_info() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.split_info());
      }
      jsonWriter.name("us_caps");
      if (object.us_caps() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<UsCapSpec>> list_UsCapSpec_adapter = this.list_UsCapSpec_adapter;
        if (list_UsCapSpec_adapter == null) {
          this.list_UsCapSpec_adapter = list_UsCapSpec_adapter = (TypeAdapter<List<UsCapSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, UsCapSpec.class));
        }
        list_UsCapSpec_adapter.write(jsonWriter, object.us_caps());
      }
      jsonWriter.name("mc_profile");
      if (object.mc_profile() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.mc_profile());
      }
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
     * Builds a spec from one JSON object, or returns null for a JSON null. Keys may come in any
     * order. If a key repeats, its last non-null value wins.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ChangeRefreshRequestSpec read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults stand for any key that is missing or null. For example,
      // {"append":true,"rooms":null} yields append true, rooms null, arrc 0 and os 0.
      String client_sdk_version = null;
      String device = null;
      String group_id = null;
      String uid = null;
      String ve_name = null;
      int arrc = 0;
      boolean append = false;
      List<CmdSpec> rooms = null;
      String merge_info = null;
      String split_info = null;
      List<UsCapSpec> us_caps = null;
      String mc_profile = null;
      int os = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed here so the reader advances past it, and the local keeps its
        // default. Without this, the Integer or Boolean adapter would return null and unboxing it
        // would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "client_sdk_version": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            client_sdk_version = string_adapter.read(jsonReader);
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
          case "group_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            group_id = string_adapter.read(jsonReader);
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
          case "ve_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            ve_name = string_adapter.read(jsonReader);
            break;
          }
          case "arrc": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // Unboxing is safe at this point because null tokens were already skipped before the
            // switch.
            arrc = integer_adapter.read(jsonReader);
            break;
          }
          case "append": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            append = boolean_adapter.read(jsonReader);
            break;
          }
          case "rooms": {
            TypeAdapter<List<CmdSpec>> list_CmdSpec_adapter = this.list_CmdSpec_adapter;
            if (list_CmdSpec_adapter == null) {
              this.list_CmdSpec_adapter = list_CmdSpec_adapter = (TypeAdapter<List<CmdSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, CmdSpec.class));
            }
            rooms = list_CmdSpec_adapter.read(jsonReader);
            break;
          }
          case "merge_info": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            merge_info = string_adapter.read(jsonReader);
            break;
          }
          case "split_info": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            split_info = string_adapter.read(jsonReader);
            break;
          }
          case "us_caps": {
            TypeAdapter<List<UsCapSpec>> list_UsCapSpec_adapter = this.list_UsCapSpec_adapter;
            if (list_UsCapSpec_adapter == null) {
              this.list_UsCapSpec_adapter = list_UsCapSpec_adapter = (TypeAdapter<List<UsCapSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, UsCapSpec.class));
            }
            us_caps = list_UsCapSpec_adapter.read(jsonReader);
            break;
          }
          case "mc_profile": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            mc_profile = string_adapter.read(jsonReader);
            break;
          }
          case "os": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            os = integer_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped along with their whole value, including nested objects or
          // arrays, so newer fields in the JSON do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any property that never appeared is passed as its default. Whether null is accepted for
      // client_sdk_version, device, group_id or uid is decided by the superclass constructor.
      return new AutoValue_ChangeRefreshRequestSpec(client_sdk_version, device, group_id, uid, ve_name, arrc, append, rooms, merge_info, split_info, us_caps, mc_profile, os);
    }
  }
}
