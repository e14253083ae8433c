/*
 * Converts MscControlMessage values to and from JSON objects with two keys: "bg" holds a string
 * and "p" holds a list of MscPeer entries. A nested Gson TypeAdapter does the work. It fetches the
 * String and List<MscPeer> adapters from its Gson instance the first time each is needed and keeps
 * them in its fields. Both write and read then hand the nested values to whatever adapters that
 * Gson supplies for those types.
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

final class AutoValue_MscControlMessage extends $AutoValue_MscControlMessage {

  AutoValue_MscControlMessage(
      @Nullable String bg,
      List<MscPeer> p) {
    super(bg, p);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MscControlMessage> {
    /**
     * Each cached adapter starts null and is filled on first use. The fields are volatile so
     * another thread sees a fully built adapter. If two threads race, both fetch the same type
     * from Gson and either result serves.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<List<MscPeer>> list_MscPeer_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, MscControlMessage object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("bg");
      if (object.bg() == null) {
        jsonWriter.nullValue();
      } else {
        // The field is read once into a local so the null check and the write act on the same
        // reference.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.bg());
      }
      jsonWriter.name("p");
      if (object.p() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<MscPeer>> list_MscPeer_adapter = this.list_MscPeer_adapter;
        if (list_MscPeer_adapter == null) {
          // getParameterized keeps the MscPeer element type so Gson can build an element-aware
          // list adapter. The cast back is unchecked, which is what the method's @SuppressWarnings
          // covers.
          this.list_MscPeer_adapter = list_MscPeer_adapter = (TypeAdapter<List<MscPeer>>) gson.getAdapter(TypeToken.getParameterized(List.class, MscPeer.class));
        }
        list_MscPeer_adapter.write(jsonWriter, object.p());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MscControlMessage read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String bg = null;
      List<MscPeer> p = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and skipped, so the local stays null: {"bg":null}
        // reads the same as {}.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "bg": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            bg = string_adapter.read(jsonReader);
            break;
          }
          case "p": {
            TypeAdapter<List<MscPeer>> list_MscPeer_adapter = this.list_MscPeer_adapter;
            if (list_MscPeer_adapter == null) {
              this.list_MscPeer_adapter = list_MscPeer_adapter = (TypeAdapter<List<MscPeer>>) gson.getAdapter(TypeToken.getParameterized(List.class, MscPeer.class));
            }
            p = list_MscPeer_adapter.read(jsonReader);
            break;
          }
          // Any other key is skipped together with its whole nested value, so extra fields do not
          // break parsing. A key that appears twice keeps its last value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MscControlMessage(bg, p);
    }
  }
}
