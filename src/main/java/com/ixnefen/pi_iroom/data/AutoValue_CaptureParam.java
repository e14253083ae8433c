/*
 * Converts CaptureParam values to and from JSON for Gson, mapping each camelCase accessor to a
 * snake_case key, for example audioSampleRate to "audio_sample_rate". write emits all fourteen
 * keys in a fixed order and ends with the optional ext string, which is written as JSON null when
 * absent. read accepts the keys in any order, ignores unknown and null-valued ones, and passes the
 * collected values to the constructor in parameter order. The four adapters, for Integer, Boolean,
 * Float and String, are each fetched from the shared Gson on first use and cached in volatile
 * fields.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Adds only a constructor and the nested adapter, and passes every value to its superclass.
 */
final class AutoValue_CaptureParam extends $AutoValue_CaptureParam {

    /**
     * Only ext may be null. The other thirteen values are primitives, so no null can reach them.
     */
    AutoValue_CaptureParam(
            final int audioSampleRate,
            final int audioChannelNum,
            final int videoCaptureFps,
            final int videoCaptureType,
            final int videoCaptureWidth,
            final int videoCaptureHeight,
            final boolean enableAudioAmplitude,
            final float fixedGain,
            final int cameraCaptureFormat,
            final int cameraCaptureExternalProcess,
            final int cameraCapturePreset,
            final int videoCaptureMode,
            final int videoCaptureLpc,
            @Nullable final String ext) {
        // The fourteen arguments go to super in the declared order. read must call this
        // constructor in the same order, because eleven of the parameters are ints and a swapped
        // pair would still compile.
        super(audioSampleRate, audioChannelNum, videoCaptureFps, videoCaptureType, videoCaptureWidth, videoCaptureHeight, enableAudioAmplitude, fixedGain, cameraCaptureFormat, cameraCaptureExternalProcess, cameraCapturePreset, videoCaptureMode, videoCaptureLpc, ext);
    }

