/*
 * Maps a pair of counters, feed_count and feed_star_count, to and from JSON. write turns a record
 * into an object with both keys, and read rebuilds a record from such an object. Both counters
 * start from adapter defaults of 0, which the setters may replace.
 */
package com.dalvebex.model.feed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FeedsCount extends $AutoValue_FeedsCount {

    AutoValue_FeedsCount(
            int feed_count,
            int feed_star_count) {
        super(feed_count, feed_star_count);
    }

    /**
     * Both fields are ints, but the delegates work on boxed Integer values, so each value is boxed
     * on write and unboxed on read.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<FeedsCount> {
        private final TypeAdapter<Integer> feed_countAdapter;
        private final TypeAdapter<Integer> feed_star_countAdapter;
        private int defaultFeed_count = 0;
        private int defaultFeed_star_count = 0;

        public GsonTypeAdapter(Gson gson) {
            this.feed_countAdapter = gson.getAdapter(Integer.class);
            this.feed_star_countAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultFeed_count(int defaultFeed_count) {
            this.defaultFeed_count = defaultFeed_count;
            return this;
        }

        public GsonTypeAdapter setDefaultFeed_star_count(int defaultFeed_star_count) {
            this.defaultFeed_star_count = defaultFeed_star_count;
            return this;
        }

        /**
         * A null record writes JSON null. Otherwise the output is
         * {"feed_count":n,"feed_star_count":m}, with both keys always present.
         */
        @Override
        public void write(JsonWriter jsonWriter, FeedsCount object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("feed_count");
            feed_countAdapter.write(jsonWriter, object.feed_count());
            jsonWriter.name("feed_star_count");
            feed_star_countAdapter.write(jsonWriter, object.feed_star_count());
            jsonWriter.endObject();
        }

        @Override
        public FeedsCount read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int feed_count = this.defaultFeed_count;
            int feed_star_count = this.defaultFeed_star_count;
            // Keys may arrive in any order and may repeat; each match overwrites the local, so
            // {"feed_count":2,"feed_count":5} gives 5. A missing or null key leaves the default,
            // so {} yields 0 and 0.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "feed_count": {
                        feed_count = feed_countAdapter.read(jsonReader);
                        break;
                    }
                    case "feed_star_count": {
                        feed_star_count = feed_star_countAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped so the loop stays aligned on the next name.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_FeedsCount(feed_count, feed_star_count);
        }
    }
}
