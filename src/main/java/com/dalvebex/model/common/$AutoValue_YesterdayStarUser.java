/*
 * Immutable value for a user entry: a numeric uid plus nullable username and avatar_url. equals
 * and hashCode cover all three fields in the same order, and null strings are treated as ordinary
 * values.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

abstract class $AutoValue_YesterdayStarUser extends YesterdayStarUser {
    private final long uid;
    private final String username;
    private final String avatar_url;

    $AutoValue_YesterdayStarUser(
            long uid,
            @Nullable String username,
            @Nullable String avatar_url) {
        this.uid = uid;
        this.username = username;
        this.avatar_url = avatar_url;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Nullable
    @Override
    public String username() {
        return username;
    }

    @Nullable
    @Override
    public String avatar_url() {
        return avatar_url;
    }

    @Override
    public String toString() {
        return "YesterdayStarUser{"
                + "uid=" + uid + ", "
                + "username=" + username + ", "
                + "avatar_url=" + avatar_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof YesterdayStarUser) {
            YesterdayStarUser that = (YesterdayStarUser) o;
            // The uid is compared first with ==, then each string with null-aware equality; any
            // YesterdayStarUser implementation can match.
            return (this.uid == that.uid())
                && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
                && ((this.avatar_url == null) ? (that.avatar_url() == null) : this.avatar_url.equals(that.avatar_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit uid as Long.hashCode does. A uid of -1 has all bits set in both halves
        // and folds to 0, the same as uid 0, so those two differ only through the strings.
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        h ^= (this.username == null) ? 0 : this.username.hashCode();
        h *= 1000003;
        h ^= (this.avatar_url == null) ? 0 : this.avatar_url.hashCode();
        return h;
    }
}
