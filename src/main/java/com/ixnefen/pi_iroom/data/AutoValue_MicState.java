/*
 * Converts MicState values to and from JSON objects keyed "a" for user, "b" for micVolume and "c"
 * for selfControl. A nested GsonTypeAdapter does the conversion, caching the User, Integer and
 * Boolean adapters that it obtains from its Gson on first use. The user object itself is encoded
 * by whatever adapter Gson has for User.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_MicState extends $AutoValue_MicState {

  /**
   * user may be null; micVolume and selfControl are primitives passed on in this order.
   */
  AutoValue_MicState(
      @Nullable User user,
      int micVolume,
      boolean selfControl) {
    super(user, micVolume, selfControl);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MicState> {
    private volatile TypeAdapter<User> user_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Boolean> boolean_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MicState object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("a");
      // user is the only nullable field; it is written as an explicit null so key a is always
      // present.
      if (object.user() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<User> user_adapter = this.user_adapter;
        if (user_adapter == null) {
          this.user_adapter = user_adapter = gson.getAdapter(User.class);
        }
        user_adapter.write(jsonWriter, object.user());
      }
      jsonWriter.name("b");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.micVolume());
      }
      jsonWriter.name("c");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.selfControl());
      }
      jsonWriter.endObject();
    }

    @Override
    public MicState read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults used when a key is missing or null: no user, volume 0, selfControl false.
      User user = null;
      int micVolume = 0;
      boolean selfControl = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are dropped here, so a null user stays null and no null reaches the
        // primitive fields.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may arrive in any order; a repeated key keeps its last value.
        switch (_name) {
          case "a": {
            TypeAdapter<User> user_adapter = this.user_adapter;
            if (user_adapter == null) {
              this.user_adapter = user_adapter = gson.getAdapter(User.class);
            }
            user = user_adapter.read(jsonReader);
            break;
          }
          case "b": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            micVolume = integer_adapter.read(jsonReader);
            break;
          }
          case "c": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            selfControl = boolean_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped, including any nested value they carry.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MicState(user, micVolume, selfControl);
    }
  }
}
