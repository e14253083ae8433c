/*
 * Converts GameUpdateTimestamp values, a nullable string id plus a long update_timestamp, to and
 * from a two-key JSON object. The Gson adapter writes both keys in a fixed order. On read, each
 * field starts from a settable fallback, null for id and 0 for the timestamp, and a non-null value
 * in the input replaces it. The resulting pair goes to the superclass constructor.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete class read instantiates; it just forwards id and update_timestamp to the superclass.
 */
final class AutoValue_GameUpdateTimestamp extends $AutoValue_GameUpdateTimestamp {

    AutoValue_GameUpdateTimestamp(
            @Nullable String id,
            long update_timestamp) {
        super(id, update_timestamp);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<GameUpdateTimestamp> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<Long> update_timestampAdapter;
        /**
         * Fallbacks used when a key is missing or null; update_timestamp falls back to 0 unless
         * setDefaultUpdate_timestamp changed it.
         */
        private String defaultId = null;
        private long defaultUpdate_timestamp = 0L;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.update_timestampAdapter = gson.getAdapter(Long.class);
        }

        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        /**
         * Returns this so setters can be chained; the change applies to every later read on this
         * adapter and does not affect write.
         */
        public GsonTypeAdapter setDefaultUpdate_timestamp(long defaultUpdate_timestamp) {
            this.defaultUpdate_timestamp = defaultUpdate_timestamp;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GameUpdateTimestamp object) throws IOException {
            // A null value is written as a JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("update_timestamp");
            // The primitive timestamp is boxed to Long for the adapter and written as a JSON
            // number.
            update_timestampAdapter.write(jsonWriter, object.update_timestamp());
            jsonWriter.endObject();
        }

        @Override
        public GameUpdateTimestamp read(JsonReader jsonReader) throws IOException {
            // Returns null for a JSON null in place of the object, consuming that token.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String id = this.defaultId;
            long update_timestamp = this.defaultUpdate_timestamp;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is skipped, so the fallback stays and the Long is never null when
                // it is unboxed.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "update_timestamp": {
                        // Example: {"id":"a","update_timestamp":42} gives id "a" and 42;
                        // {"id":"a"} keeps the timestamp fallback, 0 unless it was set.
                        update_timestamp = update_timestampAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys are skipped along with their whole value.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_GameUpdateTimestamp(id, update_timestamp);
        }
    }
}
