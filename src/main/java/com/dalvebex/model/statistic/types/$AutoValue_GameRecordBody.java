/*
 * Holds a GameRecordBody's two nullable strings in final fields and gives them value semantics.
 * equals, hashCode and toString are all derived from both fields, so two bodies with the same
 * strings are interchangeable; AutoValue_GameRecordBody supplies the concrete class.
 */
package com.dalvebex.model.statistic.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_GameRecordBody extends GameRecordBody {
    private final String exit_from;
    private final String score;

    $AutoValue_GameRecordBody(
            @Nullable String exit_from,
            @Nullable String score) {
        this.exit_from = exit_from;
        this.score = score;
    }

    @Override
    @Nullable
    public String exit_from() {
        return this.exit_from;
    }

    @Override
    @Nullable
    public String score() {
        return this.score;
    }

    @Override
    public String toString() {
        return "GameRecordBody{"
                + "exit_from=" + exit_from
                + ", score=" + score
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any GameRecordBody counts, read through its accessors, and two nulls match; for example
        // two bodies with exit_from null and equal scores are equal.
        if (o instanceof GameRecordBody) {
            GameRecordBody that = (GameRecordBody) o;
            return ((this.exit_from == null) ? (that.exit_from() == null) : this.exit_from.equals(that.exit_from()))
                    && ((this.score == null) ? (that.score() == null) : this.score.equals(that.score()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 1 multiplied by 1000003 twice, which wraps in int
        // arithmetic to -721379959; a non-null field XORs its string hash in after its multiply.
        int h = 1;
        h *= 1000003;
        h ^= (this.exit_from == null) ? 0 : this.exit_from.hashCode();
        h *= 1000003;
        h ^= (this.score == null) ? 0 : this.score.hashCode();
        return h;
    }
}
