/*
 * Adds Gson reading and writing for RoomItem. GsonTypeAdapter takes one delegate adapter per field
 * from the Gson instance and writes each field under its JSON name. To read, it starts every field
 * from a per-adapter default that the setDefault methods can change. It then overwrites only the
 * fields that are present and non-null in the JSON, and returns an AutoValue_RoomItem, the
 * Parcelable subclass.
 */
package com.dalvebex.model.game_live.types;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_RoomItem extends $$AutoValue_RoomItem {

    $AutoValue_RoomItem(
            long id,
            long uid,
            @Nullable BasicUser user,
            @Nullable String title,
            @Nullable String cover_url,
            int mode,
            int status,
            int online_count) {
        super(id, uid, user, title, cover_url, mode, status, online_count);
    }

    /**
     * Bound to the Gson instance passed in, so the nested BasicUser uses whatever adapter that
     * Gson has for it.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<RoomItem> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<BasicUser> userAdapter;
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> cover_urlAdapter;
        private final TypeAdapter<Integer> modeAdapter;
        private final TypeAdapter<Integer> statusAdapter;
        private final TypeAdapter<Integer> online_countAdapter;
        /**
         * Fallbacks for fields that are missing or null in the JSON. They start at 0 or null and
         * belong to this adapter instance, so a changed default affects every later read through
         * it.
         */
        private long defaultId = 0L;
        private long defaultUid = 0L;
        private BasicUser defaultUser = null;
        private String defaultTitle = null;
        private String defaultCover_url = null;
        private int defaultMode = 0;
        private int defaultStatus = 0;
        private int defaultOnline_count = 0;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.uidAdapter = gson.getAdapter(Long.class);
            this.userAdapter = gson.getAdapter(BasicUser.class);
            this.titleAdapter = gson.getAdapter(String.class);
            this.cover_urlAdapter = gson.getAdapter(String.class);
            this.modeAdapter = gson.getAdapter(Integer.class);
            this.statusAdapter = gson.getAdapter(Integer.class);
            this.online_countAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Each setter returns the adapter so calls can be chained, for example
         * setDefaultStatus(1).setDefaultMode(2). Reads use whatever value is set at the time.
         */
        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultUser(BasicUser defaultUser) {
            this.defaultUser = defaultUser;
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

        public GsonTypeAdapter setDefaultMode(int defaultMode) {
            this.defaultMode = defaultMode;
            return this;
        }

        public GsonTypeAdapter setDefaultStatus(int defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        public GsonTypeAdapter setDefaultOnline_count(int defaultOnline_count) {
            this.defaultOnline_count = defaultOnline_count;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RoomItem object) throws IOException {
            // A null RoomItem is written as JSON null rather than as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Names are written in a fixed order, and primitive values are boxed to pass through
            // the delegate adapters.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("user");
            userAdapter.write(jsonWriter, object.user());
            jsonWriter.name("title");
            titleAdapter.write(jsonWriter, object.title());
            jsonWriter.name("cover_url");
            cover_urlAdapter.write(jsonWriter, object.cover_url());
            jsonWriter.name("mode");
            modeAdapter.write(jsonWriter, object.mode());
            jsonWriter.name("status");
            statusAdapter.write(jsonWriter, object.status());
            jsonWriter.name("online_count");
            online_countAdapter.write(jsonWriter, object.online_count());
            jsonWriter.endObject();
        }

        @Override
        public RoomItem read(JsonReader jsonReader) throws IOException {
            // A JSON null becomes a null RoomItem, and the null token is consumed so the reader
            // moves past it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // A field absent from the JSON keeps its default: for {"id":7} with untouched
            // defaults, the result has id 7 and uid, mode, status and online_count all 0.
            long id = this.defaultId;
            long uid = this.defaultUid;
            BasicUser user = this.defaultUser;
            String title = this.defaultTitle;
            String cover_url = this.defaultCover_url;
            int mode = this.defaultMode;
            int status = this.defaultStatus;
            int online_count = this.defaultOnline_count;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A field whose value is JSON null is consumed and skipped, keeping its default.
                // This also keeps the null from being unboxed into a primitive local, which would
                // throw.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        // If a name appears twice in one object, the later value wins.
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "uid": {
                        uid = uidAdapter.read(jsonReader);
                        break;
                    }
                    case "user": {
                        user = userAdapter.read(jsonReader);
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
                    case "mode": {
                        // A value the Integer adapter cannot read as an int makes it throw, which
                        // fails the whole read.
                        mode = modeAdapter.read(jsonReader);
                        break;
                    }
                    case "status": {
                        status = statusAdapter.read(jsonReader);
                        break;
                    }
                    case "online_count": {
                        online_count = online_countAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // An unknown name is skipped together with its whole value, nested objects
                        // included, so extra fields do not break parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace, leaving the reader at the next token for the caller.
            jsonReader.endObject();
            return new AutoValue_RoomItem(id, uid, user, title, cover_url, mode, status, online_count);
        }
    }
}
