/*
 * A plain, unchangeable holder for a refresh flag, a user id and a status code. It has no setters,
 * so values are fixed at construction.
 */
package com.dalvebex.tongzhuogame.ui.profile.event;

public class FriendStatus {
    private boolean needRefresh;

    private long uid;

    private int status;

    /**
     * Leaves every field at its default: needRefresh false, uid 0 and status 0.
     */
    public FriendStatus() {
    }

    /**
     * Only the flag is set. uid and status stay 0.
     */
    public FriendStatus(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public FriendStatus(boolean needRefresh, long uid, int status) {
        this.needRefresh = needRefresh;
        this.uid = uid;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    @Override
    public String toString() {
        return "FriendStatus{" +
                "needRefresh=" + needRefresh +
                ", uid=" + uid +
                ", status=" + status +
                '}';
    }
}
