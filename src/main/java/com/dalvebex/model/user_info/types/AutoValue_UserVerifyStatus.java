/*
 * Holds the concrete UserVerifyStatus value and a Gson TypeAdapter for a one-key JSON object,
 * "status", holding an int. read seeds the value from defaultStatus and replaces it only with a
 * non-null "status" value. It skips every other key and builds the result through the
 * package-private constructor.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes UserVerifyStatus.
 */
final class AutoValue_UserVerifyStatus extends $AutoValue_UserVerifyStatus {

    AutoValue_UserVerifyStatus(
            int status) {
        super(status);
    }

    /**
     * Reads and writes UserVerifyStatus as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserVerifyStatus> {
        private final TypeAdapter<Integer> statusAdapter;
        /**
         * This is 0 until setDefaultStatus is called, so {} and {"status": null} both read as
         * status 0.
         */
        private int defaultStatus = 0;

        public GsonTypeAdapter(Gson gson) {
            this.statusAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultStatus(int defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, UserVerifyStatus object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("status");
            // The int is boxed to an Integer for Gson's Integer adapter, so a value, 0 included,
            // is always written.
            statusAdapter.write(jsonWriter, object.status());
            jsonWriter.endObject();
        }

        @Override
        public UserVerifyStatus read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int status = this.defaultStatus;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Without this skip, a null Integer from the adapter would throw when unboxed into
                // the int status.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "status":
                        // The Integer is unboxed into the primitive; a JSON value that is not an
                        // int makes the Integer adapter throw.
                        status = statusAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_UserVerifyStatus(status);
        }
    }
}
