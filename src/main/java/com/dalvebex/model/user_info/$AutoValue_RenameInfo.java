/*
 * Wraps one int count as a value object; equals accepts any RenameInfo whose count() matches, so
 * hashCode mixes in only that int.
 */
package com.dalvebex.model.user_info;

/**
 * Immutable properties of RenameInfo, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_RenameInfo extends RenameInfo {
    private final int count;

    $AutoValue_RenameInfo(
            int count) {
        this.count = count;
    }

    @Override
    public int count() {
        return count;
    }

    @Override
    public String toString() {
        return "RenameInfo{"
                + "count=" + count
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RenameInfo) {
            RenameInfo that = (RenameInfo) o;
            // Compares through that.count() rather than the field, so any RenameInfo
            // implementation can match by its accessor.
            return (this.count == that.count());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A count of 0 yields 1000003, the bare multiplier.
        int h = 1;
        h *= 1000003;
        h ^= count;
        return h;
    }
}
