/*
 * Holds app_key and token, neither marked @Nullable. JSON becomes a TokenInfo through the
 * GsonTypeAdapter that typeAdapter builds from the given Gson.
 */
package com.dalvebex.model.common;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Credentials of the speech recognition service.
 */
@AutoValue
public abstract class TokenInfo {

    public abstract String app_key();

    public abstract String token();

    public static TypeAdapter<TokenInfo> typeAdapter(Gson gson) {
        return new AutoValue_TokenInfo.GsonTypeAdapter(gson);
    }
}
