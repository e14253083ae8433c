/*
 * Wraps a nullable list of LuckyGift entries as an immutable holder whose equals, hashCode and
 * toString come from the list.
 */
package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_LuckyGiftResult extends LuckyGiftResult {
    private final List<LuckyGift> lucky_gifts;

    $AutoValue_LuckyGiftResult(
            @Nullable List<LuckyGift> lucky_gifts) {
        // Keeps the caller's list reference without copying, so later changes to that list show
        // through lucky_gifts() and change hashCode.
        this.lucky_gifts = lucky_gifts;
    }

    @Override
    @Nullable
    public List<LuckyGift> lucky_gifts() {
        return this.lucky_gifts;
    }

    @Override
    public String toString() {
        return "LuckyGiftResult{"
                + "lucky_gifts=" + lucky_gifts
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LuckyGiftResult) {
            LuckyGiftResult that = (LuckyGiftResult) o;
            // List equality compares elements in order, so the same entries in a different order
            // are not equal.
            return ((this.lucky_gifts == null) ? (that.lucky_gifts() == null) : this.lucky_gifts.equals(that.lucky_gifts()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.lucky_gifts == null) ? 0 : this.lucky_gifts.hashCode();
        return h;
    }
}
