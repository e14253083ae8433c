/*
 * Converts PIiRoomConfig values to and from a JSON object whose keys are snake_case forms of the
 * config's properties, such as "sig_mode" and "push_delay_threshold". A nested Gson TypeAdapter
 * writes a fixed sequence of keys and reads keys in any order. Each property starts from a default
 * and is overwritten only when the JSON carries a non-null value for its key. Ints, booleans,
 * strings and the ArrayList<User> list go through adapters obtained lazily from the Gson instance
 * and cached in the adapter's fields.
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

final class AutoValue_PIiRoomConfig extends $AutoValue_PIiRoomConfig {

  /**
   * Takes the properties in one fixed order, which read repeats by position in its final
   * constructor call. Neighbours often share a type in runs of int and boolean, so swapping two
   * parameters here would still compile and would silently exchange their values.
   */
  AutoValue_PIiRoomConfig(
      int sigMode,
      boolean pushVideo,
      boolean playerShowBlackWhenAudioOnly,
      boolean enableSdkSigWhenRSCache,
      int sdkPlayMode,
      int backgroundBehavior,
      int pushDelayThreshold,
      int pushFailTimeout,
      int pushAndPlayIFrameInterval,
      int onlyPushIFrameInterval,
      int pushAndPlayAVAudioSessionOption,
      int onlyPushAVAudioSessionOption,
      int onlyPlayAVAudioSessionOption,
      boolean stopPlayOnPause,
      boolean disableAudioManager,
      boolean enableDetectSpeakerAndVolume,
      boolean reportWarning,
      int aecMode,
      boolean enableVePlaySync,
      boolean debugLogging,
      @Nullable ArrayList<User> preferRecvUsers,
      int preferRecvMode,
      int playerScaleType,
      @Nullable String pushUrlParamsOverride,
      @Nullable String linkUrlParamsOverride,
      @Nullable String encUrlParamsOverride,
      @Nullable PlayerExtraOptions playerExtraOptions) {
    super(sigMode, pushVideo, playerShowBlackWhenAudioOnly, enableSdkSigWhenRSCache, sdkPlayMode, backgroundBehavior, pushDelayThreshold, pushFailTimeout, pushAndPlayIFrameInterval, onlyPushIFrameInterval, pushAndPlayAVAudioSessionOption, onlyPushAVAudioSessionOption, onlyPlayAVAudioSessionOption, stopPlayOnPause, disableAudioManager, enableDetectSpeakerAndVolume, reportWarning, aecMode, enableVePlaySync, debugLogging, preferRecvUsers, preferRecvMode, playerScaleType, pushUrlParamsOverride, linkUrlParamsOverride, encUrlParamsOverride, playerExtraOptions);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PIiRoomConfig> {
    /**
     * There is one cached adapter per property type. All int properties share integer_adapter, all
     * booleans share boolean_adapter, and the three URL override strings share string_adapter.
     * Each starts null and is filled on first use.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Boolean> boolean_adapter;
    /**
     * Typed as ArrayList rather than List, so the collection adapter Gson builds yields an
     * ArrayList that matches the preferRecvUsers property type on read.
     */
    private volatile TypeAdapter<ArrayList<User>> arrayList_User_adapter;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Every delegate adapter comes from this instance, so its registered adapter for User decides
     * how list elements are written and read.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Emits the keys in one fixed order, so two equal configs produce identical text. The int and
     * boolean properties are always written, while each nullable one emits a JSON null when unset.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, PIiRoomConfig object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("sig_mode");
      {
        // The cached adapter is read once into a local so the null check and the write use the
        // same reference. If two threads race, both fetch the Integer adapter from Gson and either
        // result serves.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        // sigMode is boxed to Integer here and can never be null, so unlike the string and list
        // properties this block needs no null branch.
        integer_adapter.write(jsonWriter, object.sigMode());
      }
      jsonWriter.name("push_video");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        // Booleans go out as JSON literals, e.g. "push_video":true.
        boolean_adapter.write(jsonWriter, object.pushVideo());
      }
      jsonWriter.name("player_show_black_when_audio_only");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.playerShowBlackWhenAudioOnly());
      }
      jsonWriter.name("enable_sdk_sig_when_rs_cache");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.enableSdkSigWhenRSCache());
      }
      jsonWriter.name("sdk_play_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.sdkPlayMode());
      }
      jsonWriter.name("background_behavior");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.backgroundBehavior());
      }
      jsonWriter.name("push_delay_threshold");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        // The threshold is written exactly as held. The 3000 default applies only on read, when
        // this key is missing or null.
        integer_adapter.write(jsonWriter, object.pushDelayThreshold());
      }
      jsonWriter.name("push_fail_timeout");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.pushFailTimeout());
      }
      jsonWriter.name("push_and_play_i_frame_interval");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.pushAndPlayIFrameInterval());
      }
      jsonWriter.name("only_push_i_frame_interval");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.onlyPushIFrameInterval());
      }
      // The three audio-session options are independent ints written back to back. On read, each
      // one falls back to 0 on its own.
      jsonWriter.name("push_and_play_av_audio_session_option");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.pushAndPlayAVAudioSessionOption());
      }
      jsonWriter.name("only_push_av_audio_session_option");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.onlyPushAVAudioSessionOption());
      }
      jsonWriter.name("only_play_av_audio_session_option");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.onlyPlayAVAudioSessionOption());
      }
      jsonWriter.name("stop_play_on_pause");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.stopPlayOnPause());
      }
      jsonWriter.name("disable_audio_manager");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.disableAudioManager());
      }
      jsonWriter.name("enable_detect_speaker_and_volume");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.enableDetectSpeakerAndVolume());
      }
      jsonWriter.name("report_warning");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.reportWarning());
      }
      // aec_mode is written as held. On read, this key falls back to 3 rather than 0.
      jsonWriter.name("aec_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.aecMode());
      }
      jsonWriter.name("enable_ve_play_sync");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.enableVePlaySync());
      }
      jsonWriter.name("debug_logging");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.debugLogging());
      }
      jsonWriter.name("prefer_recv_users");
      // A null list emits a JSON null. When the writer's serializeNulls is off, JsonWriter also
      // drops the "prefer_recv_users" name, so the key disappears. read then leaves
      // preferRecvUsers null, so the round trip still holds.
      if (object.preferRecvUsers() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ArrayList<User>> arrayList_User_adapter = this.arrayList_User_adapter;
        if (arrayList_User_adapter == null) {
          // getParameterized keeps the User element type so Gson can build an element-aware
          // adapter. The cast back to ArrayList<User> is unchecked, which the method's
          // @SuppressWarnings covers.
          this.arrayList_User_adapter = arrayList_User_adapter = (TypeAdapter<ArrayList<User>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, User.class));
        }
        // An empty list is written as [] and reads back as an empty list, not as null.
        arrayList_User_adapter.write(jsonWriter, object.preferRecvUsers());
      }
      jsonWriter.name("prefer_recv_mode");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.preferRecvMode());
      }
      jsonWriter.name("player_scale_type");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.playerScaleType());
      }
      jsonWriter.name("push_url_params_override");
      // Each of the three URL override strings emits a JSON null when unset and its text
      // otherwise, unchanged.
      if (object.pushUrlParamsOverride() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.pushUrlParamsOverride());
      }
      jsonWriter.name("link_url_params_override");
      if (object.linkUrlParamsOverride() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.linkUrlParamsOverride());
      }
      jsonWriter.name("enc_url_params_override");
      if (object.encUrlParamsOverride() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.encUrlParamsOverride());
      }
      jsonWriter.endObject();
    }

    /**
     * Builds a config in three steps. Every property starts from a default, each recognised key
     * with a non-null value overwrites its property, and the results go to the constructor once
     * the closing brace is consumed.
     */
    @SuppressWarnings("unchecked")
    @Override
    public PIiRoomConfig read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null config rather than one filled with defaults.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Keys the JSON leaves out take the defaults of PIiRoomConfig.builder().
      int sigMode = 0;
      // pushVideo is the only boolean that starts true, so {} reads as pushVideo true with every
      // other boolean false.
      boolean pushVideo = true;
      boolean playerShowBlackWhenAudioOnly = false;
      boolean enableSdkSigWhenRSCache = false;
      int sdkPlayMode = 0;
      int backgroundBehavior = 0;
      // The non-zero int defaults are pushDelayThreshold 3000, pushFailTimeout 30,
      // pushAndPlayIFrameInterval 1, onlyPushIFrameInterval 2 and aecMode 3. Every other int
      // starts at 0.
      int pushDelayThreshold = 3000;
      int pushFailTimeout = 30;
      int pushAndPlayIFrameInterval = 1;
      int onlyPushIFrameInterval = 2;
      int pushAndPlayAVAudioSessionOption = 0;
      int onlyPushAVAudioSessionOption = 0;
      int onlyPlayAVAudioSessionOption = 0;
      boolean stopPlayOnPause = false;
      boolean disableAudioManager = false;
      boolean enableDetectSpeakerAndVolume = false;
      boolean reportWarning = false;
      int aecMode = 3;
      boolean enableVePlaySync = false;
      boolean debugLogging = false;
      // The list and the three override strings start null and stay null unless their keys carry a
      // non-null value.
      ArrayList<User> preferRecvUsers = null;
      int preferRecvMode = 0;
      int playerScaleType = 0;
      String pushUrlParamsOverride = null;
      String linkUrlParamsOverride = null;
      String encUrlParamsOverride = null;
      PlayerExtraOptions playerExtraOptions = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and skipped, so the property keeps its default. For
        // example, {"push_video":null} gives pushVideo true and {"aec_mode":null} gives aecMode 3,
        // never false or 0. This also keeps the boxed results below from being null when they are
        // unboxed.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "sig_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // A value that is not a whole int, e.g. 1.5, makes the Integer adapter throw and ends
            // the whole read with no config built.
            sigMode = integer_adapter.read(jsonReader);
            break;
          }
          case "push_video": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            // Besides JSON true and false, Gson's Boolean adapter accepts a quoted value and
            // parses it with Boolean.parseBoolean. So "true" gives true, and any other string
            // gives false.
            pushVideo = boolean_adapter.read(jsonReader);
            break;
          }
          case "player_show_black_when_audio_only": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            playerShowBlackWhenAudioOnly = boolean_adapter.read(jsonReader);
            break;
          }
          case "enable_sdk_sig_when_rs_cache": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            enableSdkSigWhenRSCache = boolean_adapter.read(jsonReader);
            break;
          }
          case "sdk_play_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            sdkPlayMode = integer_adapter.read(jsonReader);
            break;
          }
          case "background_behavior": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            backgroundBehavior = integer_adapter.read(jsonReader);
            break;
          }
          case "push_delay_threshold": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // Only this key replaces the 3000 default, e.g. {"push_delay_threshold":500} gives
            // 500.
            pushDelayThreshold = integer_adapter.read(jsonReader);
            break;
          }
          case "push_fail_timeout": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            pushFailTimeout = integer_adapter.read(jsonReader);
            break;
          }
          case "push_and_play_i_frame_interval": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            pushAndPlayIFrameInterval = integer_adapter.read(jsonReader);
            break;
          }
          case "only_push_i_frame_interval": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            onlyPushIFrameInterval = integer_adapter.read(jsonReader);
            break;
          }
          case "push_and_play_av_audio_session_option": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            pushAndPlayAVAudioSessionOption = integer_adapter.read(jsonReader);
            break;
          }
          case "only_push_av_audio_session_option": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            onlyPushAVAudioSessionOption = integer_adapter.read(jsonReader);
            break;
          }
          case "only_play_av_audio_session_option": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            onlyPlayAVAudioSessionOption = integer_adapter.read(jsonReader);
            break;
          }
          case "stop_play_on_pause": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            stopPlayOnPause = boolean_adapter.read(jsonReader);
            break;
          }
          case "disable_audio_manager": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            disableAudioManager = boolean_adapter.read(jsonReader);
            break;
          }
          case "enable_detect_speaker_and_volume": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            enableDetectSpeakerAndVolume = boolean_adapter.read(jsonReader);
            break;
          }
          case "report_warning": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            reportWarning = boolean_adapter.read(jsonReader);
            break;
          }
          case "aec_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // aecMode keeps its default of 3 unless this key carries a number. {"aec_mode":0} does
            // set 0, because only a JSON null is skipped.
            aecMode = integer_adapter.read(jsonReader);
            break;
          }
          case "enable_ve_play_sync": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            enableVePlaySync = boolean_adapter.read(jsonReader);
            break;
          }
          case "debug_logging": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            debugLogging = boolean_adapter.read(jsonReader);
            break;
          }
          case "prefer_recv_users": {
            TypeAdapter<ArrayList<User>> arrayList_User_adapter = this.arrayList_User_adapter;
            if (arrayList_User_adapter == null) {
              this.arrayList_User_adapter = arrayList_User_adapter = (TypeAdapter<ArrayList<User>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, User.class));
            }
            // The list adapter reads a JSON array into a new ArrayList<User>, each element going
            // through the adapter Gson supplies for User.
            preferRecvUsers = arrayList_User_adapter.read(jsonReader);
            break;
          }
          case "prefer_recv_mode": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            preferRecvMode = integer_adapter.read(jsonReader);
            break;
          }
          case "player_scale_type": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            playerScaleType = integer_adapter.read(jsonReader);
            break;
          }
          case "push_url_params_override": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            // The String adapter also accepts a bare number or boolean and keeps its text form,
            // e.g. 5 becomes "5". The result is stored exactly as read.
            pushUrlParamsOverride = string_adapter.read(jsonReader);
            break;
          }
          case "link_url_params_override": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            linkUrlParamsOverride = string_adapter.read(jsonReader);
            break;
          }
          case "enc_url_params_override": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            encUrlParamsOverride = string_adapter.read(jsonReader);
            break;
          }
          // Keys that match no case are skipped with their whole value, including keys spelled
          // differently from those above, e.g. "sigMode" instead of "sig_mode". Such a misspelt
          // key silently leaves its property at the default. A key that appears twice keeps its
          // last value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // The closing brace is consumed before construction, so the reader is left on the caller's
      // next token. A failure partway through the object throws before any config is built.
      jsonReader.endObject();
      return new AutoValue_PIiRoomConfig(sigMode, pushVideo, playerShowBlackWhenAudioOnly, enableSdkSigWhenRSCache, sdkPlayMode, backgroundBehavior, pushDelayThreshold, pushFailTimeout, pushAndPlayIFrameInterval, onlyPushIFrameInterval, pushAndPlayAVAudioSessionOption, onlyPushAVAudioSessionOption, onlyPlayAVAudioSessionOption, stopPlayOnPause, disableAudioManager, enableDetectSpeakerAndVolume, reportWarning, aecMode, enableVePlaySync, debugLogging, preferRecvUsers, preferRecvMode, playerScaleType, pushUrlParamsOverride, linkUrlParamsOverride, encUrlParamsOverride, playerExtraOptions);
    }
  }
}
