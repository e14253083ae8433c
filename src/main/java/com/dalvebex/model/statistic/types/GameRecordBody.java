package com.dalvebex.model.statistic.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How a game was left ("auto" at its end, "left_corner" by the close button), and the
 * score of a single-player game.
 */
@AutoValue
public abstract class GameRecordBody {

    @Nullable
    public abstract String exit_from();

    @Nullable
    public abstract String score();

    public static GameRecordBody patchExitFrom(String exitFrom) {
        return new AutoValue_GameRecordBody(exitFrom, null);
    }

    public static GameRecordBody patchExitFrom(String exitFrom, String score) {
        return new AutoValue_GameRecordBody(exitFrom, score);
    }

    public static TypeAdapter<GameRecordBody> typeAdapter(Gson gson) {
        return new AutoValue_GameRecordBody.GsonTypeAdapter(gson);
    }
}
