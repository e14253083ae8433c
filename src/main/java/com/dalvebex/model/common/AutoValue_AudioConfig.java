/*
 * Converts AudioConfig values to and from a flat JSON object of four integers: audioSampleRate,
 * audioEncodeBitRate, maxDuration and targetDuration. The constructor fetches Gson's Integer
 * adapter for each field, and write emits all four keys in that fixed order. read fills each field
 * from a per-field default, which chained setters can change before parsing. Fields that are
 * absent from the JSON or given as null keep their default.
 */
package com.dalvebex.model.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AudioConfig extends $AutoValue_AudioConfig {

    AutoValue_AudioConfig(
            int audioSampleRate,
            int audioEncodeBitRate,
            int maxDuration,
            int targetDuration) {
        super(audioSampleRate, audioEncodeBitRate, maxDuration, targetDuration);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<AudioConfig> {
        /**
         * All four fields use Gson's Integer adapter; values are boxed on write and unboxed into
         * the int locals on read.
         */
        private final TypeAdapter<Integer> audioSampleRateAdapter;
        private final TypeAdapter<Integer> audioEncodeBitRateAdapter;
        private final TypeAdapter<Integer> maxDurationAdapter;
        private final TypeAdapter<Integer> targetDurationAdapter;
        /**
         * Defaults start at 0 and are the values read returns for any key that is missing or null.
         */
        private int defaultAudioSampleRate = 0;
        private int defaultAudioEncodeBitRate = 0;
        private int defaultMaxDuration = 0;
        private int defaultTargetDuration = 0;

        public GsonTypeAdapter(Gson gson) {
            this.audioSampleRateAdapter = gson.getAdapter(Integer.class);
            this.audioEncodeBitRateAdapter = gson.getAdapter(Integer.class);
            this.maxDurationAdapter = gson.getAdapter(Integer.class);
            this.targetDurationAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Returns this for chaining, e.g. new
         * GsonTypeAdapter(gson).setDefaultAudioSampleRate(16000).setDefaultMaxDuration(60); a
         * setter must run before read to have any effect.
         */
        public GsonTypeAdapter setDefaultAudioSampleRate(int defaultAudioSampleRate) {
            this.defaultAudioSampleRate = defaultAudioSampleRate;
            return this;
        }

        public GsonTypeAdapter setDefaultAudioEncodeBitRate(int defaultAudioEncodeBitRate) {
            this.defaultAudioEncodeBitRate = defaultAudioEncodeBitRate;
            return this;
        }

        public GsonTypeAdapter setDefaultMaxDuration(int defaultMaxDuration) {
            this.defaultMaxDuration = defaultMaxDuration;
            return this;
        }

        public GsonTypeAdapter setDefaultTargetDuration(int defaultTargetDuration) {
            this.defaultTargetDuration = defaultTargetDuration;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, AudioConfig object) throws IOException {
            // A null AudioConfig is written as JSON null rather than as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("audioSampleRate");
            audioSampleRateAdapter.write(jsonWriter, object.audioSampleRate());
            jsonWriter.name("audioEncodeBitRate");
            audioEncodeBitRateAdapter.write(jsonWriter, object.audioEncodeBitRate());
            jsonWriter.name("maxDuration");
            maxDurationAdapter.write(jsonWriter, object.maxDuration());
            jsonWriter.name("targetDuration");
            targetDurationAdapter.write(jsonWriter, object.targetDuration());
            jsonWriter.endObject();
        }

        @Override
        public AudioConfig read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Example: with untouched defaults,
            // {"audioSampleRate":44100,"maxDuration":null,"extra":1} yields 44100, 0, 0, 0. The
            // null for maxDuration is skipped and "extra" is discarded.
            int audioSampleRate = this.defaultAudioSampleRate;
            int audioEncodeBitRate = this.defaultAudioEncodeBitRate;
            int maxDuration = this.defaultMaxDuration;
            int targetDuration = this.defaultTargetDuration;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // This check must come before the switch, because the Integer adapter returns null
                // for a JSON null and unboxing that into an int would throw.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "audioSampleRate": {
                        // If a key appears more than once, the last value read wins.
                        audioSampleRate = audioSampleRateAdapter.read(jsonReader);
                        break;
                    }
                    case "audioEncodeBitRate": {
                        audioEncodeBitRate = audioEncodeBitRateAdapter.read(jsonReader);
                        break;
                    }
                    case "maxDuration": {
                        maxDuration = maxDurationAdapter.read(jsonReader);
                        break;
                    }
                    case "targetDuration": {
                        targetDuration = targetDurationAdapter.read(jsonReader);
                        break;
                    }
                    // Keys other than the four are consumed with skipValue so the reader stays
                    // positioned at the next name.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_AudioConfig(audioSampleRate, audioEncodeBitRate, maxDuration, targetDuration);
        }
    }
}
