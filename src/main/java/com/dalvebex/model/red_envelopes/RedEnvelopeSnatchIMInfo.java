package com.dalvebex.model.red_envelopes;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Tells the sender of red envelope id that uid snatched coin_amount coins of it.
 */
@AutoValue
public abstract class RedEnvelopeSnatchIMInfo {

    public abstract long id();

    public abstract long uid();

    @Nullable
    public abstract String username();

    public abstract int coin_amount();

    public static TypeAdapter<RedEnvelopeSnatchIMInfo> typeAdapter(Gson gson) {
        return new AutoValue_RedEnvelopeSnatchIMInfo.GsonTypeAdapter(gson);
    }
}
