/*
 * Declares two nullable FriendRequest accessors, one for a request to me and one from me.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

public interface FriendRequestRecord {

    @Nullable
    FriendRequest to_me_friendship_request();

    @Nullable
    FriendRequest from_me_friendship_request();
}
