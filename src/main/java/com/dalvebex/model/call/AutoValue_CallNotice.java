/*
 * Builds the concrete CallNotice and a Gson adapter that writes it as {"call_notice": ...} and
 * reads it back. A missing or null key and any unknown keys leave call_notice at the adapter's
 * default, which is null unless setDefaultCall_notice changes it.
 */
package com.dalvebex.model.call;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CallNotice extends $AutoValue_CallNotice {

    AutoValue_CallNotice(
            @Nullable String call_notice) {
        super(call_notice);
    }

    /**
     * Reads and writes CallNotice as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<CallNotice> {
        private final TypeAdapter<String> call_noticeAdapter;
        private String defaultCall_notice = null;

        public GsonTypeAdapter(Gson gson) {
            this.call_noticeAdapter = gson.getAdapter(String.class);
        }

        /**
         * Changes this adapter's fallback for later read() calls and returns the adapter for
         * chaining.
         */
        public GsonTypeAdapter setDefaultCall_notice(String defaultCall_notice) {
            this.defaultCall_notice = defaultCall_notice;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, CallNotice object) throws IOException {
            // A null CallNotice becomes JSON null, and read() maps JSON null back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("call_notice");
            call_noticeAdapter.write(jsonWriter, object.call_notice());
            jsonWriter.endObject();
        }

        @Override
        public CallNotice read(JsonReader jsonReader) throws IOException {
            // A JSON null is consumed and returned as null, not as a CallNotice with a null
            // notice.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Starts from the default so an object without the key still produces a value.
            String call_notice = this.defaultCall_notice;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and ignored, so {"call_notice":null} gives the default,
                // and a null after a string keeps the string.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "call_notice":
                        call_notice = call_noticeAdapter.read(jsonReader);
                        break;
                    default:
                        // Other keys have their whole value skipped so parsing moves on to the
                        // next name.
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace so the reader is left just past the object.
            jsonReader.endObject();
            return new AutoValue_CallNotice(call_notice);
        }
    }
}
