/*
 * Concrete GiftAudioInfo value class with a Gson adapter that reads and writes the object as the
 * JSON keys gift_id and audio_url. The constructor forwards both values to
 * $AutoValue_GiftAudioInfo without checks. Because of that, read can return an instance with both
 * fields null, for example from the empty object {}. The adapter's defaults are set per instance
 * through its setters and applied at the start of each read.
 */
package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GiftAudioInfo extends $AutoValue_GiftAudioInfo {

    AutoValue_GiftAudioInfo(
            @Nullable String gift_id,
            @Nullable String audio_url) {
        super(gift_id, audio_url);
    }

    /**
     * Reads and writes GiftAudioInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<GiftAudioInfo> {
        private final TypeAdapter<String> gift_idAdapter;
        private final TypeAdapter<String> audio_urlAdapter;
        /**
         * Both defaults start null; set them before read so that a missing key yields a value
         * instead of null.
         */
        private String defaultGift_id = null;
        private String defaultAudio_url = null;

        public GsonTypeAdapter(Gson gson) {
            this.gift_idAdapter = gson.getAdapter(String.class);
            this.audio_urlAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultGift_id(String defaultGift_id) {
            this.defaultGift_id = defaultGift_id;
            return this;
        }

        public GsonTypeAdapter setDefaultAudio_url(String defaultAudio_url) {
            this.defaultAudio_url = defaultAudio_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GiftAudioInfo object) throws IOException {
            // A null GiftAudioInfo is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are always written in the order gift_id then audio_url, while read accepts them
            // in any order.
            jsonWriter.beginObject();
            jsonWriter.name("gift_id");
            gift_idAdapter.write(jsonWriter, object.gift_id());
            jsonWriter.name("audio_url");
            audio_urlAdapter.write(jsonWriter, object.audio_url());
            jsonWriter.endObject();
        }

        @Override
        public GiftAudioInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null where the object should be is consumed and returns null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String gift_id = this.defaultGift_id;
            String audio_url = this.defaultAudio_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // For example {"gift_id":"7","audio_url":null} keeps audio_url at its default
                // rather than setting it to null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "gift_id":
                        gift_id = gift_idAdapter.read(jsonReader);
                        break;
                    case "audio_url":
                        audio_url = audio_urlAdapter.read(jsonReader);
                        break;
                    default:
                        // skipValue discards the full value of any other key, so nested arrays or
                        // objects do not leave the reader mid-structure.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_GiftAudioInfo(gift_id, audio_url);
        }
    }
}
