/*
 * Immutable holder of three optional strings, a game id, a room id and a result, with value-based
 * equality and hashing over all three.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

abstract class $AutoValue_GameMultiResult extends GameMultiResult {
    private final String game_id;
    private final String room_id;
    private final String result;

    /**
     * No argument is checked, so an all-null instance is valid and equals any other all-null
     * instance.
     */
    $AutoValue_GameMultiResult(
            @Nullable String game_id,
            @Nullable String room_id,
            @Nullable String result) {
        this.game_id = game_id;
        this.room_id = room_id;
        this.result = result;
    }

    @Nullable
    @Override
    public String game_id() {
        return game_id;
    }

    @Nullable
    @Override
    public String room_id() {
        return room_id;
    }

    @Nullable
    @Override
    public String result() {
        return result;
    }

    @Override
    public String toString() {
        return "GameMultiResult{"
                + "game_id=" + game_id + ", "
                + "room_id=" + room_id + ", "
                + "result=" + result
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GameMultiResult) {
            GameMultiResult that = (GameMultiResult) o;
            // Each field uses the null-safe pattern: both null counts as a match, only one null
            // does not, and otherwise String.equals decides.
            return ((this.game_id == null) ? (that.game_id() == null) : this.game_id.equals(that.game_id()))
                && ((this.room_id == null) ? (that.room_id() == null) : this.room_id.equals(that.room_id()))
                && ((this.result == null) ? (that.result() == null) : this.result.equals(that.result()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0. Field order decides the result, because each step multiplies
        // the running value by 1000003 before XOR-ing in the next field.
        int h = 1;
        h *= 1000003;
        h ^= (this.game_id == null) ? 0 : this.game_id.hashCode();
        h *= 1000003;
        h ^= (this.room_id == null) ? 0 : this.room_id.hashCode();
        h *= 1000003;
        h ^= (this.result == null) ? 0 : this.result.hashCode();
        return h;
    }
}
