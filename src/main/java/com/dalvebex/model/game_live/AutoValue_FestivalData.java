/*
 * Adds Gson JSON reading and writing to a value of three optional strings. GsonTypeAdapter takes
 * String adapters from the Gson it is built with and holds a default per field, which chained
 * setters may replace. It writes all three keys, and it reads by starting from the defaults and
 * overwriting each known key whose value is not null.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FestivalData extends $AutoValue_FestivalData {

    AutoValue_FestivalData(
            @Nullable String name,
            @Nullable String zip_url,
            @Nullable String audio_url) {
        super(name, zip_url, audio_url);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<FestivalData> {
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> zip_urlAdapter;
        private final TypeAdapter<String> audio_urlAdapter;
        /**
         * All defaults start null. They apply when a key is missing or its value is JSON null.
         */
        private String defaultName = null;
        private String defaultZip_url = null;
        private String defaultAudio_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.nameAdapter = gson.getAdapter(String.class);
            this.zip_urlAdapter = gson.getAdapter(String.class);
            this.audio_urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so calls chain. Each read copies the defaults at its start, so set them
         * before the adapter reads anything they should affect.
         */
        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultZip_url(String defaultZip_url) {
            this.defaultZip_url = defaultZip_url;
            return this;
        }

        public GsonTypeAdapter setDefaultAudio_url(String defaultAudio_url) {
            this.defaultAudio_url = defaultAudio_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, FestivalData object) throws IOException {
            // A null value becomes JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All three keys are always written, under the names read expects.
            jsonWriter.beginObject();
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("zip_url");
            zip_urlAdapter.write(jsonWriter, object.zip_url());
            jsonWriter.name("audio_url");
            audio_urlAdapter.write(jsonWriter, object.audio_url());
            jsonWriter.endObject();
        }

        @Override
        public FestivalData read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Example: after setDefaultAudio_url("a"), reading {"name":"n","audio_url":null} gives
            // name "n", zip_url null and audio_url "a", because the null is skipped.
            String name = this.defaultName;
            String zip_url = this.defaultZip_url;
            String audio_url = this.defaultAudio_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // JSON null values are consumed and dropped rather than stored, so the default
                // stays.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "name": {
                        name = nameAdapter.read(jsonReader);
                        break;
                    }
                    case "zip_url": {
                        zip_url = zip_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "audio_url": {
                        audio_url = audio_urlAdapter.read(jsonReader);
                        break;
                    }
                    // Keys other than the three are skipped together with their whole value.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // The closing brace is consumed before the value is built.
            jsonReader.endObject();
            return new AutoValue_FestivalData(name, zip_url, audio_url);
        }
    }
}
