/*
 * Holds the concrete UserPersonalImage value, an image id and url, and a Gson TypeAdapter that
 * maps it to a JSON object with the keys "personality_image_id" and "personality_image_url". Both
 * properties go through a String adapter looked up from Gson. read seeds each field from its
 * configurable default and lets only non-null JSON values replace it. It skips unknown keys and
 * builds the result with the package-private constructor.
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
 * Adds the Gson adapter that reads and writes UserPersonalImage.
 */
final class AutoValue_UserPersonalImage extends $AutoValue_UserPersonalImage {

    /**
     * Either argument may be null, for example when the JSON held neither key and no defaults were
     * set.
     */
    AutoValue_UserPersonalImage(
            @Nullable String personality_image_id,
            @Nullable String personality_image_url) {
        super(personality_image_id, personality_image_url);
    }

    /**
     * Reads and writes UserPersonalImage as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserPersonalImage> {
        private final TypeAdapter<String> personality_image_idAdapter;
        private final TypeAdapter<String> personality_image_urlAdapter;
        /**
         * These defaults fill in absent or null keys. Both stay null until the setters change
         * them, and the setters return this for chaining.
         */
        private String defaultPersonality_image_id = null;
        private String defaultPersonality_image_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.personality_image_idAdapter = gson.getAdapter(String.class);
            // Each property gets its own field for the String adapter, although both are looked up
            // with String.class.
            this.personality_image_urlAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultPersonality_image_id(String defaultPersonality_image_id) {
            this.defaultPersonality_image_id = defaultPersonality_image_id;
            return this;
        }

        public GsonTypeAdapter setDefaultPersonality_image_url(String defaultPersonality_image_url) {
            this.defaultPersonality_image_url = defaultPersonality_image_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, UserPersonalImage object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Key order in the output is fixed: the id first, then the url.
            jsonWriter.beginObject();
            jsonWriter.name("personality_image_id");
            personality_image_idAdapter.write(jsonWriter, object.personality_image_id());
            jsonWriter.name("personality_image_url");
            personality_image_urlAdapter.write(jsonWriter, object.personality_image_url());
            jsonWriter.endObject();
        }

        @Override
        public UserPersonalImage read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String personality_image_id = this.defaultPersonality_image_id;
            String personality_image_url = this.defaultPersonality_image_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value leaves the field at its default; e.g.
                // {"personality_image_id":"a","personality_image_url":null} reads as id "a" and
                // url defaultPersonality_image_url.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "personality_image_id":
                        personality_image_id = personality_image_idAdapter.read(jsonReader);
                        break;
                    case "personality_image_url":
                        personality_image_url = personality_image_urlAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_UserPersonalImage(personality_image_id, personality_image_url);
        }
    }
}
