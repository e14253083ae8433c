/*
 * Maps one user's feed list to and from JSON under the single key "feeds". The adapter writes the
 * list as the value of that key and reads it back through a list adapter from Gson. When the key
 * is missing or null, it falls back to a default list.
 */
package com.dalvebex.model.feed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_SomeoneFeeds extends $AutoValue_SomeoneFeeds {

    AutoValue_SomeoneFeeds(
            List<FeedInfo> feeds) {
        super(feeds);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<SomeoneFeeds> {
        private final TypeAdapter<List<FeedInfo>> feedsAdapter;
        private List<FeedInfo> defaultFeeds = null;

        public GsonTypeAdapter(Gson gson) {
            // The anonymous TypeToken subclass keeps the element type FeedInfo, which plain
            // List.class would lose to erasure, so Gson can pick the adapter for FeedInfo items.
            this.feedsAdapter = gson.getAdapter(new TypeToken<List<FeedInfo>>() {});
        }

        /**
         * The default starts as null, so without this setter an object lacking "feeds" yields a
         * record whose feeds() is null.
         */
        public GsonTypeAdapter setDefaultFeeds(List<FeedInfo> defaultFeeds) {
            this.defaultFeeds = defaultFeeds;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, SomeoneFeeds object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("feeds");
            feedsAdapter.write(jsonWriter, object.feeds());
            jsonWriter.endObject();
        }

        @Override
        public SomeoneFeeds read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            List<FeedInfo> feeds = this.defaultFeeds;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // {"feeds":null} is treated like an absent key and leaves the default in place.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "feeds": {
                        feeds = feedsAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_SomeoneFeeds(feeds);
        }
    }
}
