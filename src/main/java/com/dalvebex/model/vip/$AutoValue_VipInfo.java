/*
 * Immutable value holder behind VipInfo. The constructor stores all eight properties as given and
 * the accessors return them. toString, equals and hashCode each cover every property, so two
 * VipInfo values with the same properties are equal and share a hash.
 */
package com.dalvebex.model.vip;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_VipInfo extends VipInfo {
    private final long uid;
    private final boolean is_vip;
    private final String vip_icon_url;
    private final int vip_level;
    private final int time_remaining;
    private final List<String> username_effect;
    private final boolean username_cool;
    private final boolean username_gold;

    $AutoValue_VipInfo(
            long uid,
            boolean is_vip,
            @Nullable String vip_icon_url,
            int vip_level,
            int time_remaining,
            @Nullable List<String> username_effect,
            boolean username_cool,
            boolean username_gold) {
        this.uid = uid;
        this.is_vip = is_vip;
        this.vip_icon_url = vip_icon_url;
        this.vip_level = vip_level;
        this.time_remaining = time_remaining;
        // The list reference is stored as passed, so later changes to that list show through
        // username_effect() and alter equals and hashCode.
        this.username_effect = username_effect;
        this.username_cool = username_cool;
        this.username_gold = username_gold;
    }

    @Override
    public long uid() {
        return this.uid;
    }

    @Override
    public boolean is_vip() {
        return this.is_vip;
    }

    @Override
    @Nullable
    public String vip_icon_url() {
        return this.vip_icon_url;
    }

    @Override
    public int vip_level() {
        return this.vip_level;
    }

    @Override
    public int time_remaining() {
        return this.time_remaining;
    }

    @Override
    @Nullable
    public List<String> username_effect() {
        return this.username_effect;
    }

    @Override
    public boolean username_cool() {
        return this.username_cool;
    }

    @Override
    public boolean username_gold() {
        return this.username_gold;
    }

    @Override
    public String toString() {
        // Prints username_effect through the list's own toString, and prints null fields as
        // "null".
        return "VipInfo{"
                + "uid=" + uid
                + ", is_vip=" + is_vip
                + ", vip_icon_url=" + vip_icon_url
                + ", vip_level=" + vip_level
                + ", time_remaining=" + time_remaining
                + ", username_effect=" + username_effect
                + ", username_cool=" + username_cool
                + ", username_gold=" + username_gold
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VipInfo) {
            VipInfo that = (VipInfo) o;
            // Matches any VipInfo through its accessors. The two nullable fields compare null only
            // to null and otherwise use equals; the rest use ==.
            return (this.uid == that.uid())
                    && (this.is_vip == that.is_vip())
                    && ((this.vip_icon_url == null) ? (that.vip_icon_url() == null) : this.vip_icon_url.equals(that.vip_icon_url()))
                    && (this.vip_level == that.vip_level())
                    && (this.time_remaining == that.time_remaining())
                    && ((this.username_effect == null) ? (that.username_effect() == null) : this.username_effect.equals(that.username_effect()))
                    && (this.username_cool == that.username_cool())
                    && (this.username_gold == that.username_gold());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit uid into an int by XORing its high and low halves, as Long.hashCode
        // does; uid 5 gives 5 and uid 4294967296 gives 1.
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        // Booleans add 1231 for true and 1237 for false, matching Boolean.hashCode, and nullable
        // fields add 0 when null.
        h ^= this.is_vip ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.vip_icon_url == null) ? 0 : this.vip_icon_url.hashCode();
        h *= 1000003;
        h ^= this.vip_level;
        h *= 1000003;
        h ^= this.time_remaining;
        h *= 1000003;
        h ^= (this.username_effect == null) ? 0 : this.username_effect.hashCode();
        h *= 1000003;
        h ^= this.username_cool ? 1231 : 1237;
        h *= 1000003;
        h ^= this.username_gold ? 1231 : 1237;
        return h;
    }
}
