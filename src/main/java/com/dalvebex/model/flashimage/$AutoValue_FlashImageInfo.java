/*
 * Gives FlashImageInfo value semantics over its url and expired flag. A copy made by markExpired
 * is therefore unequal to the original, even though the url matches.
 */
package com.dalvebex.model.flashimage;

import android.support.annotation.Nullable;

abstract class $AutoValue_FlashImageInfo extends FlashImageInfo {
    private final String url;
    private final boolean expired;

    $AutoValue_FlashImageInfo(
            @Nullable String url,
            boolean expired) {
        this.url = url;
        this.expired = expired;
    }

    @Override
    @Nullable
    public String url() {
        return this.url;
    }

    @Override
    public boolean expired() {
        return this.expired;
    }

    @Override
    public String toString() {
        return "FlashImageInfo{"
                + "url=" + url
                + ", expired=" + expired
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FlashImageInfo) {
            FlashImageInfo that = (FlashImageInfo) o;
            // Matches any FlashImageInfo through its accessors; url is compared null-safely and
            // expired directly.
            return ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
                    && (this.expired == that.expired());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. With a null url,
        // h is already -721379959 before this XOR.
        h ^= this.expired ? 1231 : 1237;
        return h;
    }
}
