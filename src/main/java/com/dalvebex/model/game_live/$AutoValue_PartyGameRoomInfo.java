/*
 * Pairs a required room description with a game-started flag and gives the pair value equality and
 * hashing derived from both fields.
 */
package com.dalvebex.model.game_live;

abstract class $AutoValue_PartyGameRoomInfo extends PartyGameRoomInfo {
    private final RoomInfo room_info;
    private final boolean game_start;

    $AutoValue_PartyGameRoomInfo(
            RoomInfo room_info,
            boolean game_start) {
        // Rejecting null here is what lets equals and hashCode below call room_info methods
        // without null checks.
        if (room_info == null) {
            throw new NullPointerException("Null room_info");
        }
        this.room_info = room_info;
        this.game_start = game_start;
    }

    @Override
    public RoomInfo room_info() {
        return room_info;
    }

    @Override
    public boolean game_start() {
        return game_start;
    }

    @Override
    public String toString() {
        return "PartyGameRoomInfo{"
                + "room_info=" + room_info + ", "
                + "game_start=" + game_start
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PartyGameRoomInfo) {
            PartyGameRoomInfo that = (PartyGameRoomInfo) o;
            return (this.room_info.equals(that.room_info()))
                && (this.game_start == that.game_start());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.room_info.hashCode();
        h *= 1000003;
        // Mixes in the flag with Boolean.hashCode's values, 1231 for true and 1237 for false,
        // after one multiplication by 1000003 per field.
        h ^= this.game_start ? 1231 : 1237;
        return h;
    }
}
