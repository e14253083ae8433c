package com.dalvebex.model.game.doudizhu;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How the signed-in user stands to another player at the Dou Di Zhu table.
 */
@AutoValue
public abstract class FriendShip {

    public abstract long uid();

    public abstract boolean is_friend();

    public abstract boolean has_followed();

    public static TypeAdapter<FriendShip> typeAdapter(Gson gson) {
        return new AutoValue_FriendShip.GsonTypeAdapter(gson);
    }
}
