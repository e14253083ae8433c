/*
 * Converts PullConfig between JSON objects and values with two int durations and one nullable
 * string, parameter. The outer class forwards all three values to its superclass constructor, and
 * the nested adapter writes and reads the keys maxDuration, targetDuration and parameter. The int
 * fields go through boxed Integer delegates. For this reason, a JSON null is filtered out before
 * it reaches them, and missing keys fall back to per-adapter defaults.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PullConfig extends $AutoValue_PullConfig {

    AutoValue_PullConfig(
            int maxDuration,
            int targetDuration,
            @Nullable String parameter) {
        super(maxDuration, targetDuration, parameter);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<PullConfig> {
        /**
         * Boxed Integer delegates are used for int fields. Writing autoboxes the values, and
         * reading unboxes the results into the int locals.
         */
        private final TypeAdapter<Integer> maxDurationAdapter;
        private final TypeAdapter<Integer> targetDurationAdapter;
        private final TypeAdapter<String> parameterAdapter;
        /**
         * The zero defaults mean a missing duration reads as 0. After parsing, {} cannot be told
         * apart from {"maxDuration":0}.
         */
        private int defaultMaxDuration = 0;
        private int defaultTargetDuration = 0;
        private String defaultParameter = null;

        public GsonTypeAdapter(Gson gson) {
            this.maxDurationAdapter = gson.getAdapter(Integer.class);
            this.targetDurationAdapter = gson.getAdapter(Integer.class);
            this.parameterAdapter = gson.getAdapter(String.class);
        }

        /**
         * Chainable setter. It changes the starting value that every later read uses when
         * maxDuration is absent or null.
         */
        public GsonTypeAdapter setDefaultMaxDuration(int defaultMaxDuration) {
            this.defaultMaxDuration = defaultMaxDuration;
            return this;
        }

        public GsonTypeAdapter setDefaultTargetDuration(int defaultTargetDuration) {
            this.defaultTargetDuration = defaultTargetDuration;
            return this;
        }

        public GsonTypeAdapter setDefaultParameter(String defaultParameter) {
            this.defaultParameter = defaultParameter;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PullConfig object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("maxDuration");
            // maxDuration() returns an int, so this key always carries a number and never a null.
            maxDurationAdapter.write(jsonWriter, object.maxDuration());
            jsonWriter.name("targetDuration");
            targetDurationAdapter.write(jsonWriter, object.targetDuration());
            jsonWriter.name("parameter");
            // parameter is the only field that can be written as null.
            parameterAdapter.write(jsonWriter, object.parameter());
            jsonWriter.endObject();
        }

        @Override
        public PullConfig read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int maxDuration = this.defaultMaxDuration;
            int targetDuration = this.defaultTargetDuration;
            String parameter = this.defaultParameter;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // This check also protects the int fields. Without it, the Integer delegate would
                // return null for a JSON null, and unboxing that into maxDuration would throw
                // NullPointerException.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "maxDuration": {
                        // With Gson's built-in Integer adapter, a number that is not a whole int,
                        // such as 2.5 or 3000000000, makes the read throw rather than be
                        // truncated.
                        maxDuration = maxDurationAdapter.read(jsonReader);
                        break;
                    }
                    case "targetDuration": {
                        targetDuration = targetDurationAdapter.read(jsonReader);
                        break;
                    }
                    case "parameter": {
                        parameter = parameterAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys are skipped along with their whole value.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The constructor arguments are positional. Swapping the two int durations would still
            // compile and would quietly exchange the values.
            return new AutoValue_PullConfig(maxDuration, targetDuration, parameter);
        }
    }
}
