/*
 * Immutable value with a required game id and an optional name, icon URL and room id. AutoValue
 * generates the implementation and the Gson adapter that reads and writes it.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Payload of a game invitation chat message (tz_data).
 */
@AutoValue
public abstract class GameInvitationInfo {

    public abstract String game_id();

    @Nullable
    public abstract String game_name();

    @Nullable
    public abstract String game_icon_url();

    @Nullable
    public abstract String game_room_id();

    public static TypeAdapter<GameInvitationInfo> typeAdapter(Gson gson) {
        return new AutoValue_GameInvitationInfo.GsonTypeAdapter(gson);
    }

    /**
     * Argument order matches the generated constructor. game_id is the one value not marked
     * nullable, so a null game_id fails at construction.
     */
    public static GameInvitationInfo create(String game_id, String game_name, String game_icon_url, String game_room_id) {
        return new AutoValue_GameInvitationInfo(game_id, game_name, game_icon_url, game_room_id);
    }
}
