/*
 * Converts GameTabConfig values to and from a JSON object with three optional strings: title, icon
 * and url. The constructor fetches Gson's String adapter once per field, and write emits the three
 * keys in that order. read starts each field from a default, which is null unless its setter was
 * called, and replaces it only when the JSON holds a non-null value for that key.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GameTabConfig extends $AutoValue_GameTabConfig {

    AutoValue_GameTabConfig(
            @Nullable String title,
            @Nullable String icon,
            @Nullable String url) {
        super(title, icon, url);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<GameTabConfig> {
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> iconAdapter;
        private final TypeAdapter<String> urlAdapter;
        /**
         * Consulted by read only; write uses the instance's own values.
         */
        private String defaultTitle = null;
        private String defaultIcon = null;
        private String defaultUrl = null;

        public GsonTypeAdapter(Gson gson) {
            this.titleAdapter = gson.getAdapter(String.class);
            this.iconAdapter = gson.getAdapter(String.class);
            this.urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter returns this, so defaults for several fields can be set in one chain before
         * parsing.
         */
        public GsonTypeAdapter setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
            return this;
        }

        public GsonTypeAdapter setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GameTabConfig object) throws IOException {
            // A null tab is written as JSON null, matching the null that read returns for a JSON
            // null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("title");
            // Null field values are passed through to the String adapter unchanged.
            titleAdapter.write(jsonWriter, object.title());
            jsonWriter.name("icon");
            iconAdapter.write(jsonWriter, object.icon());
            jsonWriter.name("url");
            urlAdapter.write(jsonWriter, object.url());
            jsonWriter.endObject();
        }

        @Override
        public GameTabConfig read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String title = this.defaultTitle;
            String icon = this.defaultIcon;
            String url = this.defaultUrl;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // JSON nulls are consumed and ignored, so {"title":null} keeps defaultTitle.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "title": {
                        title = titleAdapter.read(jsonReader);
                        break;
                    }
                    case "icon": {
                        icon = iconAdapter.read(jsonReader);
                        break;
                    }
                    case "url": {
                        url = urlAdapter.read(jsonReader);
                        break;
                    }
                    // Other keys are skipped together with their whole value, nested content
                    // included.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Example: {"title":"Home","url":"u"} with no defaults set gives title "Home", icon
            // null and url "u".
            return new AutoValue_GameTabConfig(title, icon, url);
        }
    }
}
