/*
 * Holds six values of a pre-PK record and gives them value semantics. The constructor stores each
 * argument as given, and each accessor returns its stored field. toString lists the fields in
 * declaration order. equals and hashCode both use the same six fields, so objects that compare
 * equal also hash alike. The four string fields may be null; the two int fields cannot be.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $$AutoValue_WebPkPreData extends WebPkPreData {

    private final String title;
    private final String brief;
    private final String type;
    private final String start_at_txt;
    private final int rank_fighting_remaining;
    private final int rank_displaying_remaining;

    /**
     * Stores the arguments without checks, so any of the four strings may stay null and every
     * method below must allow for that.
     */
    $$AutoValue_WebPkPreData(
            @Nullable String title,
            @Nullable String brief,
            @Nullable String type,
            @Nullable String start_at_txt,
            int rank_fighting_remaining,
            int rank_displaying_remaining) {
        this.title = title;
        this.brief = brief;
        this.type = type;
        this.start_at_txt = start_at_txt;
        this.rank_fighting_remaining = rank_fighting_remaining;
        this.rank_displaying_remaining = rank_displaying_remaining;
    }

    @Nullable
    @Override
    public String title() {
        return title;
    }

    @Nullable
    @Override
    public String brief() {
        return brief;
    }

    @Nullable
    @Override
    public String type() {
        return type;
    }

    @Nullable
    @Override
    public String start_at_txt() {
        return start_at_txt;
    }

    @Override
    public int rank_fighting_remaining() {
        return rank_fighting_remaining;
    }

    @Override
    public int rank_displaying_remaining() {
        return rank_displaying_remaining;
    }

    @Override
    public String toString() {
        return "WebPkPreData{"
                + "title=" + title + ", "
                + "brief=" + brief + ", "
                + "type=" + type + ", "
                + "start_at_txt=" + start_at_txt + ", "
                + "rank_fighting_remaining=" + rank_fighting_remaining + ", "
                + "rank_displaying_remaining=" + rank_displaying_remaining
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any WebPkPreData, not only this class, and reads the other side through its
        // accessors, so another implementation holding the same values compares equal.
        if (o instanceof WebPkPreData) {
            WebPkPreData that = (WebPkPreData) o;
            // Null-aware comparison: two nulls match, and a null against a non-null string does
            // not, so equals on a null field is never called.
            return ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                    && ((this.brief == null) ? (that.brief() == null) : this.brief.equals(that.brief()))
                    && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
                    && ((this.start_at_txt == null) ? (that.start_at_txt() == null) : this.start_at_txt.equals(that.start_at_txt()))
                    && (this.rank_fighting_remaining == that.rank_fighting_remaining())
                    && (this.rank_displaying_remaining == that.rank_displaying_remaining());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field, with int overflow
        // simply wrapping, and a null string adds 0. For example, with all strings null and both
        // ints 0, h is 1000003 raised to the sixth power, wrapped to 32 bits.
        int h = 1;
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (brief == null) ? 0 : brief.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (start_at_txt == null) ? 0 : start_at_txt.hashCode();
        h *= 1000003;
        h ^= rank_fighting_remaining;
        h *= 1000003;
        h ^= rank_displaying_remaining;
        return h;
    }

}
