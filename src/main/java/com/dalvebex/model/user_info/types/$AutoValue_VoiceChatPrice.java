/*
 * Holds the per-minute voice chat amount as a single int, and two prices are equal exactly when
 * those amounts match. The value is not range-checked, so zero or negative amounts are kept as
 * given.
 */
package com.dalvebex.model.user_info.types;

/**
 * Immutable properties of VoiceChatPrice, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_VoiceChatPrice extends VoiceChatPrice {
    private final int per_minute_amount;

    $AutoValue_VoiceChatPrice(
            int per_minute_amount) {
        this.per_minute_amount = per_minute_amount;
    }

    @Override
    public int per_minute_amount() {
        return per_minute_amount;
    }

    @Override
    public String toString() {
        return "VoiceChatPrice{"
                + "per_minute_amount=" + per_minute_amount
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VoiceChatPrice) {
            VoiceChatPrice that = (VoiceChatPrice) o;
            return (this.per_minute_amount == that.per_minute_amount());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // An amount of 10 gives 1000003 ^ 10 = 1000009.
        h ^= per_minute_amount;
        return h;
    }
}
