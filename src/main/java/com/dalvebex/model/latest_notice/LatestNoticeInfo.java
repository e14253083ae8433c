/*
 * Immutable pair of optional strings, type and content. Gson reaches the adapter through
 * typeAdapter, which AutoValueAdapterFactory calls reflectively.
 */
package com.dalvebex.model.latest_notice;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A notice of a user's latest activity, shown in chat.
 */
@AutoValue
public abstract class LatestNoticeInfo {

    @Nullable
    public abstract String type();

    @Nullable
    public abstract String content();

    /**
     * Each call returns a new adapter with null defaults.
     */
    public static TypeAdapter<LatestNoticeInfo> typeAdapter(Gson gson) {
        return new AutoValue_LatestNoticeInfo.GsonTypeAdapter(gson);
    }
}
