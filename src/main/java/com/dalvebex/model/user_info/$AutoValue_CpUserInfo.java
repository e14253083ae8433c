/*
 * Holds a couple record of an optional BasicUser, RingGift and CpHomeInfo plus two ints, fixed at
 * construction. No value is checked, so any of the three objects may be null. equals and hashCode
 * treat each null consistently, so two records with the same nulls and ints are equal and hash
 * alike.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.dalvebex.model.gift.RingGift;
import com.dalvebex.model.user_info.types.BasicUser;

/**
 * Immutable properties of CpUserInfo, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_CpUserInfo extends CpUserInfo {
    private final BasicUser cp_user;
    private final RingGift ring_info;
    private final CpHomeInfo cp_home_decoration;
    private final int love_level;
    private final int cp_days;

    /**
     * Nothing is rejected here, so callers of cp_user, ring_info and cp_home_decoration must
     * handle null.
     */
    $AutoValue_CpUserInfo(
            @Nullable BasicUser cp_user,
            @Nullable RingGift ring_info,
            @Nullable CpHomeInfo cp_home_decoration,
            int love_level,
            int cp_days) {
        this.cp_user = cp_user;
        this.ring_info = ring_info;
        this.cp_home_decoration = cp_home_decoration;
        this.love_level = love_level;
        this.cp_days = cp_days;
    }

    @Nullable
    @Override
    public BasicUser cp_user() {
        return cp_user;
    }

    @Nullable
    @Override
    public RingGift ring_info() {
        return ring_info;
    }

    @Nullable
    @Override
    public CpHomeInfo cp_home_decoration() {
        return cp_home_decoration;
    }

    @Override
    public int love_level() {
        return love_level;
    }

    @Override
    public int cp_days() {
        return cp_days;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and nulls print as the word null.
        return "CpUserInfo{"
                + "cp_user=" + cp_user + ", "
                + "ring_info=" + ring_info + ", "
                + "cp_home_decoration=" + cp_home_decoration + ", "
                + "love_level=" + love_level + ", "
                + "cp_days=" + cp_days
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CpUserInfo) {
            CpUserInfo that = (CpUserInfo) o;
            // Each object compares null-safely, where null matches only null and otherwise the
            // field's own equals decides; the ints then compare by ==.
            return ((this.cp_user == null) ? (that.cp_user() == null) : this.cp_user.equals(that.cp_user()))
                    && ((this.ring_info == null) ? (that.ring_info() == null) : this.ring_info.equals(that.ring_info()))
                    && ((this.cp_home_decoration == null) ? (that.cp_home_decoration() == null) : this.cp_home_decoration.equals(that.cp_home_decoration()))
                    && (this.love_level == that.love_level())
                    && (this.cp_days == that.cp_days());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null object contributes 0 and a non-null one its own hashCode, so this hash follows
        // the nested values' hashes.
        h ^= (cp_user == null) ? 0 : cp_user.hashCode();
        h *= 1000003;
        h ^= (ring_info == null) ? 0 : ring_info.hashCode();
        h *= 1000003;
        h ^= (cp_home_decoration == null) ? 0 : cp_home_decoration.hashCode();
        h *= 1000003;
        // The ints go in unchanged, each after a multiply by 1000003, so swapping the values of
        // love_level and cp_days generally changes the hash.
        h ^= love_level;
        h *= 1000003;
        h ^= cp_days;
        return h;
    }
}
