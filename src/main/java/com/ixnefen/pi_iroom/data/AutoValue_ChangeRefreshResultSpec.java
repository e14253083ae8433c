/*
 * Converts ChangeRefreshResultSpec values to and from a JSON object through Gson's streaming API,
 * and supplies the concrete final class that reading builds. GsonTypeAdapter.write emits nineteen
 * properties in a fixed order: four ints and fifteen references. The references are strings, lists
 * and nested objects, including the nested Sig and AudioCaptureThresholds types. Its read method
 * accepts keys in any order, skips nulls and unknown keys, and then builds one instance. Both
 * directions share a lazily filled cache of thirteen sub-adapters resolved from the Gson passed
 * in, so nested types are handled by whatever that Gson provides for them.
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
 * Concrete type that read creates. Every property lives in the superclass, and this class only
 * forwards constructor arguments.
 */
final class AutoValue_ChangeRefreshResultSpec extends $AutoValue_ChangeRefreshResultSpec {

  AutoValue_ChangeRefreshResultSpec(
      int rs_result,
      @Nullable PIiRoomConfig room_config,
      @Nullable CaptureParam capture_param,
      int enable_ve_opt,
      int scene_play_type,
      @Nullable String app_private_data,
      int status_policy,
      @Nullable List<String> joined_srooms,
      @Nullable List<PushTargetSpec> push_targets,
      @Nullable List<PlayTargetSpec> play_targets,
      @Nullable SigCmd sigcmd,
      @Nullable List<StreamEventCmd> stream_event_cmd,
      @Nullable List<UsAct> us_acts,
      @Nullable RxConfigSpec rx_config,
      @Nullable String mc_global_params,
      @Nullable String ec_param,
      @Nullable Sig sig,
      @Nullable AudioCaptureThresholds acth,
      @Nullable String player_ext_param) {
    // The argument order must match the superclass constructor exactly, because read passes its
    // locals positionally through this constructor.
    super(rs_result, room_config, capture_param, enable_ve_opt, scene_play_type, app_private_data, status_policy, joined_srooms, push_targets, play_targets, sigcmd, stream_event_cmd, us_acts, rx_config, mc_global_params, ec_param, sig, acth, player_ext_param);
  }

