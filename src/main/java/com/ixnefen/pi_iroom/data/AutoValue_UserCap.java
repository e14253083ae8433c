/*
 * Converts UserCap values to and from JSON objects with the keys user, play_caps and push_caps.
 * Each field is handed to the adapter the supplied Gson returns for its type: User for user and a
 * List of Cap for both cap lists. These adapters are fetched on first use and cached for later
 * calls. Any field may be null; write emits JSON null for it, and read leaves null for a missing
 * or null key.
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

final class AutoValue_UserCap extends $AutoValue_UserCap {

  /**
   * All three values are marked nullable, and read passes null for any key that is absent.
   */
  AutoValue_UserCap(
      @Nullable User user,
      @Nullable List<Cap> play_caps,
      @Nullable List<Cap> push_caps) {
    super(user, play_caps, push_caps);
  }

  static final class GsonTypeAdapter extends TypeAdapter<UserCap> {
    private volatile TypeAdapter<User> user_adapter;
    /**
     * list_Cap_adapter is shared by play_caps and push_caps, so whichever field is handled first
     * stores it for both.
     */
    private volatile TypeAdapter<List<Cap>> list_Cap_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, UserCap object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("user");
      if (object.user() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<User> user_adapter = this.user_adapter;
        if (user_adapter == null) {
          // The User value is written by whatever adapter this Gson instance returns for User, so
          // its inner shape follows that adapter, not this class.
          this.user_adapter = user_adapter = gson.getAdapter(User.class);
        }
        user_adapter.write(jsonWriter, object.user());
      }
      jsonWriter.name("play_caps");
      if (object.play_caps() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Cap>> list_Cap_adapter = this.list_Cap_adapter;
        if (list_Cap_adapter == null) {
          // getParameterized keeps the Cap element type for list items; the unchecked cast narrows
          // the wildcard type getAdapter returns.
          this.list_Cap_adapter = list_Cap_adapter = (TypeAdapter<List<Cap>>) gson.getAdapter(TypeToken.getParameterized(List.class, Cap.class));
        }
        list_Cap_adapter.write(jsonWriter, object.play_caps());
      }
      jsonWriter.name("push_caps");
      if (object.push_caps() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Cap>> list_Cap_adapter = this.list_Cap_adapter;
        if (list_Cap_adapter == null) {
          this.list_Cap_adapter = list_Cap_adapter = (TypeAdapter<List<Cap>>) gson.getAdapter(TypeToken.getParameterized(List.class, Cap.class));
        }
        list_Cap_adapter.write(jsonWriter, object.push_caps());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public UserCap read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      User user = null;
      List<Cap> play_caps = null;
      List<Cap> push_caps = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for user or either list is consumed and leaves that field null, the same as
        // a missing key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "user": {
            TypeAdapter<User> user_adapter = this.user_adapter;
            if (user_adapter == null) {
              this.user_adapter = user_adapter = gson.getAdapter(User.class);
            }
            user = user_adapter.read(jsonReader);
            break;
          }
          case "play_caps": {
            TypeAdapter<List<Cap>> list_Cap_adapter = this.list_Cap_adapter;
            if (list_Cap_adapter == null) {
              this.list_Cap_adapter = list_Cap_adapter = (TypeAdapter<List<Cap>>) gson.getAdapter(TypeToken.getParameterized(List.class, Cap.class));
            }
            // An empty JSON array reads as a list rather than null, so [] and null stay distinct
            // after a round trip.
            play_caps = list_Cap_adapter.read(jsonReader);
            break;
          }
          case "push_caps": {
            TypeAdapter<List<Cap>> list_Cap_adapter = this.list_Cap_adapter;
            if (list_Cap_adapter == null) {
              this.list_Cap_adapter = list_Cap_adapter = (TypeAdapter<List<Cap>>) gson.getAdapter(TypeToken.getParameterized(List.class, Cap.class));
            }
            push_caps = list_Cap_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped with their values, so {"user":null,"extra":[1]} reads as all
          // three fields null.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Fields are passed in constructor order: user, play_caps, then push_caps.
      return new AutoValue_UserCap(user, play_caps, push_caps);
    }
  }
}
