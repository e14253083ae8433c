/*
 * Stores a using count and a MarriageInfo list for an abstract MarriageData, so instances exist
 * only through a concrete subclass. Equality and the hash both rely on the list's own equals and
 * hashCode, so element order matters as for any List, and the list reference is kept as passed in.
 */
package com.dalvebex.model.user_info.types;

import java.util.List;

/**
 * Immutable properties of MarriageData, with equals, hashCode and toString over all of them.
 * The constructor rejects a null list.
 */
abstract class $$AutoValue_MarriageData extends MarriageData {
    private final int using;
    private final List<MarriageInfo> list;

    $$AutoValue_MarriageData(
            int using,
            List<MarriageInfo> list) {
        this.using = using;
        // Checked here so that equals and hashCode can call list methods with no null guard.
        if (list == null) {
            throw new NullPointerException("Null list");
        }
        this.list = list;
    }

    @Override
    public int using() {
        return using;
    }

    @Override
    public List<MarriageInfo> list() {
        return list;
    }

    @Override
    public String toString() {
        return "MarriageData{"
                + "using=" + using + ", "
                + "list=" + list
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MarriageData) {
            MarriageData that = (MarriageData) o;
            return (this.using == that.using())
                    && (this.list.equals(that.list()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // For example, using=5 turns h into 1000003 ^ 5 = 1000006 before the next multiply.
        h ^= using;
        h *= 1000003;
        h ^= list.hashCode();
        return h;
    }
}
