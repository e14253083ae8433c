package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The party room entry: the page of the party game.
 */
@AutoValue
public abstract class PartyConfig {

    @Nullable
    public abstract String game_url();

    public static TypeAdapter<PartyConfig> typeAdapter(Gson gson) {
        return new AutoValue_PartyConfig.GsonTypeAdapter(gson);
    }
}
