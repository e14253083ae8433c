/*
 * Provides the concrete BubbleExposeInfo and a Gson TypeAdapter that converts it to and from a
 * JSON object with uid, position and expose keys. The adapter takes one boxed adapter per property
 * from the given Gson. write emits the keys in a fixed order. read starts from the adapter's own
 * defaults and overwrites them with the keys it finds. The setDefault methods change that shared
 * state, so they affect every later read through the same adapter instance.
 */
package com.dalvebex.model.statistic;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BubbleExposeInfo extends $AutoValue_BubbleExposeInfo {

    AutoValue_BubbleExposeInfo(
            long uid,
            int position,
            int expose) {
        super(uid, position, expose);
    }

    /**
     * Reads and writes BubbleExposeInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<BubbleExposeInfo> {
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<Integer> positionAdapter;
        private final TypeAdapter<Integer> exposeAdapter;
        /**
         * Fallbacks that read uses when a key is absent or null; all of them start at zero.
         */
        private long defaultUid = 0L;
        private int defaultPosition = 0;
        private int defaultExpose = 0;

        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.positionAdapter = gson.getAdapter(Integer.class);
            this.exposeAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Returns this, so several defaults can be set in one chained expression.
         */
        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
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
        public void write(JsonWriter jsonWriter, BubbleExposeInfo object) throws IOException {
            // A null object becomes a JSON null rather than an empty object, matching how read
            // treats null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("position");
            positionAdapter.write(jsonWriter, object.position());
            jsonWriter.name("expose");
            exposeAdapter.write(jsonWriter, object.expose());
            jsonWriter.endObject();
        }

        @Override
        public BubbleExposeInfo read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null BubbleExposeInfo instead of an object filled
            // with defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long uid = this.defaultUid;
            int position = this.defaultPosition;
            int expose = this.defaultExpose;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so the variable keeps its default or any
                // earlier value. For example, uid 5 with position null and defaults of zero reads
                // as uid 5, position 0, expose 0.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // If a key repeats, the last non-null value wins. An unknown key has its value
                // skipped, so the reader lands on the next name.
                switch (_name) {
                    case "uid":
                        uid = uidAdapter.read(jsonReader);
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
            return new AutoValue_BubbleExposeInfo(uid, position, expose);
        }
    }
}
