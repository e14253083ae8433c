/*
 * Immutable value for one entry in a user's relationship list, read from JSON by the generated
 * Gson adapter. It pairs a user with a tag, and either may be null.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.user_info.types.BasicUser;

@AutoValue
public abstract class UserRelationshipListData {

    @Nullable
    public abstract BasicUser user();

    @Nullable
    public abstract String tag();

    public static TypeAdapter<UserRelationshipListData> typeAdapter(Gson gson) {
        return new AutoValue_UserRelationshipListData.GsonTypeAdapter(gson);
    }
}
