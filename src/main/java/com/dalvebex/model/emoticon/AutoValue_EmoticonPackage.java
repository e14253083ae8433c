/*
 * Concrete emoticon package value plus its Gson adapter. The adapter maps id, name, icon_url and
 * the nested emoticons list to and from a JSON object. Strings go through Gson's String adapter.
 * The list goes through whatever adapter Gson returns for List<EmoticonInfo>, which handles each
 * element. Defaults set before read fill in keys that are missing or null.
 */
package com.dalvebex.model.emoticon;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_EmoticonPackage extends $AutoValue_EmoticonPackage {

    AutoValue_EmoticonPackage(
            @Nullable String id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable List<EmoticonInfo> emoticons) {
        super(id, name, icon_url, emoticons);
    }

    /**
     * Reads and writes EmoticonPackage as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<EmoticonPackage> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        /**
         * Needs the full generic type, so that each list element is read as an EmoticonInfo and
         * not as a loosely typed map.
         */
        private final TypeAdapter<List<EmoticonInfo>> emoticonsAdapter;
        private String defaultId = null;
        private String defaultName = null;
        private String defaultIcon_url = null;
        /**
         * A default list is handed as-is to every instance read from input without emoticons, so
         * all those instances share that one list object.
         */
        private List<EmoticonInfo> defaultEmoticons = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
            // The anonymous TypeToken subclass keeps the List<EmoticonInfo> type argument
            // available at runtime, which a plain class literal could not do.
            this.emoticonsAdapter = gson.getAdapter(new TypeToken<List<EmoticonInfo>>() {});
        }

        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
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

        /**
         * Returns the adapter itself, like the other default setters, so the defaults can be set
         * in one chain.
         */
        public GsonTypeAdapter setDefaultEmoticons(List<EmoticonInfo> defaultEmoticons) {
            this.defaultEmoticons = defaultEmoticons;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, EmoticonPackage object) throws IOException {
            // A null package is written as JSON null and not as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.name("emoticons");
            // The emoticons list is written as a nested value through the list adapter. Its
            // elements are therefore written with the same rules as elsewhere.
            emoticonsAdapter.write(jsonWriter, object.emoticons());
            jsonWriter.endObject();
        }

        @Override
        public EmoticonPackage read(JsonReader jsonReader) throws IOException {
            // A JSON null for the whole package reads back as null and consumes the token, so the
            // reader stays in step with the input.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String id = this.defaultId;
            String name = this.defaultName;
            String icon_url = this.defaultIcon_url;
            // Starts from the default list reference itself, not a copy; see the note on
            // defaultEmoticons.
            List<EmoticonInfo> emoticons = this.defaultEmoticons;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value leaves that field at its default. For example, {"emoticons":null}
                // gives the default list, which is null unless one was set.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Fields can arrive in any order, and a repeated key keeps its last value. For
                // example, {"id":"7","emoticons":[]} gives id "7", an empty list, and name and
                // icon_url at their defaults.
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "name":
                        name = nameAdapter.read(jsonReader);
                        break;
                    case "icon_url":
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    case "emoticons":
                        // Reads the whole JSON array at once through the list adapter. A JSON
                        // value that is not an array makes that adapter throw, and the read fails.
                        emoticons = emoticonsAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys have their whole value skipped, nested structures included,
                        // so the loop stays aligned on the next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_EmoticonPackage(id, name, icon_url, emoticons);
        }
    }
}
