/*
 * Maps RedenvelopTipInfo to and from a JSON object with a long room_id, two single strings, a
 * string list avatar_urls and a desc string. The outer class forwards the five values to its
 * superclass constructor. The nested adapter writes every key in a fixed order. On read it starts
 * from per-adapter defaults and replaces a field only when its key has a non-null value. The list
 * field uses a generic delegate, so its elements are converted one by one as strings.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_RedenvelopTipInfo extends $AutoValue_RedenvelopTipInfo {

    AutoValue_RedenvelopTipInfo(
            long room_id,
            @Nullable String avatar_url,
            @Nullable List<String> avatar_urls,
            @Nullable String background_color,
            @Nullable String desc) {
        super(room_id, avatar_url, avatar_urls, background_color, desc);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<RedenvelopTipInfo> {
        /**
         * A boxed Long delegate serves the primitive room_id, which is autoboxed on write and
         * unboxed on read.
         */
        private final TypeAdapter<Long> room_idAdapter;
        private final TypeAdapter<String> avatar_urlAdapter;
        private final TypeAdapter<List<String>> avatar_urlsAdapter;
        private final TypeAdapter<String> background_colorAdapter;
        private final TypeAdapter<String> descAdapter;
        /**
         * A missing or null room_id reads as 0 unless setDefaultRoom_id has changed it.
         */
        private long defaultRoom_id = 0L;
        private String defaultAvatar_url = null;
        /**
         * Any list set here is given by reference to every object read without avatar_urls. All of
         * those objects share the same list instance.
         */
        private List<String> defaultAvatar_urls = null;
        private String defaultBackground_color = null;
        private String defaultDesc = null;

        public GsonTypeAdapter(Gson gson) {
            this.room_idAdapter = gson.getAdapter(Long.class);
            this.avatar_urlAdapter = gson.getAdapter(String.class);
            // The anonymous TypeToken subclass keeps the element type, so Gson builds a list
            // adapter whose elements pass through String conversion. Passing List.class alone
            // would not give the element type.
            this.avatar_urlsAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
            this.background_colorAdapter = gson.getAdapter(String.class);
            this.descAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultRoom_id(long defaultRoom_id) {
            this.defaultRoom_id = defaultRoom_id;
            return this;
        }

        public GsonTypeAdapter setDefaultAvatar_url(String defaultAvatar_url) {
            this.defaultAvatar_url = defaultAvatar_url;
            return this;
        }

        public GsonTypeAdapter setDefaultAvatar_urls(List<String> defaultAvatar_urls) {
            this.defaultAvatar_urls = defaultAvatar_urls;
            return this;
        }

        public GsonTypeAdapter setDefaultBackground_color(String defaultBackground_color) {
            this.defaultBackground_color = defaultBackground_color;
            return this;
        }

        public GsonTypeAdapter setDefaultDesc(String defaultDesc) {
            this.defaultDesc = defaultDesc;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RedenvelopTipInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("room_id");
            // room_id() returns a long, so this key is always written as a number.
            room_idAdapter.write(jsonWriter, object.room_id());
            jsonWriter.name("avatar_url");
            avatar_urlAdapter.write(jsonWriter, object.avatar_url());
            jsonWriter.name("avatar_urls");
            // A null list goes through the list delegate as a null value, while an empty list is
            // written as [].
            avatar_urlsAdapter.write(jsonWriter, object.avatar_urls());
            jsonWriter.name("background_color");
            background_colorAdapter.write(jsonWriter, object.background_color());
            jsonWriter.name("desc");
            descAdapter.write(jsonWriter, object.desc());
            jsonWriter.endObject();
        }

        @Override
        public RedenvelopTipInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long room_id = this.defaultRoom_id;
            String avatar_url = this.defaultAvatar_url;
            // The default list reference is taken as it is, with no per-read copy made here.
            List<String> avatar_urls = this.defaultAvatar_urls;
            String background_color = this.defaultBackground_color;
            String desc = this.defaultDesc;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping null keeps room_id from being unboxed from a null Long, which would
                // otherwise throw NullPointerException.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "room_id": {
                        // With Gson's built-in Long adapter, a fractional number such as 1.5 makes
                        // the read throw rather than be truncated.
                        room_id = room_idAdapter.read(jsonReader);
                        break;
                    }
                    case "avatar_url": {
                        avatar_url = avatar_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "avatar_urls": {
                        // The null check above covers only the whole value. With Gson's built-in
                        // collection handling, ["a",null] yields a two-element list whose second
                        // entry is null.
                        avatar_urls = avatar_urlsAdapter.read(jsonReader);
                        break;
                    }
                    case "background_color": {
                        background_color = background_colorAdapter.read(jsonReader);
                        break;
                    }
                    case "desc": {
                        desc = descAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unrecognized keys are consumed together with their full value.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The long comes first, followed by the four reference fields in the order the
            // superclass constructor expects.
            return new AutoValue_RedenvelopTipInfo(room_id, avatar_url, avatar_urls, background_color, desc);
        }
    }
}
