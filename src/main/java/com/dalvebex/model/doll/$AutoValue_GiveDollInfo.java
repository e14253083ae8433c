/*
 * Holds a given doll's name and icon URL, either of which may be null, and gives the value its
 * identity. equals, hashCode and toString all use both fields, so two instances with the same
 * strings are interchangeable.
 */
package com.dalvebex.model.doll;

import android.support.annotation.Nullable;

abstract class $AutoValue_GiveDollInfo extends GiveDollInfo {
    private final String doll_name;
    private final String icon_url;

    $AutoValue_GiveDollInfo(
            @Nullable String doll_name,
            @Nullable String icon_url) {
        this.doll_name = doll_name;
        this.icon_url = icon_url;
    }

    @Override
    @Nullable
    public String doll_name() {
        return this.doll_name;
    }

    @Override
    @Nullable
    public String icon_url() {
        return this.icon_url;
    }

    @Override
    public String toString() {
        return "GiveDollInfo{"
                + "doll_name=" + doll_name
                + ", icon_url=" + icon_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GiveDollInfo) {
            GiveDollInfo that = (GiveDollInfo) o;
            // Accepts any GiveDollInfo and reads the other side through its accessors. Two nulls
            // match, but a null never matches a string.
            return ((this.doll_name == null) ? (that.doll_name() == null) : this.doll_name.equals(that.doll_name()))
                    && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying and then XOR-ing, with null counted as 0, so the
        // field order affects the result. With both fields null, h is 1000003 squared wrapped to
        // int, which is -721379959.
        int h = 1;
        h *= 1000003;
        h ^= (this.doll_name == null) ? 0 : this.doll_name.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        return h;
    }
}
