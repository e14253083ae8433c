/*
 * Converts PeerPushState, a pair of flags, to and from a compact JSON object in which key "a"
 * holds pubAudio and key "b" holds pubVideo. The nested adapter's write emits both keys in that
 * order. Its read rebuilds the value through the package-private constructor, which passes both
 * flags straight to the superclass. Both methods share one Boolean adapter, looked up from Gson on
 * first use and then cached.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PeerPushState extends $AutoValue_PeerPushState {

  AutoValue_PeerPushState(
      boolean pubAudio,
      boolean pubVideo) {
    super(pubAudio, pubVideo);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PeerPushState> {
    /**
     * Starts null and is filled by whichever of write or read runs first. It is volatile so a
     * value stored by one thread is seen by the others; if two threads race, both store an adapter
     * for the same type from the same Gson.
     */
    private volatile TypeAdapter<Boolean> boolean_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PeerPushState object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("a");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.pubAudio());
      }
      jsonWriter.name("b");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.pubVideo());
      }
      jsonWriter.endObject();
    }

    @Override
    public PeerPushState read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A missing key leaves its flag false, so {"b":true} reads as pubAudio false and pubVideo
      // true; for a repeated key the last value wins.
      boolean pubAudio = false;
      boolean pubVideo = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member set to JSON null is consumed and ignored, so the flag keeps its default instead
        // of unboxing a null Boolean, which would throw NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "a": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            pubAudio = boolean_adapter.read(jsonReader);
            break;
          }
          case "b": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            pubVideo = boolean_adapter.read(jsonReader);
            break;
          }
          // Keys other than "a" and "b" are skipped along with their whole value, nested objects
          // included.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PeerPushState(pubAudio, pubVideo);
    }
  }
}
