package com.dalvebex.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Answer of /users/phone_exists: whether a user is bound to the phone number.
 */
@AutoValue
public abstract class UserExistenceResult {

    public abstract boolean exists();

    public static TypeAdapter<UserExistenceResult> typeAdapter(Gson gson) {
        return new AutoValue_UserExistenceResult.GsonTypeAdapter(gson);
    }
}
