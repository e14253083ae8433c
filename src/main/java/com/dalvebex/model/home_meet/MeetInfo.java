/*
 * Immutable single-string value returned by MeetApi.getMeetInfo. It is converted from JSON by the
 * adapter that typeAdapter builds.
 */
package com.dalvebex.model.home_meet;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Where the store page lives (/meet/info).
 */
@AutoValue
public abstract class MeetInfo {

    @Nullable
    public abstract String game_url();

    public static TypeAdapter<MeetInfo> typeAdapter(Gson gson) {
        return new AutoValue_MeetInfo.GsonTypeAdapter(gson);
    }
}
