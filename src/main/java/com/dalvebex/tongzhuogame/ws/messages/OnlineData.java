/*
 * Describes a user who has just come online in a room, with the name styling and VIP details used
 * for the entry. Because the class is abstract, only its AutoValue subclass builds instances.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import android.support.annotation.Nullable;

import com.dalvebex.model.achievement.types.AchievementInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/** Data of "online": a user who entered the room, and through which door. */
public abstract class OnlineData {

    public abstract Long uid();

    public abstract String username();

    public abstract String avatar_url();

    @Nullable
    public abstract Boolean is_vip();

    @Nullable
    public abstract AchievementInfo achievements();

    @Nullable
    public abstract String which_door();

    @Nullable
    public abstract List<String> username_effect();

    @Nullable
    public abstract String recommend_username();

    public abstract int vip_level();

    public abstract boolean username_cool();

    public abstract boolean username_gold();

    @Nullable
    public abstract EnterEffectData enter_effect();

    public static TypeAdapter<OnlineData> typeAdapter(Gson gson) {
        // Gson cannot create this abstract class by reflection, so this adapter has to be
        // registered before "online" and "game_online" data can be read.
        return new AutoValue_OnlineData.GsonTypeAdapter(gson);
    }
}
