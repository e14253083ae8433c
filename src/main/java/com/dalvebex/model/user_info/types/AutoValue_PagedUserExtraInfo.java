/*
 * Serializes a PagedUserExtraInfo, a "next" number plus a list of UserExtraInfo, to and from JSON
 * with Gson. The constructor pulls the Integer and list adapters from the supplied Gson once. read
 * fills locals that start from the defaults and overwrites them key by key. write always emits
 * "next" and then "data". Setter calls are meant to come before reading, since defaults are copied
 * when read begins.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Adds the Gson adapter that reads and writes PagedUserExtraInfo.
 */
final class AutoValue_PagedUserExtraInfo extends $AutoValue_PagedUserExtraInfo {

    AutoValue_PagedUserExtraInfo(
            int next,
            List<UserExtraInfo> data) {
        super(next, data);
    }

    /**
     * Reads and writes PagedUserExtraInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<PagedUserExtraInfo> {
        private final TypeAdapter<Integer> nextAdapter;
        /**
         * Its TypeToken keeps the List<UserExtraInfo> element type at runtime, so Gson builds each
         * list entry as a UserExtraInfo.
         */
        private final TypeAdapter<List<UserExtraInfo>> dataAdapter;
        /**
         * Read falls back to this when "next" is missing or null; setDefaultNext replaces the
         * starting 0.
         */
        private int defaultNext = 0;
        private List<UserExtraInfo> defaultData = null;

        public GsonTypeAdapter(Gson gson) {
            this.nextAdapter = gson.getAdapter(Integer.class);
            this.dataAdapter = gson.getAdapter(new TypeToken<List<UserExtraInfo>>() {});
        }

        public GsonTypeAdapter setDefaultNext(int defaultNext) {
            this.defaultNext = defaultNext;
            return this;
        }

        /**
         * Returns this so the setter can be chained with setDefaultNext right after construction.
         */
        public GsonTypeAdapter setDefaultData(List<UserExtraInfo> defaultData) {
            this.defaultData = defaultData;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PagedUserExtraInfo object) throws IOException {
            // A null page is written as JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("next");
            // next() is an int boxed for the Integer adapter, so it is always written as a number,
            // even when it is 0.
            nextAdapter.write(jsonWriter, object.next());
            jsonWriter.name("data");
            dataAdapter.write(jsonWriter, object.data());
            jsonWriter.endObject();
        }

        @Override
        public PagedUserExtraInfo read(JsonReader jsonReader) throws IOException {
            // A null top-level token returns null without opening an object; read only builds a
            // page when the value is a JSON object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int next = this.defaultNext;
            List<UserExtraInfo> data = this.defaultData;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null-valued keys are consumed and ignored, so {"next":5,"data":null} yields next
                // 5 and the default data.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "next":
                        next = nextAdapter.read(jsonReader);
                        break;
                    case "data":
                        data = dataAdapter.read(jsonReader);
                        break;
                    default:
                        // skipValue discards whatever value the unknown key holds, whether scalar,
                        // array or object, and leaves the reader at the next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The page is built from the locals after endObject, so a key missing from the JSON
            // contributes its default.
            return new AutoValue_PagedUserExtraInfo(next, data);
        }
    }
}
