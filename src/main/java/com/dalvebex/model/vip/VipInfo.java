/*
 * AutoValue type for a user's VIP state. typeAdapter gives Gson the GsonTypeAdapter of
 * AutoValue_VipInfo, under which missing or null keys read as 0, false or null.
 */
package com.dalvebex.model.vip;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * A user's VIP state and name decoration. time_remaining is the number of VIP days left.
 */
@AutoValue
public abstract class VipInfo {

    public abstract long uid();

    public abstract boolean is_vip();

    @Nullable
    public abstract String vip_icon_url();

    public abstract int vip_level();

    public abstract int time_remaining();

    /**
     * Null when the JSON lacks username_effect or sends null for it.
     */
    @Nullable
    public abstract List<String> username_effect();

    public abstract boolean username_cool();

    public abstract boolean username_gold();

    public static TypeAdapter<VipInfo> typeAdapter(Gson gson) {
        return new AutoValue_VipInfo.GsonTypeAdapter(gson);
    }
}
