/*
 * Immutable value describing one game invitation: a game id that must be present, plus an optional
 * name, icon address and room id. The constructor checks the id once and stores the four strings,
 * and the accessors return them. equals, hashCode and toString each walk the same four fields in
 * the same order, so two instances built from matching values compare equal and hash alike.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

abstract class $AutoValue_GameInvitationInfo extends GameInvitationInfo {
    private final String game_id;
    private final String game_name;
    private final String game_icon_url;
    private final String game_room_id;

    $AutoValue_GameInvitationInfo(
            String game_id,
            @Nullable String game_name,
            @Nullable String game_icon_url,
            @Nullable String game_room_id) {
        // Rejecting a null game_id here is what lets equals and hashCode call game_id.equals and
        // game_id.hashCode below without a null guard; the other three fields may stay null.
        if (game_id == null) {
            throw new NullPointerException("Null game_id");
        }
        this.game_id = game_id;
        this.game_name = game_name;
        this.game_icon_url = game_icon_url;
        this.game_room_id = game_room_id;
    }

    @Override
    public String game_id() {
        return game_id;
    }

    @Nullable
    @Override
    public String game_name() {
        return game_name;
    }

    @Nullable
    @Override
    public String game_icon_url() {
        return game_icon_url;
    }

    @Nullable
    @Override
    public String game_room_id() {
        return game_room_id;
    }

    @Override
    public String toString() {
        return "GameInvitationInfo{"
                + "game_id=" + game_id + ", "
                + "game_name=" + game_name + ", "
                + "game_icon_url=" + game_icon_url + ", "
                + "game_room_id=" + game_room_id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matching is against the abstract GameInvitationInfo type and reads the other object
        // through its accessors, so any subclass holding the same four values counts as equal; a
        // null o fails instanceof and returns false.
        if (o instanceof GameInvitationInfo) {
            GameInvitationInfo that = (GameInvitationInfo) o;
            return (this.game_id.equals(that.game_id()))
                && ((this.game_name == null) ? (that.game_name() == null) : this.game_name.equals(that.game_name()))
                && ((this.game_icon_url == null) ? (that.game_icon_url() == null) : this.game_icon_url.equals(that.game_icon_url()))
                && ((this.game_room_id == null) ? (that.game_room_id() == null) : this.game_room_id.equals(that.game_room_id()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying the running value by 1000003 and then XOR-ing in
        // its hash, with null giving 0; the first step turns 1 into 1000003 before the game_id
        // hash goes in.
        int h = 1;
        h *= 1000003;
        h ^= this.game_id.hashCode();
        h *= 1000003;
        h ^= (this.game_name == null) ? 0 : this.game_name.hashCode();
        h *= 1000003;
        h ^= (this.game_icon_url == null) ? 0 : this.game_icon_url.hashCode();
        h *= 1000003;
        h ^= (this.game_room_id == null) ? 0 : this.game_room_id.hashCode();
        return h;
    }
}
