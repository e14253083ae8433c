/*
 * Converts LegacyCmdSpec values to and from JSON objects with Gson's streaming API. write emits
 * all 26 keys in a fixed order, writing explicit nulls for absent lists and strings. read accepts
 * keys in any order and falls back to 0, false or null for anything missing. The same key set
 * appears in both directions, so JSON from write reads back to the same field values. The nested
 * adapter caches six delegates, one per field type, and fetches each lazily from the supplied Gson
 * on first use. The three list types rely on whatever adapters that Gson has for CmdTargetSpec,
 * UserAxMode and UserPushProfile.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import javax.annotation.Nullable;

/**
 * Holds no fields of its own: every value is handed to the superclass, and this class adds only
 * the constructor and the nested JSON adapter.
 */
final class AutoValue_LegacyCmdSpec extends $AutoValue_LegacyCmdSpec {

  /**
   * Takes 26 values by position and passes them unchanged to the superclass. read calls this with
   * the same order, so adding, removing or reordering a parameter means updating that call, write
   * and read together.
   */
  AutoValue_LegacyCmdSpec(
      int room_size,
      int reason,
      int push_mode,
      @Nullable ArrayList<CmdTargetSpec> push_targets,
      int play_mode,
      @Nullable ArrayList<CmdTargetSpec> play_targets,
      boolean force_start,
      int play_stream_mode,
      @Nullable String trans_seg_domain,
      @Nullable String push_url_turnp,
      @Nullable String cdn_play_url,
      int leave_origin_behavior,
      int targets_filter_mode,
      int scene_play_type,
      int room_ax_mode,
      int self_ax_mode,
      int recv_self_ve_ax_mode,
      @Nullable ArrayList<UserAxMode> ax_modes,
      @Nullable String self_push_profile,
      @Nullable ArrayList<UserPushProfile> room_push_profiles,
      @Nullable String room_default_push_profile,
      @Nullable String play_ve_name,
      @Nullable String play_br_name,
      boolean loopback,
      boolean clear_old_state,
      boolean clear_push_profiles) {
    super(room_size, reason, push_mode, push_targets, play_mode, play_targets, force_start, play_stream_mode, trans_seg_domain, push_url_turnp, cdn_play_url, leave_origin_behavior, targets_filter_mode, scene_play_type, room_ax_mode, self_ax_mode, recv_self_ve_ax_mode, ax_modes, self_push_profile, room_push_profiles, room_default_push_profile, play_ve_name, play_br_name, loopback, clear_old_state, clear_push_profiles);
  }

