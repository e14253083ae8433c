/*
 * Holds a game's id, name and icon URL for a mini card, and converts it to and from JSON with
 * Gson's streaming API. write always emits game_id, name and icon_url in that order, and writes a
 * JSON null for a null card. read accepts the names in any order. A key that is missing or null
 * keeps the default stored by the setters, and any unknown key is skipped.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MiniCardGameInfo extends $AutoValue_MiniCardGameInfo {

    AutoValue_MiniCardGameInfo(
            @Nullable String game_id,
            @Nullable String name,
            @Nullable String icon_url) {
        super(game_id, name, icon_url);
    }

    /**
     * The defaults are mutable fields of this instance, so every read made through a shared
     * adapter uses the same defaults.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<MiniCardGameInfo> {
        private final TypeAdapter<String> game_idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        private String defaultGame_id = null;
        private String defaultName = null;
        private String defaultIcon_url = null;

        /**
         * The String adapter is fetched once for each property and reused for all later reads and
         * writes.
         */
        public GsonTypeAdapter(Gson gson) {
            this.game_idAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so that calls can be chained. The default applies only to reads made after
         * this call.
         */
        public GsonTypeAdapter setDefaultGame_id(String defaultGame_id) {
            this.defaultGame_id = defaultGame_id;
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
        public void write(JsonWriter jsonWriter, MiniCardGameInfo object) throws IOException {
            // A null card is written as JSON null, matching the null that read returns for it.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Names are written in a fixed order, and each value goes to its adapter exactly as
            // the accessor returns it.
            jsonWriter.beginObject();
            jsonWriter.name("game_id");
            game_idAdapter.write(jsonWriter, object.game_id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.endObject();
        }

        @Override
        public MiniCardGameInfo read(JsonReader jsonReader) throws IOException {
            // The null token is consumed so the reader is left on whatever follows.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Starting from the defaults means an empty object {} yields a card made only of them.
            String game_id = this.defaultGame_id;
            String name = this.defaultName;
            String icon_url = this.defaultIcon_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is ignored for every key. For example, {"name": null} leaves name
                // at defaultName.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // The names must match exactly. When a key repeats, the later value replaces the
                // earlier one.
                switch (_name) {
                    case "game_id": {
                        game_id = game_idAdapter.read(jsonReader);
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
                    // The value of any other key, for example "id", is skipped. This means a game
                    // id sent under "id" is not read into game_id.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The three values are passed to the constructor in the same order the class declares
            // them.
            return new AutoValue_MiniCardGameInfo(game_id, name, icon_url);
        }
    }
}
