/*
 * Converts CharmInfo to and from a JSON object with the single key month_score, and passes that
 * value to its superclass constructor. The nested adapter gets an Integer delegate from its Gson.
 * write emits the one key. read starts from a settable default, takes a non-null month_score if
 * present, and builds an AutoValue_CharmInfo.
 */
package com.dalvebex.model.user_info;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes CharmInfo.
 */
final class AutoValue_CharmInfo extends $AutoValue_CharmInfo {

    AutoValue_CharmInfo(
            int month_score) {
        super(month_score);
    }

    /**
     * Reads and writes CharmInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<CharmInfo> {
        private final TypeAdapter<Integer> month_scoreAdapter;
        /**
         * Used when month_score is missing or null, so {} reads as a CharmInfo with month_score 0
         * unless this was changed.
         */
        private int defaultMonth_score = 0;

        public GsonTypeAdapter(Gson gson) {
            this.month_scoreAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Returns this for chaining and affects only reads made after the call.
         */
        public GsonTypeAdapter setDefaultMonth_score(int defaultMonth_score) {
            this.defaultMonth_score = defaultMonth_score;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, CharmInfo object) throws IOException {
            // A null CharmInfo is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("month_score");
            month_scoreAdapter.write(jsonWriter, object.month_score());
            jsonWriter.endObject();
        }

        @Override
        public CharmInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int month_score = this.defaultMonth_score;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null is consumed and skipped so the default stays; unboxing null into the int
                // would otherwise throw NullPointerException.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "month_score":
                        // The Integer delegate reads the number; its result is unboxed into the
                        // int local.
                        month_score = month_scoreAdapter.read(jsonReader);
                        break;
                    default:
                        // Other keys are skipped, nested values included, so extra server fields
                        // do not break reading.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // A repeated month_score key leaves the last value read.
            return new AutoValue_CharmInfo(month_score);
        }
    }
}
