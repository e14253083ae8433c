/*
 * Holds a danmu match record made of a user, a game, a room id and a room game name, and turns it
 * into JSON and back with Gson's streaming API. The user and game_info values go through whatever
 * adapters the Gson instance gives for DanmuUser and DanmuGame, so a single read or write walks
 * the whole nested tree. Any key that is missing from the incoming JSON, or is given as null,
 * keeps the default set on the adapter. Keys the adapter does not know are skipped.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MatchGameDanmuData extends $AutoValue_MatchGameDanmuData {

    AutoValue_MatchGameDanmuData(
            @Nullable MatchGameDanmuData.DanmuUser user,
            @Nullable MatchGameDanmuData.DanmuGame game_info,
            @Nullable Long room_id,
            @Nullable String room_game_name) {
        // All four values are passed unchanged to the superclass constructor, and any of them may
        // be null.
        super(user, game_info, room_id, room_game_name);
    }

    /**
     * Each adapter instance keeps its own mutable defaults. Every read from it starts from
     * whatever values the setters last stored, and the defaults have no effect on write.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<MatchGameDanmuData> {
        private final TypeAdapter<MatchGameDanmuData.DanmuUser> userAdapter;
        private final TypeAdapter<MatchGameDanmuData.DanmuGame> game_infoAdapter;
        private final TypeAdapter<Long> room_idAdapter;
        private final TypeAdapter<String> room_game_nameAdapter;
        private MatchGameDanmuData.DanmuUser defaultUser = null;
        private MatchGameDanmuData.DanmuGame defaultGame_info = null;
        private Long defaultRoom_id = null;
        private String defaultRoom_game_name = null;

        public GsonTypeAdapter(Gson gson) {
            // The four delegate adapters are looked up once, here, and reused for every later read
            // and write.
            this.userAdapter = gson.getAdapter(MatchGameDanmuData.DanmuUser.class);
            this.game_infoAdapter = gson.getAdapter(MatchGameDanmuData.DanmuGame.class);
            this.room_idAdapter = gson.getAdapter(Long.class);
            this.room_game_nameAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter returns this so that calls can be chained. A setter only affects reads made
         * after it is called.
         */
        public GsonTypeAdapter setDefaultUser(MatchGameDanmuData.DanmuUser defaultUser) {
            this.defaultUser = defaultUser;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_info(MatchGameDanmuData.DanmuGame defaultGame_info) {
            this.defaultGame_info = defaultGame_info;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_id(Long defaultRoom_id) {
            this.defaultRoom_id = defaultRoom_id;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_game_name(String defaultRoom_game_name) {
            this.defaultRoom_game_name = defaultRoom_game_name;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, MatchGameDanmuData object) throws IOException {
            // A null record is written as a JSON null rather than as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All four names are always written, in this fixed order, and each value is handed to
            // its adapter exactly as the accessor returns it.
            jsonWriter.beginObject();
            jsonWriter.name("user");
            userAdapter.write(jsonWriter, object.user());
            jsonWriter.name("game_info");
            game_infoAdapter.write(jsonWriter, object.game_info());
            jsonWriter.name("room_id");
            room_idAdapter.write(jsonWriter, object.room_id());
            jsonWriter.name("room_game_name");
            room_game_nameAdapter.write(jsonWriter, object.room_game_name());
            jsonWriter.endObject();
        }

        @Override
        public MatchGameDanmuData read(JsonReader jsonReader) throws IOException {
            // The null token is consumed before returning, so the reader stays positioned on the
            // next value.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts at its default, so a key that never appears leaves that default in
            // the result.
            MatchGameDanmuData.DanmuUser user = this.defaultUser;
            MatchGameDanmuData.DanmuGame game_info = this.defaultGame_info;
            Long room_id = this.defaultRoom_id;
            String room_game_name = this.defaultRoom_game_name;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null for any key, known or unknown, is consumed and ignored, so it never
                // overwrites a default. For example, {"room_id": null} with setDefaultRoom_id(7)
                // yields room_id 7.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Names must match exactly but may come in any order. If a key repeats, the last
                // occurrence wins.
                switch (_name) {
                    case "user": {
                        user = userAdapter.read(jsonReader);
                        break;
                    }
                    case "game_info": {
                        game_info = game_infoAdapter.read(jsonReader);
                        break;
                    }
                    case "room_id": {
                        room_id = room_idAdapter.read(jsonReader);
                        break;
                    }
                    case "room_game_name": {
                        room_game_name = room_game_nameAdapter.read(jsonReader);
                        break;
                    }
                    // An unknown key's value is skipped whole, including any nested object or
                    // array.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // An empty object {} produces a record made only of the defaults.
            return new AutoValue_MatchGameDanmuData(user, game_info, room_id, room_game_name);
        }
    }
}
