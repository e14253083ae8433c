/*
 * Concrete MeetInfo and its Gson adapter for a JSON object with one optional string key, game_url.
 * read() begins from the adapter's default, replaces it only when game_url carries a non-null
 * value, and builds the result through this class's constructor. write() emits the one key.
 */
package com.dalvebex.model.home_meet;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MeetInfo extends $AutoValue_MeetInfo {

    AutoValue_MeetInfo(
            @Nullable String game_url) {
        super(game_url);
    }

    /**
     * Reads and writes MeetInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<MeetInfo> {
        private final TypeAdapter<String> game_urlAdapter;
        /**
         * Set through setDefaultGame_url and used by every later read() on this instance, so a
         * changed default affects all callers that share the adapter.
         */
        private String defaultGame_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.game_urlAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultGame_url(String defaultGame_url) {
            this.defaultGame_url = defaultGame_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, MeetInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("game_url");
            game_urlAdapter.write(jsonWriter, object.game_url());
            jsonWriter.endObject();
        }

        @Override
        public MeetInfo read(JsonReader jsonReader) throws IOException {
            // A bare JSON null maps to a null MeetInfo. Any other token that is not an object
            // makes beginObject throw.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String game_url = this.defaultGame_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "game_url":
                        // Example: {"game_url":null} and {} both read as a MeetInfo with the
                        // default game_url, which is null unless it has been changed.
                        game_url = game_urlAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            // The closing brace has to be consumed before a caller reading an enclosing structure
            // can continue.
            jsonReader.endObject();
            return new AutoValue_MeetInfo(game_url);
        }
    }
}
