/*
 * Holds an id with an optional name and id_card and supplies a Gson TypeAdapter for them. write
 * emits id, name and id_card in that order. read accepts them in any order, first fills its locals
 * from the adapter's defaults, and builds the result through the package-private constructor. The
 * defaults are instance state set by chainable setters, so one configured adapter affects every
 * read it performs.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes IdCardInfo.
 */
final class AutoValue_IdCardInfo extends $AutoValue_IdCardInfo {

    AutoValue_IdCardInfo(
            long id,
            @Nullable String name,
            @Nullable String id_card) {
        super(id, name, id_card);
    }

    /**
     * Reads and writes IdCardInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<IdCardInfo> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> id_cardAdapter;
        /**
         * id is a primitive long, so a missing or null id reads as 0 unless setDefaultId has
         * changed this default.
         */
        private long defaultId = 0L;
        private String defaultName = null;
        private String defaultId_card = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.id_cardAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter returns this. For example, after setDefaultName("x"), reading
         * {"id":42,"name":null} gives id 42, name "x" and id_card null.
         */
        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultId_card(String defaultId_card) {
            this.defaultId_card = defaultId_card;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, IdCardInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // The long id is boxed to Long for idAdapter. name and id_card may be null and are
            // passed to their adapter as they are.
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("id_card");
            id_cardAdapter.write(jsonWriter, object.id_card());
            jsonWriter.endObject();
        }

        @Override
        public IdCardInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long id = this.defaultId;
            String name = this.defaultName;
            String id_card = this.defaultId_card;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null value is consumed and skipped so the default stays. As a result,
                // idAdapter is never asked to read a null that would then be unboxed into the long
                // id.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        // The Long returned by the adapter is unboxed into the primitive id.
                        id = idAdapter.read(jsonReader);
                        break;
                    case "name":
                        name = nameAdapter.read(jsonReader);
                        break;
                    case "id_card":
                        id_card = id_cardAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_IdCardInfo(id, name, id_card);
        }
    }
}
