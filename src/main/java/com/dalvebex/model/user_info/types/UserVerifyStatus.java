package com.dalvebex.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * State of the user's ID verification, read from /users/{uid}/id_information.
 */
@AutoValue
public abstract class UserVerifyStatus {

    public abstract int status();

    public static TypeAdapter<UserVerifyStatus> typeAdapter(Gson gson) {
        return new AutoValue_UserVerifyStatus.GsonTypeAdapter(gson);
    }
}
