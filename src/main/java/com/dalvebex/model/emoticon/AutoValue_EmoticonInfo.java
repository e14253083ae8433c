/*
 * Concrete emoticon value plus its Gson adapter. The adapter writes url, type and result_url as a
 * JSON object and reads one back into a new instance. Optional defaults, set through the
 * setDefault methods before read, fill in keys that are missing or null. A JSON null in place of
 * the whole object reads as null.
 */
package com.dalvebex.model.emoticon;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_EmoticonInfo extends $AutoValue_EmoticonInfo {

    AutoValue_EmoticonInfo(
            @Nullable String url,
            @Nullable String type,
            @Nullable String result_url) {
        super(url, type, result_url);
    }

    /**
     * Reads and writes EmoticonInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<EmoticonInfo> {
        private final TypeAdapter<String> urlAdapter;
        private final TypeAdapter<String> typeAdapter;
        private final TypeAdapter<String> result_urlAdapter;
        private String defaultUrl = null;
        private String defaultType = null;
        /**
         * All defaults start as null. Each read copies them at its start, so changing one affects
         * only later reads.
         */
        private String defaultResult_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.urlAdapter = gson.getAdapter(String.class);
            // All three adapters come from the same Gson lookup for String, so every field is
            // handled the same way.
            this.typeAdapter = gson.getAdapter(String.class);
            this.result_urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter returns the adapter itself, so defaults can be chained before the adapter is
         * used.
         */
        public GsonTypeAdapter setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        public GsonTypeAdapter setDefaultResult_url(String defaultResult_url) {
            this.defaultResult_url = defaultResult_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, EmoticonInfo object) throws IOException {
            // A null EmoticonInfo is written as JSON null instead of as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are written in the order url, type, result_url; read accepts them in any order.
            jsonWriter.beginObject();
            jsonWriter.name("url");
            urlAdapter.write(jsonWriter, object.url());
            jsonWriter.name("type");
            typeAdapter.write(jsonWriter, object.type());
            jsonWriter.name("result_url");
            result_urlAdapter.write(jsonWriter, object.result_url());
            jsonWriter.endObject();
        }

        @Override
        public EmoticonInfo read(JsonReader jsonReader) throws IOException {
            // A null in place of the whole object gives a null result, not an instance with
            // default fields.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String url = this.defaultUrl;
            String type = this.defaultType;
            String result_url = this.defaultResult_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and ignored, so {"url":null} leaves url at its default
                // instead of setting it to null explicitly.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Matches names exactly and case-sensitively. For {"type":"gif","result_url":"r"},
                // type is "gif", result_url is "r", and url stays at its default.
                switch (_name) {
                    case "url":
                        url = urlAdapter.read(jsonReader);
                        break;
                    case "type":
                        type = typeAdapter.read(jsonReader);
                        break;
                    case "result_url":
                        result_url = result_urlAdapter.read(jsonReader);
                        break;
                    // Unknown keys have their whole value skipped, so extra fields from the server
                    // are ignored.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_EmoticonInfo(url, type, result_url);
        }
    }
}
