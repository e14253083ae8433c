/*
 * Keeps a FeedExposeInfo's optional uniq_id and its position, expose and mode ints in final
 * fields. toString, equals and hashCode are defined over all four, so instances compare by value
 * even when uniq_id is null.
 */
package com.dalvebex.model.statistic;

import android.support.annotation.Nullable;

abstract class $AutoValue_FeedExposeInfo extends FeedExposeInfo {
    private final String uniq_id;
    private final int position;
    private final int expose;
    private final int mode;

    $AutoValue_FeedExposeInfo(
            @Nullable String uniq_id,
            int position,
            int expose,
            int mode) {
        // No null check is made here, so a null uniq_id is stored as given.
        this.uniq_id = uniq_id;
        this.position = position;
        this.expose = expose;
        this.mode = mode;
    }

    @Override
    @Nullable
    public String uniq_id() {
        return this.uniq_id;
    }

    @Override
    public int position() {
        return this.position;
    }

    @Override
    public int expose() {
        return this.expose;
    }

    @Override
    public int mode() {
        return this.mode;
    }

    @Override
    public String toString() {
        // A null uniq_id is printed as the text null.
        return "FeedExposeInfo{"
                + "uniq_id=" + uniq_id
                + ", position=" + position
                + ", expose=" + expose
                + ", mode=" + mode
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FeedExposeInfo) {
            FeedExposeInfo that = (FeedExposeInfo) o;
            // Two null uniq_ids count as equal; otherwise String.equals decides, so a null and a
            // non-null uniq_id never match.
            return ((this.uniq_id == null) ? (that.uniq_id() == null) : this.uniq_id.equals(that.uniq_id()))
                    && (this.position == that.position())
                    && (this.expose == that.expose())
                    && (this.mode == that.mode());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null uniq_id contributes 0, which keeps hashCode consistent with the null-tolerant
        // equals.
        h ^= (this.uniq_id == null) ? 0 : this.uniq_id.hashCode();
        h *= 1000003;
        h ^= this.position;
        h *= 1000003;
        h ^= this.expose;
        h *= 1000003;
        h ^= this.mode;
        return h;
    }
}
