package com.dalvebex.model.game_live;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * One seat of a voice or party room. status is 0 for free, 1 for taken and 2 for locked;
 * voice_status 1 means the seat is muted.
 */
@AutoValue
public abstract class SeatInfo implements Parcelable {

    public abstract String seat_id();

    public abstract int status();

    @Nullable
    public abstract Long uid();

    @Nullable
    public abstract BasicUser user();

    public abstract int voice_status();

    public static TypeAdapter<SeatInfo> typeAdapter(Gson gson) {
        return new $AutoValue_SeatInfo.GsonTypeAdapter(gson);
    }
}
