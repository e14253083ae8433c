/*
 * Fight value that Gson reads through typeAdapter and that can travel between Android components
 * as a Parcelable. rank_list may be null as well as empty, so callers check it before iterating.
 */
package com.dalvebex.model.game_live;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * A gift fight running in a voice room and its ranking.
 */
@AutoValue
public abstract class PkInfo implements Parcelable {

    @Nullable
    public abstract String id();

    public abstract long remain_seconds();

    @Nullable
    public abstract List<PkRankData> rank_list();

    public static TypeAdapter<PkInfo> typeAdapter(Gson gson) {
        return new $AutoValue_PkInfo.GsonTypeAdapter(gson);
    }
}
