/*
 * Immutable holder of a single int left_count, equal to any SuperFeedLeftCount with the same
 * count.
 */
package com.dalvebex.model.feed;

abstract class $AutoValue_SuperFeedLeftCount extends SuperFeedLeftCount {
    private final int left_count;

    $AutoValue_SuperFeedLeftCount(
            int left_count) {
        // Any int is accepted, including zero and negatives.
        this.left_count = left_count;
    }

    @Override
    public int left_count() {
        return left_count;
    }

    @Override
    public String toString() {
        return "SuperFeedLeftCount{"
                + "left_count=" + left_count
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SuperFeedLeftCount) {
            SuperFeedLeftCount that = (SuperFeedLeftCount) o;
            return (this.left_count == that.left_count());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, left_count 5 gives 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= this.left_count;
        return h;
    }
}
