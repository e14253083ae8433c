package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The market (decoration store) entry of the live tab; notice tells that there is news to show.
 */
@AutoValue
public abstract class MarketInfo {

    @Nullable
    public abstract String icon();

    @Nullable
    public abstract String url();

    public abstract boolean notice();

    public static TypeAdapter<MarketInfo> typeAdapter(Gson gson) {
        return new AutoValue_MarketInfo.GsonTypeAdapter(gson);
    }
}
