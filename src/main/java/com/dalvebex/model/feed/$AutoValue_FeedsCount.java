/*
 * Immutable pair of int counts, compared and hashed field by field.
 */
package com.dalvebex.model.feed;

abstract class $AutoValue_FeedsCount extends FeedsCount {
    private final int feed_count;
    private final int feed_star_count;

    $AutoValue_FeedsCount(
            int feed_count,
            int feed_star_count) {
        this.feed_count = feed_count;
        this.feed_star_count = feed_star_count;
    }

    @Override
    public int feed_count() {
        return feed_count;
    }

    @Override
    public int feed_star_count() {
        return feed_star_count;
    }

    @Override
    public String toString() {
        return "FeedsCount{"
                + "feed_count=" + feed_count + ", "
                + "feed_star_count=" + feed_star_count
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FeedsCount) {
            FeedsCount that = (FeedsCount) o;
            // Equal only when both counts match. The other side is read through its accessors, so
            // any FeedsCount subtype can be compared.
            return (this.feed_count == that.feed_count())
                && (this.feed_star_count == that.feed_star_count());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, feed_count 0 gives (1 * 1000003) ^ 0 = 1000003. That value is multiplied by
        // 1000003, wrapping on int overflow, before feed_star_count is XORed in.
        int h = 1;
        h *= 1000003;
        h ^= this.feed_count;
        h *= 1000003;
        h ^= this.feed_star_count;
        return h;
    }
}
