/*
 * Holds two float coordinates and two optional ZonedDateTime stamps in final fields that the
 * constructor sets once, and gives value equality over all four. equals and hashCode both read the
 * floats through Float.floatToIntBits, so equal objects always hash alike.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable properties of DbLocation, with equals, hashCode and toString over all of them.
 */
abstract class $$AutoValue_DbLocation extends DbLocation {
    /**
     * Compared by bit pattern rather than ==, so NaN matches NaN while 0.0f and -0.0f differ (bits
     * 0 versus 0x80000000).
     */
    private final float lat;
    private final float lon;
    private final ZonedDateTime created_at;
    private final ZonedDateTime updated_at;

    /**
     * No argument is checked: any float, NaN included, is stored as given, and so is a null for
     * either timestamp.
     */
    $$AutoValue_DbLocation(
            float lat,
            float lon,
            @Nullable ZonedDateTime created_at,
            @Nullable ZonedDateTime updated_at) {
        this.lat = lat;
        this.lon = lon;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    @Override
    public float lat() {
        return lat;
    }

    @Override
    public float lon() {
        return lon;
    }

    @Nullable
    @Override
    public ZonedDateTime created_at() {
        return created_at;
    }

    @Nullable
    @Override
    public ZonedDateTime updated_at() {
        return updated_at;
    }

    @Override
    public String toString() {
        return "DbLocation{"
                + "lat=" + lat + ", "
                + "lon=" + lon + ", "
                + "created_at=" + created_at + ", "
                + "updated_at=" + updated_at
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DbLocation) {
            DbLocation that = (DbLocation) o;
            // Reads the other side through its accessors, so any DbLocation implementation
            // compares by value. A null timestamp matches only another null.
            return (Float.floatToIntBits(this.lat) == Float.floatToIntBits(that.lat()))
                    && (Float.floatToIntBits(this.lon) == Float.floatToIntBits(that.lon()))
                    && ((this.created_at == null) ? (that.created_at() == null) : this.created_at.equals(that.created_at()))
                    && ((this.updated_at == null) ? (that.updated_at() == null) : this.updated_at.equals(that.updated_at()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each property, multiplies by 1000003 and then XORs in that
        // property's hash, with int overflow wrapping. A null timestamp adds 0.
        int h = 1;
        h *= 1000003;
        h ^= Float.floatToIntBits(lat);
        h *= 1000003;
        h ^= Float.floatToIntBits(lon);
        h *= 1000003;
        h ^= (created_at == null) ? 0 : created_at.hashCode();
        h *= 1000003;
        h ^= (updated_at == null) ? 0 : updated_at.hashCode();
        return h;
    }
}
