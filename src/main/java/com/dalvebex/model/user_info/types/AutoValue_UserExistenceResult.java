/*
 * Holds the concrete UserExistenceResult value and a Gson TypeAdapter that maps it to and from a
 * JSON object with one boolean key, "exists". read begins from defaultExists and replaces it only
 * when an "exists" key carries a non-null value. It skips every other key and builds the result
 * through the package-private constructor.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes UserExistenceResult.
 */
final class AutoValue_UserExistenceResult extends $AutoValue_UserExistenceResult {

    AutoValue_UserExistenceResult(
            boolean exists) {
        super(exists);
    }

    /**
     * Reads and writes UserExistenceResult as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserExistenceResult> {
        private final TypeAdapter<Boolean> existsAdapter;
        /**
         * Used when "exists" is missing or null; it is false unless setDefaultExists is called, so
         * {} reads as exists == false.
         */
        private boolean defaultExists = false;

        public GsonTypeAdapter(Gson gson) {
            this.existsAdapter = gson.getAdapter(Boolean.class);
        }

        public GsonTypeAdapter setDefaultExists(boolean defaultExists) {
            this.defaultExists = defaultExists;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, UserExistenceResult object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("exists");
            // The primitive is boxed to a Boolean for Gson's Boolean adapter, so a value is always
            // written.
            existsAdapter.write(jsonWriter, object.exists());
            jsonWriter.endObject();
        }

        @Override
        public UserExistenceResult read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            boolean exists = this.defaultExists;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping JSON null here keeps a null Boolean from reaching the primitive, where
                // unboxing it would throw.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "exists":
                        // The Boolean returned here is unboxed into the primitive; the null check
                        // above means a value is present at this point.
                        exists = existsAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_UserExistenceResult(exists);
        }
    }
}
