/*
 * Immutable value read from JSON through the Gson adapter that typeAdapter returns; being
 * Parcelable, it can be passed between Android components.
 */
package com.dalvebex.model.game_live;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Notice of a coming room PK ranking round, pushed to every room.
 */
@AutoValue
public abstract class WebPkPreData implements Parcelable {

    @Nullable
    public abstract String title();

    @Nullable
    public abstract String brief();

    @Nullable
    public abstract String type();

    @Nullable
    public abstract String start_at_txt();

    /**
     * Unlike the nullable strings, the two remaining counts are primitive ints and can never be
     * null.
     */
    public abstract int rank_fighting_remaining();

    public abstract int rank_displaying_remaining();

    public static TypeAdapter<WebPkPreData> typeAdapter(Gson gson) {
        return new $AutoValue_WebPkPreData.GsonTypeAdapter(gson);
    }
}
