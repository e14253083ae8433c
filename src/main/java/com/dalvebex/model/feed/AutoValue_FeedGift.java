/*
 * Maps a gift record with the keys icon_url, name and count to and from JSON. GsonTypeAdapter
 * writes each gift as one JSON object and reads one back, starting from default values that the
 * chainable setters replace. Those defaults are kept on the adapter and apply to every later read
 * through it.
 */
package com.dalvebex.model.feed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FeedGift extends $AutoValue_FeedGift {

    AutoValue_FeedGift(
            String icon_url,
            String name,
            int count) {
        super(icon_url, name, count);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<FeedGift> {
        private final TypeAdapter<String> icon_urlAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<Integer> countAdapter;
        private String defaultIcon_url = null;
        private String defaultName = null;
        private int defaultCount = 0;

        /**
         * Looks up one delegate adapter per field from the given Gson, so the types registered
         * with that Gson decide how each value is encoded.
         */
        public GsonTypeAdapter(Gson gson) {
            this.icon_urlAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.countAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Setters return this so defaults can be chained. They affect only reads made after the
         * call.
         */
        public GsonTypeAdapter setDefaultIcon_url(String defaultIcon_url) {
            this.defaultIcon_url = defaultIcon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultCount(int defaultCount) {
            this.defaultCount = defaultCount;
            return this;
        }

        /**
         * A null gift becomes JSON null. Otherwise all three keys are written in the order
         * icon_url, name, count, with count boxed for the Integer delegate.
         */
        @Override
        public void write(JsonWriter jsonWriter, FeedGift object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("count");
            countAdapter.write(jsonWriter, object.count());
            jsonWriter.endObject();
        }

        @Override
        public FeedGift read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object yields null rather than a gift.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String icon_url = this.defaultIcon_url;
            String name = this.defaultName;
            int count = this.defaultCount;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is JSON null is consumed and ignored, so the field keeps its
                // default: {"count":null} gives count 0 unless setDefaultCount changed it. This
                // also keeps a null Integer from being unboxed into the int.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Missing keys keep their defaults, a repeated key takes its last value, and
                // unknown keys are skipped. So {"name":"rose","extra":1} reads as name "rose",
                // with icon_url and count left at their defaults.
                switch (_name) {
                    case "icon_url": {
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "name": {
                        name = nameAdapter.read(jsonReader);
                        break;
                    }
                    case "count": {
                        count = countAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_FeedGift(icon_url, name, count);
        }
    }
}
