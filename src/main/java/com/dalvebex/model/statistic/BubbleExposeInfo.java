/*
 * Describes one exposure record for a bubble card, keyed by uid. It is built either through create
 * or by Gson through the adapter from typeAdapter, and both paths produce
 * AutoValue_BubbleExposeInfo.
 */
package com.dalvebex.model.statistic;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How often a user bubble card was shown, at which position.
 */
@AutoValue
public abstract class BubbleExposeInfo {

    public abstract long uid();

    public abstract int position();

    public abstract int expose();

    /**
     * No validation is made, so any uid, position and expose count are stored as given.
     */
    public static BubbleExposeInfo create(long uid, int position, int expose) {
        return new AutoValue_BubbleExposeInfo(uid, position, expose);
    }

    public static TypeAdapter<BubbleExposeInfo> typeAdapter(Gson gson) {
        return new AutoValue_BubbleExposeInfo.GsonTypeAdapter(gson);
    }
}