  /**
   * Reuses one instance per Gson; apart from its cached delegates it holds no state between calls.
   */
  static final class GsonTypeAdapter extends TypeAdapter<LegacyCmdSpec> {
    /**
     * Shared by the eleven int fields. It is volatile so a delegate stored on one thread is seen
     * by others; a race only makes gson.getAdapter run twice.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    /**
     * Shared by push_targets and play_targets, since both are lists of the same element type.
     */
    private volatile TypeAdapter<ArrayList<CmdTargetSpec>> arrayList_CmdTargetSpec_adapter;
    /**
     * Shared by force_start, loopback, clear_old_state and clear_push_profiles.
     */
    private volatile TypeAdapter<Boolean> boolean_adapter;
    /**
     * Shared by the seven string fields.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<ArrayList<UserAxMode>> arrayList_UserAxMode_adapter;
    private volatile TypeAdapter<ArrayList<UserPushProfile>> arrayList_UserPushProfile_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The unchecked warning comes from the casts on the list delegates: TypeToken.getParameterized
     * returns a wildcard token, so its adapter must be cast to the concrete list type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, LegacyCmdSpec object) throws IOException {
      // A null spec becomes a JSON null, and read maps that back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("room_size");
      {
        // Reads the volatile field once into a local so the check and the call see the same
        // delegate, fetching it only the first time it is null.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        // Primitive ints are boxed and always written as numbers, so these keys are never null in
        // the output.
        integer_adapter.write(jsonWriter, object.room_size());
      }
      jsonWriter.name("reason");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.reason());
      }
      jsonWriter.name("push_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.push_mode());
      }
      jsonWriter.name("push_targets");
      // A null list is written as JSON null, not as [], and reads back as null; an empty list is
      // written as [] and reads back as an empty list.
      if (object.push_targets() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ArrayList<CmdTargetSpec>> arrayList_CmdTargetSpec_adapter = this.arrayList_CmdTargetSpec_adapter;
        if (arrayList_CmdTargetSpec_adapter == null) {
          // Builds the delegate for ArrayList of CmdTargetSpec, so each element is written by the
          // adapter that Gson has for CmdTargetSpec.
          this.arrayList_CmdTargetSpec_adapter = arrayList_CmdTargetSpec_adapter = (TypeAdapter<ArrayList<CmdTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, CmdTargetSpec.class));
        }
        arrayList_CmdTargetSpec_adapter.write(jsonWriter, object.push_targets());
      }
      jsonWriter.name("play_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.play_mode());
      }
      jsonWriter.name("play_targets");
      if (object.play_targets() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ArrayList<CmdTargetSpec>> arrayList_CmdTargetSpec_adapter = this.arrayList_CmdTargetSpec_adapter;
        if (arrayList_CmdTargetSpec_adapter == null) {
          this.arrayList_CmdTargetSpec_adapter = arrayList_CmdTargetSpec_adapter = (TypeAdapter<ArrayList<CmdTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, CmdTargetSpec.class));
        }
        arrayList_CmdTargetSpec_adapter.write(jsonWriter, object.play_targets());
      }
      // Booleans are always written as true or false, never null.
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
      jsonWriter.name("trans_seg_domain");
      // Absent strings are written as explicit nulls, so every key is present in the output.
      if (object.trans_seg_domain() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.trans_seg_domain());
      }
      jsonWriter.name("push_url_turnp");
      if (object.push_url_turnp() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.push_url_turnp());
      }
      jsonWriter.name("cdn_play_url");
      if (object.cdn_play_url() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.cdn_play_url());
      }
      jsonWriter.name("leave_origin_behavior");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.leave_origin_behavior());
      }
      jsonWriter.name("targets_filter_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.targets_filter_mode());
      }
      jsonWriter.name("scene_play_type");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.scene_play_type());
      }
      jsonWriter.name("room_ax_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.room_ax_mode());
      }
      jsonWriter.name("self_ax_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.self_ax_mode());
      }
      jsonWriter.name("recv_self_ve_ax_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.recv_self_ve_ax_mode());
      }
      // ax_modes uses its own delegate because its element type differs from the target lists.
      jsonWriter.name("ax_modes");
      if (object.ax_modes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ArrayList<UserAxMode>> arrayList_UserAxMode_adapter = this.arrayList_UserAxMode_adapter;
        if (arrayList_UserAxMode_adapter == null) {
          this.arrayList_UserAxMode_adapter = arrayList_UserAxMode_adapter = (TypeAdapter<ArrayList<UserAxMode>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, UserAxMode.class));
        }
        arrayList_UserAxMode_adapter.write(jsonWriter, object.ax_modes());
      }
      jsonWriter.name("self_push_profile");
      if (object.self_push_profile() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.self_push_profile());
      }
      // room_push_profiles is written with the UserPushProfile list delegate; self_push_profile
      // and room_default_push_profile are plain strings and stay separate from it.
      jsonWriter.name("room_push_profiles");
      if (object.room_push_profiles() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ArrayList<UserPushProfile>> arrayList_UserPushProfile_adapter = this.arrayList_UserPushProfile_adapter;
        if (arrayList_UserPushProfile_adapter == null) {
          this.arrayList_UserPushProfile_adapter = arrayList_UserPushProfile_adapter = (TypeAdapter<ArrayList<UserPushProfile>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, UserPushProfile.class));
        }
        arrayList_UserPushProfile_adapter.write(jsonWriter, object.room_push_profiles());
      }
      jsonWriter.name("room_default_push_profile");
      if (object.room_default_push_profile() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.room_default_push_profile());
      }
      jsonWriter.name("play_ve_name");
      if (object.play_ve_name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.play_ve_name());
      }
      jsonWriter.name("play_br_name");
      if (object.play_br_name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.play_br_name());
      }
      jsonWriter.name("loopback");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.loopback());
      }
      jsonWriter.name("clear_old_state");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.clear_old_state());
      }
      jsonWriter.name("clear_push_profiles");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.clear_push_profiles());
      }
      // For a non-null spec the object always holds exactly these 26 keys, in this order.
      jsonWriter.endObject();
    }

    /**
     * The unchecked warning covers the same wildcard-to-list casts as in write.
     */
    @SuppressWarnings("unchecked")
    @Override
    public LegacyCmdSpec read(JsonReader jsonReader) throws IOException {
      // Mirrors write: a JSON null where the object would be gives a null spec.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // From here the reader must be at an object; any other token makes beginObject throw before
      // any field is read.
      jsonReader.beginObject();
      // These defaults hold for any key that is absent or null, so {} reads as all ints 0, all
      // booleans false and all lists and strings null.
      int room_size = 0;
      int reason = 0;
      int push_mode = 0;
      ArrayList<CmdTargetSpec> push_targets = null;
      int play_mode = 0;
      ArrayList<CmdTargetSpec> play_targets = null;
      boolean force_start = false;
      int play_stream_mode = 0;
      String trans_seg_domain = null;
      String push_url_turnp = null;
      String cdn_play_url = null;
      int leave_origin_behavior = 0;
      int targets_filter_mode = 0;
      int scene_play_type = 0;
      int room_ax_mode = 0;
      int self_ax_mode = 0;
      int recv_self_ve_ax_mode = 0;
      ArrayList<UserAxMode> ax_modes = null;
      String self_push_profile = null;
      ArrayList<UserPushProfile> room_push_profiles = null;
      String room_default_push_profile = null;
      String play_ve_name = null;
      String play_br_name = null;
      boolean loopback = false;
      boolean clear_old_state = false;
      boolean clear_push_profiles = false;
      // Keys may arrive in any order; each one read overwrites its local, so for a repeated key
      // the last value wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consumes a null value and keeps the default; for example, "force_start":null leaves
        // force_start false rather than failing on unboxing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case reads the delegate the same lazy way as write, so read and write on one
        // adapter share the same cached delegates.
        switch (_name) {
          case "room_size": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // The delegate returns a boxed Integer that is unboxed here; null was filtered out
            // above, so a real number is expected.
            room_size = integer_adapter.read(jsonReader);
            break;
          }
          case "reason": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            reason = integer_adapter.read(jsonReader);
            break;
          }
          case "push_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            push_mode = integer_adapter.read(jsonReader);
            break;
          }
          // push_targets and play_targets go through the same cached delegate, so only the first
          // of them to appear triggers the fetch.
          case "push_targets": {
            TypeAdapter<ArrayList<CmdTargetSpec>> arrayList_CmdTargetSpec_adapter = this.arrayList_CmdTargetSpec_adapter;
            if (arrayList_CmdTargetSpec_adapter == null) {
              this.arrayList_CmdTargetSpec_adapter = arrayList_CmdTargetSpec_adapter = (TypeAdapter<ArrayList<CmdTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, CmdTargetSpec.class));
            }
            // The list is built by Gson's collection handling for ArrayList, and each element is
            // read by the CmdTargetSpec adapter.
            push_targets = arrayList_CmdTargetSpec_adapter.read(jsonReader);
            break;
          }
          case "play_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            play_mode = integer_adapter.read(jsonReader);
            break;
          }
          case "play_targets": {
            TypeAdapter<ArrayList<CmdTargetSpec>> arrayList_CmdTargetSpec_adapter = this.arrayList_CmdTargetSpec_adapter;
            if (arrayList_CmdTargetSpec_adapter == null) {
              this.arrayList_CmdTargetSpec_adapter = arrayList_CmdTargetSpec_adapter = (TypeAdapter<ArrayList<CmdTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, CmdTargetSpec.class));
            }
            play_targets = arrayList_CmdTargetSpec_adapter.read(jsonReader);
            break;
          }
          case "force_start": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            // Unboxed into the primitive local; a JSON null never reaches this line because of the
            // check above.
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
          case "trans_seg_domain": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            trans_seg_domain = string_adapter.read(jsonReader);
            break;
          }
          case "push_url_turnp": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            push_url_turnp = string_adapter.read(jsonReader);
            break;
          }
          case "cdn_play_url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            cdn_play_url = string_adapter.read(jsonReader);
            break;
          }
          case "leave_origin_behavior": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            leave_origin_behavior = integer_adapter.read(jsonReader);
            break;
          }
          case "targets_filter_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            targets_filter_mode = integer_adapter.read(jsonReader);
            break;
          }
          case "scene_play_type": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            scene_play_type = integer_adapter.read(jsonReader);
            break;
          }
          case "room_ax_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            room_ax_mode = integer_adapter.read(jsonReader);
            break;
          }
          case "self_ax_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            self_ax_mode = integer_adapter.read(jsonReader);
            break;
          }
          case "recv_self_ve_ax_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            recv_self_ve_ax_mode = integer_adapter.read(jsonReader);
            break;
          }
          // Reads the list of UserAxMode; an empty array gives an empty list, while a missing key
          // leaves null.
          case "ax_modes": {
            TypeAdapter<ArrayList<UserAxMode>> arrayList_UserAxMode_adapter = this.arrayList_UserAxMode_adapter;
            if (arrayList_UserAxMode_adapter == null) {
              this.arrayList_UserAxMode_adapter = arrayList_UserAxMode_adapter = (TypeAdapter<ArrayList<UserAxMode>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, UserAxMode.class));
            }
            ax_modes = arrayList_UserAxMode_adapter.read(jsonReader);
            break;
          }
          case "self_push_profile": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            self_push_profile = string_adapter.read(jsonReader);
            break;
          }
          // Reads the list of UserPushProfile with its own delegate.
          case "room_push_profiles": {
            TypeAdapter<ArrayList<UserPushProfile>> arrayList_UserPushProfile_adapter = this.arrayList_UserPushProfile_adapter;
            if (arrayList_UserPushProfile_adapter == null) {
              this.arrayList_UserPushProfile_adapter = arrayList_UserPushProfile_adapter = (TypeAdapter<ArrayList<UserPushProfile>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, UserPushProfile.class));
            }
            room_push_profiles = arrayList_UserPushProfile_adapter.read(jsonReader);
            break;
          }
          case "room_default_push_profile": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            room_default_push_profile = string_adapter.read(jsonReader);
            break;
          }
          case "play_ve_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            play_ve_name = string_adapter.read(jsonReader);
            break;
          }
          case "play_br_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            play_br_name = string_adapter.read(jsonReader);
            break;
          }
          case "loopback": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            loopback = boolean_adapter.read(jsonReader);
            break;
          }
          case "clear_old_state": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            clear_old_state = boolean_adapter.read(jsonReader);
            break;
          }
          case "clear_push_profiles": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            clear_push_profiles = boolean_adapter.read(jsonReader);
            break;
          }
          // Skips an unknown key and its whole value, nested content included, so extra keys in
          // the JSON do not break reading.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so the enclosing reader can continue after this object.
      jsonReader.endObject();
      // Arguments follow the constructor's parameter order exactly; swapping two of the same type,
      // such as two ints, would compile but silently swap the fields.
      return new AutoValue_LegacyCmdSpec(room_size, reason, push_mode, push_targets, play_mode, play_targets, force_start, play_stream_mode, trans_seg_domain, push_url_turnp, cdn_play_url, leave_origin_behavior, targets_filter_mode, scene_play_type, room_ax_mode, self_ax_mode, recv_self_ve_ax_mode, ax_modes, self_push_profile, room_push_profiles, room_default_push_profile, play_ve_name, play_br_name, loopback, clear_old_state, clear_push_profiles);
    }
  }
}
