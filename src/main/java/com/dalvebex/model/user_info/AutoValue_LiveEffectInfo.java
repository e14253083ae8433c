/*
 * Converts LiveEffectInfo to and from a JSON object with the keys update_timestamp and
 * using_enter_effect_name, and passes those values to its superclass constructor. The nested
 * adapter takes a Long delegate and a String delegate from its Gson. write emits both keys in
 * order. read starts from two settable defaults, replaces them from non-null members, and builds
 * an AutoValue_LiveEffectInfo. The defaults are instance state of the adapter and do not affect
 * write.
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
 * Adds the Gson adapter that reads and writes LiveEffectInfo.
 */
final class AutoValue_LiveEffectInfo extends $AutoValue_LiveEffectInfo {

    AutoValue_LiveEffectInfo(
            long update_timestamp,
            @Nullable String using_enter_effect_name) {
        super(update_timestamp, using_enter_effect_name);
    }

    /**
     * Reads and writes LiveEffectInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<LiveEffectInfo> {
        /**
         * Fetched once in the constructor and reused for every call.
         */
        private final TypeAdapter<Long> update_timestampAdapter;
        private final TypeAdapter<String> using_enter_effect_nameAdapter;
        /**
         * update_timestamp defaults to 0 and the effect name to null, so a body without these keys
         * reads as 0 and null.
         */
        private long defaultUpdate_timestamp = 0L;
        private String defaultUsing_enter_effect_name = null;

        public GsonTypeAdapter(Gson gson) {
            this.update_timestampAdapter = gson.getAdapter(Long.class);
            this.using_enter_effect_nameAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so it can be chained with setDefaultUsing_enter_effect_name. Only reads
         * after the call see the new default.
         */
        public GsonTypeAdapter setDefaultUpdate_timestamp(long defaultUpdate_timestamp) {
            this.defaultUpdate_timestamp = defaultUpdate_timestamp;
            return this;
        }

        public GsonTypeAdapter setDefaultUsing_enter_effect_name(String defaultUsing_enter_effect_name) {
            this.defaultUsing_enter_effect_name = defaultUsing_enter_effect_name;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, LiveEffectInfo object) throws IOException {
            // A null LiveEffectInfo is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("update_timestamp");
            // The long is boxed to Long for its delegate.
            update_timestampAdapter.write(jsonWriter, object.update_timestamp());
            jsonWriter.name("using_enter_effect_name");
            using_enter_effect_nameAdapter.write(jsonWriter, object.using_enter_effect_name());
            jsonWriter.endObject();
        }

        @Override
        public LiveEffectInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is consumed and yields null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Throws IllegalStateException when the value is not an object.
            jsonReader.beginObject();
            long update_timestamp = this.defaultUpdate_timestamp;
            String using_enter_effect_name = this.defaultUsing_enter_effect_name;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null members are skipped so update_timestamp keeps its default instead of an
                // unboxed null Long throwing. For example,
                // {"update_timestamp":null,"using_enter_effect_name":"e"} gives 0 and "e".
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Matching is exact and case-sensitive; if a key repeats, its last value is kept.
                switch (_name) {
                    case "update_timestamp":
                        update_timestamp = update_timestampAdapter.read(jsonReader);
                        break;
                    case "using_enter_effect_name":
                        using_enter_effect_name = using_enter_effect_nameAdapter.read(jsonReader);
                        break;
                    default:
                        // Unrecognized members are skipped whole, so the loop stays aligned on
                        // names.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Built once endObject has consumed the closing brace.
            return new AutoValue_LiveEffectInfo(update_timestamp, using_enter_effect_name);
        }
    }
}
