package com.dalvebex.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How many users follow a user and how many that user follows.
 */
@AutoValue
public abstract class FollowCountResult {

    public abstract int follower_count();

    public abstract int following_count();

    public static TypeAdapter<FollowCountResult> typeAdapter(Gson gson) {
        return new AutoValue_FollowCountResult.GsonTypeAdapter(gson);
    }
}
