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

    $AutoValue_CpHomeInfo(
            @Nullable String level_icon_url) {
        super(level_icon_url);
    }

    /**
     * Reads and writes CpHomeInfo as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<CpHomeInfo> {
        private final TypeAdapter<String> level_icon_urlAdapter;
        private String defaultLevel_icon_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.level_icon_urlAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultLevel_icon_url(String defaultLevel_icon_url) {
            this.defaultLevel_icon_url = defaultLevel_icon_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, CpHomeInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("level_icon_url");
            level_icon_urlAdapter.write(jsonWriter, object.level_icon_url());
            jsonWriter.endObject();
        }

        @Override
        public CpHomeInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String level_icon_url = this.defaultLevel_icon_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "level_icon_url":
                        level_icon_url = level_icon_urlAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_CpHomeInfo(level_icon_url);
        }
    }
}
