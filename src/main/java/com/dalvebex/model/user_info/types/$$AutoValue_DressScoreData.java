/*
 * Holds two long scores in final fields and gives value equality over them. equals compares both
 * with ==, and hashCode folds each to an int before mixing it in.
 */
package com.dalvebex.model.user_info.types;

/**
 * Immutable properties of DressScoreData, with equals, hashCode and toString over all of them.
 */
abstract class $$AutoValue_DressScoreData extends DressScoreData {
    private final long dress_score;
    private final long total_dress_score;

    /**
     * No relation between the two values is checked, so negatives and a dress_score above
     * total_dress_score are both accepted.
     */
    $$AutoValue_DressScoreData(
            long dress_score,
            long total_dress_score) {
        this.dress_score = dress_score;
        this.total_dress_score = total_dress_score;
    }

    @Override
    public long dress_score() {
        return dress_score;
    }

    @Override
    public long total_dress_score() {
        return total_dress_score;
    }

    @Override
    public String toString() {
        return "DressScoreData{"
                + "dress_score=" + dress_score + ", "
                + "total_dress_score=" + total_dress_score
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DressScoreData) {
            DressScoreData that = (DressScoreData) o;
            return (this.dress_score == that.dress_score())
                    && (this.total_dress_score == that.total_dress_score());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the long as Long.hashCode does, XORing the high 32 bits onto the low 32: 5 gives
        // 5, while 0x100000001 gives 1 ^ 1 = 0.
        h ^= (int) ((dress_score >>> 32) ^ dress_score);
        h *= 1000003;
        h ^= (int) ((total_dress_score >>> 32) ^ total_dress_score);
        return h;
    }
}
