package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Result that a multi-player H5 game hands back to the app when a round ends.
 */
@AutoValue
public abstract class GameMultiResult {

    @Nullable
    public abstract String game_id();

    @Nullable
    public abstract String room_id();

    @Nullable
    public abstract String result();

    public static TypeAdapter<GameMultiResult> typeAdapter(Gson gson) {
        return new AutoValue_GameMultiResult.GsonTypeAdapter(gson);
    }
}
