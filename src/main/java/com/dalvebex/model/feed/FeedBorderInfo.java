/*
 * Immutable, Parcelable border styling read from JSON by the Gson adapter that typeAdapter
 * returns: background color, color and icon, none declared @Nullable.
 */
package com.dalvebex.model.feed;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class FeedBorderInfo implements Parcelable {

    public abstract String background_color();

    public abstract String color();

    public abstract String icon();

    public static TypeAdapter<FeedBorderInfo> typeAdapter(Gson gson) {
        return new $AutoValue_FeedBorderInfo.GsonTypeAdapter(gson);
    }
}
