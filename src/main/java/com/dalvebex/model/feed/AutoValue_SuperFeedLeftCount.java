/*
 * Maps a single int, left_count, to and from JSON. write emits {"left_count":n}. read takes the
 * value of that key, or the adapter's default when the key is missing or null, and skips every
 * other key.
 */
package com.dalvebex.model.feed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SuperFeedLeftCount extends $AutoValue_SuperFeedLeftCount {

    AutoValue_SuperFeedLeftCount(
            int left_count) {
        super(left_count);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<SuperFeedLeftCount> {
        private final TypeAdapter<Integer> left_countAdapter;
        /**
         * Starts at 0; setDefaultLeft_count changes it for all later reads through this adapter
         * instance.
         */
        private int defaultLeft_count = 0;

        public GsonTypeAdapter(Gson gson) {
            this.left_countAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultLeft_count(int defaultLeft_count) {
            this.defaultLeft_count = defaultLeft_count;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, SuperFeedLeftCount object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("left_count");
            left_countAdapter.write(jsonWriter, object.left_count());
            jsonWriter.endObject();
        }

        @Override
        public SuperFeedLeftCount read(JsonReader jsonReader) throws IOException {
            // A bare JSON null produces a null record, not one with left_count 0.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int left_count = this.defaultLeft_count;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so {"left_count":null} reads as the
                // default and no null Integer is unboxed.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "left_count": {
                        left_count = left_countAdapter.read(jsonReader);
                        break;
                    }
                    // For {"left_count":3,"other":{}} the nested object is skipped and the result
                    // is 3.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_SuperFeedLeftCount(left_count);
        }
    }
}
