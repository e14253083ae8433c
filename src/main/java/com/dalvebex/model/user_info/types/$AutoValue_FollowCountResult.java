/*
 * Holds two int counts fixed at construction and gives them value semantics. equals compares both
 * counts through the other object's accessors, hashCode folds them in the same order, and toString
 * prints both.
 */
package com.dalvebex.model.user_info.types;

/**
 * Immutable properties of FollowCountResult, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_FollowCountResult extends FollowCountResult {
    private final int follower_count;
    private final int following_count;

    $AutoValue_FollowCountResult(
            int follower_count,
            int following_count) {
        this.follower_count = follower_count;
        this.following_count = following_count;
    }

    @Override
    public int follower_count() {
        return follower_count;
    }

    @Override
    public int following_count() {
        return following_count;
    }

    @Override
    public String toString() {
        return "FollowCountResult{"
                + "follower_count=" + follower_count + ", "
                + "following_count=" + following_count
                + "}";
    }

    /**
     * Any FollowCountResult can match, not only this class, because the other side is read through
     * its accessors.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FollowCountResult) {
            FollowCountResult that = (FollowCountResult) o;
            return (this.follower_count == that.follower_count())
                    && (this.following_count == that.following_count());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs the field in, letting
        // int overflow wrap. For counts (2, 3), h becomes 1000003, then 1000001, wraps to
        // -723379965 and ends at -723379968.
        int h = 1;
        h *= 1000003;
        h ^= follower_count;
        h *= 1000003;
        h ^= following_count;
        return h;
    }
}
