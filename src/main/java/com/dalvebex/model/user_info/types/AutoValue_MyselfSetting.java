/*
 * Maps MyselfSetting to and from a JSON object with seven keys through Gson. The nested adapter
 * takes one delegate adapter per property from the supplied Gson when it is constructed. Write
 * emits every property under its own name in declaration order. Read gathers values into locals
 * seeded from per-property defaults, then passes them to this class's constructor. The defaults
 * are mutable adapter state changed through chained setters, so they apply to every read made
 * after they are set.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

/**
 * Adds the Gson adapter that reads and writes MyselfSetting.
 */
final class AutoValue_MyselfSetting extends $AutoValue_MyselfSetting {

    /**
     * Read builds its result through this constructor, passing arguments by position. If a
     * property is added or reordered, the call at the end of read, this list and the super call
     * must change together.
     */
    AutoValue_MyselfSetting(
            long id,
            int game_voice,
            int share_location,
            long uid,
            ZonedDateTime created_at,
            ZonedDateTime updated_at,
            boolean user_teenager_mode_open) {
        super(id, game_voice, share_location, uid, created_at, updated_at, user_teenager_mode_open);
    }

    /**
     * Reads and writes MyselfSetting as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<MyselfSetting> {
        /**
         * Long delegate whose result read unboxes into the primitive id; a JSON number outside the
         * long range makes the delegate throw instead of wrapping around.
         */
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Integer> game_voiceAdapter;
        private final TypeAdapter<Integer> share_locationAdapter;
        private final TypeAdapter<Long> uidAdapter;
        /**
         * How created_at and updated_at are parsed and printed depends entirely on the adapter the
         * Gson instance resolves for ZonedDateTime; this class adds no date format of its own.
         */
        private final TypeAdapter<ZonedDateTime> created_atAdapter;
        private final TypeAdapter<ZonedDateTime> updated_atAdapter;
        private final TypeAdapter<Boolean> user_teenager_mode_openAdapter;
        /**
         * The primitive defaults start at 0L, 0 or false and the two date defaults at null; these
         * are what a missing key or a JSON null produces.
         */
        private long defaultId = 0L;
        private int defaultGame_voice = 0;
        private int defaultShare_location = 0;
        private long defaultUid = 0L;
        private ZonedDateTime defaultCreated_at = null;
        private ZonedDateTime defaultUpdated_at = null;
        private boolean defaultUser_teenager_mode_open = false;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.game_voiceAdapter = gson.getAdapter(Integer.class);
            this.share_locationAdapter = gson.getAdapter(Integer.class);
            this.uidAdapter = gson.getAdapter(Long.class);
            this.created_atAdapter = gson.getAdapter(ZonedDateTime.class);
            this.updated_atAdapter = gson.getAdapter(ZonedDateTime.class);
            this.user_teenager_mode_openAdapter = gson.getAdapter(Boolean.class);
        }

        /**
         * Fluent setter: it returns this so calls chain, and the new value affects every read this
         * adapter makes afterwards.
         */
        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultGame_voice(int defaultGame_voice) {
            this.defaultGame_voice = defaultGame_voice;
            return this;
        }

        public GsonTypeAdapter setDefaultShare_location(int defaultShare_location) {
            this.defaultShare_location = defaultShare_location;
            return this;
        }

        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultCreated_at(ZonedDateTime defaultCreated_at) {
            this.defaultCreated_at = defaultCreated_at;
            return this;
        }

        public GsonTypeAdapter setDefaultUpdated_at(ZonedDateTime defaultUpdated_at) {
            this.defaultUpdated_at = defaultUpdated_at;
            return this;
        }

        public GsonTypeAdapter setDefaultUser_teenager_mode_open(boolean defaultUser_teenager_mode_open) {
            this.defaultUser_teenager_mode_open = defaultUser_teenager_mode_open;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, MyselfSetting object) throws IOException {
            // A null MyselfSetting is written as a bare JSON null, not as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All seven keys are passed to the writer each time in this fixed order, created_at
            // and updated_at included even when they are null.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("game_voice");
            game_voiceAdapter.write(jsonWriter, object.game_voice());
            jsonWriter.name("share_location");
            share_locationAdapter.write(jsonWriter, object.share_location());
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("created_at");
            created_atAdapter.write(jsonWriter, object.created_at());
            jsonWriter.name("updated_at");
            updated_atAdapter.write(jsonWriter, object.updated_at());
            jsonWriter.name("user_teenager_mode_open");
            user_teenager_mode_openAdapter.write(jsonWriter, object.user_teenager_mode_open());
            jsonWriter.endObject();
        }

        @Override
        public MyselfSetting read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object yields null, and the token is consumed so the
            // enclosing reader can continue past it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long id = this.defaultId;
            int game_voice = this.defaultGame_voice;
            int share_location = this.defaultShare_location;
            long uid = this.defaultUid;
            ZonedDateTime created_at = this.defaultCreated_at;
            ZonedDateTime updated_at = this.defaultUpdated_at;
            boolean user_teenager_mode_open = this.defaultUser_teenager_mode_open;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value leaves the default in place rather than being passed to a delegate.
                // This also keeps null away from the unboxing of id, game_voice, share_location,
                // uid and user_teenager_mode_open. With default settings, {"game_voice":null}
                // reads game_voice 0.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys are matched exactly and case-sensitively, so "Game_voice" goes to the
                // default branch and is skipped; a repeated key overwrites the value read earlier.
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "game_voice":
                        game_voice = game_voiceAdapter.read(jsonReader);
                        break;
                    case "share_location":
                        share_location = share_locationAdapter.read(jsonReader);
                        break;
                    case "uid":
                        uid = uidAdapter.read(jsonReader);
                        break;
                    case "created_at":
                        created_at = created_atAdapter.read(jsonReader);
                        break;
                    case "updated_at":
                        updated_at = updated_atAdapter.read(jsonReader);
                        break;
                    case "user_teenager_mode_open":
                        user_teenager_mode_open = user_teenager_mode_openAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace, leaving the reader just past this object for whoever
            // called read.
            jsonReader.endObject();
            return new AutoValue_MyselfSetting(id, game_voice, share_location, uid, created_at, updated_at, user_teenager_mode_open);
        }
    }
}
