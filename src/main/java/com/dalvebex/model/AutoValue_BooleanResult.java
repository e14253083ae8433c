/*
 * Maps BooleanResult to JSON shaped {"success": true|false} and back, and is the concrete class
 * that reading creates. The adapter gets Gson's Boolean adapter once, at construction, and both
 * read and write go through it. The default flag kept on the adapter instance seeds each object it
 * reads.
 */
package com.dalvebex.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BooleanResult extends $AutoValue_BooleanResult {

    AutoValue_BooleanResult(
            boolean isSuccess) {
        super(isSuccess);
    }

    /**
     * Reads and writes BooleanResult as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<BooleanResult> {
        private final TypeAdapter<Boolean> isSuccessAdapter;
        /**
         * Defaults to false, so a response such as {} or {"success": null} is read as not
         * successful unless setDefaultIsSuccess(true) was applied.
         */
        private boolean defaultIsSuccess = false;

        public GsonTypeAdapter(Gson gson) {
            this.isSuccessAdapter = gson.getAdapter(Boolean.class);
        }

        public GsonTypeAdapter setDefaultIsSuccess(boolean defaultIsSuccess) {
            this.defaultIsSuccess = defaultIsSuccess;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, BooleanResult object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // The JSON key is "success" while the accessor is isSuccess(). The read switch must
            // use the same key for a written value to read back equal.
            jsonWriter.name("success");
            isSuccessAdapter.write(jsonWriter, object.isSuccess());
            jsonWriter.endObject();
        }

        @Override
        public BooleanResult read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            boolean isSuccess = this.defaultIsSuccess;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "success":
                        // The boxed Boolean from the adapter is unboxed here. It is not null,
                        // because null tokens were skipped above.
                        isSuccess = isSuccessAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_BooleanResult(isSuccess);
        }
    }
}
