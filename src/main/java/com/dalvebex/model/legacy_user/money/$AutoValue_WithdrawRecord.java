/*
 * Immutable WithdrawRecord of a long id, two ints and a nullable status string. toString, equals
 * and hashCode cover all four.
 */
package com.dalvebex.model.legacy_user.money;

import android.support.annotation.Nullable;

abstract class $AutoValue_WithdrawRecord extends WithdrawRecord {
    private final long id;
    private final int point_amount;
    private final int channel;
    private final String status;

    $AutoValue_WithdrawRecord(
            long id,
            int point_amount,
            int channel,
            @Nullable String status) {
        this.id = id;
        this.point_amount = point_amount;
        this.channel = channel;
        this.status = status;
    }

    @Override
    public long id() {
        return this.id;
    }

    @Override
    public int point_amount() {
        return this.point_amount;
    }

    @Override
    public int channel() {
        return this.channel;
    }

    @Override
    @Nullable
    public String status() {
        return this.status;
    }

    @Override
    public String toString() {
        return "WithdrawRecord{"
                + "id=" + id
                + ", point_amount=" + point_amount
                + ", channel=" + channel
                + ", status=" + status
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WithdrawRecord) {
            WithdrawRecord that = (WithdrawRecord) o;
            // All four must match, and status matches null only to null. Because the other side is
            // read through accessors, any WithdrawRecord implementation can be equal to this one.
            return (this.id == that.id())
                    && (this.point_amount == that.point_amount())
                    && (this.channel == that.channel())
                    && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The long id is folded to an int as its high half XOR its low half. Id 3 gives 3, and id
        // -1 gives 0 because both halves are all ones.
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= this.point_amount;
        h *= 1000003;
        // channel is mixed in raw after point_amount, so swapping their values usually changes the
        // hash.
        h ^= this.channel;
        h *= 1000003;
        h ^= (this.status == null) ? 0 : this.status.hashCode();
        return h;
    }
}
