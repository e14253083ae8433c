/*
 * Stores a single int score and gives DouDiZhuTalent value semantics. equals compares score with
 * any DouDiZhuTalent through its accessor, and hashCode mixes the score in once, so equal scores
 * hash equal.
 */
package com.dalvebex.model.game.doudizhu;

abstract class $AutoValue_DouDiZhuTalent extends DouDiZhuTalent {
    private final int score;

    $AutoValue_DouDiZhuTalent(
            int score) {
        this.score = score;
    }

    @Override
    public int score() {
        return score;
    }

    @Override
    public String toString() {
        return "DouDiZhuTalent{"
                + "score=" + score
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DouDiZhuTalent) {
            DouDiZhuTalent that = (DouDiZhuTalent) o;
            return (this.score == that.score());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // For score 5, h becomes 1000003 ^ 5 = 1000006.
        h ^= this.score;
        return h;
    }
}
