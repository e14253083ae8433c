package com.dalvebex.model.game_live;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * An activity entry shown in a room (dice, lucky card, crazy countdown): its icon, the page it opens
 * and how long it runs.
 */
@AutoValue
public abstract class RoomActivityInfo implements Parcelable {

    @Nullable
    public abstract String id();

    @Nullable
    public abstract String icon();

    @Nullable
    public abstract String url();

    public abstract long remain_seconds();

    @Nullable
    public abstract Long duration_seconds();

    @Nullable
    public abstract String user_avatar_url();

    public static TypeAdapter<RoomActivityInfo> typeAdapter(Gson gson) {
        return new $AutoValue_RoomActivityInfo.GsonTypeAdapter(gson);
    }
}
