/*
 * Value type for one discussion group exposure. It is created either with create or by the Gson
 * adapter from typeAdapter, and both produce AutoValue_DiscussionGroupExposeInfo.
 */
package com.dalvebex.model.statistic;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How often a discussion group card was shown, at which list position.
 */
@AutoValue
public abstract class DiscussionGroupExposeInfo {

    public abstract long id();

    public abstract int position();

    public abstract int expose();

    public abstract boolean is_member();

    /**
     * The isMember argument becomes the is_member property, which is also the name of its JSON
     * key.
     */
    public static DiscussionGroupExposeInfo create(long id, int position, int expose, boolean isMember) {
        return new AutoValue_DiscussionGroupExposeInfo(id, position, expose, isMember);
    }

    public static TypeAdapter<DiscussionGroupExposeInfo> typeAdapter(Gson gson) {
        return new AutoValue_DiscussionGroupExposeInfo.GsonTypeAdapter(gson);
    }
}
