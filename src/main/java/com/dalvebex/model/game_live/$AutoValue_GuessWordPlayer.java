/*
 * Holds a long uid, a nullable username and avatar_url, and an int score in final fields. It
 * implements GuessWordPlayer's accessors and defines toString, equals and hashCode over all four
 * values.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $AutoValue_GuessWordPlayer extends GuessWordPlayer {
    private final long uid;
    private final String username;
    private final String avatar_url;
    private final int score;

    $AutoValue_GuessWordPlayer(
            long uid,
            @Nullable String username,
            @Nullable String avatar_url,
            int score) {
        this.uid = uid;
        this.username = username;
        this.avatar_url = avatar_url;
        this.score = score;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Nullable
    @Override
    public String username() {
        return username;
    }

    @Nullable
    @Override
    public String avatar_url() {
        return avatar_url;
    }

    @Override
    public int score() {
        return score;
    }

    @Override
    public String toString() {
        return "GuessWordPlayer{"
                + "uid=" + uid + ", "
                + "username=" + username + ", "
                + "avatar_url=" + avatar_url + ", "
                + "score=" + score
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GuessWordPlayer) {
            GuessWordPlayer that = (GuessWordPlayer) o;
            // The primitive uid and score are compared with ==, and the strings with equals after
            // a null check, so two values that differ only in score are not equal.
            return (this.uid == that.uid())
                && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
                && ((this.avatar_url == null) ? (that.avatar_url() == null) : this.avatar_url.equals(that.avatar_url()))
                && (this.score == that.score());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // This is the same halves-XOR fold as Long.hashCode: a uid below 2^32 contributes its own
        // value, so uid 42 gives 42.
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        h ^= (this.username == null) ? 0 : this.username.hashCode();
        h *= 1000003;
        h ^= (this.avatar_url == null) ? 0 : this.avatar_url.hashCode();
        h *= 1000003;
        // The int score needs no folding and is XOR-ed in directly, so a score of 0 leaves the
        // hash unchanged at this step.
        h ^= this.score;
        return h;
    }
}
