/*
 * Holds a game room id and a password, both nullable strings, and maps them to and from a JSON
 * object keyed game_room_id and game_room_password. The nested GsonTypeAdapter writes both keys in
 * that order. On read it starts from defaults set beforehand through its chained setters, and
 * replaces each one only when its key carries a non-null value.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_GameAmongSchool extends $$AutoValue_GameAmongSchool {

    $AutoValue_GameAmongSchool(
            @Nullable String game_room_id,
            @Nullable String game_room_password) {
        // Both strings go to the superclass constructor unchanged.
        super(game_room_id, game_room_password);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<GameAmongSchool> {
        private final TypeAdapter<String> game_room_idAdapter;
        private final TypeAdapter<String> game_room_passwordAdapter;
        private String defaultGame_room_id = null;
        private String defaultGame_room_password = null;

        public GsonTypeAdapter(Gson gson) {
            // Each field asks the Gson instance for a String adapter, so a custom String adapter
            // registered with that Gson applies to both fields.
            this.game_room_idAdapter = gson.getAdapter(String.class);
            this.game_room_passwordAdapter = gson.getAdapter(String.class);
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
        public void write(JsonWriter jsonWriter, GameAmongSchool object) throws IOException {
            // A null object is written as a single JSON null, not as an object whose fields are
            // null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("game_room_id");
            game_room_idAdapter.write(jsonWriter, object.game_room_id());
            jsonWriter.name("game_room_password");
            game_room_passwordAdapter.write(jsonWriter, object.game_room_password());
            jsonWriter.endObject();
        }

        @Override
        public GameAmongSchool read(JsonReader jsonReader) throws IOException {
            // A JSON null where the object should be is consumed and read as a null result, so
            // callers of read must be ready for null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String game_room_id = this.defaultGame_room_id;
            String game_room_password = this.defaultGame_room_password;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping nulls here means {"game_room_password":null} leaves the password at its
                // default instead of setting it to null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "game_room_id": {
                        game_room_id = game_room_idAdapter.read(jsonReader);
                        break;
                    }
                    case "game_room_password": {
                        game_room_password = game_room_passwordAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // A missing key leaves its default, so reading {} with no defaults set yields a value
            // whose id and password are both null.
            return new AutoValue_GameAmongSchool(game_room_id, game_room_password);
        }
    }
}
