/*
 * Converts WebPkInfo to and from JSON with Gson rather than a Parcel. GsonTypeAdapter writes an
 * object with the keys status, pre_data and start_data, and reads such an object back into an
 * AutoValue_WebPkInfo. pre_data and start_data are handled by whatever adapters the given Gson
 * returns for their types. Defaults, set through the chaining setters before reading, fill any key
 * that is missing or null.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_WebPkInfo extends $AutoValue_WebPkInfo {

    AutoValue_WebPkInfo(
            @Nullable String status,
            @Nullable WebPkPreData pre_data,
            @Nullable WebPkStartData start_data) {
        super(status, pre_data, start_data);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<WebPkInfo> {
        private final TypeAdapter<String> statusAdapter;
        private final TypeAdapter<WebPkPreData> pre_dataAdapter;
        private final TypeAdapter<WebPkStartData> start_dataAdapter;
        /**
         * Starting values for every later read by this adapter; they stay null unless a setter is
         * called.
         */
        private String defaultStatus = null;
        private WebPkPreData defaultPre_data = null;
        private WebPkStartData defaultStart_data = null;

        /**
         * The member adapters are looked up once here and reused by every read and write.
         */
        public GsonTypeAdapter(Gson gson) {
            this.statusAdapter = gson.getAdapter(String.class);
            this.pre_dataAdapter = gson.getAdapter(WebPkPreData.class);
            this.start_dataAdapter = gson.getAdapter(WebPkStartData.class);
        }

        public GsonTypeAdapter setDefaultStatus(String defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        public GsonTypeAdapter setDefaultPre_data(WebPkPreData defaultPre_data) {
            this.defaultPre_data = defaultPre_data;
            return this;
        }

        public GsonTypeAdapter setDefaultStart_data(WebPkStartData defaultStart_data) {
            this.defaultStart_data = defaultStart_data;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, WebPkInfo object) throws IOException {
            // A null WebPkInfo becomes a JSON null, not an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("status");
            statusAdapter.write(jsonWriter, object.status());
            jsonWriter.name("pre_data");
            pre_dataAdapter.write(jsonWriter, object.pre_data());
            jsonWriter.name("start_data");
            start_dataAdapter.write(jsonWriter, object.start_data());
            jsonWriter.endObject();
        }

        @Override
        public WebPkInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null gives a null WebPkInfo, not an instance filled with defaults. An empty
            // object {} gives an instance holding all three defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String status = this.defaultStatus;
            WebPkPreData pre_data = this.defaultPre_data;
            WebPkStartData start_data = this.defaultStart_data;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so the default stays. For example,
                // {"status":null,"extra":1,"status":"on"} reads status as "on" (the last key
                // wins), skips extra, and leaves pre_data and start_data at their defaults.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "status": {
                        status = statusAdapter.read(jsonReader);
                        break;
                    }
                    case "pre_data": {
                        pre_data = pre_dataAdapter.read(jsonReader);
                        break;
                    }
                    case "start_data": {
                        start_data = start_dataAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // An unknown key's whole value, nested objects included, is skipped.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_WebPkInfo(status, pre_data, start_data);
        }
    }
}
