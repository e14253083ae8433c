/*
 * Holds three int properties, level, experience_point and level_experience_point_line, and
 * supplies a Gson TypeAdapter for them. The adapter always writes the three values as named JSON
 * fields in one fixed order. It reads them back in any order, starting from defaults kept on the
 * adapter instance, and those defaults can be changed through chainable setters. Each read result
 * is built through the package-private constructor, which passes the values to the superclass.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes GameLevel.
 */
final class AutoValue_GameLevel extends $AutoValue_GameLevel {

    AutoValue_GameLevel(
            int level,
            int experience_point,
            int level_experience_point_line) {
        super(level, experience_point, level_experience_point_line);
    }

    /**
     * Reads and writes GameLevel as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<GameLevel> {
        /**
         * All three fields hold the Integer adapter Gson returns. Each one boxes its int on write,
         * and its result is unboxed into the int locals on read.
         */
        private final TypeAdapter<Integer> levelAdapter;
        private final TypeAdapter<Integer> experience_pointAdapter;
        private final TypeAdapter<Integer> level_experience_point_lineAdapter;
        /**
         * Defaults start at 0 and are shared by every later read on this adapter instance, so a
         * setter call changes the result of every read that follows it.
         */
        private int defaultLevel = 0;
        private int defaultExperience_point = 0;
        private int defaultLevel_experience_point_line = 0;

        public GsonTypeAdapter(Gson gson) {
            this.levelAdapter = gson.getAdapter(Integer.class);
            this.experience_pointAdapter = gson.getAdapter(Integer.class);
            this.level_experience_point_lineAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Returns this so the setters chain. For example, after new
         * GsonTypeAdapter(gson).setDefaultLevel(1), reading {"experience_point":5} gives level 1,
         * experience_point 5 and level_experience_point_line 0.
         */
        public GsonTypeAdapter setDefaultLevel(int defaultLevel) {
            this.defaultLevel = defaultLevel;
            return this;
        }

        public GsonTypeAdapter setDefaultExperience_point(int defaultExperience_point) {
            this.defaultExperience_point = defaultExperience_point;
            return this;
        }

        public GsonTypeAdapter setDefaultLevel_experience_point_line(int defaultLevel_experience_point_line) {
            this.defaultLevel_experience_point_line = defaultLevel_experience_point_line;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GameLevel object) throws IOException {
            // A null GameLevel is written as JSON null instead of an object, and read turns that
            // back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("level");
            levelAdapter.write(jsonWriter, object.level());
            jsonWriter.name("experience_point");
            experience_pointAdapter.write(jsonWriter, object.experience_point());
            jsonWriter.name("level_experience_point_line");
            level_experience_point_lineAdapter.write(jsonWriter, object.level_experience_point_line());
            jsonWriter.endObject();
        }

        @Override
        public GameLevel read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and returned as null rather than as a GameLevel
            // holding the defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int level = this.defaultLevel;
            int experience_point = this.defaultExperience_point;
            int level_experience_point_line = this.defaultLevel_experience_point_line;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null value is consumed and ignored, so that key keeps its default.
                // This also stops the Integer adapter from handing back a null that would then be
                // unboxed into an int.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "level":
                        level = levelAdapter.read(jsonReader);
                        break;
                    case "experience_point":
                        experience_point = experience_pointAdapter.read(jsonReader);
                        break;
                    case "level_experience_point_line":
                        level_experience_point_line = level_experience_point_lineAdapter.read(jsonReader);
                        break;
                    default:
                        // Skipping the whole value, including any nested object or array, leaves
                        // the reader at the next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_GameLevel(level, experience_point, level_experience_point_line);
        }
    }
}
