/*
 * Holds one page of UserExtraInfo entries and an int next, both immutable after construction.
 * Equality, hashing and the printed form use both values and nothing else.
 */
package com.dalvebex.model.user_info.types;

import java.util.List;

/**
 * Immutable properties of PagedUserExtraInfo, with equals, hashCode and toString over all of them.
 * The constructor rejects a null data.
 */
abstract class $AutoValue_PagedUserExtraInfo extends PagedUserExtraInfo {
    private final int next;
    private final List<UserExtraInfo> data;

    $AutoValue_PagedUserExtraInfo(
            int next,
            List<UserExtraInfo> data) {
        this.next = next;
        // The list must be present. A page with no entries has to be passed as an empty list, not
        // null.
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
    public List<UserExtraInfo> data() {
        return data;
    }

    @Override
    public String toString() {
        return "PagedUserExtraInfo{"
                + "next=" + next + ", "
                + "data=" + data
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparing by the getters of any PagedUserExtraInfo means two different implementations
        // with equal next and data are equal.
        if (o instanceof PagedUserExtraInfo) {
            PagedUserExtraInfo that = (PagedUserExtraInfo) o;
            return (this.next == that.next())
                    && (this.data.equals(that.data()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The order of mixing matters. next goes in first and the list hash second, so swapping
        // the steps would change every hash without changing equals.
        int h = 1;
        h *= 1000003;
        h ^= next;
        h *= 1000003;
        h ^= data.hashCode();
        return h;
    }
}
