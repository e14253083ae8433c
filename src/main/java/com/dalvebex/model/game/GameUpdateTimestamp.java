package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * When a game's files last changed on the server; a game whose cached update_timestamp differs is
 * stale.
 */
@AutoValue
public abstract class GameUpdateTimestamp {

    @Nullable
    public abstract String id();

    public abstract long update_timestamp();

    public static TypeAdapter<GameUpdateTimestamp> typeAdapter(Gson gson) {
        return new AutoValue_GameUpdateTimestamp.GsonTypeAdapter(gson);
    }
}
