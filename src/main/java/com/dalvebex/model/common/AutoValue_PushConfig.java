/*
 * Reads and writes PushConfig as a JSON object with six int fields and one nullable string,
 * pushUrlParamOverride. The outer class forwards all seven values, in a fixed order, to its
 * superclass constructor. The nested adapter pairs each key with its own delegate: boxed Integer
 * delegates for the ints and a String delegate for the override. A read starts every field from a
 * per-adapter default, overwrites the fields whose keys appear with non-null values, and skips
 * everything else. A write always emits all seven keys.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PushConfig extends $AutoValue_PushConfig {

    AutoValue_PushConfig(
            int bitRate,
            int bitRateMinPercent,
            int bitRateMaxPercent,
            int fpsMinPercent,
            int audioSampleRate,
            int audioEncodeBitRate,
            @Nullable String pushUrlParamOverride) {
        super(bitRate, bitRateMinPercent, bitRateMaxPercent, fpsMinPercent, audioSampleRate, audioEncodeBitRate, pushUrlParamOverride);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<PushConfig> {
        /**
         * There is one delegate per key, all resolved from the same Gson instance in the
         * constructor. The six Integer delegates work on autoboxed copies of the int fields.
         */
        private final TypeAdapter<Integer> bitRateAdapter;
        private final TypeAdapter<Integer> bitRateMinPercentAdapter;
        private final TypeAdapter<Integer> bitRateMaxPercentAdapter;
        private final TypeAdapter<Integer> fpsMinPercentAdapter;
        private final TypeAdapter<Integer> audioSampleRateAdapter;
        private final TypeAdapter<Integer> audioEncodeBitRateAdapter;
        private final TypeAdapter<String> pushUrlParamOverrideAdapter;
        /**
         * Every int default starts at 0. Unless a setter changes it, any int key missing from the
         * input reads as 0.
         */
        private int defaultBitRate = 0;
        private int defaultBitRateMinPercent = 0;
        private int defaultBitRateMaxPercent = 0;
        private int defaultFpsMinPercent = 0;
        private int defaultAudioSampleRate = 0;
        private int defaultAudioEncodeBitRate = 0;
        private String defaultPushUrlParamOverride = null;

        public GsonTypeAdapter(Gson gson) {
            this.bitRateAdapter = gson.getAdapter(Integer.class);
            this.bitRateMinPercentAdapter = gson.getAdapter(Integer.class);
            this.bitRateMaxPercentAdapter = gson.getAdapter(Integer.class);
            this.fpsMinPercentAdapter = gson.getAdapter(Integer.class);
            this.audioSampleRateAdapter = gson.getAdapter(Integer.class);
            this.audioEncodeBitRateAdapter = gson.getAdapter(Integer.class);
            this.pushUrlParamOverrideAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this so that several defaults can be configured in a single chained expression
         * after construction.
         */
        public GsonTypeAdapter setDefaultBitRate(int defaultBitRate) {
            this.defaultBitRate = defaultBitRate;
            return this;
        }

        public GsonTypeAdapter setDefaultBitRateMinPercent(int defaultBitRateMinPercent) {
            this.defaultBitRateMinPercent = defaultBitRateMinPercent;
            return this;
        }

        public GsonTypeAdapter setDefaultBitRateMaxPercent(int defaultBitRateMaxPercent) {
            this.defaultBitRateMaxPercent = defaultBitRateMaxPercent;
            return this;
        }

        public GsonTypeAdapter setDefaultFpsMinPercent(int defaultFpsMinPercent) {
            this.defaultFpsMinPercent = defaultFpsMinPercent;
            return this;
        }

        public GsonTypeAdapter setDefaultAudioSampleRate(int defaultAudioSampleRate) {
            this.defaultAudioSampleRate = defaultAudioSampleRate;
            return this;
        }

        public GsonTypeAdapter setDefaultAudioEncodeBitRate(int defaultAudioEncodeBitRate) {
            this.defaultAudioEncodeBitRate = defaultAudioEncodeBitRate;
            return this;
        }

        /**
         * This is the only default that can be null, and it is null until this setter is called.
         */
        public GsonTypeAdapter setDefaultPushUrlParamOverride(String defaultPushUrlParamOverride) {
            this.defaultPushUrlParamOverride = defaultPushUrlParamOverride;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, PushConfig object) throws IOException {
            // A null PushConfig is written as a JSON null, and no keys are emitted.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // The six int keys are always written as numbers because their accessors return
            // primitives. Only pushUrlParamOverride can be written as a null value.
            jsonWriter.name("bitRate");
            bitRateAdapter.write(jsonWriter, object.bitRate());
            jsonWriter.name("bitRateMinPercent");
            bitRateMinPercentAdapter.write(jsonWriter, object.bitRateMinPercent());
            jsonWriter.name("bitRateMaxPercent");
            bitRateMaxPercentAdapter.write(jsonWriter, object.bitRateMaxPercent());
            jsonWriter.name("fpsMinPercent");
            fpsMinPercentAdapter.write(jsonWriter, object.fpsMinPercent());
            jsonWriter.name("audioSampleRate");
            audioSampleRateAdapter.write(jsonWriter, object.audioSampleRate());
            jsonWriter.name("audioEncodeBitRate");
            audioEncodeBitRateAdapter.write(jsonWriter, object.audioEncodeBitRate());
            jsonWriter.name("pushUrlParamOverride");
            pushUrlParamOverrideAdapter.write(jsonWriter, object.pushUrlParamOverride());
            jsonWriter.endObject();
        }

        @Override
        public PushConfig read(JsonReader jsonReader) throws IOException {
            // A JSON null becomes a null PushConfig, not an object built from defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts from its default. With no setters called, input {"bitRate":800}
            // yields bitRate 800, every other int 0 and a null pushUrlParamOverride.
            int bitRate = this.defaultBitRate;
            int bitRateMinPercent = this.defaultBitRateMinPercent;
            int bitRateMaxPercent = this.defaultBitRateMaxPercent;
            int fpsMinPercent = this.defaultFpsMinPercent;
            int audioSampleRate = this.defaultAudioSampleRate;
            int audioEncodeBitRate = this.defaultAudioEncodeBitRate;
            String pushUrlParamOverride = this.defaultPushUrlParamOverride;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Dropping nulls here keeps a null away from the Integer delegates. Their result
                // would otherwise be unboxed into an int local and throw NullPointerException.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "bitRate": {
                        // With Gson's built-in Integer adapter, a fractional or out-of-int-range
                        // number makes the read throw instead of being rounded.
                        bitRate = bitRateAdapter.read(jsonReader);
                        break;
                    }
                    case "bitRateMinPercent": {
                        // Values are stored as read. Nothing here compares bitRateMinPercent with
                        // bitRateMaxPercent or limits either one to a range.
                        bitRateMinPercent = bitRateMinPercentAdapter.read(jsonReader);
                        break;
                    }
                    case "bitRateMaxPercent": {
                        bitRateMaxPercent = bitRateMaxPercentAdapter.read(jsonReader);
                        break;
                    }
                    case "fpsMinPercent": {
                        fpsMinPercent = fpsMinPercentAdapter.read(jsonReader);
                        break;
                    }
                    case "audioSampleRate": {
                        audioSampleRate = audioSampleRateAdapter.read(jsonReader);
                        break;
                    }
                    case "audioEncodeBitRate": {
                        audioEncodeBitRate = audioEncodeBitRateAdapter.read(jsonReader);
                        break;
                    }
                    case "pushUrlParamOverride": {
                        pushUrlParamOverride = pushUrlParamOverrideAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Any other key is consumed with its full value, including nested
                        // structures, and it does not affect the result.
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace, so a reader that is walking an enclosing document
            // continues just after this object.
            jsonReader.endObject();
            // The seven arguments must stay in the superclass constructor's parameter order. The
            // six int parameters have the same type, so a swap would compile without error.
            return new AutoValue_PushConfig(bitRate, bitRateMinPercent, bitRateMaxPercent, fpsMinPercent, audioSampleRate, audioEncodeBitRate, pushUrlParamOverride);
        }
    }
}
