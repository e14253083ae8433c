package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * One entry of /friendship/new_friends as the server sends it. NewFriendRecord.transform turns it
 * into the app's NewFriendRecord.
 */
@AutoValue
public abstract class ApiNewFriendRecord {

    public abstract long id();

    public abstract long uid();

    public abstract long friend_uid();

    public abstract int status();

    @Nullable
    public abstract NewFriendRecord.Person user();

    @Nullable
    public abstract String channel();

    public static TypeAdapter<ApiNewFriendRecord> typeAdapter(Gson gson) {
        return new AutoValue_ApiNewFriendRecord.GsonTypeAdapter(gson);
    }
}
