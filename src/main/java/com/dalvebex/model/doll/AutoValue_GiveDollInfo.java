/*
 * Concrete doll value plus its Gson adapter. The adapter writes both fields as a JSON object and
 * reads one back into a new instance. The setDefault methods choose what a field holds when its
 * key is absent or null. Set them before calling read, because each read copies the defaults at
 * its start.
 */
package com.dalvebex.model.doll;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GiveDollInfo extends $AutoValue_GiveDollInfo {

    AutoValue_GiveDollInfo(
            @Nullable String doll_name,
            @Nullable String icon_url) {
        super(doll_name, icon_url);
    }

    /**
     * Reads and writes GiveDollInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<GiveDollInfo> {
        private final TypeAdapter<String> doll_nameAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        /**
         * Stays null unless setDefaultDoll_name changes it, and then applies to every later read
         * on this adapter.
         */
        private String defaultDoll_name = null;
        private String defaultIcon_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.doll_nameAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns the adapter itself so the two default setters can be chained.
         */
        public GsonTypeAdapter setDefaultDoll_name(String defaultDoll_name) {
            this.defaultDoll_name = defaultDoll_name;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_url(String defaultIcon_url) {
            this.defaultIcon_url = defaultIcon_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GiveDollInfo object) throws IOException {
            // A null value becomes JSON null, and read turns a JSON null back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("doll_name");
            doll_nameAdapter.write(jsonWriter, object.doll_name());
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.endObject();
        }

        @Override
        public GiveDollInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String doll_name = this.defaultDoll_name;
            String icon_url = this.defaultIcon_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Consumes the null so the reader can move on. The field keeps what it already
                // had: the default, or a value from an earlier key.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A repeated key overwrites the earlier value, so
                // {"doll_name":"a","doll_name":"b"} gives "b".
                switch (_name) {
                    case "doll_name":
                        doll_name = doll_nameAdapter.read(jsonReader);
                        break;
                    case "icon_url":
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    // Any other key has its whole value skipped, nested objects included, so extra
                    // fields in the input do not stop parsing.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_GiveDollInfo(doll_name, icon_url);
        }
    }
}
