/*
 * Immutable, parcelable record of an optional title and an optional list of RoomItem entries,
 * built through create and read from JSON by the adapter that typeAdapter returns.
 */
package com.dalvebex.model.feed;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalvebex.model.game_live.types.RoomItem;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * The rooms recommended among the feeds, shown as one item of the feed list.
 */
@AutoValue
public abstract class RecommendRoomItem implements Parcelable {

    @Nullable
    public abstract String title();

    @Nullable
    public abstract List<RoomItem> data();

    /**
     * Passes title and data straight to the parcelable implementation, in that order.
     */
    public static RecommendRoomItem create(String title, List<RoomItem> data) {
        return new AutoValue_RecommendRoomItem(title, data);
    }

    public static TypeAdapter<RecommendRoomItem> typeAdapter(Gson gson) {
        return new $AutoValue_RecommendRoomItem.GsonTypeAdapter(gson);
    }
}
