package com.dalvebex.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's profile tags, read from and posted to /users/{uid}/tags.
 */
@AutoValue
public abstract class UserTags {

    public abstract ArrayList<String> tags();

    /**
     * Copies the list, so later changes to the caller's list do not reach the request body.
     */
    public static UserTags create(List<String> tags) {
        return new AutoValue_UserTags(new ArrayList<>(tags));
    }

    public static TypeAdapter<UserTags> typeAdapter(Gson gson) {
        return new AutoValue_UserTags.GsonTypeAdapter(gson);
    }
}
