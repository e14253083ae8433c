/*
 * Value type for one live room exposure. It is built either by create or by Gson through the
 * adapter that typeAdapter returns, and both paths produce AutoValue_LiveExposeInfo.
 */
package com.dalvebex.model.statistic;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How often a recommended live room was shown, at which position.
 */
@AutoValue
public abstract class LiveExposeInfo {

    public abstract long room_id();

    public abstract int position();

    public abstract int expose();

    /**
     * roomId is stored as room_id, the name that also serves as the JSON key.
     */
    public static LiveExposeInfo create(long roomId, int position, int expose) {
        return new AutoValue_LiveExposeInfo(roomId, position, expose);
    }

    public static TypeAdapter<LiveExposeInfo> typeAdapter(Gson gson) {
        return new AutoValue_LiveExposeInfo.GsonTypeAdapter(gson);
    }
}
