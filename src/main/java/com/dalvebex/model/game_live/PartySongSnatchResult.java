/*
 * Snatch result that Gson reads through typeAdapter; both the user and the song name may be null,
 * so readers check snatch_user before showing who sang.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Who snatched the song in a party room's song game.
 */
@AutoValue
public abstract class PartySongSnatchResult {

    @Nullable
    public abstract BasicUser snatch_user();

    @Nullable
    public abstract String song_name();

    public static TypeAdapter<PartySongSnatchResult> typeAdapter(Gson gson) {
        return new AutoValue_PartySongSnatchResult.GsonTypeAdapter(gson);
    }
}
