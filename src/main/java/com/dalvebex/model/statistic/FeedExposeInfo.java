package com.dalvebex.model.statistic;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How often a feed was shown, at which list position, in which feed list mode.
 */
@AutoValue
public abstract class FeedExposeInfo {

    @Nullable
    public abstract String uniq_id();

    public abstract int position();

    public abstract int expose();

    public abstract int mode();

    public static FeedExposeInfo create(String uniqId, int position, int expose, int mode) {
        return new AutoValue_FeedExposeInfo(uniqId, position, expose, mode);
    }

    public static TypeAdapter<FeedExposeInfo> typeAdapter(Gson gson) {
        return new AutoValue_FeedExposeInfo.GsonTypeAdapter(gson);
    }
}
