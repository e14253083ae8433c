/*
 * Converts UserPushProfile values to and from JSON objects with the keys uid, ve_name and
 * push_profile, through a Gson TypeAdapter nested in a final subclass of the value type. The
 * writer emits the three keys in that fixed order and hands a null field to the writer as a null
 * value. The reader accepts the keys in any order, skips unknown keys and null values, and builds
 * a new instance from whatever it found. Both directions share one String adapter, which is
 * fetched from gson on first use and kept in a volatile field.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_UserPushProfile extends $AutoValue_UserPushProfile {

  AutoValue_UserPushProfile(
      String uid,
      @Nullable String ve_name,
      @Nullable String push_profile) {
    super(uid, ve_name, push_profile);
  }

  static final class GsonTypeAdapter extends TypeAdapter<UserPushProfile> {
    /**
     * Lazily filled String adapter shared by write and read; volatile, so a value stored on one
     * thread is visible to the others.
     */
    private volatile TypeAdapter<String> string_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UserPushProfile object) throws IOException {
      // A null profile becomes a JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uid");
      // A null uid is passed to the writer as a null value rather than skipped in code.
      if (object.uid() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the later use see
        // the same adapter.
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
      jsonWriter.name("push_profile");
      if (object.push_profile() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.push_profile());
      }
      jsonWriter.endObject();
    }

    @Override
    public UserPushProfile read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads back as a null profile, not as an instance with null fields.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Any key missing from the input leaves its field null.
      String uid = null;
      String ve_name = null;
      String push_profile = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped; for example {"uid":null} leaves uid null, as if
        // the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, the later value wins, because each case overwrites its local.
        switch (_name) {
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
          case "push_profile": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            push_profile = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // The value of an unknown key is skipped whole, even if it is a nested object or
            // array, so extra fields do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // uid is passed on exactly as read, so it may be null when the input had no uid.
      return new AutoValue_UserPushProfile(uid, ve_name, push_profile);
    }
  }
}
