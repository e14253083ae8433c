/*
 * Converts share details between JSON and objects with Gson. There are ten fields: nine strings,
 * including a type, titles, links and a path, and one optional Long uid. The write method emits
 * every key in one fixed order through the adapter resolved for its type. The read method seeds
 * locals from per-adapter defaults, fills only keys that are present and non-null, skips unknown
 * keys, and builds an AutoValue_ShareInnerInfo. Defaults set through the chained setters persist
 * for every later read on the same instance.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Abstract layer whose constructor forwards all ten values to its superclass in the same order.
 */
abstract class $AutoValue_ShareInnerInfo extends $$AutoValue_ShareInnerInfo {

    $AutoValue_ShareInnerInfo(
            String type,
            @Nullable String id,
            @Nullable String title,
            @Nullable String icon_url,
            @Nullable String url,
            @Nullable Long uid,
            @Nullable String username,
            @Nullable String content,
            @Nullable String innerPath,
            @Nullable String game_id) {
        super(type, id, title, icon_url, url, uid, username, content, innerPath, game_id);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<ShareInnerInfo> {
        private final TypeAdapter<String> typeAdapter;
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        private final TypeAdapter<String> urlAdapter;
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<String> contentAdapter;
        private final TypeAdapter<String> innerPathAdapter;
        private final TypeAdapter<String> game_idAdapter;
        /**
         * Per-instance fallbacks for read, all null at the start, including the type that the
         * constructor does not mark as nullable.
         */
        private String defaultType = null;
        private String defaultId = null;
        private String defaultTitle = null;
        private String defaultIcon_url = null;
        private String defaultUrl = null;
        private Long defaultUid = null;
        private String defaultUsername = null;
        private String defaultContent = null;
        private String defaultInnerPath = null;
        private String defaultGame_id = null;

        /**
         * Adapters are looked up once per field and reused. Nine of them are String adapters and
         * uid uses the Long adapter.
         */
        public GsonTypeAdapter(Gson gson) {
            this.typeAdapter = gson.getAdapter(String.class);
            this.idAdapter = gson.getAdapter(String.class);
            this.titleAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
            this.urlAdapter = gson.getAdapter(String.class);
            this.uidAdapter = gson.getAdapter(Long.class);
            this.usernameAdapter = gson.getAdapter(String.class);
            this.contentAdapter = gson.getAdapter(String.class);
            this.innerPathAdapter = gson.getAdapter(String.class);
            this.game_idAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter returns this for chaining and affects only reads that begin after the call.
         */
        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_url(String defaultIcon_url) {
            this.defaultIcon_url = defaultIcon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        public GsonTypeAdapter setDefaultUid(Long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername(String defaultUsername) {
            this.defaultUsername = defaultUsername;
            return this;
        }

        public GsonTypeAdapter setDefaultContent(String defaultContent) {
            this.defaultContent = defaultContent;
            return this;
        }

        public GsonTypeAdapter setDefaultInnerPath(String defaultInnerPath) {
            this.defaultInnerPath = defaultInnerPath;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_id(String defaultGame_id) {
            this.defaultGame_id = defaultGame_id;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, ShareInnerInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Writes keys in a fixed order regardless of input order. Any null getter value is
            // passed to its adapter, and the writer's null handling decides whether it appears.
            jsonWriter.beginObject();
            jsonWriter.name("type");
            typeAdapter.write(jsonWriter, object.type());
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("title");
            titleAdapter.write(jsonWriter, object.title());
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.name("url");
            urlAdapter.write(jsonWriter, object.url());
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("username");
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("content");
            contentAdapter.write(jsonWriter, object.content());
            // This key is camelCase while the others are snake_case. The read switch matches the
            // same spelling, so both sides must change together.
            jsonWriter.name("innerPath");
            innerPathAdapter.write(jsonWriter, object.innerPath());
            jsonWriter.name("game_id");
            game_idAdapter.write(jsonWriter, object.game_id());
            jsonWriter.endObject();
        }

        @Override
        public ShareInnerInfo read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and mapped to a null object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the defaults. For example, {"type":"game","game_id":"7"} with no
            // defaults set yields type "game", game_id "7", and null for everything else, uid
            // included.
            String type = this.defaultType;
            String id = this.defaultId;
            String title = this.defaultTitle;
            String icon_url = this.defaultIcon_url;
            String url = this.defaultUrl;
            Long uid = this.defaultUid;
            String username = this.defaultUsername;
            String content = this.defaultContent;
            String innerPath = this.defaultInnerPath;
            String game_id = this.defaultGame_id;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed without assignment, so a default set earlier cannot be
                // cleared by sending null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Matching is exact and case-sensitive, so "inner_path" or "InnerPath" fall to the
                // default branch. With a duplicated key, the last non-null occurrence wins.
                switch (_name) {
                    case "type": {
                        type = typeAdapter.read(jsonReader);
                        break;
                    }
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "title": {
                        title = titleAdapter.read(jsonReader);
                        break;
                    }
                    case "icon_url": {
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "url": {
                        url = urlAdapter.read(jsonReader);
                        break;
                    }
                    case "uid": {
                        uid = uidAdapter.read(jsonReader);
                        break;
                    }
                    case "username": {
                        username = usernameAdapter.read(jsonReader);
                        break;
                    }
                    case "content": {
                        content = contentAdapter.read(jsonReader);
                        break;
                    }
                    case "innerPath": {
                        innerPath = innerPathAdapter.read(jsonReader);
                        break;
                    }
                    case "game_id": {
                        game_id = game_idAdapter.read(jsonReader);
                        break;
                    }
                    // Skips the entire value of an unrecognised key, nested parts included,
                    // keeping the reader on the next name.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Argument order must follow the constructor's parameter order; all but uid are
            // Strings, so a swap would compile silently.
            return new AutoValue_ShareInnerInfo(type, id, title, icon_url, url, uid, username, content, innerPath, game_id);
        }
    }
}
