/*
 * Converts a stream value holding three nullable URL strings between JSON and objects with Gson.
 * The nested adapter writes the keys push_url, pull_url and audio_pull_new_url in that fixed
 * order. It reads them back in any order, starting each local from a per-adapter default that the
 * chained setters can change beforehand. A top-level JSON null becomes a null object, and a null
 * object is written as JSON null. Unknown keys are skipped, and the collected values go into a new
 * AutoValue_RoomInfo_Stream.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Abstract layer whose constructor only hands the three nullable strings to its superclass; all
 * JSON handling sits in the nested adapter.
 */
abstract class $AutoValue_RoomInfo_Stream extends $$AutoValue_RoomInfo_Stream {

    $AutoValue_RoomInfo_Stream(
            @Nullable String push_url,
            @Nullable String pull_url,
            @Nullable String audio_pull_new_url) {
        super(push_url, pull_url, audio_pull_new_url);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<RoomInfo.Stream> {
        private final TypeAdapter<String> push_urlAdapter;
        private final TypeAdapter<String> pull_urlAdapter;
        private final TypeAdapter<String> audio_pull_new_urlAdapter;
        /**
         * Fallbacks that read uses when a key is missing or holds null. They start as null, and
         * once set they apply to every later read made through this adapter instance.
         */
        private String defaultPush_url = null;
        private String defaultPull_url = null;
        private String defaultAudio_pull_new_url = null;

        /**
         * Looks up the String adapter once per field here, so read and write reuse it instead of
         * asking Gson on every call.
         */
        public GsonTypeAdapter(Gson gson) {
            this.push_urlAdapter = gson.getAdapter(String.class);
            this.pull_urlAdapter = gson.getAdapter(String.class);
            this.audio_pull_new_urlAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so calls can chain, as in new
         * GsonTypeAdapter(gson).setDefaultPush_url(a).setDefaultPull_url(b); read copies the
         * defaults when it starts, so set them first.
         */
        public GsonTypeAdapter setDefaultPush_url(String defaultPush_url) {
            this.defaultPush_url = defaultPush_url;
            return this;
        }

        public GsonTypeAdapter setDefaultPull_url(String defaultPull_url) {
            this.defaultPull_url = defaultPull_url;
            return this;
        }

        public GsonTypeAdapter setDefaultAudio_pull_new_url(String defaultAudio_pull_new_url) {
            this.defaultAudio_pull_new_url = defaultAudio_pull_new_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RoomInfo.Stream object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("push_url");
            push_urlAdapter.write(jsonWriter, object.push_url());
            jsonWriter.name("pull_url");
            pull_urlAdapter.write(jsonWriter, object.pull_url());
            jsonWriter.name("audio_pull_new_url");
            audio_pull_new_urlAdapter.write(jsonWriter, object.audio_pull_new_url());
            jsonWriter.endObject();
        }

        @Override
        public RoomInfo.Stream read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String push_url = this.defaultPush_url;
            String pull_url = this.defaultPull_url;
            String audio_pull_new_url = this.defaultAudio_pull_new_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed but never assigned, so the default survives: given
                // {"pull_url":null} and a default of "x", pull_url stays "x".
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "push_url": {
                        push_url = push_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "pull_url": {
                        pull_url = pull_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "audio_pull_new_url": {
                        audio_pull_new_url = audio_pull_new_urlAdapter.read(jsonReader);
                        break;
                    }
                    // An unrecognised key has its whole value skipped, nested objects and arrays
                    // included, so extra fields do not stop parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_RoomInfo_Stream(push_url, pull_url, audio_pull_new_url);
        }
    }
}
