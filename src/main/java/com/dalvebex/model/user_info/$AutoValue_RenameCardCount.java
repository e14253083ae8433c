/*
 * Holds a single int count read through count(), and defines value equality: two RenameCardCount
 * objects are equal when their counts match, with hashCode and toString built from that same
 * value.
 */
package com.dalvebex.model.user_info;

/**
 * Immutable properties of RenameCardCount, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_RenameCardCount extends RenameCardCount {
    private final int count;

    $AutoValue_RenameCardCount(
            int count) {
        this.count = count;
    }

    @Override
    public int count() {
        return count;
    }

    @Override
    public String toString() {
        return "RenameCardCount{"
                + "count=" + count
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RenameCardCount) {
            RenameCardCount that = (RenameCardCount) o;
            return (this.count == that.count());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from 1, multiplies by 1000003, then XORs in the count; for count 5 this gives
        // 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= count;
        return h;
    }
}
