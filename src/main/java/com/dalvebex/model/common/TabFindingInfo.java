package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * What the "finding" tab points out, such as a room with red envelopes.
 */
@AutoValue
public abstract class TabFindingInfo {

    @Nullable
    public abstract String type();

    @Nullable
    public abstract RedenvelopTipInfo message();

    public static TypeAdapter<TabFindingInfo> typeAdapter(Gson gson) {
        return new AutoValue_TabFindingInfo.GsonTypeAdapter(gson);
    }
}
