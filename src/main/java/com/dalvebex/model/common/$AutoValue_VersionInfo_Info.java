/*
 * Serializes VersionInfo.Info to and from a JSON object with version_code, version_name, title,
 * content and download_url keys. The constructor forwards the five values unchanged to its
 * superclass. The nested Gson adapter holds one delegate adapter per field, plus per-field
 * defaults that seed every read. Chained setters replace those defaults and affect only later
 * reads on the same adapter instance.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_VersionInfo_Info extends $$AutoValue_VersionInfo_Info {

    $AutoValue_VersionInfo_Info(
            int version_code,
            @Nullable String version_name,
            @Nullable String title,
            @Nullable String content,
            @Nullable String download_url) {
        super(version_code, version_name, title, content, download_url);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<VersionInfo.Info> {
        private final TypeAdapter<Integer> version_codeAdapter;
        private final TypeAdapter<String> version_nameAdapter;
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> contentAdapter;
        private final TypeAdapter<String> download_urlAdapter;
        /**
         * These defaults fill any key that is absent or null in the input: 0 for version_code and
         * null for the strings, unless a setter is called.
         */
        private int defaultVersion_code = 0;
        private String defaultVersion_name = null;
        private String defaultTitle = null;
        private String defaultContent = null;
        private String defaultDownload_url = null;

        /**
         * Delegates are looked up once, so the Gson passed here decides how the integer and the
         * strings are converted.
         */
        public GsonTypeAdapter(Gson gson) {
            this.version_codeAdapter = gson.getAdapter(Integer.class);
            this.version_nameAdapter = gson.getAdapter(String.class);
            this.titleAdapter = gson.getAdapter(String.class);
            this.contentAdapter = gson.getAdapter(String.class);
            this.download_urlAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultVersion_code(int defaultVersion_code) {
            this.defaultVersion_code = defaultVersion_code;
            return this;
        }

        public GsonTypeAdapter setDefaultVersion_name(String defaultVersion_name) {
            this.defaultVersion_name = defaultVersion_name;
            return this;
        }

        public GsonTypeAdapter setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        public GsonTypeAdapter setDefaultContent(String defaultContent) {
            this.defaultContent = defaultContent;
            return this;
        }

        public GsonTypeAdapter setDefaultDownload_url(String defaultDownload_url) {
            this.defaultDownload_url = defaultDownload_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, VersionInfo.Info object) throws IOException {
            // A null object becomes a JSON null instead of an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Emits all five keys in a fixed order even when strings are null; each null string is
            // passed to its delegate like any other value.
            jsonWriter.beginObject();
            jsonWriter.name("version_code");
            version_codeAdapter.write(jsonWriter, object.version_code());
            jsonWriter.name("version_name");
            version_nameAdapter.write(jsonWriter, object.version_name());
            jsonWriter.name("title");
            titleAdapter.write(jsonWriter, object.title());
            jsonWriter.name("content");
            contentAdapter.write(jsonWriter, object.content());
            jsonWriter.name("download_url");
            download_urlAdapter.write(jsonWriter, object.download_url());
            jsonWriter.endObject();
        }

        @Override
        public VersionInfo.Info read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null Info rather than an object full of defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int version_code = this.defaultVersion_code;
            String version_name = this.defaultVersion_name;
            String title = this.defaultTitle;
            String content = this.defaultContent;
            String download_url = this.defaultDownload_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping explicit nulls keeps version_code at its default and ensures the
                // Integer from the delegate is never null when unboxed.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Example: {"version_code":12,"title":null,"extra":[1,2]} gives version_code 12,
                // takes title and the other strings from their defaults, and skips extra entirely.
                // Keys may arrive in any order, and a repeated key keeps its last value.
                switch (_name) {
                    case "version_code": {
                        version_code = version_codeAdapter.read(jsonReader);
                        break;
                    }
                    case "version_name": {
                        version_name = version_nameAdapter.read(jsonReader);
                        break;
                    }
                    case "title": {
                        title = titleAdapter.read(jsonReader);
                        break;
                    }
                    case "content": {
                        content = contentAdapter.read(jsonReader);
                        break;
                    }
                    case "download_url": {
                        download_url = download_urlAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Any exception thrown by a delegate, such as for a non-numeric version_code, leaves
            // read before this point, so no partial Info is built.
            return new AutoValue_VersionInfo_Info(version_code, version_name, title, content, download_url);
        }
    }
}
