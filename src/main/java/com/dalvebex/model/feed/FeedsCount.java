package com.dalvebex.model.feed;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How many feeds a user posted and how many stars they got.
 */
@AutoValue
public abstract class FeedsCount {

    public abstract int feed_count();

    public abstract int feed_star_count();

    public static TypeAdapter<FeedsCount> typeAdapter(Gson gson) {
        return new AutoValue_FeedsCount.GsonTypeAdapter(gson);
    }
}
