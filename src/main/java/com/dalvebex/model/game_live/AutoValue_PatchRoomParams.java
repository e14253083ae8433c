/*
 * Converts a set of room change parameters to and from a JSON object with Gson. The parameters are
 * status, game_id, mode, game_room_id and game_room_password, all nullable. GsonTypeAdapter keeps
 * one delegate adapter and one default per field. The chained setters replace defaults that read
 * copies when it starts, so they must be called before parsing. write always emits the five keys
 * in the order above. read accepts them in any order, ignores unknown keys, and passes the five
 * values to the package-private constructor. mode is a boxed Integer, so read can leave it null,
 * which tells an absent mode apart from a mode of 0.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PatchRoomParams extends $AutoValue_PatchRoomParams {

    AutoValue_PatchRoomParams(
            @Nullable String status,
            @Nullable String game_id,
            @Nullable Integer mode,
            @Nullable String game_room_id,
            @Nullable String game_room_password) {
        super(status, game_id, mode, game_room_id, game_room_password);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<PatchRoomParams> {
        private final TypeAdapter<String> statusAdapter;
        private final TypeAdapter<String> game_idAdapter;
        private final TypeAdapter<Integer> modeAdapter;
        private final TypeAdapter<String> game_room_idAdapter;
        private final TypeAdapter<String> game_room_passwordAdapter;
        private String defaultStatus = null;
        private String defaultGame_id = null;
        /**
         * Every default here is null, so a key left out of the input stays null unless a setter
         * supplies a value.
         */
        private Integer defaultMode = null;
        private String defaultGame_room_id = null;
        private String defaultGame_room_password = null;

        public GsonTypeAdapter(Gson gson) {
            this.statusAdapter = gson.getAdapter(String.class);
            this.game_idAdapter = gson.getAdapter(String.class);
            this.modeAdapter = gson.getAdapter(Integer.class);
            this.game_room_idAdapter = gson.getAdapter(String.class);
            this.game_room_passwordAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultStatus(String defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_id(String defaultGame_id) {
            this.defaultGame_id = defaultGame_id;
            return this;
        }

        /**
         * This takes a boxed Integer, so passing null keeps mode unset by default.
         */
        public GsonTypeAdapter setDefaultMode(Integer defaultMode) {
            this.defaultMode = defaultMode;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_room_id(String defaultGame_room_id) {
            this.defaultGame_room_id = defaultGame_room_id;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_room_password(String defaultGame_room_password) {
            this.defaultGame_room_password = defaultGame_room_password;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PatchRoomParams object) throws IOException {
            // A null parameter object is written as JSON null and not as an object whose keys are
            // all null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("status");
            statusAdapter.write(jsonWriter, object.status());
            jsonWriter.name("game_id");
            game_idAdapter.write(jsonWriter, object.game_id());
            jsonWriter.name("mode");
            // mode() is handed to the Integer adapter as it is, null included. Whether a null mode
            // appears as "mode":null or is dropped depends on that adapter and on the writer's
            // settings.
            modeAdapter.write(jsonWriter, object.mode());
            jsonWriter.name("game_room_id");
            game_room_idAdapter.write(jsonWriter, object.game_room_id());
            jsonWriter.name("game_room_password");
            game_room_passwordAdapter.write(jsonWriter, object.game_room_password());
            jsonWriter.endObject();
        }

        @Override
        public PatchRoomParams read(JsonReader jsonReader) throws IOException {
            // A top-level null token is consumed and read returns null, so callers must handle a
            // null result.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String status = this.defaultStatus;
            String game_id = this.defaultGame_id;
            // mode stays a boxed Integer here, so no unboxing happens and a missing mode remains
            // null.
            Integer mode = this.defaultMode;
            String game_room_id = this.defaultGame_room_id;
            String game_room_password = this.defaultGame_room_password;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and leaves its field at the default. For example,
                // {"status":"x","mode":null} gives status "x" and mode null, the default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "status": {
                        status = statusAdapter.read(jsonReader);
                        break;
                    }
                    case "game_id": {
                        game_id = game_idAdapter.read(jsonReader);
                        break;
                    }
                    case "mode": {
                        // The Integer adapter's result is stored boxed, so a present value such as
                        // 2 is kept while an absent one stays null.
                        mode = modeAdapter.read(jsonReader);
                        break;
                    }
                    case "game_room_id": {
                        game_room_id = game_room_idAdapter.read(jsonReader);
                        break;
                    }
                    case "game_room_password": {
                        // The password string is stored as it arrives. Like the other strings it
                        // can be null when the key is absent.
                        game_room_password = game_room_passwordAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Any other key is skipped along with its value, including nested objects,
                        // so extra fields do not stop the loop.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_PatchRoomParams(status, game_id, mode, game_room_id, game_room_password);
        }
    }
}
