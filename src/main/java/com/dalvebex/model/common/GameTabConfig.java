/*
 * Holds the title, icon and url of the game page's activity tab, any of which may be null. Gson
 * reads it through the adapter that typeAdapter returns.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The activity tab of the game page.
 */
@AutoValue
public abstract class GameTabConfig {

    @Nullable
    public abstract String title();

    @Nullable
    public abstract String icon();

    @Nullable
    public abstract String url();

    public static TypeAdapter<GameTabConfig> typeAdapter(Gson gson) {
        return new AutoValue_GameTabConfig.GsonTypeAdapter(gson);
    }
}
