/*
 * Holds the single status value of a PatchPayOrder and bases equals, hashCode and toString on it;
 * the subclass only adds the JSON adapter.
 */
package com.dalvebex.model.user_info.types.money;

/**
 * Immutable properties of PatchPayOrder, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_PatchPayOrder extends PatchPayOrder {
    private final int status;

    $AutoValue_PatchPayOrder(
            int status) {
        this.status = status;
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public String toString() {
        return "PatchPayOrder{"
                + "status=" + status
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PatchPayOrder) {
            PatchPayOrder that = (PatchPayOrder) o;
            return (this.status == that.status());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // For status 5 this gives 1000003 ^ 5 = 1000006, so equal statuses always hash alike.
        h ^= status;
        return h;
    }
}
