/*
 * Wraps a single int count as a value with equality, hashing and a text form.
 */
package com.dalvebex.model.feed;

abstract class $AutoValue_FeedCountInfo extends FeedCountInfo {
    private final int count;

    $AutoValue_FeedCountInfo(
            int count) {
        // Any int is accepted, including zero and negatives.
        this.count = count;
    }

    @Override
    public int count() {
        return count;
    }

    @Override
    public String toString() {
        return "FeedCountInfo{"
                + "count=" + count
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FeedCountInfo) {
            FeedCountInfo that = (FeedCountInfo) o;
            return (this.count == that.count());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For count = 5, h becomes 1 * 1000003 = 1000003, and 1000003 XOR 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= this.count;
        return h;
    }
}
