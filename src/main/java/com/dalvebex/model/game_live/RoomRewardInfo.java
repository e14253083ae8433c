package com.dalvebex.model.game_live;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Reward bag for time spent online in a room: what it holds, when it can be picked, and whether an
 * upgrade card is needed.
 */
@AutoValue
public abstract class RoomRewardInfo implements Parcelable {

    @Nullable
    public abstract String bag_id();

    @Nullable
    public abstract String bag_name();

    @Nullable
    public abstract String bag_icon_url();

    public abstract boolean can_pick();

    public abstract long remain_seconds();

    public abstract long online_duration();

    public abstract boolean pick_need_upgrade_card();

    public abstract boolean is_buy_upgrade_card();

    @Nullable
    public abstract String desc();

    @Nullable
    public abstract String desc_icon_url();

    public static TypeAdapter<RoomRewardInfo> typeAdapter(Gson gson) {
        return new $AutoValue_RoomRewardInfo.GsonTypeAdapter(gson);
    }
}
