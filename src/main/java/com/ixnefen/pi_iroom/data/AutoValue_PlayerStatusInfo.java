/*
 * Serialises PlayerStatusInfo, which holds a uid, an optional ve_name and two int delays, as a
 * JSON object keyed by those same names, and rebuilds it in read. Both methods share String and
 * Integer adapters that are taken lazily from the Gson passed in and then cached. read ends by
 * calling the package-private constructor, which forwards the four values to the superclass in
 * declaration order.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_PlayerStatusInfo extends $AutoValue_PlayerStatusInfo {

  AutoValue_PlayerStatusInfo(
      String uid,
      @Nullable String ve_name,
      int pzvt_delay,
      int pusher_delay) {
    super(uid, ve_name, pzvt_delay, pusher_delay);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PlayerStatusInfo> {
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PlayerStatusInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uid");
      // uid gets the same null check as ve_name, so a null uid goes to nullValue instead of the
      // String adapter.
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
      // Both delays are primitive ints with no null branch, so a delay of 0 is still written as 0.
      jsonWriter.name("pzvt_delay");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.pzvt_delay());
      }
      jsonWriter.name("pusher_delay");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.pusher_delay());
      }
      jsonWriter.endObject();
    }

    /**
     * A JSON null becomes a null result; otherwise members are read in any order.
     */
    @Override
    public PlayerStatusInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These are the defaults for absent or null members, so {"uid":"x"} reads with ve_name null
      // and both delays 0.
      String uid = null;
      String ve_name = null;
      int pzvt_delay = 0;
      int pusher_delay = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping null members keeps the int locals from receiving an unboxed null, which would
        // throw NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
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
          case "pzvt_delay": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // A fractional number such as 1.5 is rejected by Gson's Integer adapter rather than
            // truncated.
            pzvt_delay = integer_adapter.read(jsonReader);
            break;
          }
          case "pusher_delay": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            pusher_delay = integer_adapter.read(jsonReader);
            break;
          }
          // Unknown members are skipped along with their whole value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For a duplicate key the last value wins, because each case simply overwrites its local.
      return new AutoValue_PlayerStatusInfo(uid, ve_name, pzvt_delay, pusher_delay);
    }
  }
}
