package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Start of a room PK ranking round, pushed to every room.
 */
@AutoValue
public abstract class WebPkStartData {

    @Nullable
    public abstract String title();

    @Nullable
    public abstract String type();

    public abstract int rank_fighting_remaining();

    public static TypeAdapter<WebPkStartData> typeAdapter(Gson gson) {
        return new AutoValue_WebPkStartData.GsonTypeAdapter(gson);
    }
}
