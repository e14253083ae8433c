/*
 * AutoValue type for the first-recharge offer. typeAdapter hands Gson the GsonTypeAdapter of
 * AutoValue_VipFirstPackage, which fills missing keys with false, null and 0.
 */
package com.dalvebex.model.vip;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Whether the user can still buy the first-recharge VIP package.
 */
@AutoValue
public abstract class VipFirstPackage {

    public abstract boolean has_first_recharge_package();

    @Nullable
    public abstract String price();

    public abstract int days();

    public static TypeAdapter<VipFirstPackage> typeAdapter(Gson gson) {
        return new AutoValue_VipFirstPackage.GsonTypeAdapter(gson);
    }
}
