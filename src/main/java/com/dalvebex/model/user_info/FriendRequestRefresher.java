package com.dalvebex.model.user_info;

import com.dalvebex.model.user_info.types.FriendRequest;

import rx.functions.Func1;

/**
 * The function FriendRepo.sendRequest maps the refreshed user with: it returns the request rather
 * than the model.
 */
public final class FriendRequestRefresher implements Func1 {
    private final FriendRequest friendRequest;

    public FriendRequestRefresher(FriendRequest friendRequest) {
        this.friendRequest = friendRequest;
    }

    @Override
    public final Object call(Object obj) {
        FriendRequest friendRequest = this.friendRequest;
        return friendRequest;
    }
}
