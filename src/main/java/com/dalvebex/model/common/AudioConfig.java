package com.dalvebex.model.common;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Encoding and buffering of audio-only (voice) rooms; zero durations keep the pull settings.
 */
@AutoValue
public abstract class AudioConfig {

    public abstract int audioSampleRate();

    public abstract int audioEncodeBitRate();

    public abstract int maxDuration();

    public abstract int targetDuration();

    public static TypeAdapter<AudioConfig> typeAdapter(Gson gson) {
        return new AutoValue_AudioConfig.GsonTypeAdapter(gson);
    }
}
