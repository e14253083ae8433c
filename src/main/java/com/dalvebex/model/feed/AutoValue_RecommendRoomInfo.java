/*
 * Maps a recommended room record with id, uid, title, cover_url and online_count to and from JSON.
 * The adapter writes these five keys as one object and reads them back in any order, starting from
 * defaults held on the adapter. Two fields are longs, two are nullable strings and one is an int,
 * each handled by a delegate obtained from the Gson passed in.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RecommendRoomInfo extends $AutoValue_RecommendRoomInfo {

    AutoValue_RecommendRoomInfo(
            long id,
            long uid,
            @Nullable String title,
            @Nullable String cover_url,
            int online_count) {
        super(id, uid, title, cover_url, online_count);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<RecommendRoomInfo> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> cover_urlAdapter;
        private final TypeAdapter<Integer> online_countAdapter;
        /**
         * These defaults are used when a key is absent or null: 0 for the numbers and null for the
         * strings, until a setter replaces them.
         */
        private long defaultId = 0L;
        private long defaultUid = 0L;
        private String defaultTitle = null;
        private String defaultCover_url = null;
        private int defaultOnline_count = 0;

        /**
         * Delegates are looked up once, so a Gson with its own Long or String adapter also changes
         * how ids and titles are encoded here.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.uidAdapter = gson.getAdapter(Long.class);
            this.titleAdapter = gson.getAdapter(String.class);
            this.cover_urlAdapter = gson.getAdapter(String.class);
            this.online_countAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Each setter returns the adapter, so calls such as setDefaultTitle and
         * setDefaultOnline_count can be chained before reading.
         */
        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        public GsonTypeAdapter setDefaultCover_url(String defaultCover_url) {
            this.defaultCover_url = defaultCover_url;
            return this;
        }

        public GsonTypeAdapter setDefaultOnline_count(int defaultOnline_count) {
            this.defaultOnline_count = defaultOnline_count;
            return this;
        }

        /**
         * A null room produces only JSON null. Otherwise keys go out in the fixed order id, uid,
         * title, cover_url, online_count, with the numbers boxed for their delegates.
         */
        @Override
        public void write(JsonWriter jsonWriter, RecommendRoomInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("title");
            titleAdapter.write(jsonWriter, object.title());
            jsonWriter.name("cover_url");
            cover_urlAdapter.write(jsonWriter, object.cover_url());
            jsonWriter.name("online_count");
            online_countAdapter.write(jsonWriter, object.online_count());
            jsonWriter.endObject();
        }

        @Override
        public RecommendRoomInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Locals start from the defaults, so any key the object lacks still has a value when
            // the record is built. With the initial defaults, {"id":7} gives id 7, uid 0, null
            // title and cover_url, and online_count 0.
            jsonReader.beginObject();
            long id = this.defaultId;
            long uid = this.defaultUid;
            String title = this.defaultTitle;
            String cover_url = this.defaultCover_url;
            int online_count = this.defaultOnline_count;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Nulls are consumed and dropped; for id, uid and online_count this prevents a
                // null Long or Integer from being unboxed into a primitive.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "uid": {
                        uid = uidAdapter.read(jsonReader);
                        break;
                    }
                    case "title": {
                        title = titleAdapter.read(jsonReader);
                        break;
                    }
                    case "cover_url": {
                        cover_url = cover_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "online_count": {
                        online_count = online_countAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // endObject consumes the closing brace, leaving the reader positioned after this
            // object for whatever encloses it.
            jsonReader.endObject();
            return new AutoValue_RecommendRoomInfo(id, uid, title, cover_url, online_count);
        }
    }
}
