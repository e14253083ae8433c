package com.dalvebex.tongzhuogame.push;

/** Posted when a user becomes a friend. */
public class NewFriendsEvent {
    private final long uid;

    public NewFriendsEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
