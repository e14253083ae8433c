/*
 * Holds the three nullable strings of a feed notice and gives them value semantics. equals,
 * hashCode and toString all read the same fields in the same order: type, content, feed_uniq_id.
 * Two notices made from the same strings are therefore equal, whether FeedNoticeInfo.create made
 * them or the JSON adapter did.
 */
package com.dalvebex.model.feed_notice;

import android.support.annotation.Nullable;

abstract class $AutoValue_FeedNoticeInfo extends FeedNoticeInfo {
    private final String type;
    private final String content;
    private final String feed_uniq_id;

    $AutoValue_FeedNoticeInfo(
            @Nullable String type,
            @Nullable String content,
            @Nullable String feed_uniq_id) {
        this.type = type;
        this.content = content;
        this.feed_uniq_id = feed_uniq_id;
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
    @Nullable
    public String feed_uniq_id() {
        return this.feed_uniq_id;
    }

    @Override
    public String toString() {
        return "FeedNoticeInfo{"
                + "type=" + type
                + ", content=" + content
                + ", feed_uniq_id=" + feed_uniq_id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the other object's accessors, so any FeedNoticeInfo can match; a field
        // counts as equal when both sides are null.
        if (o instanceof FeedNoticeInfo) {
            FeedNoticeInfo that = (FeedNoticeInfo) o;
            return ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
                    && ((this.content == null) ? (that.content() == null) : this.content.equals(that.content()))
                    && ((this.feed_uniq_id == null) ? (that.feed_uniq_id() == null) : this.feed_uniq_id.equals(that.feed_uniq_id()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field in turn by multiplying by a constant and then XOR-ing its hash, with 0
        // for null. With every field null, h goes 1, then 1000003, then wraps to -721379959 on the
        // second multiply.
        int h = 1;
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (this.content == null) ? 0 : this.content.hashCode();
        h *= 1000003;
        h ^= (this.feed_uniq_id == null) ? 0 : this.feed_uniq_id.hashCode();
        return h;
    }
}
