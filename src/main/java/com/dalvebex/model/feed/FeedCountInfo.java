package com.dalvebex.model.feed;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How many super-feed frames the user may still use for free.
 */
@AutoValue
public abstract class FeedCountInfo {

    public abstract int count();

    public static TypeAdapter<FeedCountInfo> typeAdapter(Gson gson) {
        return new AutoValue_FeedCountInfo.GsonTypeAdapter(gson);
    }
}
