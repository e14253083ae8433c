/*
 * Immutable room record with an id, a uid, an optional title and cover, and an online count,
 * mapped to and from JSON by the adapter that typeAdapter returns.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A room recommended on the feed square.
 */
@AutoValue
public abstract class RecommendRoomInfo {

    public abstract long id();

    public abstract long uid();

    @Nullable
    public abstract String title();

    @Nullable
    public abstract String cover_url();

    public abstract int online_count();

    /**
     * Each call builds a new adapter with its own defaults.
     */
    public static TypeAdapter<RecommendRoomInfo> typeAdapter(Gson gson) {
        return new AutoValue_RecommendRoomInfo.GsonTypeAdapter(gson);
    }
}
