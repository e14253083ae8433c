package com.dalvebex.model.user_info;

import com.dalvebex.model.user_info.types.FriendRequest;
import com.dalvebex.model.user_info.types.UserInfoModel;

import rx.functions.Func1;

/**
 * Passes the held FriendRequest and the model to FriendRepo.access$11300. It returns the request
 * rather than the model.
 */
public final class FriendRequestRefresher implements Func1 {
    private final FriendRequest friendRequest;

    public FriendRequestRefresher(FriendRequest friendRequest) {
        this.friendRequest = friendRequest;
    }

    @Override
    public final Object call(Object obj) {
        FriendRequest friendRequest = this.friendRequest;
        FriendRepo.access$11300(friendRequest, (UserInfoModel) obj);
        return friendRequest;
    }
}
