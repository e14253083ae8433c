/*
 * Holds a win count and a GameInfo that may be null, as the values of LatestNotice.LatestGame.
 * Equality and hashing cover both values, comparing the count by value and the game through
 * GameInfo.equals with a null guard.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.dalvebex.model.game.GameInfo;

/**
 * Immutable properties of LatestGame, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_LatestNotice_LatestGame extends LatestNotice.LatestGame {
    private final int win_count;
    private final GameInfo game_info;

    $AutoValue_LatestNotice_LatestGame(
            int win_count,
            @Nullable GameInfo game_info) {
        this.win_count = win_count;
        this.game_info = game_info;
    }

    @Override
    public int win_count() {
        return win_count;
    }

    @Nullable
    @Override
    public GameInfo game_info() {
        return game_info;
    }

    @Override
    public String toString() {
        return "LatestGame{"
                + "win_count=" + win_count + ", "
                + "game_info=" + game_info
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LatestNotice.LatestGame) {
            LatestNotice.LatestGame that = (LatestNotice.LatestGame) o;
            // win_count is a primitive, so == is enough; game_info needs the guard because a null
            // game is allowed.
            return (this.win_count == that.win_count())
                    && ((this.game_info == null) ? (that.game_info() == null) : this.game_info.equals(that.game_info()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // An int goes into the hash as is, without folding; a win_count of 0 leaves h at 1000003
        // before the game step.
        h ^= win_count;
        h *= 1000003;
        // A null game adds 0, so it hashes the same as a GameInfo whose own hashCode is 0.
        h ^= (game_info == null) ? 0 : game_info.hashCode();
        return h;
    }
}
