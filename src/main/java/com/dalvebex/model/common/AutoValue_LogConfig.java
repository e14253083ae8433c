/*
 * Maps LogConfig's single int property, level, to and from a JSON object of the form {"level": n}
 * using a nested Gson TypeAdapter. A settable default is used when the key is missing or null.
 */
package com.dalvebex.model.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogConfig extends $AutoValue_LogConfig {

    AutoValue_LogConfig(
            int level) {
        super(level);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<LogConfig> {
        private final TypeAdapter<Integer> levelAdapter;
        /**
         * Used when level is absent or JSON null; for example, {} reads as level 0 unless
         * setDefaultLevel was called first.
         */
        private int defaultLevel = 0;

        public GsonTypeAdapter(Gson gson) {
            this.levelAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultLevel(int defaultLevel) {
            this.defaultLevel = defaultLevel;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, LogConfig object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("level");
            // level is boxed to Integer for the delegate.
            levelAdapter.write(jsonWriter, object.level());
            jsonWriter.endObject();
        }

        @Override
        public LogConfig read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int level = this.defaultLevel;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping the null here also stops a null Integer from being unboxed into level.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "level": {
                        level = levelAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Any other key is skipped together with its value, nested or not.
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace so any enclosing reader continues at the right token.
            jsonReader.endObject();
            return new AutoValue_LogConfig(level);
        }
    }
}
