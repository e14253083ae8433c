/*
 * Holds one page of ApiNewFriendRecord entries and an int next, both fixed at construction.
 * toString, equals and hashCode are built from exactly those two values, so pages with the same
 * next and equal lists are interchangeable.
 */
package com.dalvebex.model.user_info.types;

import java.util.List;

/**
 * Immutable properties of PagedNewFriendRecord, with equals, hashCode and toString over all of
 * them.
 * The constructor rejects a null data.
 */
abstract class $AutoValue_PagedNewFriendRecord extends PagedNewFriendRecord {
    private final int next;
    private final List<ApiNewFriendRecord> data;

    $AutoValue_PagedNewFriendRecord(
            int next,
            List<ApiNewFriendRecord> data) {
        this.next = next;
        // Rejecting null here lets data() always return a list, and lets equals and hashCode call
        // data.equals and data.hashCode without guarding.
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
    public List<ApiNewFriendRecord> data() {
        return data;
    }

    @Override
    public String toString() {
        return "PagedNewFriendRecord{"
                + "next=" + next + ", "
                + "data=" + data
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PagedNewFriendRecord qualifies, not only this subclass. Equality then depends only
        // on next and on the lists' own equals.
        if (o instanceof PagedNewFriendRecord) {
            PagedNewFriendRecord that = (PagedNewFriendRecord) o;
            return (this.next == that.next())
                    && (this.data.equals(that.data()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal next and equal lists always produce the same h, because both
        // go through the same fixed multiply-and-XOR steps in the same order.
        int h = 1;
        h *= 1000003;
        h ^= next;
        h *= 1000003;
        h ^= data.hashCode();
        return h;
    }
}
