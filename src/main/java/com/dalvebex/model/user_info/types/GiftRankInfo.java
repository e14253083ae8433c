package com.dalvebex.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * The gift rank of a user: the givers, highest first.
 */
@AutoValue
public abstract class GiftRankInfo {

    public abstract List<GiftRankData> list();

    public static TypeAdapter<GiftRankInfo> typeAdapter(Gson gson) {
        return new AutoValue_GiftRankInfo.GsonTypeAdapter(gson);
    }
}
