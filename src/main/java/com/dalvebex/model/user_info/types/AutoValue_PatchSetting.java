/*
 * Holds two integer settings, passed straight to the superclass constructor, and provides a nested
 * Gson adapter that turns them into a JSON object and back. The adapter's defaults are
 * per-instance state: each setter changes what later read calls fall back to, and write never
 * looks at them.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes PatchSetting.
 */
final class AutoValue_PatchSetting extends $AutoValue_PatchSetting {

    /**
     * Package-private, so outside this package the adapter's read is the way values reach it, with
     * decoded or default numbers.
     */
    AutoValue_PatchSetting(
            int game_voice,
            int share_location) {
        super(game_voice, share_location);
    }

    /**
     * Reads and writes PatchSetting as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<PatchSetting> {
        private final TypeAdapter<Integer> game_voiceAdapter;
        private final TypeAdapter<Integer> share_locationAdapter;
        /**
         * Start values that read copies at its beginning; they stay 0 unless a setter is called
         * first.
         */
        private int defaultGame_voice = 0;
        private int defaultShare_location = 0;

        public GsonTypeAdapter(Gson gson) {
            this.game_voiceAdapter = gson.getAdapter(Integer.class);
            this.share_locationAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Returns this so setters chain, e.g. new
         * GsonTypeAdapter(gson).setDefaultGame_voice(1).setDefaultShare_location(2).
         */
        public GsonTypeAdapter setDefaultGame_voice(int defaultGame_voice) {
            this.defaultGame_voice = defaultGame_voice;
            return this;
        }

        public GsonTypeAdapter setDefaultShare_location(int defaultShare_location) {
            this.defaultShare_location = defaultShare_location;
            return this;
        }

        /**
         * Emits both keys on every non-null value, game_voice then share_location; a null object
         * becomes a bare JSON null.
         */
        @Override
        public void write(JsonWriter jsonWriter, PatchSetting object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("game_voice");
            game_voiceAdapter.write(jsonWriter, object.game_voice());
            jsonWriter.name("share_location");
            share_locationAdapter.write(jsonWriter, object.share_location());
            jsonWriter.endObject();
        }

        @Override
        public PatchSetting read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int game_voice = this.defaultGame_voice;
            int share_location = this.defaultShare_location;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and treated like an absent key, so the int keeps its
                // default instead of unboxing null; with default 0, {"game_voice": null} yields
                // game_voice 0.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "game_voice":
                        game_voice = game_voiceAdapter.read(jsonReader);
                        break;
                    case "share_location":
                        share_location = share_locationAdapter.read(jsonReader);
                        break;
                    default:
                        // skipValue consumes a whole nested value under an unknown key, so the
                        // loop resumes at the next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_PatchSetting(game_voice, share_location);
        }
    }
}
