/*
 * Converts CpHomeInfo to and from JSON. The constructor hands all six values to the superclass.
 * The nested Gson adapter writes each property under its own key. On reading, it starts from
 * per-adapter defaults, overwrites them with any non-null values it finds and builds an
 * AutoValue_CpHomeInfo from the result. Defaults must be set through the chained setters before
 * read is called, because read copies them when it starts.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes CpHomeInfo.
 */
abstract class $AutoValue_CpHomeInfo extends $$AutoValue_CpHomeInfo {

    /**
     * No null checks here: every string may be null, and support_webp is a primitive that read
     * fills from a default when the JSON gives none.
     */
    $AutoValue_CpHomeInfo(
            @Nullable String level_icon_url,
            boolean support_webp,
            @Nullable String background_url,
            @Nullable String background_webp_url,
            @Nullable String front_url,
            @Nullable String front_webp_url) {
        super(level_icon_url, support_webp, background_url, background_webp_url, front_url, front_webp_url);
    }

    /**
     * Reads and writes CpHomeInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<CpHomeInfo> {
        /**
         * Each adapter is fetched from the Gson instance passed in, so any String or Boolean
         * adapter registered there applies here.
         */
        private final TypeAdapter<String> level_icon_urlAdapter;
        private final TypeAdapter<Boolean> support_webpAdapter;
        private final TypeAdapter<String> background_urlAdapter;
        private final TypeAdapter<String> background_webp_urlAdapter;
        private final TypeAdapter<String> front_urlAdapter;
        private final TypeAdapter<String> front_webp_urlAdapter;
        /**
         * Seed values for read: a key that is absent from the JSON, or null in it, leaves its
         * property at these values, which start as null and false.
         */
        private String defaultLevel_icon_url = null;
        private boolean defaultSupport_webp = false;
        private String defaultBackground_url = null;
        private String defaultBackground_webp_url = null;
        private String defaultFront_url = null;
        private String defaultFront_webp_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.level_icon_urlAdapter = gson.getAdapter(String.class);
            this.support_webpAdapter = gson.getAdapter(Boolean.class);
            this.background_urlAdapter = gson.getAdapter(String.class);
            this.background_webp_urlAdapter = gson.getAdapter(String.class);
            this.front_urlAdapter = gson.getAdapter(String.class);
            this.front_webp_urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Setters return this so calls chain, for example new
         * GsonTypeAdapter(gson).setDefaultSupport_webp(true), and a change affects only reads made
         * after it.
         */
        public GsonTypeAdapter setDefaultLevel_icon_url(String defaultLevel_icon_url) {
            this.defaultLevel_icon_url = defaultLevel_icon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultSupport_webp(boolean defaultSupport_webp) {
            this.defaultSupport_webp = defaultSupport_webp;
            return this;
        }

        public GsonTypeAdapter setDefaultBackground_url(String defaultBackground_url) {
            this.defaultBackground_url = defaultBackground_url;
            return this;
        }

        public GsonTypeAdapter setDefaultBackground_webp_url(String defaultBackground_webp_url) {
            this.defaultBackground_webp_url = defaultBackground_webp_url;
            return this;
        }

        public GsonTypeAdapter setDefaultFront_url(String defaultFront_url) {
            this.defaultFront_url = defaultFront_url;
            return this;
        }

        public GsonTypeAdapter setDefaultFront_webp_url(String defaultFront_webp_url) {
            this.defaultFront_webp_url = defaultFront_webp_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, CpHomeInfo object) throws IOException {
            // A null object becomes a JSON null, the counterpart of read returning null for a null
            // token.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys match the case labels in read, so output read back by this adapter gives the
            // same values when no defaults are set.
            jsonWriter.beginObject();
            jsonWriter.name("level_icon_url");
            level_icon_urlAdapter.write(jsonWriter, object.level_icon_url());
            jsonWriter.name("support_webp");
            // support_webp is boxed to Boolean for the Boolean adapter.
            support_webpAdapter.write(jsonWriter, object.support_webp());
            jsonWriter.name("background_url");
            background_urlAdapter.write(jsonWriter, object.background_url());
            jsonWriter.name("background_webp_url");
            background_webp_urlAdapter.write(jsonWriter, object.background_webp_url());
            jsonWriter.name("front_url");
            front_urlAdapter.write(jsonWriter, object.front_url());
            jsonWriter.name("front_webp_url");
            front_webp_urlAdapter.write(jsonWriter, object.front_webp_url());
            jsonWriter.endObject();
        }

        @Override
        public CpHomeInfo read(JsonReader jsonReader) throws IOException {
            // The null token is consumed before returning, so the reader stays positioned after
            // it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the defaults, so reading {"support_webp":true} yields true for
            // that property and the configured defaults, null unless set, for the five URLs.
            String level_icon_url = this.defaultLevel_icon_url;
            boolean support_webp = this.defaultSupport_webp;
            String background_url = this.defaultBackground_url;
            String background_webp_url = this.defaultBackground_webp_url;
            String front_url = this.defaultFront_url;
            String front_webp_url = this.defaultFront_webp_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and ignored, keeping the default; this also keeps a null
                // Boolean from being unboxed into support_webp.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // When a key repeats, the last non-null value wins.
                switch (_name) {
                    case "level_icon_url":
                        level_icon_url = level_icon_urlAdapter.read(jsonReader);
                        break;
                    case "support_webp":
                        support_webp = support_webpAdapter.read(jsonReader);
                        break;
                    case "background_url":
                        background_url = background_urlAdapter.read(jsonReader);
                        break;
                    case "background_webp_url":
                        background_webp_url = background_webp_urlAdapter.read(jsonReader);
                        break;
                    case "front_url":
                        front_url = front_urlAdapter.read(jsonReader);
                        break;
                    case "front_webp_url":
                        front_webp_url = front_webp_urlAdapter.read(jsonReader);
                        break;
                    default:
                        // Skipping an unknown value, nested objects included, keeps the reader
                        // aligned on the next name.
                        jsonReader.skipValue();
                }
            }
            // endObject must follow the loop so the closing brace is consumed before the instance
            // is built.
            jsonReader.endObject();
            return new AutoValue_CpHomeInfo(level_icon_url, support_webp, background_url, background_webp_url, front_url, front_webp_url);
        }
    }
}
