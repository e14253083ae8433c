/*
 * Holds five optional strings of a mood result. It is Parcelable and is read from JSON through the
 * adapter that typeAdapter returns.
 */
package com.dalvebex.model.common;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The mood a user set on the bubble page and why.
 */
@AutoValue
public abstract class BubbleResult implements Parcelable {

    @Nullable
    public abstract String mood_id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String reason();

    @Nullable
    public abstract String icon_url();

    @Nullable
    public abstract String color();

    /**
     * Gson reaches the adapter through this static method, which builds it from
     * $AutoValue_BubbleResult.
     */
    public static TypeAdapter<BubbleResult> typeAdapter(Gson gson) {
        return new $AutoValue_BubbleResult.GsonTypeAdapter(gson);
    }
}
