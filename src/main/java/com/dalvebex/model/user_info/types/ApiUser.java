package com.dalvebex.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A user as the /users, /tokens and friendship endpoints return it: the public profile, the
 * credentials (filled only for the signed-in user), the extra profile fields, the relationship to
 * the signed-in user, VIP state and pending friend requests in both directions. Self, Friend,
 * NonFriend, Following and FeedBusinessUser are built from it.
 */
@AutoValue
public abstract class ApiUser implements UserInfoModel, CredentialInfo, ExtraVariable, RelationshipInfo, VipCheck,
        FriendRequestRecord {

    /**
     * A missing is_vip reads as false, because the Friend, NonFriend and Following factories take
     * it as a primitive.
     */
    public static TypeAdapter<ApiUser> typeAdapter(Gson gson) {
        return new AutoValue_ApiUser.GsonTypeAdapter(gson).setDefaultIs_vip(false);
    }
}
