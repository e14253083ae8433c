/*
 * Converts a count of remaining recommendation uses to and from a JSON object,
 * {"remaining_times":n}, with Gson. GsonTypeAdapter keeps an Integer delegate and a default count.
 * setDefaultRemaining_times changes the default that read copies at its start, so it must be
 * called before parsing.
 */
package com.dalvebex.model.game_live;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RecommendTimes extends $AutoValue_RecommendTimes {

    AutoValue_RecommendTimes(
            int remaining_times) {
        super(remaining_times);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<RecommendTimes> {
        private final TypeAdapter<Integer> remaining_timesAdapter;
        /**
         * Used when remaining_times is absent or JSON null. For example, {} reads as 0 unless a
         * setter changes this default.
         */
        private int defaultRemaining_times = 0;

        public GsonTypeAdapter(Gson gson) {
            this.remaining_timesAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultRemaining_times(int defaultRemaining_times) {
            this.defaultRemaining_times = defaultRemaining_times;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RecommendTimes object) throws IOException {
            // A null object is written as JSON null rather than as an object with a count.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("remaining_times");
            // The primitive count is autoboxed for the Integer adapter, so a number is always
            // written.
            remaining_timesAdapter.write(jsonWriter, object.remaining_times());
            jsonWriter.endObject();
        }

        @Override
        public RecommendTimes read(JsonReader jsonReader) throws IOException {
            // A top-level null token is consumed, and read returns null instead of an object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int remaining_times = this.defaultRemaining_times;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped. This keeps the default, and it keeps a
                // null Integer from being unboxed into the int below.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "remaining_times": {
                        // The adapter's Integer is unboxed into the int local.
                        remaining_times = remaining_timesAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Other keys are skipped with their full value, so
                        // {"remaining_times":3,"x":1} reads as 3.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_RecommendTimes(remaining_times);
        }
    }
}
