/*
 * Adds a Gson TypeAdapter that writes MarriageInfo as a JSON object with "id" and "desc" keys and
 * reads it back. The field adapters come from the given Gson once, in the constructor. read starts
 * each field at the adapter's default, replaces it with any non-null JSON value, and builds an
 * AutoValue_MarriageInfo. The chained default setters change state shared by every later read on
 * the same adapter.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes MarriageInfo.
 */
abstract class $AutoValue_MarriageInfo extends $$AutoValue_MarriageInfo {

    $AutoValue_MarriageInfo(
            int id,
            String desc) {
        // Both values go straight to the superclass constructor, which holds them.
        super(id, desc);
    }

    /**
     * Reads and writes MarriageInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<MarriageInfo> {
        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<String> descAdapter;
        /**
         * read uses this when "id" is missing or null; it is 0 unless setDefaultId changes it.
         */
        private int defaultId = 0;
        /**
         * Left unset, a missing or null "desc" reaches the constructor as null.
         */
        private String defaultDesc = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Integer.class);
            this.descAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultId(int defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultDesc(String defaultDesc) {
            this.defaultDesc = defaultDesc;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, MarriageInfo object) throws IOException {
            // A null MarriageInfo is written as JSON null, the same form read maps back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // The int id is boxed for the Integer adapter.
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("desc");
            descAdapter.write(jsonWriter, object.desc());
            jsonWriter.endObject();
        }

        @Override
        public MarriageInfo read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null becomes a null MarriageInfo rather than failing in
            // beginObject.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int id = this.defaultId;
            String desc = this.defaultDesc;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed and skipped; {"id":7,"desc":null} yields id 7 with desc
                // left at defaultDesc.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        // The Integer is unboxed into the int; a JSON number that doesn't fit an
                        // int makes the read throw.
                        id = idAdapter.read(jsonReader);
                        break;
                    case "desc":
                        desc = descAdapter.read(jsonReader);
                        break;
                    // The value of an unknown key is skipped whole, so extra fields never break
                    // the read.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // With duplicate keys, the last occurrence decides the value.
            return new AutoValue_MarriageInfo(id, desc);
        }
    }
}
