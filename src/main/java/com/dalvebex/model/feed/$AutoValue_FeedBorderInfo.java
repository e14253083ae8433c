/*
 * Reads and writes a three-string border record as a JSON object through Gson's streaming API, on
 * top of the parent that stores the values. The adapter takes one String adapter per field from
 * the given Gson and lets callers preset a fallback for each field. read starts from those
 * fallbacks, overwrites them with any non-null value found under a matching key, and builds the
 * result only after the whole object is consumed. write emits the three keys in fixed order.
 */
package com.dalvebex.model.feed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_FeedBorderInfo extends $$AutoValue_FeedBorderInfo {

    $AutoValue_FeedBorderInfo(
            String background_color,
            String color,
            String icon) {
        super(background_color, color, icon);
    }

    /**
     * The defaults live on the adapter instance and apply to every later read, so set them before
     * parsing. Each setter returns this so calls can be chained.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<FeedBorderInfo> {
        private final TypeAdapter<String> background_colorAdapter;
        private final TypeAdapter<String> colorAdapter;
        private final TypeAdapter<String> iconAdapter;
        private String defaultBackground_color = null;
        private String defaultColor = null;
        private String defaultIcon = null;

        public GsonTypeAdapter(Gson gson) {
            this.background_colorAdapter = gson.getAdapter(String.class);
            this.colorAdapter = gson.getAdapter(String.class);
            this.iconAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultBackground_color(String defaultBackground_color) {
            this.defaultBackground_color = defaultBackground_color;
            return this;
        }

        public GsonTypeAdapter setDefaultColor(String defaultColor) {
            this.defaultColor = defaultColor;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, FeedBorderInfo object) throws IOException {
            // A null record becomes a JSON null rather than an empty object, matching read, which
            // turns a JSON null back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("background_color");
            background_colorAdapter.write(jsonWriter, object.background_color());
            jsonWriter.name("color");
            colorAdapter.write(jsonWriter, object.color());
            jsonWriter.name("icon");
            iconAdapter.write(jsonWriter, object.icon());
            jsonWriter.endObject();
        }

        @Override
        public FeedBorderInfo read(JsonReader jsonReader) throws IOException {
            // A top-level null is consumed with nextNull, so the reader stays positioned correctly
            // for the caller.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String background_color = this.defaultBackground_color;
            String color = this.defaultColor;
            String icon = this.defaultIcon;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null under any key is consumed and skipped, so it never overwrites the
                // default. After setDefaultColor("black"), input {"color":null} still yields color
                // "black".
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "background_color": {
                        background_color = background_colorAdapter.read(jsonReader);
                        break;
                    }
                    case "color": {
                        color = colorAdapter.read(jsonReader);
                        break;
                    }
                    case "icon": {
                        icon = iconAdapter.read(jsonReader);
                        break;
                    }
                    // The value of an unknown key is skipped whole, nested objects included, so
                    // extra fields in the input do not break parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // endObject must run before returning so the reader sits after the closing brace. The
            // result is built even when keys were absent; those fields hold the defaults, which
            // stay null unless a setter was called.
            return new AutoValue_FeedBorderInfo(background_color, color, icon);
        }
    }
}
