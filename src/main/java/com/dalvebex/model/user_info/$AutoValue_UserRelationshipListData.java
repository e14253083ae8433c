/*
 * Holds the two nullable properties of UserRelationshipListData, user and tag, set once through
 * the constructor. It defines equality, hashing and a text form over both properties, so instances
 * with equal properties compare equal and hash alike.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

/**
 * Immutable properties of UserRelationshipListData, with equals, hashCode and toString over all of
 * them.
 */
abstract class $AutoValue_UserRelationshipListData extends UserRelationshipListData {
    private final BasicUser user;
    private final String tag;

    $AutoValue_UserRelationshipListData(
            @Nullable BasicUser user,
            @Nullable String tag) {
        this.user = user;
        this.tag = tag;
    }

    @Nullable
    @Override
    public BasicUser user() {
        return user;
    }

    @Nullable
    @Override
    public String tag() {
        return tag;
    }

    @Override
    public String toString() {
        return "UserRelationshipListData{"
                + "user=" + user + ", "
                + "tag=" + tag
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any UserRelationshipListData is accepted, not only this class, and is compared through
        // its accessors. A null property equals only null.
        if (o instanceof UserRelationshipListData) {
            UserRelationshipListData that = (UserRelationshipListData) o;
            return ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
                    && ((this.tag == null) ? (that.tag() == null) : this.tag.equals(that.tag()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each property is folded in as h = (h * 1000003) ^ hash, with null counting as 0. With
        // both properties null the int overflow gives -721379959.
        int h = 1;
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (tag == null) ? 0 : tag.hashCode();
        return h;
    }
}
