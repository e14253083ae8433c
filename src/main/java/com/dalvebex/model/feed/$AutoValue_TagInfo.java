/*
 * Reads and writes tag descriptions as JSON objects through Gson; each holds an id, tag text, an
 * optional description and banner url, and a feed count. The abstract class passes its five values
 * to its parent. The nested adapter keeps one Gson adapter and one default per field. write emits
 * all five keys in a fixed order, and read starts from the defaults, overwrites them with any
 * non-null values present, and builds a new AutoValue_TagInfo.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_TagInfo extends $$AutoValue_TagInfo {

    $AutoValue_TagInfo(
            long id,
            String tag,
            @Nullable String desc,
            @Nullable String banner_url,
            int feed_count) {
        super(id, tag, desc, banner_url, feed_count);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<TagInfo> {
        /**
         * Boxed Long and Integer adapters are used, and their results are unboxed into primitive
         * locals. That unboxing is only reached for non-null tokens.
         */
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<String> tagAdapter;
        private final TypeAdapter<String> descAdapter;
        private final TypeAdapter<String> banner_urlAdapter;
        private final TypeAdapter<Integer> feed_countAdapter;
        /**
         * Defaults start at 0 and null, and apply to every key that is missing or JSON null in the
         * input.
         */
        private long defaultId = 0L;
        private String defaultTag = null;
        private String defaultDesc = null;
        private String defaultBanner_url = null;
        private int defaultFeed_count = 0;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.tagAdapter = gson.getAdapter(String.class);
            this.descAdapter = gson.getAdapter(String.class);
            this.banner_urlAdapter = gson.getAdapter(String.class);
            this.feed_countAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Each setter returns this for chaining. It should be called before the adapter reads,
         * since read copies the defaults when it starts.
         */
        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultTag(String defaultTag) {
            this.defaultTag = defaultTag;
            return this;
        }

        public GsonTypeAdapter setDefaultDesc(String defaultDesc) {
            this.defaultDesc = defaultDesc;
            return this;
        }

        public GsonTypeAdapter setDefaultBanner_url(String defaultBanner_url) {
            this.defaultBanner_url = defaultBanner_url;
            return this;
        }

        public GsonTypeAdapter setDefaultFeed_count(int defaultFeed_count) {
            this.defaultFeed_count = defaultFeed_count;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, TagInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // The primitive id and feed_count are boxed for the Long and Integer adapters.
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("tag");
            tagAdapter.write(jsonWriter, object.tag());
            jsonWriter.name("desc");
            descAdapter.write(jsonWriter, object.desc());
            jsonWriter.name("banner_url");
            banner_urlAdapter.write(jsonWriter, object.banner_url());
            jsonWriter.name("feed_count");
            feed_countAdapter.write(jsonWriter, object.feed_count());
            jsonWriter.endObject();
        }

        @Override
        public TagInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object yields a null TagInfo rather than an instance.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long id = this.defaultId;
            String tag = this.defaultTag;
            String desc = this.defaultDesc;
            String banner_url = this.defaultBanner_url;
            int feed_count = this.defaultFeed_count;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped so the default stays. Without nextNull the
                // reader would remain on the value, and the next nextName would fail.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "tag": {
                        tag = tagAdapter.read(jsonReader);
                        break;
                    }
                    case "desc": {
                        desc = descAdapter.read(jsonReader);
                        break;
                    }
                    case "banner_url": {
                        banner_url = banner_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "feed_count": {
                        feed_count = feed_countAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unrecognised keys are skipped whole, so extra fields in the JSON do not
                        // stop the read.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_TagInfo(id, tag, banner_url, desc, feed_count);
        }
    }
}
