/*
 * Converts OperationalActivities.RoomActivity values to and from JSON objects with the string keys
 * id, icon and url. The outer class only passes its three nullable strings to the superclass
 * constructor, and the nested GsonTypeAdapter does the JSON work in both directions. The adapter
 * gets one String delegate per key from the Gson instance it is given and keeps an optional
 * fallback per key. A read starts from those fallbacks and replaces each one only when the input
 * has a non-null value for that key.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_OperationalActivities_RoomActivity extends $AutoValue_OperationalActivities_RoomActivity {

    AutoValue_OperationalActivities_RoomActivity(
            @Nullable String id,
            @Nullable String icon,
            @Nullable String url) {
        super(id, icon, url);
    }

    /**
     * The three default fields are plain instance state. A setter call changes the result of every
     * later read made through this adapter instance, not only the next read.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<OperationalActivities.RoomActivity> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> iconAdapter;
        private final TypeAdapter<String> urlAdapter;
        private String defaultId = null;
        private String defaultIcon = null;
        private String defaultUrl = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.iconAdapter = gson.getAdapter(String.class);
            this.urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so the setters can be chained right after construction, as in new
         * GsonTypeAdapter(gson).setDefaultId("x").setDefaultUrl("y").
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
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
        public void write(JsonWriter jsonWriter, OperationalActivities.RoomActivity object) throws IOException {
            // A null activity becomes a JSON null rather than an empty object, which matches the
            // null check at the top of read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are always written in the same order. A null field is passed to the String
            // delegate as a null value, and the writer's serializeNulls setting decides whether
            // its key then appears in the output.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("icon");
            iconAdapter.write(jsonWriter, object.icon());
            jsonWriter.name("url");
            urlAdapter.write(jsonWriter, object.url());
            jsonWriter.endObject();
        }

        @Override
        public OperationalActivities.RoomActivity read(JsonReader jsonReader) throws IOException {
            // The null token has to be consumed here because beginObject would throw on it. The
            // caller then gets null, not an activity filled with defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String id = this.defaultId;
            String icon = this.defaultIcon;
            String url = this.defaultUrl;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null is skipped rather than stored, so {"id":null} leaves id at its
                // default. A repeated key keeps the last non-null value: {"id":"a","id":null}
                // yields "a".
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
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
                    default: {
                        // Any unknown key is consumed whole, including nested objects or arrays,
                        // so extra fields in the input do not break parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace so the reader sits just after this object. A caller that
            // is reading a larger enclosing document depends on this.
            jsonReader.endObject();
            return new AutoValue_OperationalActivities_RoomActivity(id, icon, url);
        }
    }
}
