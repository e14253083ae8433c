/*
 * Immutable game entry with an id, a name and an icon URL, all nullable, which Gson reads and
 * writes through the adapter from typeAdapter; no logic lives here.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A game shown on a user's mini card in chat.
 */
@AutoValue
public abstract class MiniCardGameInfo {

    @Nullable
    public abstract String game_id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String icon_url();

    public static TypeAdapter<MiniCardGameInfo> typeAdapter(Gson gson) {
        return new AutoValue_MiniCardGameInfo.GsonTypeAdapter(gson);
    }
}
