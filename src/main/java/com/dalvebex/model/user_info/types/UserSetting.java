package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Block state between the signed-in user and another user, read from /users/{uid}/settings.
 * Both flags are boxed and may be null.
 */
@AutoValue
public abstract class UserSetting {

    @Nullable
    public abstract Boolean has_block();

    @Nullable
    public abstract Boolean has_been_blocked();

    public static TypeAdapter<UserSetting> typeAdapter(Gson gson) {
        return new AutoValue_UserSetting.GsonTypeAdapter(gson);
    }
}
