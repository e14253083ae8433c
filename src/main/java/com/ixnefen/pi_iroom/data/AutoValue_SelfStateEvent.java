/*
 * Converts SelfStateEvent values to and from JSON with Gson; the four nullable string properties
 * travel under the short keys a, b, c and d, and the three booleans under their own names. The
 * nested GsonTypeAdapter writes every property in a fixed order and reads keys in any order,
 * filling locals that go to the AutoValue_SelfStateEvent constructor once the object closes.
 * String and Boolean delegate adapters come from the supplied Gson on first use and are cached in
 * volatile fields shared by write and read.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_SelfStateEvent extends $AutoValue_SelfStateEvent {

  /**
   * Four String arguments come first and three booleans last; both groups are positional, so
   * exchanging two of the same type compiles but mixes up the properties.
   */
  AutoValue_SelfStateEvent(
      @Nullable String external_data,
      @Nullable String peer_push_state,
      @Nullable String mic_state,
      @Nullable String mic_control,
      boolean pause,
      boolean mic_permission,
      boolean camera_permission) {
    super(external_data, peer_push_state, mic_state, mic_control, pause, mic_permission, camera_permission);
  }

  /**
   * write and read must use the same key for each property; renaming an accessor leaves the JSON
   * unchanged, but editing a key string in only one of the two methods breaks round trips.
   */
  static final class GsonTypeAdapter extends TypeAdapter<SelfStateEvent> {
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Boolean> boolean_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, SelfStateEvent object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The wire key differs from the property name: external_data is stored under "a", and b, c
      // and d carry peer_push_state, mic_state and mic_control in that order, so JSON produced for
      // or by other code must use these letters.
      jsonWriter.name("a");
      // A null string is written as its key plus null, which a writer set not to serialize nulls
      // omits entirely; reading either form gives null back.
      if (object.external_data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.external_data());
      }
      jsonWriter.name("b");
      if (object.peer_push_state() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.peer_push_state());
      }
      jsonWriter.name("c");
      if (object.mic_state() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.mic_state());
      }
      jsonWriter.name("d");
      if (object.mic_control() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.mic_control());
      }
      // The three booleans are primitive, so they always appear in the output as true or false.
      jsonWriter.name("pause");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.pause());
      }
      jsonWriter.name("mic_permission");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.mic_permission());
      }
      jsonWriter.name("camera_permission");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.camera_permission());
      }
      jsonWriter.endObject();
    }

    /**
     * A top-level JSON null reads back as a null event.
     */
    @Override
    public SelfStateEvent read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These starting values cover missing keys: {"b":"on","pause":true} gives peer_push_state
      // "on", pause true, the other three strings null and both permissions false.
      String external_data = null;
      String peer_push_state = null;
      String mic_state = null;
      String mic_control = null;
      boolean pause = false;
      boolean mic_permission = false;
      boolean camera_permission = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped before the switch, which keeps the boolean cases from unboxing a
        // null; {"mic_permission":null} therefore reads as false.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // Matching is on the literal key, so a JSON key spelled external_data is not recognized
          // and falls through to the default branch.
          case "a": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            external_data = string_adapter.read(jsonReader);
            break;
          }
          case "b": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            peer_push_state = string_adapter.read(jsonReader);
            break;
          }
          case "c": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            mic_state = string_adapter.read(jsonReader);
            break;
          }
          case "d": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            mic_control = string_adapter.read(jsonReader);
            break;
          }
          case "pause": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            // Gson's Boolean adapter also accepts a string value, read with Boolean.parseBoolean,
            // so "true" in quotes gives true and other text gives false.
            pause = boolean_adapter.read(jsonReader);
            break;
          }
          case "mic_permission": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            mic_permission = boolean_adapter.read(jsonReader);
            break;
          }
          case "camera_permission": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            camera_permission = boolean_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unrecognized keys are consumed together with any nested object or array under them,
            // and then ignored.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // By this point any repeated key has already resolved to the last value read for it.
      return new AutoValue_SelfStateEvent(external_data, peer_push_state, mic_state, mic_control, pause, mic_permission, camera_permission);
    }
  }
}
