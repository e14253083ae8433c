/*
 * Keeps the two block flags as Boolean objects, so each flag can be true, false or unset (null).
 * All three states stay distinct in comparison and in printing.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

/**
 * Immutable properties of UserSetting, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_UserSetting extends UserSetting {
    private final Boolean has_block;
    private final Boolean has_been_blocked;

    $AutoValue_UserSetting(
            @Nullable Boolean has_block,
            @Nullable Boolean has_been_blocked) {
        this.has_block = has_block;
        this.has_been_blocked = has_been_blocked;
    }

    @Nullable
    @Override
    public Boolean has_block() {
        return has_block;
    }

    @Nullable
    @Override
    public Boolean has_been_blocked() {
        return has_been_blocked;
    }

    @Override
    public String toString() {
        return "UserSetting{"
                + "has_block=" + has_block + ", "
                + "has_been_blocked=" + has_been_blocked
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserSetting) {
            UserSetting that = (UserSetting) o;
            // Both flags must match, and null equals only null, so a setting with has_block false
            // and one with has_block null are not equal.
            return ((this.has_block == null) ? (that.has_block() == null) : this.has_block.equals(that.has_block()))
                    && ((this.has_been_blocked == null) ? (that.has_been_blocked() == null) : this.has_been_blocked.equals(that.has_been_blocked()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null flag adds 0, while Boolean hashes true as 1231 and false as 1237. An unset flag
        // therefore contributes differently from false.
        h ^= (has_block == null) ? 0 : has_block.hashCode();
        h *= 1000003;
        h ^= (has_been_blocked == null) ? 0 : has_been_blocked.hashCode();
        return h;
    }
}
