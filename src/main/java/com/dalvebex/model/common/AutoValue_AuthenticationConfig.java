/*
 * Converts AuthenticationConfig values to and from a JSON object holding two booleans, double_game
 * and room_seat_up. write emits both keys in that order. read begins from defaults, which are
 * false unless a setter changed them, and replaces a default only when the key carries a non-null
 * value.
 */
package com.dalvebex.model.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AuthenticationConfig extends $AutoValue_AuthenticationConfig {

    AutoValue_AuthenticationConfig(
            boolean double_game,
            boolean room_seat_up) {
        super(double_game, room_seat_up);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<AuthenticationConfig> {
        /**
         * Both fields use Gson's Boolean adapter; read unboxes its results into primitive
         * booleans.
         */
        private final TypeAdapter<Boolean> double_gameAdapter;
        private final TypeAdapter<Boolean> room_seat_upAdapter;
        private boolean defaultDouble_game = false;
        private boolean defaultRoom_seat_up = false;

        public GsonTypeAdapter(Gson gson) {
            this.double_gameAdapter = gson.getAdapter(Boolean.class);
            this.room_seat_upAdapter = gson.getAdapter(Boolean.class);
        }

        /**
         * Returns this so both defaults can be set in one chain; the values affect read only.
         */
        public GsonTypeAdapter setDefaultDouble_game(boolean defaultDouble_game) {
            this.defaultDouble_game = defaultDouble_game;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_seat_up(boolean defaultRoom_seat_up) {
            this.defaultRoom_seat_up = defaultRoom_seat_up;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, AuthenticationConfig object) throws IOException {
            // A null config is written as JSON null, and read maps a JSON null back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("double_game");
            double_gameAdapter.write(jsonWriter, object.double_game());
            jsonWriter.name("room_seat_up");
            room_seat_upAdapter.write(jsonWriter, object.room_seat_up());
            jsonWriter.endObject();
        }

        @Override
        public AuthenticationConfig read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            boolean double_game = this.defaultDouble_game;
            boolean room_seat_up = this.defaultRoom_seat_up;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping nulls here keeps a null Boolean from reaching the primitive locals, so
                // {"double_game":null} leaves double_game at its default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "double_game": {
                        double_game = double_gameAdapter.read(jsonReader);
                        break;
                    }
                    case "room_seat_up": {
                        room_seat_up = room_seat_upAdapter.read(jsonReader);
                        break;
                    }
                    // Unrecognised keys are skipped whole; a repeated known key keeps its last
                    // value.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Only the two named keys can change the result; for example, {} returns (false,
            // false) when the defaults are untouched.
            return new AutoValue_AuthenticationConfig(double_game, room_seat_up);
        }
    }
}
