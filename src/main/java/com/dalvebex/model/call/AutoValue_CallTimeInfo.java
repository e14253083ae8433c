/*
 * Builds the concrete CallTimeInfo and a Gson adapter that writes it as {"call_time": ...} and
 * reads it back. A missing or null key and any unknown keys leave call_time at the adapter's
 * default, which is null unless setDefaultCall_time changes it.
 */
package com.dalvebex.model.call;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CallTimeInfo extends $AutoValue_CallTimeInfo {

    AutoValue_CallTimeInfo(
            @Nullable String call_time) {
        super(call_time);
    }

    /**
     * Reads and writes CallTimeInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<CallTimeInfo> {
        private final TypeAdapter<String> call_timeAdapter;
        private String defaultCall_time = null;

        public GsonTypeAdapter(Gson gson) {
            this.call_timeAdapter = gson.getAdapter(String.class);
        }

        /**
         * Changes this adapter's fallback for later read() calls and returns the adapter for
         * chaining.
         */
        public GsonTypeAdapter setDefaultCall_time(String defaultCall_time) {
            this.defaultCall_time = defaultCall_time;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, CallTimeInfo object) throws IOException {
            // A null CallTimeInfo becomes JSON null, and read() maps JSON null back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("call_time");
            call_timeAdapter.write(jsonWriter, object.call_time());
            jsonWriter.endObject();
        }

        @Override
        public CallTimeInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null is consumed and returned as null, not as a CallTimeInfo with a null
            // time.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Starts from the default so an object without the key still produces a value.
            String call_time = this.defaultCall_time;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and ignored, so {"call_time":null} gives the default,
                // and a null after a string keeps the string.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "call_time":
                        call_time = call_timeAdapter.read(jsonReader);
                        break;
                    default:
                        // Other keys have their whole value skipped so parsing moves on to the
                        // next name.
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace so the reader is left just past the object.
            jsonReader.endObject();
            return new AutoValue_CallTimeInfo(call_time);
        }
    }
}
