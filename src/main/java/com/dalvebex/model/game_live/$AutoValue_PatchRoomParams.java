/*
 * Bundles five optional values, a status, game id, numeric mode, game room id and room password,
 * into an immutable object. Any of the five may be null, and toString, equals and hashCode each
 * visit all five in the declared order, so adding a field means updating the constructor, the
 * accessors and those three methods together.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $AutoValue_PatchRoomParams extends PatchRoomParams {
    private final String status;
    private final String game_id;
    /**
     * Boxed, so a null mode stays distinct from mode 0 here and in equals and hashCode.
     */
    private final Integer mode;
    private final String game_room_id;
    private final String game_room_password;

    $AutoValue_PatchRoomParams(
            @Nullable String status,
            @Nullable String game_id,
            @Nullable Integer mode,
            @Nullable String game_room_id,
            @Nullable String game_room_password) {
        this.status = status;
        this.game_id = game_id;
        this.mode = mode;
        this.game_room_id = game_room_id;
        this.game_room_password = game_room_password;
    }

    @Nullable
    @Override
    public String status() {
        return status;
    }

    @Nullable
    @Override
    public String game_id() {
        return game_id;
    }

    @Nullable
    @Override
    public Integer mode() {
        return mode;
    }

    @Nullable
    @Override
    public String game_room_id() {
        return game_room_id;
    }

    @Nullable
    @Override
    public String game_room_password() {
        return game_room_password;
    }

    @Override
    public String toString() {
        return "PatchRoomParams{"
                + "status=" + status + ", "
                + "game_id=" + game_id + ", "
                + "mode=" + mode + ", "
                + "game_room_id=" + game_room_id + ", "
                + "game_room_password=" + game_room_password
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PatchRoomParams) {
            PatchRoomParams that = (PatchRoomParams) o;
            // Uses each field's equals, so an Integer mode of 5 matches another 5 by value rather
            // than by reference; null matches only null.
            return ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()))
                && ((this.game_id == null) ? (that.game_id() == null) : this.game_id.equals(that.game_id()))
                && ((this.mode == null) ? (that.mode() == null) : this.mode.equals(that.mode()))
                && ((this.game_room_id == null) ? (that.game_room_id() == null) : this.game_room_id.equals(that.game_room_id()))
                && ((this.game_room_password == null) ? (that.game_room_password() == null) : this.game_room_password.equals(that.game_room_password()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 1000003 and XORs in one field's hash, with 0
        // for null, so field position matters: swapping the values of game_id and game_room_id
        // generally changes the hash.
        int h = 1;
        h *= 1000003;
        h ^= (this.status == null) ? 0 : this.status.hashCode();
        h *= 1000003;
        h ^= (this.game_id == null) ? 0 : this.game_id.hashCode();
        h *= 1000003;
        h ^= (this.mode == null) ? 0 : this.mode.hashCode();
        h *= 1000003;
        h ^= (this.game_room_id == null) ? 0 : this.game_room_id.hashCode();
        h *= 1000003;
        h ^= (this.game_room_password == null) ? 0 : this.game_room_password.hashCode();
        return h;
    }
}
