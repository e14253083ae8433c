package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * Title suggestions offered when opening a room: for chat rooms and for party rooms.
 */
@AutoValue
public abstract class LiveTitleConfig {

    @Nullable
    public abstract List<String> template();

    @Nullable
    public abstract List<String> party_template();

    public static TypeAdapter<LiveTitleConfig> typeAdapter(Gson gson) {
        return new AutoValue_LiveTitleConfig.GsonTypeAdapter(gson);
    }
}
