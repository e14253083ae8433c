/*
 * Converts a seat change request, a single action string, to and from a JSON object with Gson.
 * GsonTypeAdapter writes {"action":...} and reads it back in read. A default set through
 * setDefaultAction stands in when the key is absent or null, and it must be set before read runs.
 */
package com.dalvebex.model.game_live;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PatchSeatParams extends $AutoValue_PatchSeatParams {

    AutoValue_PatchSeatParams(
            String action) {
        super(action);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<PatchSeatParams> {
        private final TypeAdapter<String> actionAdapter;
        /**
         * Without a setter call, an input lacking action, or with it as JSON null, reaches the
         * constructor with a null action.
         */
        private String defaultAction = null;

        public GsonTypeAdapter(Gson gson) {
            this.actionAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultAction(String defaultAction) {
            this.defaultAction = defaultAction;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PatchSeatParams object) throws IOException {
            // A null request becomes a JSON null, which read maps back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("action");
            // A null action() is still passed to the String adapter; how it appears in the output
            // depends on that adapter and the writer.
            actionAdapter.write(jsonWriter, object.action());
            jsonWriter.endObject();
        }

        @Override
        public PatchSeatParams read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String action = this.defaultAction;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed so that the reader advances, and action keeps its
                // default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "action": {
                        action = actionAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Any key other than action is skipped with its whole value. For example,
                        // {"action":"up","seat":3} reads as action "up".
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_PatchSeatParams(action);
        }
    }
}
