/*
 * Holds an update timestamp and an optional effect name, fixed at construction, with equals and
 * hashCode over both that treat a null name consistently.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

/**
 * Immutable properties of LiveEffectInfo, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_LiveEffectInfo extends LiveEffectInfo {
    private final long update_timestamp;
    private final String using_enter_effect_name;

    $AutoValue_LiveEffectInfo(
            long update_timestamp,
            @Nullable String using_enter_effect_name) {
        this.update_timestamp = update_timestamp;
        this.using_enter_effect_name = using_enter_effect_name;
    }

    @Override
    public long update_timestamp() {
        return update_timestamp;
    }

    @Nullable
    @Override
    public String using_enter_effect_name() {
        return using_enter_effect_name;
    }

    @Override
    public String toString() {
        return "LiveEffectInfo{"
                + "update_timestamp=" + update_timestamp + ", "
                + "using_enter_effect_name=" + using_enter_effect_name
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LiveEffectInfo) {
            LiveEffectInfo that = (LiveEffectInfo) o;
            // The timestamp compares by ==; the name is equal when both are null or when
            // String.equals agrees.
            return (this.update_timestamp == that.update_timestamp())
                    && ((this.using_enter_effect_name == null) ? (that.using_enter_effect_name() == null) : this.using_enter_effect_name.equals(that.using_enter_effect_name()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The long is folded to 32 bits by XOR of its halves, as Long.hashCode does; a
        // non-negative timestamp below 2^32 contributes itself, so 1000 gives 1000.
        h ^= (int) ((update_timestamp >>> 32) ^ update_timestamp);
        h *= 1000003;
        // A null name contributes 0, consistent with equals, where two nulls are equal.
        h ^= (using_enter_effect_name == null) ? 0 : using_enter_effect_name.hashCode();
        return h;
    }
}
