/*
 * Reads and writes FlashImageInfo as JSON with the keys url and expired. read starts from the
 * adapter's defaults, url null and expired false, and overwrites a property for each key that
 * carries a non-null value. A stored image with no expired key therefore comes back as not
 * expired.
 */
package com.dalvebex.model.flashimage;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FlashImageInfo extends $AutoValue_FlashImageInfo {

    AutoValue_FlashImageInfo(
            @Nullable String url,
            boolean expired) {
        super(url, expired);
    }

    /**
     * Reads and writes FlashImageInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<FlashImageInfo> {
        private final TypeAdapter<String> urlAdapter;
        /**
         * A Boolean adapter, so reads yield a boxed value that is then unboxed into the local
         * flag.
         */
        private final TypeAdapter<Boolean> expiredAdapter;
        private String defaultUrl = null;
        private boolean defaultExpired = false;

        public GsonTypeAdapter(Gson gson) {
            this.urlAdapter = gson.getAdapter(String.class);
            this.expiredAdapter = gson.getAdapter(Boolean.class);
        }

        public GsonTypeAdapter setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        public GsonTypeAdapter setDefaultExpired(boolean defaultExpired) {
            this.defaultExpired = defaultExpired;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, FlashImageInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("url");
            urlAdapter.write(jsonWriter, object.url());
            jsonWriter.name("expired");
            // expired() is boxed to Boolean here, so it is always written as true or false, never
            // null.
            expiredAdapter.write(jsonWriter, object.expired());
            jsonWriter.endObject();
        }

        @Override
        public FlashImageInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String url = this.defaultUrl;
            boolean expired = this.defaultExpired;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping JSON nulls also keeps a null expired from being unboxed into the
                // boolean local, which would throw a NullPointerException.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Unknown keys are skipped, so {"url":"a","expired":true,"size":3} gives url a and
                // expired true.
                switch (_name) {
                    case "url":
                        url = urlAdapter.read(jsonReader);
                        break;
                    case "expired":
                        expired = expiredAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Uses the concrete constructor, so the result compares like instances from create and
            // markExpired.
            return new AutoValue_FlashImageInfo(url, expired);
        }
    }
}
