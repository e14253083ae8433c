/*
 * Concrete LatestNoticeInfo with a Gson adapter for a JSON object of two optional strings, type
 * and content. read() takes each value from its key when that value is non-null, otherwise keeps
 * the adapter's default, and then constructs this class. write() emits type, then content.
 * Defaults live on the adapter instance and can be changed through chained setters before reading.
 */
package com.dalvebex.model.latest_notice;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LatestNoticeInfo extends $AutoValue_LatestNoticeInfo {

    AutoValue_LatestNoticeInfo(
            @Nullable String type,
            @Nullable String content) {
        super(type, content);
    }

    /**
     * Reads and writes LatestNoticeInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<LatestNoticeInfo> {
        /**
         * Both delegates are Gson's String adapter. The field named typeAdapter is this
         * per-property delegate, not the static method on LatestNoticeInfo.
         */
        private final TypeAdapter<String> typeAdapter;
        private final TypeAdapter<String> contentAdapter;
        private String defaultType = null;
        private String defaultContent = null;

        public GsonTypeAdapter(Gson gson) {
            this.typeAdapter = gson.getAdapter(String.class);
            this.contentAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        public GsonTypeAdapter setDefaultContent(String defaultContent) {
            this.defaultContent = defaultContent;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, LatestNoticeInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("type");
            // Keys are always written as type, then content, whatever order the JSON had when it
            // was read.
            typeAdapter.write(jsonWriter, object.type());
            jsonWriter.name("content");
            contentAdapter.write(jsonWriter, object.content());
            jsonWriter.endObject();
        }

        @Override
        public LatestNoticeInfo read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields null. The token is consumed so that the reader moves
            // past it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String type = this.defaultType;
            String content = this.defaultContent;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Example: {"type":"x","content":null,"id":3} gives type "x", leaves content at
                // its default, and skips id because no property matches it.
                switch (_name) {
                    case "type":
                        type = typeAdapter.read(jsonReader);
                        break;
                    case "content":
                        content = contentAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            // Consuming the closing brace leaves the reader after this object, ready for whatever
            // encloses it.
            jsonReader.endObject();
            return new AutoValue_LatestNoticeInfo(type, content);
        }
    }
}
