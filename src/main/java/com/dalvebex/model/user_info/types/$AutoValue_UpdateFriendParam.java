/*
 * Holds a remark string and a starred Integer as nullable values fixed at construction, with
 * value-based equals, hashCode and toString over both fields in that order.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

/**
 * Immutable properties of UpdateFriendParam, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_UpdateFriendParam extends UpdateFriendParam {
    private final String friend_remark;
    private final Integer starred;

    $AutoValue_UpdateFriendParam(
            @Nullable String friend_remark,
            @Nullable Integer starred) {
        this.friend_remark = friend_remark;
        this.starred = starred;
    }

    @Nullable
    @Override
    public String friend_remark() {
        return friend_remark;
    }

    @Nullable
    @Override
    public Integer starred() {
        return starred;
    }

    @Override
    public String toString() {
        return "UpdateFriendParam{"
                + "friend_remark=" + friend_remark + ", "
                + "starred=" + starred
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any UpdateFriendParam qualifies and is read through its accessors; a null field matches
        // only null.
        if (o instanceof UpdateFriendParam) {
            UpdateFriendParam that = (UpdateFriendParam) o;
            return ((this.friend_remark == null) ? (that.friend_remark() == null) : this.friend_remark.equals(that.friend_remark()))
                    && ((this.starred == null) ? (that.starred() == null) : this.starred.equals(that.starred()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With both fields null: 1 × 1000003 = 1000003, and XOR with 0 keeps it. Multiplying by
        // 1000003 again gives 1000006000009, which wraps to -721379959 as an int, and the final
        // XOR with 0 leaves that as the result.
        int h = 1;
        h *= 1000003;
        h ^= (friend_remark == null) ? 0 : friend_remark.hashCode();
        h *= 1000003;
        h ^= (starred == null) ? 0 : starred.hashCode();
        return h;
    }
}
