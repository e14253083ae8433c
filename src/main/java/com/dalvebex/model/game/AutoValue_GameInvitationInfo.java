/*
 * Holds four strings and converts them to and from JSON with Gson. GsonTypeAdapter gets one String
 * adapter per field from the Gson instance and writes an object with the four named members. It
 * reads one back by starting from per-field defaults and overwriting those whose names appear with
 * a non-null value. The defaults are mutable adapter state set through fluent setters. They take
 * effect only for reads that start after they are set, and they apply to every later read by that
 * adapter.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GameInvitationInfo extends $AutoValue_GameInvitationInfo {

    AutoValue_GameInvitationInfo(
            String game_id,
            @Nullable String game_name,
            @Nullable String game_icon_url,
            @Nullable String game_room_id) {
        super(game_id, game_name, game_icon_url, game_room_id);
    }

    /**
     * Gson adapter for GameInvitationInfo; any non-null object its read method returns is this
     * concrete class.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<GameInvitationInfo> {
        private final TypeAdapter<String> game_idAdapter;
        private final TypeAdapter<String> game_nameAdapter;
        private final TypeAdapter<String> game_icon_urlAdapter;
        private final TypeAdapter<String> game_room_idAdapter;
        /**
         * Fallbacks that read() uses when a member is absent or JSON null; all four start as null.
         */
        private String defaultGame_id = null;
        private String defaultGame_name = null;
        private String defaultGame_icon_url = null;
        private String defaultGame_room_id = null;

        /**
         * Looks up the String adapters once here so that read and write reuse them.
         */
        public GsonTypeAdapter(Gson gson) {
            this.game_idAdapter = gson.getAdapter(String.class);
            this.game_nameAdapter = gson.getAdapter(String.class);
            this.game_icon_urlAdapter = gson.getAdapter(String.class);
            this.game_room_idAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter returns this so defaults can be chained, e.g. new
         * GsonTypeAdapter(gson).setDefaultGame_id("g0").setDefaultGame_name("n").
         */
        public GsonTypeAdapter setDefaultGame_id(String defaultGame_id) {
            this.defaultGame_id = defaultGame_id;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_name(String defaultGame_name) {
            this.defaultGame_name = defaultGame_name;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_icon_url(String defaultGame_icon_url) {
            this.defaultGame_icon_url = defaultGame_icon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_room_id(String defaultGame_room_id) {
            this.defaultGame_room_id = defaultGame_room_id;
            return this;
        }

        /**
         * A null object is written as a JSON null rather than an empty object.
         */
        @Override
        public void write(JsonWriter jsonWriter, GameInvitationInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All four names are passed to the writer on each call, in this order, whatever the
            // values.
            jsonWriter.beginObject();
            jsonWriter.name("game_id");
            game_idAdapter.write(jsonWriter, object.game_id());
            jsonWriter.name("game_name");
            game_nameAdapter.write(jsonWriter, object.game_name());
            jsonWriter.name("game_icon_url");
            game_icon_urlAdapter.write(jsonWriter, object.game_icon_url());
            jsonWriter.name("game_room_id");
            game_room_idAdapter.write(jsonWriter, object.game_room_id());
            jsonWriter.endObject();
        }

        /**
         * A top-level JSON null is consumed before returning null, which keeps the reader
         * positioned on the next token.
         */
        @Override
        public GameInvitationInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // The defaults are copied first so that missing members keep them.
            String game_id = this.defaultGame_id;
            String game_name = this.defaultGame_name;
            String game_icon_url = this.defaultGame_icon_url;
            String game_room_id = this.defaultGame_room_id;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null value is consumed and skipped, so it keeps the default instead
                // of clearing it; e.g. {"game_name":null} leaves game_name at its default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // If a name repeats, the later value wins, because each case simply overwrites the
                // local.
                switch (_name) {
                    case "game_id": {
                        game_id = game_idAdapter.read(jsonReader);
                        break;
                    }
                    case "game_name": {
                        game_name = game_nameAdapter.read(jsonReader);
                        break;
                    }
                    case "game_icon_url": {
                        game_icon_url = game_icon_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "game_room_id": {
                        game_room_id = game_room_idAdapter.read(jsonReader);
                        break;
                    }
                    // Members with any other name are skipped whole, including nested objects or
                    // arrays, so extra members don't stop parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The object is built even when game_id never appeared; in that case it holds the
            // default.
            return new AutoValue_GameInvitationInfo(game_id, game_name, game_icon_url, game_room_id);
        }
    }
}
