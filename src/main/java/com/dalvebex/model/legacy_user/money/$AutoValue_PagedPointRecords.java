/*
 * Immutable PagedPointRecords holding an int next and a nullable list of PointRecord. toString,
 * equals and hashCode are based on both values.
 */
package com.dalvebex.model.legacy_user.money;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_PagedPointRecords extends PagedPointRecords {
    private final int next;
    private final List<PointRecord> data;

    $AutoValue_PagedPointRecords(
            int next,
            @Nullable List<PointRecord> data) {
        this.next = next;
        // The list reference is stored as given. Later changes to the caller's list therefore show
        // through data() and alter equals and hashCode.
        this.data = data;
    }

    @Override
    public int next() {
        return this.next;
    }

    @Override
    @Nullable
    public List<PointRecord> data() {
        return this.data;
    }

    @Override
    public String toString() {
        return "PagedPointRecords{"
                + "next=" + next
                + ", data=" + data
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PagedPointRecords) {
            PagedPointRecords that = (PagedPointRecords) o;
            return (this.next == that.next())
                    && ((this.data == null) ? (that.data() == null) : this.data.equals(that.data()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Example: next = 2 with data null gives (1000001 * 1000003) ^ 0 in int arithmetic, since
        // 1000003 ^ 2 is 1000001.
        h ^= this.next;
        h *= 1000003;
        h ^= (this.data == null) ? 0 : this.data.hashCode();
        return h;
    }
}
