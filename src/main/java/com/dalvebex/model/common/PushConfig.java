package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How a host's stream is encoded and pushed. The percents bound how far the encoder may adapt the
 * bit rate and frame rate.
 */
@AutoValue
public abstract class PushConfig {

    public abstract int bitRate();

    public abstract int bitRateMinPercent();

    public abstract int bitRateMaxPercent();

    public abstract int fpsMinPercent();

    public abstract int audioSampleRate();

    public abstract int audioEncodeBitRate();

    @Nullable
    public abstract String pushUrlParamOverride();

    public static TypeAdapter<PushConfig> typeAdapter(Gson gson) {
        return new AutoValue_PushConfig.GsonTypeAdapter(gson);
    }
}
