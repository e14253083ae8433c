/*
 * Value holder for a uid and two flags. equals compares all three against any FriendShip through
 * its accessors, and hashCode folds them in that same order.
 */
package com.dalvebex.model.game.doudizhu;

abstract class $AutoValue_FriendShip extends FriendShip {
    private final long uid;
    private final boolean is_friend;
    private final boolean has_followed;

    $AutoValue_FriendShip(
            long uid,
            boolean is_friend,
            boolean has_followed) {
        this.uid = uid;
        this.is_friend = is_friend;
        this.has_followed = has_followed;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Override
    public boolean is_friend() {
        return is_friend;
    }

    @Override
    public boolean has_followed() {
        return has_followed;
    }

    @Override
    public String toString() {
        return "FriendShip{"
                + "uid=" + uid + ", "
                + "is_friend=" + is_friend + ", "
                + "has_followed=" + has_followed
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FriendShip) {
            FriendShip that = (FriendShip) o;
            return (this.uid == that.uid())
                && (this.is_friend == that.is_friend())
                && (this.has_followed == that.has_followed());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit uid into an int by XORing its high and low halves, the same formula
        // Long.hashCode uses; for uid 7 the high half is 0, so the result is 7.
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        // 1231 and 1237 are what Boolean.hashCode returns for true and false, so each flag shifts
        // the hash differently.
        h ^= this.is_friend ? 1231 : 1237;
        h *= 1000003;
        h ^= this.has_followed ? 1231 : 1237;
        return h;
    }
}