  /**
   * Streams one ChangeRefreshResultSpec as a JSON object keyed by property name. Scalars use the
   * boxed Integer and String adapters. Lists and nested objects use adapters resolved from Gson
   * for their exact types, so their JSON shape is defined outside this adapter.
   */
  static final class GsonTypeAdapter extends TypeAdapter<ChangeRefreshResultSpec> {
    /**
     * Each cache field serves every property of its type. The int adapter, for example, handles
     * rs_result, enable_ve_opt, scene_play_type and status_policy. Fields start null and are
     * filled on first use; volatile makes a stored adapter visible across threads, and a race only
     * repeats the getAdapter call.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<PIiRoomConfig> pIiRoomConfig_adapter;
    private volatile TypeAdapter<CaptureParam> captureParam_adapter;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<List<String>> list_String_adapter;
    private volatile TypeAdapter<List<PushTargetSpec>> list_PushTargetSpec_adapter;
    private volatile TypeAdapter<List<PlayTargetSpec>> list_PlayTargetSpec_adapter;
    private volatile TypeAdapter<SigCmd> sigCmd_adapter;
    private volatile TypeAdapter<List<StreamEventCmd>> list_StreamEventCmd_adapter;
    private volatile TypeAdapter<List<UsAct>> list_UsAct_adapter;
    private volatile TypeAdapter<RxConfigSpec> rxConfigSpec_adapter;
    /**
     * The nested Sig and AudioCaptureThresholds types get their own adapters through the same lazy
     * lookup as the top-level types.
     */
    private volatile TypeAdapter<ChangeRefreshResultSpec.Sig> changeRefreshResultSpec_Sig_adapter;
    private volatile TypeAdapter<ChangeRefreshResultSpec.AudioCaptureThresholds> changeRefreshResultSpec_AudioCaptureThresholds_adapter;
    /**
     * Kept so that sub-adapters can be looked up lazily, which means building this adapter does
     * not require the nested types' adapters to be ready yet.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The unchecked warning covers the casts of adapters obtained from parameterized List tokens.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, ChangeRefreshResultSpec object) throws IOException {
      // A null spec is written as a bare JSON null, which read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // rs_result and the other ints have no null branch since a primitive always holds a value. A
      // default-built spec therefore still emits "rs_result":0.
      jsonWriter.name("rs_result");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.rs_result());
      }
      jsonWriter.name("room_config");
      if (object.room_config() == null) {
        jsonWriter.nullValue();
      } else {
        // The local copy means the volatile field is read once, so the null check and the later
        // write use the same adapter instance.
        TypeAdapter<PIiRoomConfig> pIiRoomConfig_adapter = this.pIiRoomConfig_adapter;
        if (pIiRoomConfig_adapter == null) {
          this.pIiRoomConfig_adapter = pIiRoomConfig_adapter = gson.getAdapter(PIiRoomConfig.class);
        }
        pIiRoomConfig_adapter.write(jsonWriter, object.room_config());
      }
      jsonWriter.name("capture_param");
      if (object.capture_param() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<CaptureParam> captureParam_adapter = this.captureParam_adapter;
        if (captureParam_adapter == null) {
          this.captureParam_adapter = captureParam_adapter = gson.getAdapter(CaptureParam.class);
        }
        captureParam_adapter.write(jsonWriter, object.capture_param());
      }
      jsonWriter.name("enable_ve_opt");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.enable_ve_opt());
      }
      jsonWriter.name("scene_play_type");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.scene_play_type());
      }
      jsonWriter.name("app_private_data");
      if (object.app_private_data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.app_private_data());
      }
      jsonWriter.name("status_policy");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.status_policy());
      }
      jsonWriter.name("joined_srooms");
      if (object.joined_srooms() == null) {
        jsonWriter.nullValue();
      } else {
        // The parameterized TypeToken keeps the element type String, so Gson resolves a list
        // adapter that reads and writes string elements.
        TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
        if (list_String_adapter == null) {
          this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list_String_adapter.write(jsonWriter, object.joined_srooms());
      }
      jsonWriter.name("push_targets");
      if (object.push_targets() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<PushTargetSpec>> list_PushTargetSpec_adapter = this.list_PushTargetSpec_adapter;
        if (list_PushTargetSpec_adapter == null) {
          this.list_PushTargetSpec_adapter = list_PushTargetSpec_adapter = (TypeAdapter<List<PushTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, PushTargetSpec.class));
        }
        list_PushTargetSpec_adapter.write(jsonWriter, object.push_targets());
      }
      jsonWriter.name("play_targets");
      if (object.play_targets() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<PlayTargetSpec>> list_PlayTargetSpec_adapter = this.list_PlayTargetSpec_adapter;
        if (list_PlayTargetSpec_adapter == null) {
          this.list_PlayTargetSpec_adapter = list_PlayTargetSpec_adapter = (TypeAdapter<List<PlayTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, PlayTargetSpec.class));
        }
        list_PlayTargetSpec_adapter.write(jsonWriter, object.play_targets());
      }
      jsonWriter.name("sigcmd");
      if (object.sigcmd() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<SigCmd> sigCmd_adapter = this.sigCmd_adapter;
        if (sigCmd_adapter == null) {
          this.sigCmd_adapter = sigCmd_adapter = gson.getAdapter(SigCmd.class);
        }
        sigCmd_adapter.write(jsonWriter, object.sigcmd());
      }
      jsonWriter.name("stream_event_cmd");
      if (object.stream_event_cmd() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<StreamEventCmd>> list_StreamEventCmd_adapter = this.list_StreamEventCmd_adapter;
        if (list_StreamEventCmd_adapter == null) {
          this.list_StreamEventCmd_adapter = list_StreamEventCmd_adapter = (TypeAdapter<List<StreamEventCmd>>) gson.getAdapter(TypeToken.getParameterized(List.class, StreamEventCmd.class));
        }
        list_StreamEventCmd_adapter.write(jsonWriter, object.stream_event_cmd());
      }
      jsonWriter.name("us_acts");
      if (object.us_acts() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<UsAct>> list_UsAct_adapter = this.list_UsAct_adapter;
        if (list_UsAct_adapter == null) {
          this.list_UsAct_adapter = list_UsAct_adapter = (TypeAdapter<List<UsAct>>) gson.getAdapter(TypeToken.getParameterized(List.class, UsAct.class));
        }
        list_UsAct_adapter.write(jsonWriter, object.us_acts());
      }
      jsonWriter.name("rx_config");
      if (object.rx_config() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RxConfigSpec> rxConfigSpec_adapter = this.rxConfigSpec_adapter;
        if (rxConfigSpec_adapter == null) {
          this.rxConfigSpec_adapter = rxConfigSpec_adapter = gson.getAdapter(RxConfigSpec.class);
        }
        rxConfigSpec_adapter.write(jsonWriter, object.rx_config());
      }
      jsonWriter.name("mc_global_params");
      if (object.mc_global_params() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.mc_global_params());
      }
      jsonWriter.name("ec_param");
      if (object.ec_param() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.ec_param());
      }
      jsonWriter.name("sig");
      if (object.sig() == null) {
        jsonWriter.nullValue();
      } else {
        // The nested Sig type is resolved like any other class, so its field layout comes from the
        // adapter Gson finds for it.
        TypeAdapter<ChangeRefreshResultSpec.Sig> changeRefreshResultSpec_Sig_adapter = this.changeRefreshResultSpec_Sig_adapter;
        if (changeRefreshResultSpec_Sig_adapter == null) {
          this.changeRefreshResultSpec_Sig_adapter = changeRefreshResultSpec_Sig_adapter = gson.getAdapter(ChangeRefreshResultSpec.Sig.class);
        }
        changeRefreshResultSpec_Sig_adapter.write(jsonWriter, object.sig());
      }
      jsonWriter.name("acth");
      if (object.acth() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ChangeRefreshResultSpec.AudioCaptureThresholds> changeRefreshResultSpec_AudioCaptureThresholds_adapter = this.changeRefreshResultSpec_AudioCaptureThresholds_adapter;
        if (changeRefreshResultSpec_AudioCaptureThresholds_adapter == null) {
          this.changeRefreshResultSpec_AudioCaptureThresholds_adapter = changeRefreshResultSpec_AudioCaptureThresholds_adapter = gson.getAdapter(ChangeRefreshResultSpec.AudioCaptureThresholds.class);
        }
        changeRefreshResultSpec_AudioCaptureThresholds_adapter.write(jsonWriter, object.acth());
      }
      jsonWriter.name("player_ext_param");
      if (object.player_ext_param() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.player_ext_param());
      }
      jsonWriter.endObject();
    }

    /**
     * Reads one JSON object into a spec, or returns null for a JSON null. Keys may arrive in any
     * order. If a key repeats, its last non-null value wins; for example,
     * {"rs_result":1,"rs_result":null,"rs_result":3} yields 3.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ChangeRefreshResultSpec read(JsonReader jsonReader) throws IOException {
      // A top-level null is consumed before returning, which keeps the reader positioned correctly
      // for the enclosing document.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These locals hold the result for every key that is absent or null: 0 for each int and null
      // for each reference. For example, {"rs_result":2} yields rs_result 2, enable_ve_opt 0 and
      // room_config null.
      int rs_result = 0;
      PIiRoomConfig room_config = null;
      CaptureParam capture_param = null;
      int enable_ve_opt = 0;
      int scene_play_type = 0;
      String app_private_data = null;
      int status_policy = 0;
      List<String> joined_srooms = null;
      List<PushTargetSpec> push_targets = null;
      List<PlayTargetSpec> play_targets = null;
      SigCmd sigcmd = null;
      List<StreamEventCmd> stream_event_cmd = null;
      List<UsAct> us_acts = null;
      RxConfigSpec rx_config = null;
      String mc_global_params = null;
      String ec_param = null;
      ChangeRefreshResultSpec.Sig sig = null;
      ChangeRefreshResultSpec.AudioCaptureThresholds acth = null;
      String player_ext_param = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped before dispatch, so the default stays in place.
        // This also keeps the Integer adapter from returning null into an int local, where
        // unboxing would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rs_result": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // The Integer returned here is non-null because null tokens were filtered out before
            // the switch.
            rs_result = integer_adapter.read(jsonReader);
            break;
          }
          case "room_config": {
            TypeAdapter<PIiRoomConfig> pIiRoomConfig_adapter = this.pIiRoomConfig_adapter;
            if (pIiRoomConfig_adapter == null) {
              this.pIiRoomConfig_adapter = pIiRoomConfig_adapter = gson.getAdapter(PIiRoomConfig.class);
            }
            room_config = pIiRoomConfig_adapter.read(jsonReader);
            break;
          }
          case "capture_param": {
            TypeAdapter<CaptureParam> captureParam_adapter = this.captureParam_adapter;
            if (captureParam_adapter == null) {
              this.captureParam_adapter = captureParam_adapter = gson.getAdapter(CaptureParam.class);
            }
            capture_param = captureParam_adapter.read(jsonReader);
            break;
          }
          case "enable_ve_opt": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            enable_ve_opt = integer_adapter.read(jsonReader);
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
          case "app_private_data": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            app_private_data = string_adapter.read(jsonReader);
            break;
          }
          case "status_policy": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            status_policy = integer_adapter.read(jsonReader);
            break;
          }
          // Each list is read whole by its element-typed adapter. The result replaces any list
          // read earlier for the same key rather than being merged with it.
          case "joined_srooms": {
            TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
            if (list_String_adapter == null) {
              this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            joined_srooms = list_String_adapter.read(jsonReader);
            break;
          }
          case "push_targets": {
            TypeAdapter<List<PushTargetSpec>> list_PushTargetSpec_adapter = this.list_PushTargetSpec_adapter;
            if (list_PushTargetSpec_adapter == null) {
              this.list_PushTargetSpec_adapter = list_PushTargetSpec_adapter = (TypeAdapter<List<PushTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, PushTargetSpec.class));
            }
            push_targets = list_PushTargetSpec_adapter.read(jsonReader);
            break;
          }
          case "play_targets": {
            TypeAdapter<List<PlayTargetSpec>> list_PlayTargetSpec_adapter = this.list_PlayTargetSpec_adapter;
            if (list_PlayTargetSpec_adapter == null) {
              this.list_PlayTargetSpec_adapter = list_PlayTargetSpec_adapter = (TypeAdapter<List<PlayTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, PlayTargetSpec.class));
            }
            play_targets = list_PlayTargetSpec_adapter.read(jsonReader);
            break;
          }
          case "sigcmd": {
            TypeAdapter<SigCmd> sigCmd_adapter = this.sigCmd_adapter;
            if (sigCmd_adapter == null) {
              this.sigCmd_adapter = sigCmd_adapter = gson.getAdapter(SigCmd.class);
            }
            sigcmd = sigCmd_adapter.read(jsonReader);
            break;
          }
          case "stream_event_cmd": {
            TypeAdapter<List<StreamEventCmd>> list_StreamEventCmd_adapter = this.list_StreamEventCmd_adapter;
            if (list_StreamEventCmd_adapter == null) {
              this.list_StreamEventCmd_adapter = list_StreamEventCmd_adapter = (TypeAdapter<List<StreamEventCmd>>) gson.getAdapter(TypeToken.getParameterized(List.class, StreamEventCmd.class));
            }
            stream_event_cmd = list_StreamEventCmd_adapter.read(jsonReader);
            break;
          }
          case "us_acts": {
            TypeAdapter<List<UsAct>> list_UsAct_adapter = this.list_UsAct_adapter;
            if (list_UsAct_adapter == null) {
              this.list_UsAct_adapter = list_UsAct_adapter = (TypeAdapter<List<UsAct>>) gson.getAdapter(TypeToken.getParameterized(List.class, UsAct.class));
            }
            us_acts = list_UsAct_adapter.read(jsonReader);
            break;
          }
          case "rx_config": {
            TypeAdapter<RxConfigSpec> rxConfigSpec_adapter = this.rxConfigSpec_adapter;
            if (rxConfigSpec_adapter == null) {
              this.rxConfigSpec_adapter = rxConfigSpec_adapter = gson.getAdapter(RxConfigSpec.class);
            }
            rx_config = rxConfigSpec_adapter.read(jsonReader);
            break;
          }
          case "mc_global_params": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            mc_global_params = string_adapter.read(jsonReader);
            break;
          }
          case "ec_param": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            ec_param = string_adapter.read(jsonReader);
            break;
          }
          case "sig": {
            TypeAdapter<ChangeRefreshResultSpec.Sig> changeRefreshResultSpec_Sig_adapter = this.changeRefreshResultSpec_Sig_adapter;
            if (changeRefreshResultSpec_Sig_adapter == null) {
              this.changeRefreshResultSpec_Sig_adapter = changeRefreshResultSpec_Sig_adapter = gson.getAdapter(ChangeRefreshResultSpec.Sig.class);
            }
            sig = changeRefreshResultSpec_Sig_adapter.read(jsonReader);
            break;
          }
          case "acth": {
            TypeAdapter<ChangeRefreshResultSpec.AudioCaptureThresholds> changeRefreshResultSpec_AudioCaptureThresholds_adapter = this.changeRefreshResultSpec_AudioCaptureThresholds_adapter;
            if (changeRefreshResultSpec_AudioCaptureThresholds_adapter == null) {
              this.changeRefreshResultSpec_AudioCaptureThresholds_adapter = changeRefreshResultSpec_AudioCaptureThresholds_adapter = gson.getAdapter(ChangeRefreshResultSpec.AudioCaptureThresholds.class);
            }
            acth = changeRefreshResultSpec_AudioCaptureThresholds_adapter.read(jsonReader);
            break;
          }
          case "player_ext_param": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            player_ext_param = string_adapter.read(jsonReader);
            break;
          }
          // Unrecognised keys are skipped along with their entire value, nested structures
          // included, so extra fields sent in the JSON do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so the reader is left just after this object, which an
      // enclosing adapter needs before reading its next value.
      jsonReader.endObject();
      // A new instance is built only after the whole object has been read, so a failure partway
      // through throws before any spec is returned.
      return new AutoValue_ChangeRefreshResultSpec(rs_result, room_config, capture_param, enable_ve_opt, scene_play_type, app_private_data, status_policy, joined_srooms, push_targets, play_targets, sigcmd, stream_event_cmd, us_acts, rx_config, mc_global_params, ec_param, sig, acth, player_ext_param);
    }
  }
}
