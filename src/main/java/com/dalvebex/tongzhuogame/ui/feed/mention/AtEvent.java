/*
 * Carries the id and name of a friend picked for a mention; SelectFriendFragment posts it on a
 * tap.
 */
package com.dalvebex.tongzhuogame.ui.feed.mention;

public class AtEvent {
    private final long userId;
    private final String userName;

    public AtEvent(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
