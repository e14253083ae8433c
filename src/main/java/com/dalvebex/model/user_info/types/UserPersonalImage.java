package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The personality image a user has chosen; the id is what updatePersonalImage sends.
 */
@AutoValue
public abstract class UserPersonalImage {

    @Nullable
    public abstract String personality_image_id();

    @Nullable
    public abstract String personality_image_url();

    public static TypeAdapter<UserPersonalImage> typeAdapter(Gson gson) {
        return new AutoValue_UserPersonalImage.GsonTypeAdapter(gson);
    }
}
