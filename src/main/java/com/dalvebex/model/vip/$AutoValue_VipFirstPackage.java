package com.dalvebex.model.vip;

abstract class $AutoValue_VipFirstPackage extends VipFirstPackage {
    private final boolean has_first_recharge_package;

    $AutoValue_VipFirstPackage(
            boolean has_first_recharge_package) {
        this.has_first_recharge_package = has_first_recharge_package;
    }

    @Override
    public boolean has_first_recharge_package() {
        return this.has_first_recharge_package;
    }

    @Override
    public String toString() {
        return "VipFirstPackage{"
                + "has_first_recharge_package=" + has_first_recharge_package
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VipFirstPackage) {
            VipFirstPackage that = (VipFirstPackage) o;
            return (this.has_first_recharge_package == that.has_first_recharge_package());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.has_first_recharge_package ? 1231 : 1237;
        return h;
    }
}
