package com.dalvebex.model.auth;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The session token the server holds for the signed-in user (GET /tokens).
 */
@AutoValue
public abstract class TZToken {

    @Nullable
    public abstract String token();

    public static TypeAdapter<TZToken> typeAdapter(Gson gson) {
        return new AutoValue_TZToken.GsonTypeAdapter(gson);
    }
}
