/*
 * Holds an optional title and type plus an int counter as an immutable value. equals, hashCode and
 * toString are all built from these three fields, so equal values hash alike.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $AutoValue_WebPkStartData extends WebPkStartData {
    private final String title;
    private final String type;
    private final int rank_fighting_remaining;

    $AutoValue_WebPkStartData(
            @Nullable String title,
            @Nullable String type,
            int rank_fighting_remaining) {
        this.title = title;
        this.type = type;
        this.rank_fighting_remaining = rank_fighting_remaining;
    }

    @Nullable
    @Override
    public String title() {
        return title;
    }

    @Nullable
    @Override
    public String type() {
        return type;
    }

    @Override
    public int rank_fighting_remaining() {
        return rank_fighting_remaining;
    }

    @Override
    public String toString() {
        return "WebPkStartData{"
                + "title=" + title + ", "
                + "type=" + type + ", "
                + "rank_fighting_remaining=" + rank_fighting_remaining
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WebPkStartData) {
            WebPkStartData that = (WebPkStartData) o;
            // The strings match when both are null or equal, and the int compares by value. The
            // other side is read through its accessors, so any WebPkStartData with the same values
            // counts as equal.
            return ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
                && (this.rank_fighting_remaining == that.rank_fighting_remaining());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        // The int is XORed in as is, so two values that differ only in that counter, say 3 and 4,
        // end with different hashes.
        h ^= this.rank_fighting_remaining;
        return h;
    }
}
