package com.dalvebex.model.gift;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A ring from the backpack, given to a user or a feed.
 */
@AutoValue
public abstract class RingGift implements Parcelable {

    public abstract String id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String webp_url();

    public static TypeAdapter<RingGift> typeAdapter(Gson gson) {
        return new $AutoValue_RingGift.GsonTypeAdapter(gson);
    }
}
