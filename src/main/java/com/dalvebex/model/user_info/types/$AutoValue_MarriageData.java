/*
 * Adds a Gson TypeAdapter that writes MarriageData as a JSON object with "using" and "list" keys
 * and reads it back. The constructor looks up the field adapters from the given Gson once. read
 * starts from the adapter's default values, replaces them with any non-null values it finds, then
 * builds an AutoValue_MarriageData. The default setters return the adapter so calls can be
 * chained, and they only affect reads made after them.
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
 * Adds the Gson adapter that reads and writes MarriageData.
 */
abstract class $AutoValue_MarriageData extends $$AutoValue_MarriageData {

    /**
     * Both values go straight to the superclass constructor, which holds them.
     */
    $AutoValue_MarriageData(
            int using,
            List<MarriageInfo> list) {
        super(using, list);
    }

    /**
     * Reads and writes MarriageData as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<MarriageData> {
        private final TypeAdapter<Integer> usingAdapter;
        private final TypeAdapter<List<MarriageInfo>> listAdapter;
        /**
         * read uses this when "using" is absent or null; it stays 0 unless setDefaultUsing changes
         * it.
         */
        private int defaultUsing = 0;
        /**
         * Without a setDefaultList call, JSON with no "list" key passes null to the constructor.
         */
        private List<MarriageInfo> defaultList = null;

        public GsonTypeAdapter(Gson gson) {
            this.usingAdapter = gson.getAdapter(Integer.class);
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // MarriageInfo elements rather than untyped maps.
            this.listAdapter = gson.getAdapter(new TypeToken<List<MarriageInfo>>() {});
        }

        /**
         * Changes the adapter itself, so the new default applies to every later read through this
         * instance.
         */
        public GsonTypeAdapter setDefaultUsing(int defaultUsing) {
            this.defaultUsing = defaultUsing;
            return this;
        }

        public GsonTypeAdapter setDefaultList(List<MarriageInfo> defaultList) {
            this.defaultList = defaultList;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, MarriageData object) throws IOException {
            // A null MarriageData is written as JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("using");
            // The int is boxed to Integer for the Integer adapter.
            usingAdapter.write(jsonWriter, object.using());
            jsonWriter.name("list");
            listAdapter.write(jsonWriter, object.list());
            jsonWriter.endObject();
        }

        @Override
        public MarriageData read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null gives a null MarriageData instead of failing in beginObject.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int using = this.defaultUsing;
            List<MarriageInfo> list = this.defaultList;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null is consumed and ignored, so the field keeps its default;
                // {"using":null} reads using as defaultUsing.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    // The Integer from the adapter is unboxed into the int.
                    case "using":
                        using = usingAdapter.read(jsonReader);
                        break;
                    case "list":
                        list = listAdapter.read(jsonReader);
                        break;
                    // The whole value of an unknown key, nested objects included, is skipped,
                    // leaving the reader at the next name.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // If a key appears twice, the later value wins because each match overwrites the
            // local.
            return new AutoValue_MarriageData(using, list);
        }
    }
}
