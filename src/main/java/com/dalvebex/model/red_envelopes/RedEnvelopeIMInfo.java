package com.dalvebex.model.red_envelopes;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A red envelope sent in chat: coin_amount coins shared by count snatchers.
 */
@AutoValue
public abstract class RedEnvelopeIMInfo {

    public abstract long id();

    public abstract int coin_amount();

    public abstract int count();

    @Nullable
    public abstract String desc();

    public static TypeAdapter<RedEnvelopeIMInfo> typeAdapter(Gson gson) {
        return new AutoValue_RedEnvelopeIMInfo.GsonTypeAdapter(gson);
    }
}
