/*
 * Holds a uid with an optional username and avatar URL. typeAdapter gives Gson the adapter that
 * reads and writes these under the keys uid, username and avatar_url.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Yesterday's star of the rooms.
 */
@AutoValue
public abstract class YesterdayStarUser {

    public abstract long uid();

    @Nullable
    public abstract String username();

    @Nullable
    public abstract String avatar_url();

    public static TypeAdapter<YesterdayStarUser> typeAdapter(Gson gson) {
        return new AutoValue_YesterdayStarUser.GsonTypeAdapter(gson);
    }
}
