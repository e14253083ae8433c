package com.dalvebex.model.user_info.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A friend request from uid to friend_uid. Status 3 means the request was accepted and the two
 * users are friends.
 */
@AutoValue
public abstract class FriendRequest implements Parcelable {

    public abstract long id();

    public abstract long uid();

    public abstract long friend_uid();

    public abstract int status();

    public static TypeAdapter<FriendRequest> typeAdapter(Gson gson) {
        return new $AutoValue_FriendRequest.GsonTypeAdapter(gson);
    }
}
