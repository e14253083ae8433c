/*
 * Immutable pair of long ids, a voice_room_id and a live_room_id, compared and hashed by value.
 */
package com.dalvebex.model.game;

abstract class $AutoValue_GameRoomInfo extends GameRoomInfo {
    private final long voice_room_id;
    private final long live_room_id;

    $AutoValue_GameRoomInfo(
            long voice_room_id,
            long live_room_id) {
        this.voice_room_id = voice_room_id;
        this.live_room_id = live_room_id;
    }

    @Override
    public long voice_room_id() {
        return voice_room_id;
    }

    @Override
    public long live_room_id() {
        return live_room_id;
    }

    @Override
    public String toString() {
        return "GameRoomInfo{"
                + "voice_room_id=" + voice_room_id + ", "
                + "live_room_id=" + live_room_id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GameRoomInfo) {
            GameRoomInfo that = (GameRoomInfo) o;
            // Plain == on both longs; a zero id is an ordinary value here and is not treated as
            // absent.
            return (this.voice_room_id == that.voice_room_id())
                && (this.live_room_id == that.live_room_id());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XOR-ing its high half onto its low half, the same
        // result Long.hashCode gives. For id 4294967297 both halves are 1, so the fold yields 0,
        // while id 5 yields 5.
        h ^= (int) ((this.voice_room_id >>> 32) ^ this.voice_room_id);
        h *= 1000003;
        h ^= (int) ((this.live_room_id >>> 32) ^ this.live_room_id);
        return h;
    }
}
