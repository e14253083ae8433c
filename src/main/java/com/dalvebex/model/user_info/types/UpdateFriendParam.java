/*
 * Carries one change to a friend entry, either a remark or a starred flag, with the other left
 * null.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UpdateFriendParam {

    public static UpdateFriendParam updateRemark(String remark) {
        return new AutoValue_UpdateFriendParam(remark, null);
    }

    public static TypeAdapter<UpdateFriendParam> typeAdapter(Gson gson) {
        return new AutoValue_UpdateFriendParam.GsonTypeAdapter(gson);
    }

    public static UpdateFriendParam starFriend(boolean starred) {
        // Encodes the flag as 1 for true and 0 for false.
        return new AutoValue_UpdateFriendParam(null, starred ? 1 : 0);
    }

    @Nullable
    public abstract String friend_remark();

    @Nullable
    public abstract Integer starred();
}
