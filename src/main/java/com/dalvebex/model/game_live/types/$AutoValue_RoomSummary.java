/*
 * Gson adapter for RoomSummary. It writes an object holding id and uid. It reads one starting from
 * defaults of 0, which setDefaultId and setDefaultUid can change, and ignores every other field.
 * The object read is an AutoValue_RoomSummary, which can also go into a Parcel.
 */
package com.dalvebex.model.game_live.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_RoomSummary extends $$AutoValue_RoomSummary {

    $AutoValue_RoomSummary(
            long id,
            long uid) {
        super(id, uid);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<RoomSummary> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Long> uidAdapter;
        /**
         * Used when id or uid is missing or null in the JSON; they are kept per adapter instance.
         */
        private long defaultId = 0L;
        private long defaultUid = 0L;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.uidAdapter = gson.getAdapter(Long.class);
        }

        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RoomSummary object) throws IOException {
            // A null summary is written as JSON null, not as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.endObject();
        }

        @Override
        public RoomSummary read(JsonReader jsonReader) throws IOException {
            // A JSON null reads back as a null summary, and the null token is consumed.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long id = this.defaultId;
            long uid = this.defaultUid;
            // Walks every name in the object: for {"id":3,"extra":[1,2]}, id becomes 3, the array
            // is skipped and uid stays at its default.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are passed over, so they never unbox into the long locals.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "uid": {
                        uid = uidAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Skips the whole value of any other name, however deeply nested.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_RoomSummary(id, uid);
        }
    }
}
