/*
 * Immutable value holding a uid and an optional avatar_url, with value-based equals, hashCode and
 * toString built only from those two properties.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

abstract class $AutoValue_FeedDetailInfo_StarUser extends FeedDetailInfo.StarUser {
    private final long uid;
    private final String avatar_url;

    $AutoValue_FeedDetailInfo_StarUser(
            long uid,
            @Nullable String avatar_url) {
        this.uid = uid;
        this.avatar_url = avatar_url;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Nullable
    @Override
    public String avatar_url() {
        return avatar_url;
    }

    @Override
    public String toString() {
        return "StarUser{"
                + "uid=" + uid + ", "
                + "avatar_url=" + avatar_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any FeedDetailInfo.StarUser and reads the other side through its accessors, so
        // another subclass with the same uid and avatar_url compares equal.
        if (o instanceof FeedDetailInfo.StarUser) {
            FeedDetailInfo.StarUser that = (FeedDetailInfo.StarUser) o;
            return (this.uid == that.uid())
                && ((this.avatar_url == null) ? (that.avatar_url() == null) : this.avatar_url.equals(that.avatar_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Xors the high and low halves of the long into one int. For example, uid 5 with a null
        // avatar_url gives 1000003 xor 5 = 1000006, and then 1000006 * 1000003 wraps to
        // -718379950.
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        h ^= (this.avatar_url == null) ? 0 : this.avatar_url.hashCode();
        return h;
    }
}
