/*
 * Reads and writes HashResult as JSON shaped {"hash": "..."}, and is the concrete class built from
 * a read. The adapter takes Gson's String adapter once, in its constructor, and uses it in both
 * directions. The defaultHash field, which setDefaultHash can replace, is what a read hands to the
 * constructor when no usable "hash" value arrives.
 */
package com.dalvebex.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_HashResult extends $AutoValue_HashResult {

    AutoValue_HashResult(
            String hash) {
        super(hash);
    }

    /**
     * Reads and writes HashResult as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<HashResult> {
        private final TypeAdapter<String> hashAdapter;
        /**
         * Starts as null, so reading {} passes null as the hash to the constructor.
         */
        private String defaultHash = null;

        public GsonTypeAdapter(Gson gson) {
            this.hashAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultHash(String defaultHash) {
            this.defaultHash = defaultHash;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, HashResult object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("hash");
            hashAdapter.write(jsonWriter, object.hash());
            jsonWriter.endObject();
        }

        @Override
        public HashResult read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                // Handled before beginObject, which would throw on a null token, so the caller
                // gets null instead of a HashResult.
                return null;
            }
            jsonReader.beginObject();
            String hash = this.defaultHash;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "hash":
                        // With Gson's String adapter, a JSON number or boolean here is read as its
                        // text; for example, 123 becomes "123".
                        hash = hashAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_HashResult(hash);
        }
    }
}
