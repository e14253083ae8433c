/*
 * The value base for CollaborationInviteInfo: a long id plus three nullable strings, with
 * equality, hashing and text built from all four. equals accepts any CollaborationInviteInfo and
 * reads the other side through its accessors. Two invites match when the ids are equal and each
 * string is either equal or null on both sides. hashCode follows the same fields, so equal invites
 * hash alike.
 */
package com.dalvebex.model.collaboration;

import android.support.annotation.Nullable;

abstract class $AutoValue_CollaborationInviteInfo extends CollaborationInviteInfo {
    /**
     * The id is primitive, so it is never null. The three strings are stored as given, null
     * included.
     */
    private final long collaboration_id;
    private final String game_id;
    private final String game_name;
    private final String icon_url;

    $AutoValue_CollaborationInviteInfo(
            long collaboration_id,
            @Nullable String game_id,
            @Nullable String game_name,
            @Nullable String icon_url) {
        this.collaboration_id = collaboration_id;
        this.game_id = game_id;
        this.game_name = game_name;
        this.icon_url = icon_url;
    }

    @Override
    public long collaboration_id() {
        return this.collaboration_id;
    }

    @Override
    @Nullable
    public String game_id() {
        return this.game_id;
    }

    @Override
    @Nullable
    public String game_name() {
        return this.game_name;
    }

    @Override
    @Nullable
    public String icon_url() {
        return this.icon_url;
    }

    @Override
    public String toString() {
        // Null strings print as "null". An invite with only id 7 reads
        // "CollaborationInviteInfo{collaboration_id=7, game_id=null, game_name=null,
        // icon_url=null}".
        return "CollaborationInviteInfo{"
                + "collaboration_id=" + collaboration_id
                + ", game_id=" + game_id
                + ", game_name=" + game_name
                + ", icon_url=" + icon_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CollaborationInviteInfo) {
            CollaborationInviteInfo that = (CollaborationInviteInfo) o;
            // The && chain stops at the first field that differs. A null string equals only a null
            // string.
            return (this.collaboration_id == that.collaboration_id())
                    && ((this.game_id == null) ? (that.game_id() == null) : this.game_id.equals(that.game_id()))
                    && ((this.game_name == null) ? (that.game_name() == null) : this.game_name.equals(that.game_name()))
                    && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1. For each field the running value is multiplied by 1000003 and then xored
        // with that field's hash, with null counting as 0. The int arithmetic wraps on overflow.
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by xoring its high and low halves. For example, id (1L
        // << 32) | 5 contributes 1 ^ 5 = 4.
        h ^= (int) ((this.collaboration_id >>> 32) ^ this.collaboration_id);
        h *= 1000003;
        h ^= (this.game_id == null) ? 0 : this.game_id.hashCode();
        h *= 1000003;
        h ^= (this.game_name == null) ? 0 : this.game_name.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        return h;
    }
}
