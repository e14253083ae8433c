/*
 * Holds the can_buy flag of a PayOnceOrder and bases equals, hashCode and toString on it alone;
 * the subclass only adds the JSON adapter.
 */
package com.dalvebex.model.user_info.types.money;

/**
 * Immutable properties of PayOnceOrder, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_PayOnceOrder extends PayOnceOrder {
    private final boolean can_buy;

    $AutoValue_PayOnceOrder(
            boolean can_buy) {
        this.can_buy = can_buy;
    }

    @Override
    public boolean can_buy() {
        return can_buy;
    }

    @Override
    public String toString() {
        return "PayOnceOrder{"
                + "can_buy=" + can_buy
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PayOnceOrder) {
            // Compares through the accessor, so any PayOnceOrder with the same flag is equal, not
            // only instances of this class.
            PayOnceOrder that = (PayOnceOrder) o;
            return (this.can_buy == that.can_buy());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h ^= can_buy ? 1231 : 1237;
        return h;
    }
}
