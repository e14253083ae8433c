/*
 * Concrete HomeGameFightData plus a Gson adapter that turns its four properties into a JSON object
 * and back. Reading starts from per-adapter defaults, overwrites each one whose key arrives with a
 * non-null value, then calls this class's constructor. Writing emits all four keys in a fixed
 * order. The setDefault methods change state that every later read through the same adapter
 * instance uses, so they belong before the adapter is used.
 */
package com.dalvebex.model.home_meet;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_HomeGameFightData extends $AutoValue_HomeGameFightData {

    AutoValue_HomeGameFightData(
            long id,
            @Nullable String server_url,
            long room_id,
            @Nullable String game_id) {
        super(id, server_url, room_id, game_id);
    }

    /**
     * Reads and writes HomeGameFightData as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<HomeGameFightData> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<String> server_urlAdapter;
        private final TypeAdapter<Long> room_idAdapter;
        private final TypeAdapter<String> game_idAdapter;
        /**
         * Start values for read(). Unchanged, an object without id or room_id reads them as 0, and
         * the two strings as null.
         */
        private long defaultId = 0L;
        private String defaultServer_url = null;
        private long defaultRoom_id = 0L;
        private String defaultGame_id = null;

        public GsonTypeAdapter(Gson gson) {
            // Each delegate comes from the Gson passed in, so Long and String handling follows
            // whatever that Gson has registered for those types.
            this.idAdapter = gson.getAdapter(Long.class);
            this.server_urlAdapter = gson.getAdapter(String.class);
            this.room_idAdapter = gson.getAdapter(Long.class);
            this.game_idAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultServer_url(String defaultServer_url) {
            this.defaultServer_url = defaultServer_url;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_id(long defaultRoom_id) {
            this.defaultRoom_id = defaultRoom_id;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_id(String defaultGame_id) {
            this.defaultGame_id = defaultGame_id;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, HomeGameFightData object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // The long id is boxed to Long for the delegate. A null String property goes through
            // the String adapter as a JSON null, and the writer's null setting decides whether its
            // key appears.
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("server_url");
            server_urlAdapter.write(jsonWriter, object.server_url());
            jsonWriter.name("room_id");
            room_idAdapter.write(jsonWriter, object.room_id());
            jsonWriter.name("game_id");
            game_idAdapter.write(jsonWriter, object.game_id());
            jsonWriter.endObject();
        }

        @Override
        public HomeGameFightData read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null object rather than an exception. The token must
            // still be consumed so that the reader moves past it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long id = this.defaultId;
            String server_url = this.defaultServer_url;
            long room_id = this.defaultRoom_id;
            String game_id = this.defaultGame_id;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Checked after the name is consumed. Skipping nulls here keeps a null from
                // overwriting the default, and keeps it from reaching the Long unboxing below,
                // where it would throw NullPointerException.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        // Example: {"id":7,"room_id":null,"extra":1} gives id 7, leaves room_id at
                        // its default 0, and skips extra.
                        id = idAdapter.read(jsonReader);
                        break;
                    case "server_url":
                        server_url = server_urlAdapter.read(jsonReader);
                        break;
                    case "room_id":
                        room_id = room_idAdapter.read(jsonReader);
                        break;
                    case "game_id":
                        game_id = game_idAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace, so a caller reading an enclosing structure is positioned
            // correctly for its next value.
            jsonReader.endObject();
            return new AutoValue_HomeGameFightData(id, server_url, room_id, game_id);
        }
    }
}
