/*
 * Immutable value pairing a nullable type string with a nullable RedenvelopTipInfo message.
 * Equality and hashing cover both fields, so they depend on how RedenvelopTipInfo implements its
 * own equals and hashCode.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

abstract class $AutoValue_TabFindingInfo extends TabFindingInfo {
    private final String type;
    private final RedenvelopTipInfo message;

    $AutoValue_TabFindingInfo(
            @Nullable String type,
            @Nullable RedenvelopTipInfo message) {
        this.type = type;
        this.message = message;
    }

    @Nullable
    @Override
    public String type() {
        return type;
    }

    @Nullable
    @Override
    public RedenvelopTipInfo message() {
        return message;
    }

    @Override
    public String toString() {
        // The message part is rendered by RedenvelopTipInfo's own toString, or as null.
        return "TabFindingInfo{"
                + "type=" + type + ", "
                + "message=" + message
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TabFindingInfo) {
            TabFindingInfo that = (TabFindingInfo) o;
            // Both fields must match, with type compared before message, and a null field equals
            // only a null field.
            return ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
                && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        // A null message contributes 0 after the multiply, the same way a null type does above.
        h ^= (this.message == null) ? 0 : this.message.hashCode();
        return h;
    }
}
