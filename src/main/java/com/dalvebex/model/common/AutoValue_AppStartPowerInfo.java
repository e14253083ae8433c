/*
 * Converts AppStartPowerInfo values to and from JSON objects with a single
 * "push_url_params_override" string field. The constructor looks up Gson's String adapter once.
 * write emits the field. read starts from a configurable default and replaces it only when the
 * JSON holds a non-null value for that key.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AppStartPowerInfo extends $AutoValue_AppStartPowerInfo {

    AutoValue_AppStartPowerInfo(
            @Nullable String push_url_params_override) {
        super(push_url_params_override);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<AppStartPowerInfo> {
        private final TypeAdapter<String> push_url_params_overrideAdapter;
        /**
         * Used only by read as the starting value; it stays null unless
         * setDefaultPush_url_params_override was called beforehand.
         */
        private String defaultPush_url_params_override = null;

        public GsonTypeAdapter(Gson gson) {
            this.push_url_params_overrideAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so calls can be chained; the new default affects later read calls only,
         * never write.
         */
        public GsonTypeAdapter setDefaultPush_url_params_override(String defaultPush_url_params_override) {
            this.defaultPush_url_params_override = defaultPush_url_params_override;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, AppStartPowerInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("push_url_params_override");
            // A null accessor value is handed to the String adapter as it is, so the adapter
            // decides how null is written.
            push_url_params_overrideAdapter.write(jsonWriter, object.push_url_params_override());
            jsonWriter.endObject();
        }

        @Override
        public AppStartPowerInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String push_url_params_override = this.defaultPush_url_params_override;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit JSON null is consumed and ignored, so {"push_url_params_override":
                // null} yields the default rather than null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "push_url_params_override": {
                        push_url_params_override = push_url_params_overrideAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys have their whole value skipped, nested content included, so the
                    // reader stays positioned at the next name.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_AppStartPowerInfo(push_url_params_override);
        }
    }
}
