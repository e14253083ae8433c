/*
 * Immutable value type for the user profile answer. typeAdapter returns
 * AutoValue_WxUserInfo.GsonTypeAdapter, which reads and writes the eight properties by key name.
 */
package com.dalvebex.model.auth;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * WeChat user profile answer (/sns/userinfo).
 */
@AutoValue
public abstract class WxUserInfo {

    @Nullable
    public abstract String openid();

    @Nullable
    public abstract String nickname();

    /**
     * sex is a primitive int. When the key is missing or null, the adapter uses its defaultSex,
     * which is 0 unless set.
     */
    public abstract int sex();

    @Nullable
    public abstract String province();

    @Nullable
    public abstract String city();

    @Nullable
    public abstract String country();

    @Nullable
    public abstract String headimgurl();

    @Nullable
    public abstract String unionid();

    public static TypeAdapter<WxUserInfo> typeAdapter(Gson gson) {
        return new AutoValue_WxUserInfo.GsonTypeAdapter(gson);
    }
}
