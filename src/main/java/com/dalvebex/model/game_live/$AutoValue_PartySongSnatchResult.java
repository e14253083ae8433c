/*
 * Carries an optional user and song name as an immutable pair, with string form, equality and hash
 * built from both values, either of which may be null.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

abstract class $AutoValue_PartySongSnatchResult extends PartySongSnatchResult {
    private final BasicUser snatch_user;
    private final String song_name;

    $AutoValue_PartySongSnatchResult(
            @Nullable BasicUser snatch_user,
            @Nullable String song_name) {
        this.snatch_user = snatch_user;
        this.song_name = song_name;
    }

    @Nullable
    @Override
    public BasicUser snatch_user() {
        return snatch_user;
    }

    @Nullable
    @Override
    public String song_name() {
        return song_name;
    }

    @Override
    public String toString() {
        return "PartySongSnatchResult{"
                + "snatch_user=" + snatch_user + ", "
                + "song_name=" + song_name
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PartySongSnatchResult) {
            PartySongSnatchResult that = (PartySongSnatchResult) o;
            // Field by field, null equals only null, and the other side is read through its
            // accessors, so any PartySongSnatchResult implementation with the same values matches.
            return ((this.snatch_user == null) ? (that.snatch_user() == null) : this.snatch_user.equals(that.snatch_user()))
                && ((this.song_name == null) ? (that.song_name() == null) : this.song_name.equals(that.song_name()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Null fields contribute 0, so two instances with both fields null both hash to 1000003 *
        // 1000003 with int overflow, as equals requires.
        h ^= (this.snatch_user == null) ? 0 : this.snatch_user.hashCode();
        h *= 1000003;
        h ^= (this.song_name == null) ? 0 : this.song_name.hashCode();
        return h;
    }
}
