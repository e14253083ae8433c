/*
 * Maps RenameCardCount, a value holding one int count, to and from a JSON object through a nested
 * Gson adapter. The package-private constructor forwards count to the parent and is what read uses
 * to build its result.
 */
package com.dalvebex.model.user_info;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes RenameCardCount.
 */
final class AutoValue_RenameCardCount extends $AutoValue_RenameCardCount {

    AutoValue_RenameCardCount(
            int count) {
        super(count);
    }

    /**
     * Reads and writes RenameCardCount as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<RenameCardCount> {
        private final TypeAdapter<Integer> countAdapter;
        /**
         * read falls back to this when count is absent or null. It stays 0 unless setDefaultCount
         * changes it, and a change applies to every later read on this adapter.
         */
        private int defaultCount = 0;

        public GsonTypeAdapter(Gson gson) {
            this.countAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultCount(int defaultCount) {
            this.defaultCount = defaultCount;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RenameCardCount object) throws IOException {
            // Null writes a JSON null, the counterpart of read returning null for one.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("count");
            countAdapter.write(jsonWriter, object.count());
            jsonWriter.endObject();
        }

        @Override
        public RenameCardCount read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Input that is not an object, such as a bare 3, makes beginObject throw instead of
            // being taken as the count.
            jsonReader.beginObject();
            int count = this.defaultCount;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null count is consumed and skipped, so {"count":null} yields defaultCount and
                // no null reaches the int assignment below.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "count":
                        count = countAdapter.read(jsonReader);
                        break;
                    default:
                        // Other keys, whatever their value, are consumed whole and do not affect
                        // count.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_RenameCardCount(count);
        }
    }
}
