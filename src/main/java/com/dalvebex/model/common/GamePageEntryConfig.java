package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Entry shown at the top of the game page: its icon, the page it opens, and whether it has news.
 */
@AutoValue
public abstract class GamePageEntryConfig {

    @Nullable
    public abstract String id();

    public abstract String icon();

    public abstract String url();

    public abstract boolean notice();

    public static TypeAdapter<GamePageEntryConfig> typeAdapter(Gson gson) {
        return new AutoValue_GamePageEntryConfig.GsonTypeAdapter(gson);
    }
}
