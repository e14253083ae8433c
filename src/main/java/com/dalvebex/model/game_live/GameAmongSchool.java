package com.dalvebex.model.game_live;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The game room of the "among school" game played in a live room, and its password.
 */
@AutoValue
public abstract class GameAmongSchool implements Parcelable {

    @Nullable
    public abstract String game_room_id();

    @Nullable
    public abstract String game_room_password();

    public static TypeAdapter<GameAmongSchool> typeAdapter(Gson gson) {
        return new $AutoValue_GameAmongSchool.GsonTypeAdapter(gson);
    }
}
