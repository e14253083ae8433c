/*
 * Immutable value describing a collaboration entry: a message id, a numeric collaboration id, the
 * game's id, name and icon address, an is_random flag and a status string. The constructor stores
 * all seven values unchecked. equals, hashCode and toString each read them in declaration order,
 * so instances built from equal values act as one key in hash-based collections.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

abstract class $AutoValue_IMCollaborationInfo extends IMCollaborationInfo {
    private final String collaboration_msg_id;
    private final long collaboration_id;
    private final String game_id;
    private final String game_name;
    private final String game_icon_url;
    private final boolean is_random;
    private final String status;

    /**
     * Only the strings are nullable. The long and the boolean are primitives, so they always hold
     * a value, and 0 and false are ordinary values rather than absence.
     */
    $AutoValue_IMCollaborationInfo(
            @Nullable String collaboration_msg_id,
            long collaboration_id,
            @Nullable String game_id,
            @Nullable String game_name,
            @Nullable String game_icon_url,
            boolean is_random,
            @Nullable String status) {
        this.collaboration_msg_id = collaboration_msg_id;
        this.collaboration_id = collaboration_id;
        this.game_id = game_id;
        this.game_name = game_name;
        this.game_icon_url = game_icon_url;
        this.is_random = is_random;
        this.status = status;
    }

    @Nullable
    @Override
    public String collaboration_msg_id() {
        return collaboration_msg_id;
    }

    @Override
    public long collaboration_id() {
        return collaboration_id;
    }

    @Nullable
    @Override
    public String game_id() {
        return game_id;
    }

    @Nullable
    @Override
    public String game_name() {
        return game_name;
    }

    @Nullable
    @Override
    public String game_icon_url() {
        return game_icon_url;
    }

    @Override
    public boolean is_random() {
        return is_random;
    }

    @Nullable
    @Override
    public String status() {
        return status;
    }

    @Override
    public String toString() {
        return "IMCollaborationInfo{"
                + "collaboration_msg_id=" + collaboration_msg_id + ", "
                + "collaboration_id=" + collaboration_id + ", "
                + "game_id=" + game_id + ", "
                + "game_name=" + game_name + ", "
                + "game_icon_url=" + game_icon_url + ", "
                + "is_random=" + is_random + ", "
                + "status=" + status
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof IMCollaborationInfo) {
            IMCollaborationInfo that = (IMCollaborationInfo) o;
            // Reference fields use the null-safe pattern (both null match, a single null fails,
            // otherwise equals decides), while the long and boolean compare with ==. The chain
            // stops at the first mismatch.
            return ((this.collaboration_msg_id == null) ? (that.collaboration_msg_id() == null) : this.collaboration_msg_id.equals(that.collaboration_msg_id()))
                && (this.collaboration_id == that.collaboration_id())
                && ((this.game_id == null) ? (that.game_id() == null) : this.game_id.equals(that.game_id()))
                && ((this.game_name == null) ? (that.game_name() == null) : this.game_name.equals(that.game_name()))
                && ((this.game_icon_url == null) ? (that.game_icon_url() == null) : this.game_icon_url.equals(that.game_icon_url()))
                && (this.is_random == that.is_random())
                && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.collaboration_msg_id == null) ? 0 : this.collaboration_msg_id.hashCode();
        h *= 1000003;
        // XOR-folds the 64-bit id into 32 bits as Long.hashCode does; an id of 7 has no upper bits
        // and contributes 7.
        h ^= (int) ((this.collaboration_id >>> 32) ^ this.collaboration_id);
        h *= 1000003;
        h ^= (this.game_id == null) ? 0 : this.game_id.hashCode();
        h *= 1000003;
        h ^= (this.game_name == null) ? 0 : this.game_name.hashCode();
        h *= 1000003;
        h ^= (this.game_icon_url == null) ? 0 : this.game_icon_url.hashCode();
        h *= 1000003;
        // 1231 for true and 1237 for false are the values Boolean.hashCode returns, so the flag
        // contributes what a boxed Boolean would.
        h ^= this.is_random ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.status == null) ? 0 : this.status.hashCode();
        return h;
    }
}
