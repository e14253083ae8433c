/*
 * Keeps a point, a BasicUser and a gift_amount for an abstract RoomPointRankData, each returned by
 * its accessor. Equality needs both ints to match and the users to be equal by BasicUser's own
 * equals, and the hash mixes the same three values in the same order.
 */
package com.dalvebex.model.user_info.types;

/**
 * Immutable properties of RoomPointRankData, with equals, hashCode and toString over all of them.
 * The constructor rejects a null user.
 */
abstract class $$AutoValue_RoomPointRankData extends RoomPointRankData {
    private final int point;
    private final BasicUser user;
    private final int gift_amount;

    $$AutoValue_RoomPointRankData(
            int point,
            BasicUser user,
            int gift_amount) {
        this.point = point;
        // Only user is checked; point and gift_amount take any int, zero and negatives included.
        if (user == null) {
            throw new NullPointerException("Null user");
        }
        this.user = user;
        this.gift_amount = gift_amount;
    }

    @Override
    public int point() {
        return point;
    }

    @Override
    public BasicUser user() {
        return user;
    }

    @Override
    public int gift_amount() {
        return gift_amount;
    }

    @Override
    public String toString() {
        return "RoomPointRankData{"
                + "point=" + point + ", "
                + "user=" + user + ", "
                + "gift_amount=" + gift_amount
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RoomPointRankData qualifies, and its values are read through its accessors.
        if (o instanceof RoomPointRankData) {
            RoomPointRankData that = (RoomPointRankData) o;
            return (this.point == that.point())
                    && (this.user.equals(that.user()))
                    && (this.gift_amount == that.gift_amount());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each field multiplies h by 1000003 and is then XORed in; int overflow
        // wraps.
        int h = 1;
        h *= 1000003;
        h ^= point;
        h *= 1000003;
        h ^= user.hashCode();
        h *= 1000003;
        h ^= gift_amount;
        return h;
    }
}
