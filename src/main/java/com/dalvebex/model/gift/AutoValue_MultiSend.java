/*
 * Gives MultiSend a concrete value class and a Gson TypeAdapter for its single int property,
 * times. read starts from the adapter's default and replaces it with any non-null times value,
 * then wraps the result in AutoValue_MultiSend. write emits an object with that one key.
 */
package com.dalvebex.model.gift;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MultiSend extends $AutoValue_MultiSend {

    AutoValue_MultiSend(
            int times) {
        super(times);
    }

    /**
     * Reads and writes MultiSend as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<MultiSend> {
        private final TypeAdapter<Integer> timesAdapter;
        /**
         * With no default set, a missing times key reads as 0.
         */
        private int defaultTimes = 0;

        public GsonTypeAdapter(Gson gson) {
            // times is boxed through the Integer adapter in both directions.
            this.timesAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultTimes(int defaultTimes) {
            this.defaultTimes = defaultTimes;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, MultiSend object) throws IOException {
            // A null MultiSend is written as JSON null and read back as null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("times");
            timesAdapter.write(jsonWriter, object.times());
            jsonWriter.endObject();
        }

        @Override
        public MultiSend read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // For example, {} and {"times":null} both give defaultTimes, while {"times":4} gives
            // 4.
            int times = this.defaultTimes;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // The null is consumed before the switch, so the Integer from the delegate is
                // never unboxed while null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "times":
                        times = timesAdapter.read(jsonReader);
                        break;
                    default:
                        // Any other key has its value skipped whole, leaving times unchanged.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_MultiSend(times);
        }
    }
}
