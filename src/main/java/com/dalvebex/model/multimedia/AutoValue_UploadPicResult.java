/*
 * Concrete upload result with a Gson adapter for a one-key JSON object. The property is named
 * getPic_url in Java, but write and read both use the key pic_url, so that is the only key the
 * adapter recognises. read starts from defaultGetPic_url and replaces it only when pic_url holds a
 * non-null value.
 */
package com.dalvebex.model.multimedia;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UploadPicResult extends $AutoValue_UploadPicResult {

    AutoValue_UploadPicResult(
            @Nullable String getPic_url) {
        super(getPic_url);
    }

    /**
     * Reads and writes UploadPicResult as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UploadPicResult> {
        /**
         * The single string delegate, looked up once from Gson.
         */
        private final TypeAdapter<String> getPic_urlAdapter;
        private String defaultGetPic_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.getPic_urlAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultGetPic_url(String defaultGetPic_url) {
            this.defaultGetPic_url = defaultGetPic_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, UploadPicResult object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // This key must stay in step with the case label in read, or written results would not
            // read back.
            jsonWriter.name("pic_url");
            getPic_urlAdapter.write(jsonWriter, object.getPic_url());
            jsonWriter.endObject();
        }

        @Override
        public UploadPicResult read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Example: {"pic_url":"a.png","size":10} yields a.png and skips size, while
            // {"pic_url":null} keeps the default.
            String getPic_url = this.defaultGetPic_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "pic_url":
                        getPic_url = getPic_urlAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // An object with no pic_url key still produces a result, holding the default URL.
            return new AutoValue_UploadPicResult(getPic_url);
        }
    }
}
