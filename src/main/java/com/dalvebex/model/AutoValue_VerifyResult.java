/*
 * Converts VerifyResult to and from JSON of the form {"pass": bool} and supplies the concrete
 * class that reading instantiates. A Boolean adapter is obtained from Gson once and reused. The
 * default flag set through setDefaultIsPass belongs to the adapter instance and is the starting
 * value of each object read.
 */
package com.dalvebex.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_VerifyResult extends $AutoValue_VerifyResult {

    AutoValue_VerifyResult(
            boolean isPass) {
        super(isPass);
    }

    /**
     * Reads and writes VerifyResult as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<VerifyResult> {
        private final TypeAdapter<Boolean> isPassAdapter;
        /**
         * Starts as false, so a result that lacks "pass", or has "pass": null, counts as not
         * passed unless the default was changed.
         */
        private boolean defaultIsPass = false;

        public GsonTypeAdapter(Gson gson) {
            this.isPassAdapter = gson.getAdapter(Boolean.class);
        }

        /**
         * Returns this so it can be chained after construction, as in new
         * GsonTypeAdapter(gson).setDefaultIsPass(true).
         */
        public GsonTypeAdapter setDefaultIsPass(boolean defaultIsPass) {
            this.defaultIsPass = defaultIsPass;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, VerifyResult object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // The written key is "pass" though the accessor is isPass(). The read switch matches
            // the same string, so a written result reads back equal.
            jsonWriter.name("pass");
            isPassAdapter.write(jsonWriter, object.isPass());
            jsonWriter.endObject();
        }

        @Override
        public VerifyResult read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            boolean isPass = this.defaultIsPass;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "pass":
                        // Gson's Boolean adapter also accepts a JSON string here, parsing "true"
                        // as true and other text as false.
                        isPass = isPassAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_VerifyResult(isPass);
        }
    }
}
