/*
 * Provides the concrete LiveExposeInfo and a Gson TypeAdapter that converts it to and from a JSON
 * object with room_id, position and expose keys. The adapter takes one boxed adapter per property
 * from the Gson it is given. write emits the keys in a fixed order. read starts each property at
 * the adapter's default and overwrites it with any non-null value found under its key. The
 * defaults are mutable state of the adapter, so a chained setter call changes the outcome of every
 * later read on that instance.
 */
package com.dalvebex.model.statistic;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LiveExposeInfo extends $AutoValue_LiveExposeInfo {

    AutoValue_LiveExposeInfo(
            long room_id,
            int position,
            int expose) {
        super(room_id, position, expose);
    }

    /**
     * Reads and writes LiveExposeInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<LiveExposeInfo> {
        private final TypeAdapter<Long> room_idAdapter;
        private final TypeAdapter<Integer> positionAdapter;
        private final TypeAdapter<Integer> exposeAdapter;
        private long defaultRoom_id = 0L;
        private int defaultPosition = 0;
        /**
         * Fallbacks for absent or null keys; all of them start at zero.
         */
        private int defaultExpose = 0;

        public GsonTypeAdapter(Gson gson) {
            this.room_idAdapter = gson.getAdapter(Long.class);
            this.positionAdapter = gson.getAdapter(Integer.class);
            this.exposeAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Returns this so that the default setters can be chained.
         */
        public GsonTypeAdapter setDefaultRoom_id(long defaultRoom_id) {
            this.defaultRoom_id = defaultRoom_id;
            return this;
        }

        public GsonTypeAdapter setDefaultPosition(int defaultPosition) {
            this.defaultPosition = defaultPosition;
            return this;
        }

        public GsonTypeAdapter setDefaultExpose(int defaultExpose) {
            this.defaultExpose = defaultExpose;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, LiveExposeInfo object) throws IOException {
            // A null LiveExposeInfo becomes a JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("room_id");
            room_idAdapter.write(jsonWriter, object.room_id());
            jsonWriter.name("position");
            positionAdapter.write(jsonWriter, object.position());
            jsonWriter.name("expose");
            exposeAdapter.write(jsonWriter, object.expose());
            jsonWriter.endObject();
        }

        @Override
        public LiveExposeInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object reads back as a null LiveExposeInfo.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long room_id = this.defaultRoom_id;
            int position = this.defaultPosition;
            // For example, reading an object with room_id 12 and expose 3 gives room_id 12,
            // position 0 and expose 3 under untouched defaults.
            int expose = this.defaultExpose;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, which leaves the default or an earlier
                // value in place.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // With a repeated key, the last non-null value wins. Unknown keys have their
                // values skipped, so the reader moves on to the next name.
                switch (_name) {
                    case "room_id":
                        room_id = room_idAdapter.read(jsonReader);
                        break;
                    case "position":
                        position = positionAdapter.read(jsonReader);
                        break;
                    case "expose":
                        expose = exposeAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_LiveExposeInfo(room_id, position, expose);
        }
    }
}
