/*
 * Stores a room's id and uid as final longs and defines equality, hashing and the text form from
 * exactly those two values; its subclasses add JSON and Parcel handling.
 */
package com.dalvebex.model.game_live.types;

abstract class $$AutoValue_RoomSummary extends RoomSummary {
    private final long id;
    private final long uid;

    $$AutoValue_RoomSummary(
            long id,
            long uid) {
        this.id = id;
        this.uid = uid;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Override
    public String toString() {
        return "RoomSummary{"
                + "id=" + id + ", "
                + "uid=" + uid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RoomSummary with the same id and uid is equal, whatever its concrete class.
        if (o instanceof RoomSummary) {
            RoomSummary that = (RoomSummary) o;
            return (this.id == that.id())
                && (this.uid == that.uid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For id 1 and uid 0 this gives (1000003 ^ 1) * 1000003, that is 1000002 * 1000003 wrapped
        // to 32 bits.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        return h;
    }
}
