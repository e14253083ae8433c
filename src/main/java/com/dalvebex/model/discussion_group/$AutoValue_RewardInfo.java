/*
 * Immutable holder for a single reward amount, with equals, hashCode and toString defined on that
 * amount alone.
 */
package com.dalvebex.model.discussion_group;

abstract class $AutoValue_RewardInfo extends RewardInfo {
    private final long amount;

    $AutoValue_RewardInfo(
            long amount) {
        this.amount = amount;
    }

    @Override
    public long amount() {
        return this.amount;
    }

    @Override
    public String toString() {
        return "RewardInfo{"
                + "amount=" + amount
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RewardInfo) {
            RewardInfo that = (RewardInfo) o;
            return (this.amount == that.amount());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the long into an int by XORing its two halves; e.g. amount -1 folds to 0 just as
        // amount 0 does, so both hash to 1000003.
        h ^= (int) ((this.amount >>> 32) ^ this.amount);
        return h;
    }
}
