/*
 * Immutable reward holding only an amount. create builds one in code, and typeAdapter gives Gson
 * the adapter that reads and writes it.
 */
package com.dalvebex.model.discussion_group;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A reward sent in chat.
 */
@AutoValue
public abstract class RewardInfo {

    public abstract long amount();

    public static RewardInfo create(long amount) {
        return new AutoValue_RewardInfo(amount);
    }

    public static TypeAdapter<RewardInfo> typeAdapter(Gson gson) {
        return new AutoValue_RewardInfo.GsonTypeAdapter(gson);
    }
}
