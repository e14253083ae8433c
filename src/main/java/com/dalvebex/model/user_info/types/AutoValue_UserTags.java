/*
 * Holds the concrete UserTags value and a Gson TypeAdapter that maps it to a JSON object whose one
 * key, "tags", holds an array of strings. read starts from defaultTags and replaces it only with a
 * non-null "tags" value. It ignores every other key.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Adds the Gson adapter that reads and writes UserTags.
 */
final class AutoValue_UserTags extends $AutoValue_UserTags {

    /**
     * read passes defaultTags here, which is null unless set, when "tags" is absent or null in the
     * JSON.
     */
    AutoValue_UserTags(
            ArrayList<String> tags) {
        super(tags);
    }

    /**
     * Reads and writes UserTags as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserTags> {
        private final TypeAdapter<ArrayList<String>> tagsAdapter;
        private ArrayList<String> defaultTags = null;

        public GsonTypeAdapter(Gson gson) {
            // The anonymous TypeToken subclass keeps the ArrayList<String> element type at
            // runtime. Gson therefore picks an adapter that reads each array element as a String.
            this.tagsAdapter = gson.getAdapter(new TypeToken<ArrayList<String>>() {});
        }

        /**
         * The reference is stored as given, and the same reference is passed to the constructor
         * for every later read that lacks a usable "tags" value.
         */
        public GsonTypeAdapter setDefaultTags(ArrayList<String> defaultTags) {
            this.defaultTags = defaultTags;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, UserTags object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("tags");
            tagsAdapter.write(jsonWriter, object.tags());
            jsonWriter.endObject();
        }

        @Override
        public UserTags read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            ArrayList<String> tags = this.defaultTags;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // {"tags": null} leaves tags at defaultTags rather than setting it to null
                // explicitly.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "tags":
                        tags = tagsAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_UserTags(tags);
        }
    }
}