    /**
     * Serializer for CaptureParam bound to one Gson instance. Each field type is delegated to the
     * adapter that Gson supplies for it.
     */
    static final class GsonTypeAdapter extends TypeAdapter<CaptureParam> {
        /**
         * Serves all eleven int fields. Once the first int is handled, every later int reuses this
         * adapter.
         */
        private volatile TypeAdapter<Integer> integer_adapter;
        /**
         * Used only for enable_audio_amplitude.
         */
        private volatile TypeAdapter<Boolean> boolean_adapter;
        /**
         * Used only for fixed_gain.
         */
        private volatile TypeAdapter<Float> float_adapter;
        /**
         * Used only for ext.
         */
        private volatile TypeAdapter<String> string_adapter;
        private final Gson gson;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, CaptureParam object) throws IOException {
            // A null CaptureParam is written as JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Each key is written exactly as read matches it. Renaming a key on only one side
            // would make that value read back as its default.
            jsonWriter.name("audio_sample_rate");
            {
                // A local copy of the volatile field means the field is read only once. On first
                // use the adapter is fetched and stored for later calls.
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                }
                // The int is boxed to Integer to fit the adapter's type.
                integer_adapter.write(jsonWriter, object.audioSampleRate());
            }
            jsonWriter.name("audio_channel_num");
            {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                }
                integer_adapter.write(jsonWriter, object.audioChannelNum());
            }
            jsonWriter.name("video_capture_fps");
            {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                }
                integer_adapter.write(jsonWriter, object.videoCaptureFps());
            }
            jsonWriter.name("video_capture_type");
            {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                }
                integer_adapter.write(jsonWriter, object.videoCaptureType());
            }
            jsonWriter.name("video_capture_width");
            {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                }
                integer_adapter.write(jsonWriter, object.videoCaptureWidth());
            }
            jsonWriter.name("video_capture_height");
            {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                }
                integer_adapter.write(jsonWriter, object.videoCaptureHeight());
            }
            // The primitive boolean is boxed and written as JSON true or false.
            jsonWriter.name("enable_audio_amplitude");
            {
                TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
                if (boolean_adapter == null) {
                    this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
                }
                boolean_adapter.write(jsonWriter, object.enableAudioAmplitude());
            }
            // fixed_gain goes through the Float adapter, so the float is boxed first.
            jsonWriter.name("fixed_gain");
            {
                TypeAdapter<Float> float_adapter = this.float_adapter;
                if (float_adapter == null) {
                    this.float_adapter = float_adapter = gson.getAdapter(Float.class);
                }
                float_adapter.write(jsonWriter, object.fixedGain());
            }
            jsonWriter.name("camera_capture_format");
            {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                }
                integer_adapter.write(jsonWriter, object.cameraCaptureFormat());
            }
            jsonWriter.name("camera_capture_external_process");
            {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                }
                integer_adapter.write(jsonWriter, object.cameraCaptureExternalProcess());
            }
            jsonWriter.name("camera_capture_preset");
            {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                }
                integer_adapter.write(jsonWriter, object.cameraCapturePreset());
            }
            jsonWriter.name("video_capture_mode");
            {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                }
                integer_adapter.write(jsonWriter, object.videoCaptureMode());
            }
            jsonWriter.name("video_capture_lpc");
            {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                }
                integer_adapter.write(jsonWriter, object.videoCaptureLpc());
            }
            // ext is the only field tested for null. When absent it is still written as "ext":
            // null, so every output keeps all fourteen keys.
            jsonWriter.name("ext");
            if (object.ext() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.ext());
            }
            // Closes the object once every name has its value.
            jsonWriter.endObject();
        }

        /**
         * Reads a CaptureParam from the reader's current position, which must hold either an
         * object or null.
         */
        @Override
        public CaptureParam read(JsonReader jsonReader) throws IOException {
            // A JSON null gives a null result without calling the constructor.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts at the value that a missing key yields: 0 for numbers, false for
            // enable_audio_amplitude and null for ext. For example, {"video_capture_fps":30} reads
            // back with fps 30 and every other field at its default.
            int audioSampleRate = 0;
            int audioChannelNum = 0;
            int videoCaptureFps = 0;
            int videoCaptureType = 0;
            int videoCaptureWidth = 0;
            int videoCaptureHeight = 0;
            boolean enableAudioAmplitude = false;
            float fixedGain = 0f;
            int cameraCaptureFormat = 0;
            int cameraCaptureExternalProcess = 0;
            int cameraCapturePreset = 0;
            int videoCaptureMode = 0;
            int videoCaptureLpc = 0;
            String ext = null;
            // Loops over name and value pairs until the closing brace. Each pass consumes exactly
            // one name and its value.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed and skipped, so {"fixed_gain":null} leaves fixedGain at
                // 0 and no null is ever unboxed into a primitive.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys must match exactly, including case, so a camelCase key such as
                // "audioSampleRate" falls to the default branch and is ignored.
                switch (_name) {
                    case "audio_sample_rate": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                        }
                        // The Integer read is unboxed into the int local. If the key repeats, the
                        // last value wins.
                        audioSampleRate = integer_adapter.read(jsonReader);
                        break;
                    }
                    case "audio_channel_num": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                        }
                        audioChannelNum = integer_adapter.read(jsonReader);
                        break;
                    }
                    case "video_capture_fps": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                        }
                        videoCaptureFps = integer_adapter.read(jsonReader);
                        break;
                    }
                    case "video_capture_type": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                        }
                        videoCaptureType = integer_adapter.read(jsonReader);
                        break;
                    }
                    case "video_capture_width": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                        }
                        videoCaptureWidth = integer_adapter.read(jsonReader);
                        break;
                    }
                    case "video_capture_height": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                        }
                        videoCaptureHeight = integer_adapter.read(jsonReader);
                        break;
                    }
                    case "enable_audio_amplitude": {
                        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
                        if (boolean_adapter == null) {
                            this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
                        }
                        // Unboxed from Boolean into the primitive flag.
                        enableAudioAmplitude = boolean_adapter.read(jsonReader);
                        break;
                    }
                    case "fixed_gain": {
                        TypeAdapter<Float> float_adapter = this.float_adapter;
                        if (float_adapter == null) {
                            this.float_adapter = float_adapter = gson.getAdapter(Float.class);
                        }
                        // Unboxed from Float into the primitive gain.
                        fixedGain = float_adapter.read(jsonReader);
                        break;
                    }
                    case "camera_capture_format": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                        }
                        cameraCaptureFormat = integer_adapter.read(jsonReader);
                        break;
                    }
                    case "camera_capture_external_process": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                        }
                        cameraCaptureExternalProcess = integer_adapter.read(jsonReader);
                        break;
                    }
                    case "camera_capture_preset": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                        }
                        cameraCapturePreset = integer_adapter.read(jsonReader);
                        break;
                    }
                    case "video_capture_mode": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                        }
                        videoCaptureMode = integer_adapter.read(jsonReader);
                        break;
                    }
                    case "video_capture_lpc": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                        }
                        videoCaptureLpc = integer_adapter.read(jsonReader);
                        break;
                    }
                    case "ext": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = gson.getAdapter(String.class);
                        }
                        // ext keeps the string that was read. A JSON null for ext never gets here,
                        // so in that case ext stays null.
                        ext = string_adapter.read(jsonReader);
                        break;
                    }
                    // For an unrecognized key, its entire value is skipped, whether nested or not,
                    // so extra fields in the input do not break reading.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace so the caller's reader continues just after this object.
            jsonReader.endObject();
            // The argument order mirrors the constructor. With eleven int parameters, a swapped
            // pair here would compile and quietly exchange the two values.
            return new AutoValue_CaptureParam(audioSampleRate, audioChannelNum, videoCaptureFps, videoCaptureType, videoCaptureWidth, videoCaptureHeight, enableAudioAmplitude, fixedGain, cameraCaptureFormat, cameraCaptureExternalProcess, cameraCapturePreset, videoCaptureMode, videoCaptureLpc, ext);
        }
    }
}
