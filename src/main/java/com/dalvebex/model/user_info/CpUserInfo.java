package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.gift.RingGift;
import com.dalvebex.model.user_info.types.BasicUser;

/**
 * A user's CP partner with the ring they share, the CP home decoration, the love level and the
 * days the two have been a CP. cp_user is null when the user has no CP.
 */
@AutoValue
public abstract class CpUserInfo {

    @Nullable
    public abstract BasicUser cp_user();

    @Nullable
    public abstract RingGift ring_info();

    @Nullable
    public abstract CpHomeInfo cp_home_decoration();

    public abstract int love_level();

    public abstract int cp_days();

    public static TypeAdapter<CpUserInfo> typeAdapter(Gson gson) {
        return new AutoValue_CpUserInfo.GsonTypeAdapter(gson);
    }
}
