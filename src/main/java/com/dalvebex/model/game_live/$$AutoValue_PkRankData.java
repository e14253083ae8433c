/*
 * Immutable pair of a required BasicUser and an int score, with equals, hashCode and toString over
 * both.
 */
package com.dalvebex.model.game_live;

import com.dalvebex.model.user_info.types.BasicUser;

abstract class $$AutoValue_PkRankData extends PkRankData {
    private final BasicUser user;
    private final int score;

    $$AutoValue_PkRankData(
            BasicUser user,
            int score) {
        // user may never be null: a null fails here with NullPointerException, which is why equals
        // and hashCode call user's methods without a null check.
        if (user == null) {
            throw new NullPointerException("Null user");
        }
        this.user = user;
        this.score = score;
    }

    @Override
    public BasicUser user() {
        return user;
    }

    @Override
    public int score() {
        return score;
    }

    @Override
    public String toString() {
        return "PkRankData{"
                + "user=" + user + ", "
                + "score=" + score
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PkRankData) {
            PkRankData that = (PkRankData) o;
            // Reads that's accessors, so any PkRankData with an equal user and the same score
            // matches.
            return (this.user.equals(that.user()))
                && (this.score == that.score());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.user.hashCode();
        h *= 1000003;
        h ^= this.score;
        return h;
    }
}
