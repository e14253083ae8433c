package com.dalvebex.tongzhuogame.ui.relationship.event;

/** A relation with the user uid changed: friendship or following removed, or an unfollow. */
public class FollowEvent {
    private final boolean friend;
    private final boolean following;
    private final boolean unfollow;
    private final long uid;

    public FollowEvent(boolean friend, boolean following, boolean unfollow, long uid) {
        this.friend = friend;
        this.following = following;
        this.unfollow = unfollow;
        this.uid = uid;
    }

    public boolean isFriend() {
        return friend;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isUnfollow() {
        return unfollow;
    }

    public long getUid() {
        return uid;
    }

    /** The other user ended the relationship (blocked this user). */
    public static class RelationshipEndEvent {
        private final long uid;

        public RelationshipEndEvent(long uid) {
            this.uid = uid;
        }

        public long getUid() {
            return uid;
        }
    }
}
