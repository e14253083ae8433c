package com.dalvebex.model.game;

import android.support.annotation.Nullable;

/**
 * How a game stands for the signed-in user: how often it was played, its rank in the list, and
 * whether it is one of the user's frequent games.
 */
public interface PlayTimes {

    int play_times();

    @Nullable
    Integer rank();

    @Nullable
    Boolean frequently();

    int position();
}
