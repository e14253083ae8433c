package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A gift won by a lucky draw: which gift, how many, and for whom.
 */
@AutoValue
public abstract class LuckyGift {

    @Nullable
    public abstract String gift_name();

    public abstract int amount();

    @Nullable
    public abstract String webp_url();

    @Nullable
    public abstract BasicUser to_user();

    public static TypeAdapter<LuckyGift> typeAdapter(Gson gson) {
        return new AutoValue_LuckyGift.GsonTypeAdapter(gson);
    }
}
