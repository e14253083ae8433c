package com.dalvebex.model.user_info;

import com.dalvebex.model.user_info.types.FriendRequest;

import rx.functions.Func1;

/**
 * The function FriendRepo.acceptRequest maps the refreshed user with: it returns the request
 * rather than the model.
 */
public final class FriendRequestSyncer implements Func1 {
    private final FriendRequest friendRequest;

    public FriendRequestSyncer(FriendRequest friendRequest) {
        this.friendRequest = friendRequest;
    }

    @Override
    public final Object call(Object obj) {
        FriendRequest friendRequest = this.friendRequest;
        return friendRequest;
    }
}
