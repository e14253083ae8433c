/*
 * Converts CameraZoom values to and from a one-key JSON object for Gson, storing the ratio under
 * the key "a" rather than under its accessor name. write emits that key, or JSON null for a null
 * object. read looks only for that key and skips any other. The Float adapter is fetched from the
 * shared Gson on first use and cached in a volatile field.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CameraZoom extends $AutoValue_CameraZoom {

    AutoValue_CameraZoom(
            final float ratio) {
        super(ratio);
    }

    /**
     * Serializer for CameraZoom. The one cached Float adapter is shared by write and read.
     */
    static final class GsonTypeAdapter extends TypeAdapter<CameraZoom> {
        private volatile TypeAdapter<Float> float_adapter;
        private final Gson gson;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, CameraZoom object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // The JSON key is "a" while the accessor is ratio. Write and read must use the same
            // key for a value to survive a round trip.
            jsonWriter.name("a");
            {
                TypeAdapter<Float> float_adapter = this.float_adapter;
                if (float_adapter == null) {
                    this.float_adapter = float_adapter = gson.getAdapter(Float.class);
                }
                float_adapter.write(jsonWriter, object.ratio());
            }
            jsonWriter.endObject();
        }

        @Override
        public CameraZoom read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // ratio stays 0 when "a" is missing or null, so {} and {"a":null} both read as a ratio
            // of 0.
            float ratio = 0f;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "a": {
                        TypeAdapter<Float> float_adapter = this.float_adapter;
                        if (float_adapter == null) {
                            this.float_adapter = float_adapter = gson.getAdapter(Float.class);
                        }
                        // The Float is unboxed into the primitive; a repeated "a" keeps only its
                        // last value.
                        ratio = float_adapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Any key other than "a" is skipped, so {"ratio":2} also reads as a ratio
                        // of 0.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_CameraZoom(ratio);
        }
    }
}
