package com.dalvebex.model.game;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Game level of the signed-in user as the server reports it; GameLevel derives its figures from it.
 */
@AutoValue
public abstract class GameLevelInfo {

    public abstract int level();

    public abstract int experience_point();

    public abstract int incr_experience_point();

    public abstract int level_experience_point_line();

    public abstract int prev_level_experience_point_line();

    public static TypeAdapter<GameLevelInfo> typeAdapter(Gson gson) {
        return new AutoValue_GameLevelInfo.GsonTypeAdapter(gson);
    }
}
