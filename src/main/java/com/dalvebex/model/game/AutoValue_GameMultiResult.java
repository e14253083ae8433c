/*
 * Converts GameMultiResult values to and from a JSON object with three string keys: game_id,
 * room_id and result. The nested Gson adapter fetches one String adapter per key when it is built.
 * Optional chainable setters can give per-key fallback values before reading. read starts from
 * those fallbacks, replaces each one a non-null key supplies, and passes the three strings to the
 * superclass constructor.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value class built by read; its constructor only forwards the three nullable strings to
 * the superclass.
 */
final class AutoValue_GameMultiResult extends $AutoValue_GameMultiResult {

    AutoValue_GameMultiResult(
            @Nullable String game_id,
            @Nullable String room_id,
            @Nullable String result) {
        super(game_id, room_id, result);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<GameMultiResult> {
        private final TypeAdapter<String> game_idAdapter;
        private final TypeAdapter<String> room_idAdapter;
        private final TypeAdapter<String> resultAdapter;
        /**
         * Fallbacks start as null and are what read returns for a key that is absent or explicitly
         * null; the setters change this adapter instance, so every later read on it sees the new
         * value.
         */
        private String defaultGame_id = null;
        private String defaultRoom_id = null;
        private String defaultResult = null;

        /**
         * Fetches a String adapter from the Gson instance once per key, so read and write reuse it
         * instead of looking it up on every call.
         */
        public GsonTypeAdapter(Gson gson) {
            this.game_idAdapter = gson.getAdapter(String.class);
            this.room_idAdapter = gson.getAdapter(String.class);
            this.resultAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultGame_id(String defaultGame_id) {
            this.defaultGame_id = defaultGame_id;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_id(String defaultRoom_id) {
            this.defaultRoom_id = defaultRoom_id;
            return this;
        }

        public GsonTypeAdapter setDefaultResult(String defaultResult) {
            this.defaultResult = defaultResult;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GameMultiResult object) throws IOException {
            // A null value becomes a JSON null rather than an empty object, matching the null
            // check at the top of read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are written in a fixed order: game_id, room_id, result; a null property is
            // still handed to the String adapter, which writes it as a JSON null.
            jsonWriter.beginObject();
            jsonWriter.name("game_id");
            game_idAdapter.write(jsonWriter, object.game_id());
            jsonWriter.name("room_id");
            room_idAdapter.write(jsonWriter, object.room_id());
            jsonWriter.name("result");
            resultAdapter.write(jsonWriter, object.result());
            jsonWriter.endObject();
        }

        @Override
        public GameMultiResult read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object yields a null result, and the token is consumed
            // so the reader can go on.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String game_id = this.defaultGame_id;
            String room_id = this.defaultRoom_id;
            String result = this.defaultResult;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null is consumed and skipped, so it never replaces the fallback:
                // {"room_id":null,"result":"win","x":1} gives game_id and room_id equal to their
                // fallbacks, result "win", and x ignored.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // If a key appears twice, the later value overwrites the earlier one.
                switch (_name) {
                    case "game_id": {
                        game_id = game_idAdapter.read(jsonReader);
                        break;
                    }
                    case "room_id": {
                        room_id = room_idAdapter.read(jsonReader);
                        break;
                    }
                    case "result": {
                        result = resultAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Closing the object after the loop leaves the reader just past this object for
            // whatever reads next.
            jsonReader.endObject();
            return new AutoValue_GameMultiResult(game_id, room_id, result);
        }
    }
}
