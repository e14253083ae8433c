package com.dalvebex.model.game_live;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The party room of an "undercover" game room, and whether its game has started.
 */
@AutoValue
public abstract class PartyGameRoomInfo {

    public abstract RoomInfo room_info();

    public abstract boolean game_start();

    public static TypeAdapter<PartyGameRoomInfo> typeAdapter(Gson gson) {
        return new AutoValue_PartyGameRoomInfo.GsonTypeAdapter(gson);
    }
}
