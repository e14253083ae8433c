/*
 * Immutable LatestNoticeInfo with two nullable strings and value-based equality.
 * AutoValue_LatestNoticeInfo extends it with the JSON adapter and is the class that gets
 * instantiated.
 */
package com.dalvebex.model.latest_notice;

import android.support.annotation.Nullable;

abstract class $AutoValue_LatestNoticeInfo extends LatestNoticeInfo {
    private final String type;
    private final String content;

    $AutoValue_LatestNoticeInfo(
            @Nullable String type,
            @Nullable String content) {
        this.type = type;
        this.content = content;
    }

    @Override
    @Nullable
    public String type() {
        return this.type;
    }

    @Override
    @Nullable
    public String content() {
        return this.content;
    }

    @Override
    public String toString() {
        return "LatestNoticeInfo{"
                + "type=" + type
                + ", content=" + content
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LatestNoticeInfo) {
            LatestNoticeInfo that = (LatestNoticeInfo) o;
            // Both fields must match, and null matches only null. Comparing through the accessors
            // lets any LatestNoticeInfo implementation be equal to this one.
            return ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
                    && ((this.content == null) ? (that.content() == null) : this.content.equals(that.content()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds type in before content, so swapping the two strings normally changes the hash.
        // With both null, the result is 1000003 times 1000003 with int overflow.
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (this.content == null) ? 0 : this.content.hashCode();
        return h;
    }
}
