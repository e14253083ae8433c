/*
 * Passes a RingGift's id, name and webp_url up to its superclass, and nests the Gson adapter that
 * converts RingGift to and from a JSON object. The adapter takes one String adapter per property
 * from the supplied Gson. Each read starts from the adapter's configurable defaults and builds its
 * result through the AutoValue_RingGift constructor. Default setters must be called before read
 * for their values to apply.
 */
package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_RingGift extends $$AutoValue_RingGift {

    $AutoValue_RingGift(
            String id,
            @Nullable String name,
            @Nullable String webp_url) {
        super(id, name, webp_url);
    }

    /**
     * Reads and writes RingGift as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<RingGift> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> webp_urlAdapter;
        /**
         * Fallbacks for read that start as null; each setter returns the adapter, so setter calls
         * can be chained.
         */
        private String defaultId = null;
        private String defaultName = null;
        private String defaultWebp_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.webp_urlAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultWebp_url(String defaultWebp_url) {
            this.defaultWebp_url = defaultWebp_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RingGift object) throws IOException {
            // A null RingGift becomes a JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All three keys are written in this fixed order even when a property is null; whether
            // a null value appears in the output depends on the JsonWriter's null-serialization
            // setting.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("webp_url");
            webp_urlAdapter.write(jsonWriter, object.webp_url());
            jsonWriter.endObject();
        }

        @Override
        public RingGift read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null RingGift, and the token is consumed so the
            // reader stays in step.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String id = this.defaultId;
            String name = this.defaultName;
            String webp_url = this.defaultWebp_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Calling nextNull before continue is required; without it the next nextName call
                // would land on a value token and fail.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A repeated key overwrites the earlier value, so {"id":"a","id":"b"} reads as id
                // b; skipValue discards a whole nested object or array for keys not listed.
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "name":
                        name = nameAdapter.read(jsonReader);
                        break;
                    case "webp_url":
                        webp_url = webp_urlAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_RingGift(id, name, webp_url);
        }
    }
}
