/*
 * Holds one nullable token string and defines equality, hashing and the text form on it, treating
 * two null tokens as equal.
 */
package com.dalvebex.model.auth;

import android.support.annotation.Nullable;

abstract class $AutoValue_TZToken extends TZToken {
    private final String token;

    $AutoValue_TZToken(
            @Nullable String token) {
        this.token = token;
    }

    @Override
    @Nullable
    public String token() {
        return this.token;
    }

    @Override
    public String toString() {
        return "TZToken{"
                + "token=" + token
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TZToken) {
            TZToken that = (TZToken) o;
            return ((this.token == null) ? (that.token() == null) : this.token.equals(that.token()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null token contributes 0, so its hash is 1000003; otherwise the string's own hash is
        // xored into 1000003.
        h ^= (this.token == null) ? 0 : this.token.hashCode();
        return h;
    }
}
