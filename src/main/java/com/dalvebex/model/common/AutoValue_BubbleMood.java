/*
 * Converts BubbleMood values to and from a JSON object with four string fields and a "reason"
 * array of strings. The constructor resolves Gson adapters once, using a TypeToken so the list
 * keeps its String element type. write emits all five keys in a fixed order. read starts every
 * field from a default and overrides it only when the JSON has a non-null value under that key.
 * The default setters return the adapter itself so they can be chained before reading.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_BubbleMood extends $AutoValue_BubbleMood {

    AutoValue_BubbleMood(
            String mood_id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable String color,
            @Nullable List<String> reason) {
        super(mood_id, name, icon_url, color, reason);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<BubbleMood> {
        private final TypeAdapter<String> mood_idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        private final TypeAdapter<String> colorAdapter;
        /**
         * The list adapter writes reason as a JSON array and reads it back as a List of strings.
         */
        private final TypeAdapter<List<String>> reasonAdapter;
        private String defaultMood_id = null;
        private String defaultName = null;
        private String defaultIcon_url = null;
        private String defaultColor = null;
        /**
         * Used as given for reason when the key is missing or null; it stays null unless
         * setDefaultReason was called.
         */
        private List<String> defaultReason = null;

        public GsonTypeAdapter(Gson gson) {
            this.mood_idAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
            this.colorAdapter = gson.getAdapter(String.class);
            // The anonymous TypeToken subclass keeps the generic type List<String> at runtime,
            // which getAdapter(List.class) would lose.
            this.reasonAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
        }

        public GsonTypeAdapter setDefaultMood_id(String defaultMood_id) {
            this.defaultMood_id = defaultMood_id;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_url(String defaultIcon_url) {
            this.defaultIcon_url = defaultIcon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultColor(String defaultColor) {
            this.defaultColor = defaultColor;
            return this;
        }

        public GsonTypeAdapter setDefaultReason(List<String> defaultReason) {
            this.defaultReason = defaultReason;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, BubbleMood object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("mood_id");
            mood_idAdapter.write(jsonWriter, object.mood_id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.name("color");
            colorAdapter.write(jsonWriter, object.color());
            jsonWriter.name("reason");
            // A non-null list is written element by element as a JSON array; a null list is handed
            // to the list adapter like any other value.
            reasonAdapter.write(jsonWriter, object.reason());
            jsonWriter.endObject();
        }

        @Override
        public BubbleMood read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String mood_id = this.defaultMood_id;
            String name = this.defaultName;
            String icon_url = this.defaultIcon_url;
            String color = this.defaultColor;
            List<String> reason = this.defaultReason;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // This check runs before dispatch, so none of the five adapters sees a JSON null;
                // {"reason":null} therefore keeps defaultReason.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "mood_id": {
                        mood_id = mood_idAdapter.read(jsonReader);
                        break;
                    }
                    case "name": {
                        name = nameAdapter.read(jsonReader);
                        break;
                    }
                    case "icon_url": {
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "color": {
                        color = colorAdapter.read(jsonReader);
                        break;
                    }
                    case "reason": {
                        // An empty JSON array yields an empty list, not the default, because only
                        // null or absent keys fall back to the default.
                        reason = reasonAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped with their full value, including nested arrays or
                    // objects.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_BubbleMood(mood_id, name, icon_url, color, reason);
        }
    }
}
