/*
 * Converts LatestNotice.LatestGame values to and from JSON with Gson. The constructor hands both
 * properties to the superclass, and the nested adapter builds its results through that
 * constructor. The adapter takes one delegate adapter per property from the Gson it is given and
 * writes the two keys in a fixed order. On reading, each property starts from a settable default
 * that any non-null JSON value for its key replaces.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.dalvebex.model.game.GameInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes LatestGame.
 */
final class AutoValue_LatestNotice_LatestGame extends $AutoValue_LatestNotice_LatestGame {

    AutoValue_LatestNotice_LatestGame(
            int win_count,
            @Nullable GameInfo game_info) {
        super(win_count, game_info);
    }

    /**
     * Reads and writes LatestGame as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<LatestNotice.LatestGame> {
        /**
         * Delegate for win_count. It returns a boxed Integer that read unboxes into the primitive
         * local; it never sees a JSON null, because read skips those first.
         */
        private final TypeAdapter<Integer> win_countAdapter;
        private final TypeAdapter<GameInfo> game_infoAdapter;
        /**
         * Defaults are instance state shared by every later read call, so changing one through a
         * setter changes what all following reads on this adapter produce.
         */
        private int defaultWin_count = 0;
        private GameInfo defaultGame_info = null;

        public GsonTypeAdapter(Gson gson) {
            this.win_countAdapter = gson.getAdapter(Integer.class);
            this.game_infoAdapter = gson.getAdapter(GameInfo.class);
        }

        /**
         * Returns this so setters can be chained onto the constructor, as in new
         * GsonTypeAdapter(gson).setDefaultWin_count(1).
         */
        public GsonTypeAdapter setDefaultWin_count(int defaultWin_count) {
            this.defaultWin_count = defaultWin_count;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_info(GameInfo defaultGame_info) {
            this.defaultGame_info = defaultGame_info;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, LatestNotice.LatestGame object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Both keys are always handed to the writer, game_info included when it is null; the
            // delegate and the writer's own settings decide how that null appears.
            jsonWriter.beginObject();
            jsonWriter.name("win_count");
            win_countAdapter.write(jsonWriter, object.win_count());
            jsonWriter.name("game_info");
            game_infoAdapter.write(jsonWriter, object.game_info());
            jsonWriter.endObject();
        }

        @Override
        public LatestNotice.LatestGame read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object gives a null result; the token is consumed here
            // because beginObject below would throw on it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int win_count = this.defaultWin_count;
            GameInfo game_info = this.defaultGame_info;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null for any key is consumed and ignored, so it keeps the default rather
                // than clearing the property: {"win_count":null} reads win_count 0 unless a
                // different default was set.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A repeated key is read again and its last non-null value wins:
                // {"win_count":2,"win_count":5} gives 5.
                switch (_name) {
                    case "win_count":
                        win_count = win_countAdapter.read(jsonReader);
                        break;
                    case "game_info":
                        game_info = game_infoAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_LatestNotice_LatestGame(win_count, game_info);
        }
    }
}
