package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How a viewer's player buffers: the largest and the wanted buffer duration, and extra player
 * parameters.
 */
@AutoValue
public abstract class PullConfig {

    public abstract int maxDuration();

    public abstract int targetDuration();

    @Nullable
    public abstract String parameter();

    public static TypeAdapter<PullConfig> typeAdapter(Gson gson) {
        return new AutoValue_PullConfig.GsonTypeAdapter(gson);
    }
}
