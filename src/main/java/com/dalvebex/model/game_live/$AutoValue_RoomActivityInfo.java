/*
 * Converts RoomActivityInfo to and from JSON with Gson, using the same pattern as the other
 * adapters in this package. The abstract class forwards six values to its parent, and the nested
 * GsonTypeAdapter writes them under six fixed keys. On read it fills each field from a default
 * unless the input has that key. remain_seconds is a primitive long with a default of 0, while
 * duration_seconds is a boxed Long that starts as null and can stay null through both read and
 * write.
 */
package com.dalvebex.model.game_live;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_RoomActivityInfo extends $$AutoValue_RoomActivityInfo {

    /**
     * Forwards the six values unchanged and in order. duration_seconds is a Long, so null passes
     * through, unlike remain_seconds.
     */
    $AutoValue_RoomActivityInfo(
            String id,
            String icon,
            String url,
            long remain_seconds,
            Long duration_seconds,
            String user_avatar_url) {
        super(
                id,
                icon,
                url,
                remain_seconds,
                duration_seconds,
                user_avatar_url);
    }

    /**
     * Delegates are fixed when the adapter is built, while defaults can change through the setters
     * and apply to every later read on this instance.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<RoomActivityInfo> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> iconAdapter;
        private final TypeAdapter<String> urlAdapter;
        private final TypeAdapter<Long> remain_secondsAdapter;
        private final TypeAdapter<Long> duration_secondsAdapter;
        private final TypeAdapter<String> user_avatar_urlAdapter;
        private String defaultId = null;
        private String defaultIcon = null;
        private String defaultUrl = null;
        /**
         * The primitive default starts at 0L, and the boxed one below starts at null, which marks
         * a missing duration distinctly from a duration of zero.
         */
        private long defaultRemain_seconds = 0L;
        private Long defaultDuration_seconds = null;
        private String defaultUser_avatar_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.iconAdapter = gson.getAdapter(String.class);
            this.urlAdapter = gson.getAdapter(String.class);
            this.remain_secondsAdapter = gson.getAdapter(Long.class);
            this.duration_secondsAdapter = gson.getAdapter(Long.class);
            this.user_avatar_urlAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
            return this;
        }

        public GsonTypeAdapter setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        public GsonTypeAdapter setDefaultRemain_seconds(long defaultRemain_seconds) {
            this.defaultRemain_seconds = defaultRemain_seconds;
            return this;
        }

        /**
         * A null argument is accepted and restores the initial state of having no default
         * duration.
         */
        public GsonTypeAdapter setDefaultDuration_seconds(Long defaultDuration_seconds) {
            this.defaultDuration_seconds = defaultDuration_seconds;
            return this;
        }

        public GsonTypeAdapter setDefaultUser_avatar_url(String defaultUser_avatar_url) {
            this.defaultUser_avatar_url = defaultUser_avatar_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RoomActivityInfo object) throws IOException {
            // A null object is written as a JSON null rather than as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("icon");
            iconAdapter.write(jsonWriter, object.icon());
            jsonWriter.name("url");
            urlAdapter.write(jsonWriter, object.url());
            jsonWriter.name("remain_seconds");
            // The primitive long is autoboxed to Long for the delegate. duration_seconds below is
            // already boxed and may be null.
            remain_secondsAdapter.write(jsonWriter, object.remain_seconds());
            jsonWriter.name("duration_seconds");
            duration_secondsAdapter.write(jsonWriter, object.duration_seconds());
            jsonWriter.name("user_avatar_url");
            user_avatar_urlAdapter.write(jsonWriter, object.user_avatar_url());
            jsonWriter.endObject();
        }

        @Override
        public RoomActivityInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null gives a null result, and the token is consumed so the reader can
            // continue after it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Absent keys keep these defaults. For example, {"id":"a"} gives remain_seconds 0 and
            // duration_seconds null while the defaults are unchanged.
            String id = defaultId;
            String icon = defaultIcon;
            String url = defaultUrl;
            long remain_seconds = defaultRemain_seconds;
            Long duration_seconds = defaultDuration_seconds;
            String user_avatar_url = defaultUser_avatar_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A string switch matches keys by equals, with case counted. Each case overwrites
                // its local, so a repeated key keeps its last value.
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "icon": {
                        icon = iconAdapter.read(jsonReader);
                        break;
                    }
                    case "url": {
                        url = urlAdapter.read(jsonReader);
                        break;
                    }
                    case "remain_seconds": {
                        // Unboxed into the primitive local. duration_seconds below is stored still
                        // boxed.
                        remain_seconds = remain_secondsAdapter.read(jsonReader).longValue();
                        break;
                    }
                    case "duration_seconds": {
                        duration_seconds = duration_secondsAdapter.read(jsonReader);
                        break;
                    }
                    case "user_avatar_url": {
                        user_avatar_url = user_avatar_urlAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Skips an unknown key's entire value, including nested structures, so the
                        // next nextName call lands on a key.
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            // Consumes the closing brace that stopped the loop, leaving the reader just after this
            // object.
            jsonReader.endObject();
            // The arguments must match the constructor's parameter order. id, icon and url are all
            // strings, so a swap among them would not be caught at compile time.
            return new AutoValue_RoomActivityInfo(
                    id,
                    icon,
                    url,
                    remain_seconds,
                    duration_seconds,
                    user_avatar_url);
        }
    }
}
