/*
 * The value base for AppStartPowerInfo: a single nullable string with null-aware equality, hashing
 * and text.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

abstract class $AutoValue_AppStartPowerInfo extends AppStartPowerInfo {
    private final String push_url_params_override;

    $AutoValue_AppStartPowerInfo(
            @Nullable String push_url_params_override) {
        // Stored as given, null included.
        this.push_url_params_override = push_url_params_override;
    }

    @Nullable
    @Override
    public String push_url_params_override() {
        return push_url_params_override;
    }

    @Override
    public String toString() {
        return "AppStartPowerInfo{"
                + "push_url_params_override=" + push_url_params_override
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AppStartPowerInfo) {
            AppStartPowerInfo that = (AppStartPowerInfo) o;
            // Two instances are equal when both strings are null or both are equal. The other side
            // is read through its accessor.
            return ((this.push_url_params_override == null) ? (that.push_url_params_override() == null) : this.push_url_params_override.equals(that.push_url_params_override()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a null field the hash is 1 * 1000003 ^ 0 = 1000003. Otherwise the string's hash is
        // xored into 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (this.push_url_params_override == null) ? 0 : this.push_url_params_override.hashCode();
        return h;
    }
}
