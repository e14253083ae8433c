package com.dalvebex.model.game;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Rooms of a multi-player game: the voice room the players talk in and the live room it is shown in.
 */
@AutoValue
public abstract class GameRoomInfo {

    public abstract long voice_room_id();

    public abstract long live_room_id();

    public static TypeAdapter<GameRoomInfo> typeAdapter(Gson gson) {
        return new AutoValue_GameRoomInfo.GsonTypeAdapter(gson);
    }
}
