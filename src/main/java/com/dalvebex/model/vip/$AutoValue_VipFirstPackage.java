/*
 * Immutable value holder behind VipFirstPackage. It stores the three properties, returns them from
 * the accessors, and derives toString, equals and hashCode from all three, so equal values hash
 * alike.
 */
package com.dalvebex.model.vip;

import android.support.annotation.Nullable;

abstract class $AutoValue_VipFirstPackage extends VipFirstPackage {
    private final boolean has_first_recharge_package;
    private final String price;
    private final int days;

    $AutoValue_VipFirstPackage(
            boolean has_first_recharge_package,
            @Nullable String price,
            int days) {
        this.has_first_recharge_package = has_first_recharge_package;
        this.price = price;
        this.days = days;
    }

    @Override
    public boolean has_first_recharge_package() {
        return this.has_first_recharge_package;
    }

    @Nullable
    @Override
    public String price() {
        return this.price;
    }

    @Override
    public int days() {
        return this.days;
    }

    @Override
    public String toString() {
        return "VipFirstPackage{"
                + "has_first_recharge_package=" + has_first_recharge_package + ", "
                + "price=" + price + ", "
                + "days=" + days
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VipFirstPackage) {
            VipFirstPackage that = (VipFirstPackage) o;
            // Compares through the other object's accessors, so an instance of any VipFirstPackage
            // subclass can be equal; a null price equals only another null price.
            return (this.has_first_recharge_package == that.has_first_recharge_package())
                    && ((this.price == null) ? (that.price() == null) : this.price.equals(that.price()))
                    && (this.days == that.days());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in a field hash, wrapping on int overflow; true
        // contributes 1231, false 1237, and a null price 0.
        int h = 1;
        h *= 1000003;
        h ^= this.has_first_recharge_package ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.price == null) ? 0 : this.price.hashCode();
        h *= 1000003;
        h ^= this.days;
        return h;
    }
}
