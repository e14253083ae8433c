package com.dalvebex.model.user_info;

import com.dalvebex.model.user_info.types.FriendRequest;
import com.dalvebex.model.user_info.types.UserInfoModel;

import q.r.p_2;

/**
 * Passes the held FriendRequest and the model to FriendRepo.access$11400, then returns the
 * request.
 */
public final class FriendRequestSyncer implements p_2 {
    private final FriendRequest friendRequest;

    public FriendRequestSyncer(FriendRequest friendRequest) {
        this.friendRequest = friendRequest;
    }

    @Override
    public final Object call(Object obj) {
        FriendRequest friendRequest = this.friendRequest;
        FriendRepo.access$11400(friendRequest, (UserInfoModel) obj);
        return friendRequest;
    }
}
