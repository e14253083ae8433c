/*
 * Holds a single int, level, filled from JSON through the Gson adapter that typeAdapter returns.
 */
package com.dalvebex.model.common;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How much the streaming SDK logs.
 */
@AutoValue
public abstract class LogConfig {

    public abstract int level();

    public static TypeAdapter<LogConfig> typeAdapter(Gson gson) {
        return new AutoValue_LogConfig.GsonTypeAdapter(gson);
    }
}
