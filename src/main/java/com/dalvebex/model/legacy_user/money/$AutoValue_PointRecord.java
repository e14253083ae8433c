/*
 * Immutable PointRecord of a long id, an int amount, and a nullable description and ZonedDateTime.
 * toString, equals and hashCode cover all four properties in declaration order.
 */
package com.dalvebex.model.legacy_user.money;

import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

abstract class $AutoValue_PointRecord extends PointRecord {
    private final long id;
    private final int amount;
    private final String description;
    private final ZonedDateTime created_at;

    $AutoValue_PointRecord(
            long id,
            int amount,
            @Nullable String description,
            @Nullable ZonedDateTime created_at) {
        this.id = id;
        this.amount = amount;
        this.description = description;
        this.created_at = created_at;
    }

    @Override
    public long id() {
        return this.id;
    }

    @Override
    public int amount() {
        return this.amount;
    }

    @Override
    @Nullable
    public String description() {
        return this.description;
    }

    @Override
    @Nullable
    public ZonedDateTime created_at() {
        return this.created_at;
    }

    @Override
    public String toString() {
        return "PointRecord{"
                + "id=" + id
                + ", amount=" + amount
                + ", description=" + description
                + ", created_at=" + created_at
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PointRecord) {
            PointRecord that = (PointRecord) o;
            // created_at is compared with ZonedDateTime.equals, which also compares the zone. The
            // same instant stored in two different zones is therefore not equal here.
            return (this.id == that.id())
                    && (this.amount == that.amount())
                    && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
                    && ((this.created_at == null) ? (that.created_at() == null) : this.created_at.equals(that.created_at()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the long id into an int by XORing its high and low halves, as Long.hashCode does.
        // For example, id 5 gives 5, and id 2^32 gives 1.
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= this.amount;
        h *= 1000003;
        h ^= (this.description == null) ? 0 : this.description.hashCode();
        h *= 1000003;
        // Each property is mixed in after multiplying by 1000003, so the order of the properties
        // matters. A null description or created_at contributes 0.
        h ^= (this.created_at == null) ? 0 : this.created_at.hashCode();
        return h;
    }
}
