package com.dalvebex.model.call;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Sent with a voice call: who calls, and the price of the call.
 */
@AutoValue
public abstract class CallInfo {

    @Nullable
    public abstract String username();

    @Nullable
    public abstract String avatar_url();

    public abstract int price();

    public static TypeAdapter<CallInfo> typeAdapter(Gson gson) {
        return new AutoValue_CallInfo.GsonTypeAdapter(gson);
    }
}
