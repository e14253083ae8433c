/*
 * Converts FeedNoticeInfo to and from a JSON object with the keys type, content and feed_uniq_id.
 * Gson reaches GsonTypeAdapter through FeedNoticeInfo.typeAdapter. write emits all three keys from
 * the accessors. read starts from the adapter's defaults and overwrites each one whose key appears
 * with a non-null value.
 */
package com.dalvebex.model.feed_notice;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FeedNoticeInfo extends $AutoValue_FeedNoticeInfo {

    AutoValue_FeedNoticeInfo(
            @Nullable String type,
            @Nullable String content,
            @Nullable String feed_uniq_id) {
        super(type, content, feed_uniq_id);
    }

    /**
     * Reads and writes FeedNoticeInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<FeedNoticeInfo> {
        /**
         * All three are Gson's String adapter, fetched once in the constructor and reused on every
         * read and write.
         */
        private final TypeAdapter<String> typeAdapter;
        private final TypeAdapter<String> contentAdapter;
        private final TypeAdapter<String> feed_uniq_idAdapter;
        /**
         * Used for keys that are absent or JSON null; they start null, so a missing key gives a
         * null property.
         */
        private String defaultType = null;
        private String defaultContent = null;
        private String defaultFeed_uniq_id = null;

        public GsonTypeAdapter(Gson gson) {
            this.typeAdapter = gson.getAdapter(String.class);
            this.contentAdapter = gson.getAdapter(String.class);
            this.feed_uniq_idAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so defaults can be chained after construction; a change affects only reads
         * that start afterwards.
         */
        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        public GsonTypeAdapter setDefaultContent(String defaultContent) {
            this.defaultContent = defaultContent;
            return this;
        }

        public GsonTypeAdapter setDefaultFeed_uniq_id(String defaultFeed_uniq_id) {
            this.defaultFeed_uniq_id = defaultFeed_uniq_id;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, FeedNoticeInfo object) throws IOException {
            // A null notice becomes a JSON null rather than an empty object, and read turns it
            // back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("type");
            // A null property is still written with its key; whether that key survives depends on
            // the writer's serializeNulls setting.
            typeAdapter.write(jsonWriter, object.type());
            jsonWriter.name("content");
            contentAdapter.write(jsonWriter, object.content());
            jsonWriter.name("feed_uniq_id");
            feed_uniq_idAdapter.write(jsonWriter, object.feed_uniq_id());
            jsonWriter.endObject();
        }

        @Override
        public FeedNoticeInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String type = this.defaultType;
            String content = this.defaultContent;
            String feed_uniq_id = this.defaultFeed_uniq_id;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and ignored, so {"type":null} leaves type at its default
                // rather than forcing null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A repeated key keeps its last non-null value. Unknown keys are skipped whole, so
                // {"type":"mention","extra":[1]} reads as type mention with the other two at their
                // defaults.
                switch (_name) {
                    case "type":
                        type = typeAdapter.read(jsonReader);
                        break;
                    case "content":
                        content = contentAdapter.read(jsonReader);
                        break;
                    case "feed_uniq_id":
                        feed_uniq_id = feed_uniq_idAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_FeedNoticeInfo(type, content, feed_uniq_id);
        }
    }
}
