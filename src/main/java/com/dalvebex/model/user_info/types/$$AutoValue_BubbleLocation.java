/*
 * Holds a BubbleLocation's coordinates, an optional city and two optional timestamps in final
 * fields, and builds toString, equals and hashCode from them in declaration order. No argument is
 * checked, so every reference field may be null.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable properties of BubbleLocation, with equals, hashCode and toString over all of them.
 */
abstract class $$AutoValue_BubbleLocation extends BubbleLocation {
    /**
     * Coordinates are primitive floats, so they can't be null. They are compared and hashed by bit
     * pattern rather than with ==.
     */
    private final float lat;
    private final float lon;
    private final String city;
    private final ZonedDateTime created_at;
    private final ZonedDateTime updated_at;

    $$AutoValue_BubbleLocation(
            float lat,
            float lon,
            @Nullable String city,
            @Nullable ZonedDateTime created_at,
            @Nullable ZonedDateTime updated_at) {
        this.lat = lat;
        this.lon = lon;
        this.city = city;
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
    public String city() {
        return city;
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
        return "BubbleLocation{"
                + "lat=" + lat + ", "
                + "lon=" + lon + ", "
                + "city=" + city + ", "
                + "created_at=" + created_at + ", "
                + "updated_at=" + updated_at
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // null, and any object that is not a BubbleLocation, fails instanceof and returns false.
        if (o instanceof BubbleLocation) {
            BubbleLocation that = (BubbleLocation) o;
            // floatToIntBits keeps equals consistent with hashCode for edge values. Two NaN
            // coordinates count as equal, while 0.0f and -0.0f, whose bits are 0 and 0x80000000,
            // count as different even though == would call them equal.
            return (Float.floatToIntBits(this.lat) == Float.floatToIntBits(that.lat()))
                    && (Float.floatToIntBits(this.lon) == Float.floatToIntBits(that.lon()))
                    && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
                    && ((this.created_at == null) ? (that.created_at() == null) : this.created_at.equals(that.created_at()))
                    && ((this.updated_at == null) ? (that.updated_at() == null) : this.updated_at.equals(that.updated_at()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Each coordinate's raw bits go straight into the XOR after the 1000003 multiply. A null
        // city or null timestamp adds 0.
        h ^= Float.floatToIntBits(lat);
        h *= 1000003;
        h ^= Float.floatToIntBits(lon);
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (created_at == null) ? 0 : created_at.hashCode();
        h *= 1000003;
        h ^= (updated_at == null) ? 0 : updated_at.hashCode();
        return h;
    }
}
