package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A gift as it is sent in a chat message or a room: which gift, how many, and whether the
 * sender is a VIP (null when unknown).
 */
@AutoValue
public abstract class GiftInfo {

    @Nullable
    public abstract String gift_id();

    @Nullable
    public abstract String name();

    public abstract int count();

    @Nullable
    public abstract String webp_url();

    @Nullable
    public abstract String gift_gif_url();

    @Nullable
    public abstract Boolean is_vip();

    @Nullable
    public abstract Long to_uid();

    public abstract boolean gift_has_played();

    public static GiftInfo from(Gift gift, int count) {
        return new AutoValue_GiftInfo(gift.id(), gift.name(), count, gift.webp_url(), gift.gift_gif_url(), null, null, false);
    }

    public static TypeAdapter<GiftInfo> typeAdapter(Gson gson) {
        return new AutoValue_GiftInfo.GsonTypeAdapter(gson);
    }
}
