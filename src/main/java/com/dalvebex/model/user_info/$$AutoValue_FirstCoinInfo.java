/*
 * Holds a nullable product id and price, both fixed at construction. equals compares them
 * null-safely against any FirstCoinInfo through its accessors, and hashCode mixes the same two
 * fields in the same order.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

/**
 * Immutable properties of FirstCoinInfo, with equals, hashCode and toString over all of them.
 */
abstract class $$AutoValue_FirstCoinInfo extends FirstCoinInfo {
    private final String product_id;
    private final String price;

    $$AutoValue_FirstCoinInfo(
            @Nullable String product_id,
            @Nullable String price) {
        this.product_id = product_id;
        this.price = price;
    }

    @Nullable
    @Override
    public String product_id() {
        return product_id;
    }

    @Nullable
    @Override
    public String price() {
        return price;
    }

    @Override
    public String toString() {
        return "FirstCoinInfo{"
                + "product_id=" + product_id + ", "
                + "price=" + price
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FirstCoinInfo) {
            FirstCoinInfo that = (FirstCoinInfo) o;
            // Two instances that both have a null price are equal if their product ids match.
            return ((this.product_id == null) ? (that.product_id() == null) : this.product_id.equals(that.product_id()))
                    && ((this.price == null) ? (that.price() == null) : this.price.equals(that.price()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With both fields null the result is (1 * 1000003) * 1000003, wrapping in int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= (product_id == null) ? 0 : product_id.hashCode();
        h *= 1000003;
        h ^= (price == null) ? 0 : price.hashCode();
        return h;
    }
}
