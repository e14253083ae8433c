/*
 * Wraps a single int, month_score, with value-based equals and hashCode.
 */
package com.dalvebex.model.user_info;

/**
 * Immutable properties of CharmInfo, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_CharmInfo extends CharmInfo {
    private final int month_score;

    $AutoValue_CharmInfo(
            int month_score) {
        this.month_score = month_score;
    }

    @Override
    public int month_score() {
        return month_score;
    }

    @Override
    public String toString() {
        return "CharmInfo{"
                + "month_score=" + month_score
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any CharmInfo matches on an equal month_score, whatever its concrete class.
        if (o instanceof CharmInfo) {
            CharmInfo that = (CharmInfo) o;
            return (this.month_score == that.month_score());
        }
        return false;
    }

    /**
     * With month_score 7 the result is 1 × 1000003 = 1000003, and 1000003 XOR 7 = 1000004; equal
     * scores always give equal hashes.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= month_score;
        return h;
    }
}
