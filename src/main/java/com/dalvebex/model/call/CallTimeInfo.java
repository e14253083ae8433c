package com.dalvebex.model.call;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The message that ends a call: the call time as shown to the users.
 */
@AutoValue
public abstract class CallTimeInfo {

    @Nullable
    public abstract String call_time();

    public static TypeAdapter<CallTimeInfo> typeAdapter(Gson gson) {
        return new AutoValue_CallTimeInfo.GsonTypeAdapter(gson);
    }
}
