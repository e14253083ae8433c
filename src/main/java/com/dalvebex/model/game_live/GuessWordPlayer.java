/*
 * Immutable player value that Gson reads through the adapter typeAdapter returns, built from the
 * Gson passed in; uid and score are primitives, while username and avatar_url may be null and need
 * checking before display.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A player of the guess-the-word game of a party room.
 */
@AutoValue
public abstract class GuessWordPlayer {

    public abstract long uid();

    @Nullable
    public abstract String username();

    @Nullable
    public abstract String avatar_url();

    public abstract int score();

    public static TypeAdapter<GuessWordPlayer> typeAdapter(Gson gson) {
        return new AutoValue_GuessWordPlayer.GsonTypeAdapter(gson);
    }
}
