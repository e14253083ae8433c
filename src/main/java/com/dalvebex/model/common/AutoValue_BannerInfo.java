/*
 * Converts BannerInfo values to and from a JSON object with three string fields: id, image_url and
 * url. The constructor fetches Gson's String adapter for each field, and write passes every field
 * to it in that order. read fills each field from a default, which is null unless a setter changed
 * it, and overrides it only when the JSON has a non-null value under that key.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BannerInfo extends $AutoValue_BannerInfo {

    AutoValue_BannerInfo(
            @Nullable String id,
            @Nullable String image_url,
            @Nullable String url) {
        super(id, image_url, url);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<BannerInfo> {
        /**
         * One String adapter per field, looked up once here and reused on every read and write.
         */
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> image_urlAdapter;
        private final TypeAdapter<String> urlAdapter;
        /**
         * Defaults apply only on read; write never consults them.
         */
        private String defaultId = null;
        private String defaultImage_url = null;
        private String defaultUrl = null;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.image_urlAdapter = gson.getAdapter(String.class);
            this.urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter returns this, so several defaults can be chained before the adapter parses
         * anything.
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultImage_url(String defaultImage_url) {
            this.defaultImage_url = defaultImage_url;
            return this;
        }

        public GsonTypeAdapter setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, BannerInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // Null accessor values are passed to the String adapter as they are; the adapter, not
            // this method, decides how null is written.
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("image_url");
            image_urlAdapter.write(jsonWriter, object.image_url());
            jsonWriter.name("url");
            urlAdapter.write(jsonWriter, object.url());
            jsonWriter.endObject();
        }

        @Override
        public BannerInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String id = this.defaultId;
            String image_url = this.defaultImage_url;
            String url = this.defaultUrl;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Explicit nulls are consumed and ignored, so {"url":null} keeps the url default
                // rather than clearing it.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "image_url": {
                        image_url = image_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "url": {
                        url = urlAdapter.read(jsonReader);
                        break;
                    }
                    // Keys other than id, image_url and url are skipped together with their whole
                    // value.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Example: {"id":"7","image_url":"a.png"} with no defaults set gives id "7", image_url
            // "a.png" and url null.
            return new AutoValue_BannerInfo(id, image_url, url);
        }
    }
}
