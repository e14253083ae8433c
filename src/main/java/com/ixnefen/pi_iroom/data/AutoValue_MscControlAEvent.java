/*
 * Converts MscControlAEvent values to and from JSON objects keyed by the full names "eventtype"
 * and "iroom_data", rather than the single letters the other adapters here use. The nested
 * GsonTypeAdapter caches the Integer adapter and the adapter Gson supplies for MscControlMessage.
 * It looks each one up on first use and reuses it for both write and read.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_MscControlAEvent extends $AutoValue_MscControlAEvent {

  /**
   * iroom_data may be null; eventtype is a primitive int.
   */
  AutoValue_MscControlAEvent(
      int eventtype,
      @Nullable MscControlMessage iroom_data) {
    super(eventtype, iroom_data);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MscControlAEvent> {
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<MscControlMessage> mscControlMessage_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MscControlAEvent object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("eventtype");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.eventtype());
      }
      jsonWriter.name("iroom_data");
      // A null payload is written as an explicit JSON null, so the iroom_data key is always
      // present.
      if (object.iroom_data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MscControlMessage> mscControlMessage_adapter = this.mscControlMessage_adapter;
        if (mscControlMessage_adapter == null) {
          this.mscControlMessage_adapter = mscControlMessage_adapter = gson.getAdapter(MscControlMessage.class);
        }
        // The nested message is encoded entirely by the MscControlMessage adapter obtained from
        // Gson.
        mscControlMessage_adapter.write(jsonWriter, object.iroom_data());
      }
      jsonWriter.endObject();
    }

    @Override
    public MscControlAEvent read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults when a key is missing or null: eventtype 0 and no payload; for example
      // {"eventtype":3} yields eventtype 3 with a null iroom_data.
      int eventtype = 0;
      MscControlMessage iroom_data = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping null values keeps a JSON null from being unboxed into eventtype.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "eventtype": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            eventtype = integer_adapter.read(jsonReader);
            break;
          }
          case "iroom_data": {
            TypeAdapter<MscControlMessage> mscControlMessage_adapter = this.mscControlMessage_adapter;
            if (mscControlMessage_adapter == null) {
              this.mscControlMessage_adapter = mscControlMessage_adapter = gson.getAdapter(MscControlMessage.class);
            }
            iroom_data = mscControlMessage_adapter.read(jsonReader);
            break;
          }
          // Any other key is skipped together with its whole value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MscControlAEvent(eventtype, iroom_data);
    }
  }
}
