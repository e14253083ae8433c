/*
 * Immutable, Parcelable frame read from JSON, with an id, VIP level, coin amount, icon, banner,
 * color and an optional name and description.
 */
package com.dalvebex.model.feed;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class FeedFrame implements Parcelable {

    public abstract String id();

    public abstract int vip_level();

    public abstract int coin_amount();

    public abstract String icon();

    public abstract String banner();

    public abstract String color();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String description();

    public static TypeAdapter<FeedFrame> typeAdapter(Gson gson) {
        return new $AutoValue_FeedFrame.GsonTypeAdapter(gson);
    }

    /**
     * Equality and hashCode use only id, so two frames with the same id are equal even if their
     * other fields differ. This keeps contains() checks and hash-set lookups keyed by id alone.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FeedFrame) return ((FeedFrame) o).id().equals(id());
        return false;
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }
}
