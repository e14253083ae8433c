/*
 * Holds one page of Follower entries together with an int next, both fixed when the object is
 * built. toString, equals and hashCode are all computed from exactly these two values.
 */
package com.dalvebex.model.user_info.types;

import java.util.List;

/**
 * Immutable properties of PagedFollowing, with equals, hashCode and toString over all of them.
 * The constructor rejects a null data.
 */
abstract class $AutoValue_PagedFollowing extends PagedFollowing {
    private final int next;
    private final List<Follower> data;

    $AutoValue_PagedFollowing(
            int next,
            List<Follower> data) {
        this.next = next;
        // A null list fails here at construction, so data(), equals and hashCode can call methods
        // on data without checking it first.
        if (data == null) {
            throw new NullPointerException("Null data");
        }
        this.data = data;
    }

    @Override
    public int next() {
        return next;
    }

    @Override
    public List<Follower> data() {
        return data;
    }

    @Override
    public String toString() {
        return "PagedFollowing{"
                + "next=" + next + ", "
                + "data=" + data
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The check is against the parent type, so any PagedFollowing with the same next and an
        // equal list counts as equal, whatever its concrete class.
        if (o instanceof PagedFollowing) {
            PagedFollowing that = (PagedFollowing) o;
            return (this.next == that.next())
                    && (this.data.equals(that.data()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Seed 1, multiply by 1000003, then XOR in each property. For example, next 5 gives
        // 1000003 ^ 5 = 1000006 before the list hash is mixed in. The products wrap on int
        // overflow.
        int h = 1;
        h *= 1000003;
        h ^= next;
        h *= 1000003;
        h ^= data.hashCode();
        return h;
    }
}
