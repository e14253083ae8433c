/*
 * Converts GameRoomInfo values, two long room ids, to and from a JSON object keyed voice_room_id
 * and live_room_id. Boxed Long adapters do the number conversion. read starts each field from a
 * configurable fallback, 0 unless a setter changed it, and passes the final pair to the superclass
 * constructor.
 */
package com.dalvebex.model.game;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GameRoomInfo extends $AutoValue_GameRoomInfo {

    AutoValue_GameRoomInfo(
            long voice_room_id,
            long live_room_id) {
        super(voice_room_id, live_room_id);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<GameRoomInfo> {
        /**
         * Boxed Long adapters do the conversion; values are boxed when written and unboxed when
         * read into the primitive locals.
         */
        private final TypeAdapter<Long> voice_room_idAdapter;
        private final TypeAdapter<Long> live_room_idAdapter;
        /**
         * Fallbacks for a missing or null key; 0 unless a setter changed it, so a payload without
         * voice_room_id gives 0 instead of failing.
         */
        private long defaultVoice_room_id = 0L;
        private long defaultLive_room_id = 0L;

        public GsonTypeAdapter(Gson gson) {
            this.voice_room_idAdapter = gson.getAdapter(Long.class);
            this.live_room_idAdapter = gson.getAdapter(Long.class);
        }

        public GsonTypeAdapter setDefaultVoice_room_id(long defaultVoice_room_id) {
            this.defaultVoice_room_id = defaultVoice_room_id;
            return this;
        }

        public GsonTypeAdapter setDefaultLive_room_id(long defaultLive_room_id) {
            this.defaultLive_room_id = defaultLive_room_id;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GameRoomInfo object) throws IOException {
            // A null value is written as a JSON null, not an object with zero ids.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("voice_room_id");
            voice_room_idAdapter.write(jsonWriter, object.voice_room_id());
            jsonWriter.name("live_room_id");
            live_room_idAdapter.write(jsonWriter, object.live_room_id());
            jsonWriter.endObject();
        }

        @Override
        public GameRoomInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is consumed and returned as null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long voice_room_id = this.defaultVoice_room_id;
            long live_room_id = this.defaultLive_room_id;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping nulls here also keeps a null Long from being unboxed into the
                // primitive, which would throw a NullPointerException.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "voice_room_id": {
                        // Unboxing the Long into a primitive; a value the Long adapter cannot read
                        // as a number makes it throw rather than fall back to the default.
                        voice_room_id = voice_room_idAdapter.read(jsonReader);
                        break;
                    }
                    case "live_room_id": {
                        live_room_id = live_room_idAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // An unknown key has its whole value skipped, nested arrays and objects
                        // included.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Example: {"live_room_id":7} gives voice_room_id 0 from the fallback and live_room_id
            // 7.
            return new AutoValue_GameRoomInfo(voice_room_id, live_room_id);
        }
    }
}
