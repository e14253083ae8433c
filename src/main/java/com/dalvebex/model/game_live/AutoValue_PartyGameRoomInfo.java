/*
 * Converts a party game room state, a nested RoomInfo plus a game_start flag, to and from a JSON
 * object with Gson. GsonTypeAdapter hands room_info to whatever adapter the supplied Gson resolves
 * for RoomInfo, so the nested object's format is decided there. Defaults set through the chained
 * setters seed read, which copies them at its start. write emits room_info then game_start, and
 * read accepts either order and ignores unknown keys.
 */
package com.dalvebex.model.game_live;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PartyGameRoomInfo extends $AutoValue_PartyGameRoomInfo {

    AutoValue_PartyGameRoomInfo(
            RoomInfo room_info,
            boolean game_start) {
        super(room_info, game_start);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<PartyGameRoomInfo> {
        private final TypeAdapter<RoomInfo> room_infoAdapter;
        private final TypeAdapter<Boolean> game_startAdapter;
        /**
         * With no setter called, an input that lacks room_info, or has it as JSON null, reaches
         * the constructor with null for room_info.
         */
        private RoomInfo defaultRoom_info = null;
        private boolean defaultGame_start = false;

        public GsonTypeAdapter(Gson gson) {
            // The RoomInfo adapter comes from the same Gson, so any adapter registered there for
            // RoomInfo handles the nested object in both directions.
            this.room_infoAdapter = gson.getAdapter(RoomInfo.class);
            this.game_startAdapter = gson.getAdapter(Boolean.class);
        }

        public GsonTypeAdapter setDefaultRoom_info(RoomInfo defaultRoom_info) {
            this.defaultRoom_info = defaultRoom_info;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_start(boolean defaultGame_start) {
            this.defaultGame_start = defaultGame_start;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PartyGameRoomInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("room_info");
            // The nested value is written by its own adapter between the name and the next name,
            // producing a JSON object inside this one.
            room_infoAdapter.write(jsonWriter, object.room_info());
            jsonWriter.name("game_start");
            game_startAdapter.write(jsonWriter, object.game_start());
            jsonWriter.endObject();
        }

        @Override
        public PartyGameRoomInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            RoomInfo room_info = this.defaultRoom_info;
            boolean game_start = this.defaultGame_start;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and ignored. For room_info this leaves the default in
                // place, and for game_start it keeps a null from being unboxed.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "room_info": {
                        // The RoomInfo adapter consumes the whole nested object, so the loop
                        // resumes at the next key of this object.
                        room_info = room_infoAdapter.read(jsonReader);
                        break;
                    }
                    case "game_start": {
                        game_start = game_startAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys are skipped with their full value. For example,
                        // {"game_start":true,"x":{}} gives game_start true and the default
                        // room_info.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_PartyGameRoomInfo(room_info, game_start);
        }
    }
}
