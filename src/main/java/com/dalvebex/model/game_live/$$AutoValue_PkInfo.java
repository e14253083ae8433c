/*
 * Immutable holder behind PkInfo. The constructor stores a nullable id, a remain_seconds count and
 * a nullable rank_list, and the accessors return them. equals, hashCode and toString all work over
 * the same three fields in the same order, so equal objects hash alike.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $$AutoValue_PkInfo extends PkInfo {
    private final String id;
    private final long remain_seconds;
    /**
     * Holds the caller's list reference itself. If that list changes later, this object's equals
     * and hashCode change with it.
     */
    private final List<PkRankData> rank_list;

    $$AutoValue_PkInfo(
            @Nullable String id,
            long remain_seconds,
            @Nullable List<PkRankData> rank_list) {
        this.id = id;
        this.remain_seconds = remain_seconds;
        this.rank_list = rank_list;
    }

    @Nullable
    @Override
    public String id() {
        return id;
    }

    @Override
    public long remain_seconds() {
        return remain_seconds;
    }

    @Nullable
    @Override
    public List<PkRankData> rank_list() {
        return rank_list;
    }

    @Override
    public String toString() {
        return "PkInfo{"
                + "id=" + id + ", "
                + "remain_seconds=" + remain_seconds + ", "
                + "rank_list=" + rank_list
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PkInfo) {
            PkInfo that = (PkInfo) o;
            // A null id or list matches only null. An empty list does not equal a null one, and
            // List.equals makes element order count.
            return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
                && (this.remain_seconds == that.remain_seconds())
                && ((this.rank_list == null) ? (that.rank_list() == null) : this.rank_list.equals(that.rank_list()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        // Folds the long into an int by XORing its high and low halves; for example, -1 becomes
        // 0xFFFFFFFF00000000, which casts to 0.
        h ^= (int) ((this.remain_seconds >>> 32) ^ this.remain_seconds);
        h *= 1000003;
        h ^= (this.rank_list == null) ? 0 : this.rank_list.hashCode();
        return h;
    }
}
