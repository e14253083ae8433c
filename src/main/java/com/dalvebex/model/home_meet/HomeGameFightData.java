/*
 * Immutable description of one fight, with two long ids and optional server and game strings. It
 * is created through from() or read from JSON by the adapter that typeAdapter returns.
 */
package com.dalvebex.model.home_meet;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A street game fight: its id, the game and the room on the game server.
 */
@AutoValue
public abstract class HomeGameFightData {

    public abstract long id();

    @Nullable
    public abstract String server_url();

    public abstract long room_id();

    @Nullable
    public abstract String game_id();

    public static HomeGameFightData from(long fightId, String serverUrl, long roomId, String gameId) {
        return new AutoValue_HomeGameFightData(fightId, serverUrl, roomId, gameId);
    }

    /**
     * AutoValueAdapterFactory looks this up reflectively. Each call builds a new adapter with zero
     * and null defaults.
     */
    public static TypeAdapter<HomeGameFightData> typeAdapter(Gson gson) {
        return new AutoValue_HomeGameFightData.GsonTypeAdapter(gson);
    }
}
