/*
 * Provides the concrete FeedExposeInfo and a Gson TypeAdapter that maps the uniq_id, position,
 * expose and mode keys to its properties. One adapter per property is taken from the given Gson.
 * write emits all four keys in a fixed order, and read fills the properties from the adapter's
 * defaults before applying each non-null key it meets. The defaults live in the adapter and are
 * changed by chained setters, so a change affects every later read through that instance.
 */
package com.dalvebex.model.statistic;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FeedExposeInfo extends $AutoValue_FeedExposeInfo {

    AutoValue_FeedExposeInfo(
            @Nullable String uniq_id,
            int position,
            int expose,
            int mode) {
        super(uniq_id, position, expose, mode);
    }

    /**
     * Reads and writes FeedExposeInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<FeedExposeInfo> {
        private final TypeAdapter<String> uniq_idAdapter;
        private final TypeAdapter<Integer> positionAdapter;
        private final TypeAdapter<Integer> exposeAdapter;
        private final TypeAdapter<Integer> modeAdapter;
        /**
         * Unlike the int fallbacks, uniq_id defaults to null, so an object without that key yields
         * a FeedExposeInfo whose uniq_id() is null.
         */
        private String defaultUniq_id = null;
        private int defaultPosition = 0;
        private int defaultExpose = 0;
        private int defaultMode = 0;

        public GsonTypeAdapter(Gson gson) {
            this.uniq_idAdapter = gson.getAdapter(String.class);
            this.positionAdapter = gson.getAdapter(Integer.class);
            this.exposeAdapter = gson.getAdapter(Integer.class);
            this.modeAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Returns this for chaining; a null argument restores the null fallback.
         */
        public GsonTypeAdapter setDefaultUniq_id(String defaultUniq_id) {
            this.defaultUniq_id = defaultUniq_id;
            return this;
        }

        public GsonTypeAdapter setDefaultPosition(int defaultPosition) {
            this.defaultPosition = defaultPosition;
            return this;
        }

        public GsonTypeAdapter setDefaultExpose(int defaultExpose) {
            this.defaultExpose = defaultExpose;
            return this;
        }

        public GsonTypeAdapter setDefaultMode(int defaultMode) {
            this.defaultMode = defaultMode;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, FeedExposeInfo object) throws IOException {
            // A null FeedExposeInfo is written as a JSON null rather than an object with empty
            // fields.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uniq_id");
            // The key is written even when uniq_id is null. Whether the null name and value pair
            // survives in the output then depends on the JsonWriter's null-serialization setting.
            uniq_idAdapter.write(jsonWriter, object.uniq_id());
            jsonWriter.name("position");
            positionAdapter.write(jsonWriter, object.position());
            jsonWriter.name("expose");
            exposeAdapter.write(jsonWriter, object.expose());
            jsonWriter.name("mode");
            modeAdapter.write(jsonWriter, object.mode());
            jsonWriter.endObject();
        }

        @Override
        public FeedExposeInfo read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null reads back as a null FeedExposeInfo, not one built from
            // defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String uniq_id = this.defaultUniq_id;
            int position = this.defaultPosition;
            int expose = this.defaultExpose;
            // For example, reading an object with only mode 2 and uniq_id null gives uniq_id null,
            // position 0, expose 0 and mode 2 when the defaults are untouched.
            int mode = this.defaultMode;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and ignored, so the field keeps its default or a value
                // read earlier for the same key.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // A repeated key keeps its last non-null value, and values under unknown keys are
                // skipped so that parsing can continue.
                switch (_name) {
                    case "uniq_id":
                        uniq_id = uniq_idAdapter.read(jsonReader);
                        break;
                    case "position":
                        position = positionAdapter.read(jsonReader);
                        break;
                    case "expose":
                        expose = exposeAdapter.read(jsonReader);
                        break;
                    case "mode":
                        mode = modeAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The values are passed on without validation; uniq_id may still be null here.
            return new AutoValue_FeedExposeInfo(uniq_id, position, expose, mode);
        }
    }
}
