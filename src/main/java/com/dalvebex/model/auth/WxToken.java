/*
 * Immutable value type for the OAuth token answer. typeAdapter hands Gson the generated adapter,
 * which maps JSON keys to the accessors of the same names. The one primitive, expires_in, cannot
 * be null.
 */
package com.dalvebex.model.auth;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * WeChat OAuth access token answer (/sns/oauth2/access_token).
 */
@AutoValue
public abstract class WxToken {

    @Nullable
    public abstract String access_token();

    public abstract int expires_in();

    @Nullable
    public abstract String refresh_token();

    @Nullable
    public abstract String openid();

    @Nullable
    public abstract String scope();

    @Nullable
    public abstract String unionid();

    public static TypeAdapter<WxToken> typeAdapter(Gson gson) {
        return new AutoValue_WxToken.GsonTypeAdapter(gson);
    }
}
