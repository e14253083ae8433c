/*
 * Holds an order's id and its optional charge object, and builds equality, hash and text from
 * both; charge may be null, and each step that touches it checks for null first.
 */
package com.dalvebex.model.user_info.types.money;

import android.support.annotation.Nullable;

import com.google.gson.JsonObject;

/**
 * Immutable properties of PayOrder, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_PayOrder extends PayOrder {
    private final long id;
    private final JsonObject charge;

    $AutoValue_PayOrder(
            long id,
            @Nullable JsonObject charge) {
        this.id = id;
        this.charge = charge;
    }

    @Override
    public long id() {
        return id;
    }

    @Nullable
    @Override
    public JsonObject charge() {
        return charge;
    }

    @Override
    public String toString() {
        return "PayOrder{"
                + "id=" + id + ", "
                + "charge=" + charge
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PayOrder) {
            PayOrder that = (PayOrder) o;
            return (this.id == that.id())
                    && ((this.charge == null) ? (that.charge() == null) : this.charge.equals(that.charge()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits as Long.hashCode does; for example id 4294967297 (2^32
        // + 1) gives 1 ^ 4294967297, whose low 32 bits are 0.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= (charge == null) ? 0 : charge.hashCode();
        return h;
    }
}
