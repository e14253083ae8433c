/*
 * Holds a game's id, name and icon URL as they appear inside danmu match JSON, and converts them
 * with Gson's streaming API. write always emits all three names in a fixed order. read accepts the
 * names in any order and starts from defaults stored by the setters. A key that is missing or null
 * keeps its default, and any unknown key is skipped.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MatchGameDanmuData_DanmuGame extends $AutoValue_MatchGameDanmuData_DanmuGame {

    AutoValue_MatchGameDanmuData_DanmuGame(
            @Nullable String id,
            @Nullable String name,
            @Nullable String icon_url) {
        super(id, name, icon_url);
    }

    /**
     * A single instance can be shared, but its defaults are mutable state that applies to every
     * read made through it.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<MatchGameDanmuData.DanmuGame> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        private String defaultId = null;
        private String defaultName = null;
        private String defaultIcon_url = null;

        /**
         * All three fields use the String adapter from the same Gson instance. Each is fetched
         * once and kept for reuse.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so that calls can be chained. The value is used only by later calls to
         * read.
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_url(String defaultIcon_url) {
            this.defaultIcon_url = defaultIcon_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, MatchGameDanmuData.DanmuGame object) throws IOException {
            // A null game becomes a JSON null, so a parent record can hold game_info as null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("icon_url");
            // The null from an unset icon_url is passed to the String adapter as is, like every
            // other property here.
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.endObject();
        }

        @Override
        public MatchGameDanmuData.DanmuGame read(JsonReader jsonReader) throws IOException {
            // Consuming the null token keeps the reader aligned for the parent object's next name.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String id = this.defaultId;
            String name = this.defaultName;
            String icon_url = this.defaultIcon_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is skipped, not stored. For {"id": null, "name": "x"}, id keeps its
                // default and name becomes "x".
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "name": {
                        name = nameAdapter.read(jsonReader);
                        break;
                    }
                    case "icon_url": {
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    }
                    // A key outside these three, for example "score", has its value skipped, even
                    // when that value is a whole nested object.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Properties never seen in the JSON carry their defaults, which are null unless a
            // setter changed them.
            return new AutoValue_MatchGameDanmuData_DanmuGame(id, name, icon_url);
        }
    }
}
