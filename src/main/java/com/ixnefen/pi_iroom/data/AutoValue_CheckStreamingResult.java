/*
 * Carries a CheckStreamingResult between Java and JSON as an object with a string room_id and a
 * users array of CheckedUser. The nested GsonTypeAdapter's write emits room_id and then users. Its
 * read gathers the two in any order, drops members that are null or unknown, and calls the
 * constructor, which forwards both values to its superclass. The String and List<CheckedUser>
 * adapters are looked up from the supplied Gson on first use and then reused.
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

final class AutoValue_CheckStreamingResult extends $AutoValue_CheckStreamingResult {

  AutoValue_CheckStreamingResult(
      String room_id,
      List<CheckedUser> users) {
    super(room_id, users);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CheckStreamingResult> {
    /**
     * Both cached adapters start null; the first write or read that needs one fills it, and later
     * calls reuse it.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<List<CheckedUser>> list_CheckedUser_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, CheckStreamingResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("room_id");
      if (object.room_id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.room_id());
      }
      jsonWriter.name("users");
      if (object.users() == null) {
        jsonWriter.nullValue();
      } else {
        // The users list is handed whole to the collection adapter, which emits a JSON array with
        // one entry per element, in list order.
        TypeAdapter<List<CheckedUser>> list_CheckedUser_adapter = this.list_CheckedUser_adapter;
        if (list_CheckedUser_adapter == null) {
          this.list_CheckedUser_adapter = list_CheckedUser_adapter = (TypeAdapter<List<CheckedUser>>) gson.getAdapter(TypeToken.getParameterized(List.class, CheckedUser.class));
        }
        list_CheckedUser_adapter.write(jsonWriter, object.users());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public CheckStreamingResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Both locals start null, so {} yields an instance with null room_id and null users, while
      // {"users":[]} yields one with an empty list.
      String room_id = null;
      List<CheckedUser> users = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key replaces the earlier value, so {"room_id":"a","room_id":"b"} gives
        // room_id "b".
        switch (_name) {
          case "room_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            room_id = string_adapter.read(jsonReader);
            break;
          }
          case "users": {
            TypeAdapter<List<CheckedUser>> list_CheckedUser_adapter = this.list_CheckedUser_adapter;
            if (list_CheckedUser_adapter == null) {
              this.list_CheckedUser_adapter = list_CheckedUser_adapter = (TypeAdapter<List<CheckedUser>>) gson.getAdapter(TypeToken.getParameterized(List.class, CheckedUser.class));
            }
            users = list_CheckedUser_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace before construction, so the reader is left after this object
      // for any enclosing parse.
      jsonReader.endObject();
      return new AutoValue_CheckStreamingResult(room_id, users);
    }
  }
}
