/*
 * Holds the caller name, avatar URL and price, and gives CallInfo value semantics. The two strings
 * may be null. equals and hashCode treat null as a value of its own.
 */
package com.dalvebex.model.call;

import android.support.annotation.Nullable;

abstract class $AutoValue_CallInfo extends CallInfo {
    private final String username;
    private final String avatar_url;
    private final int price;

    $AutoValue_CallInfo(
            @Nullable String username,
            @Nullable String avatar_url,
            int price) {
        this.username = username;
        this.avatar_url = avatar_url;
        this.price = price;
    }

    @Override
    @Nullable
    public String username() {
        return this.username;
    }

    @Override
    @Nullable
    public String avatar_url() {
        return this.avatar_url;
    }

    @Override
    public int price() {
        return this.price;
    }

    @Override
    public String toString() {
        return "CallInfo{"
                + "username=" + username
                + ", avatar_url=" + avatar_url
                + ", price=" + price
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CallInfo) {
            CallInfo that = (CallInfo) o;
            // Null-safe comparison: two null usernames are equal, and null never equals a non-null
            // string. The other side is read through its accessors, so any CallInfo implementation
            // can compare equal.
            return ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
                    && ((this.avatar_url == null) ? (that.avatar_url() == null) : this.avatar_url.equals(that.avatar_url()))
                    && (this.price == that.price());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each property is folded in turn by multiplying by 1000003 and then XORing, so the order
        // matters. A null string counts as 0, so username null and price 0 give h = (1000003 *
        // 1000003) * 1000003 in int arithmetic, wrapping on overflow.
        int h = 1;
        h *= 1000003;
        h ^= (this.username == null) ? 0 : this.username.hashCode();
        h *= 1000003;
        h ^= (this.avatar_url == null) ? 0 : this.avatar_url.hashCode();
        h *= 1000003;
        // The int price is XORed in directly, without further hashing.
        h ^= this.price;
        return h;
    }
}
