/*
 * Records one location result for a uid: the ZonedDateTime it was updated and its latitude and
 * longitude as floats. Only updated_at is checked for null. The two floats are compared and hashed
 * by their bit patterns, so equals and hashCode treat them the same way.
 */
package com.dalvebex.model.user_info.types;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable properties of ResultLocation, with equals, hashCode and toString over all of them.
 * The constructor rejects a null updated_at.
 */
abstract class $AutoValue_ResultLocation extends ResultLocation {
    private final long uid;
    private final ZonedDateTime updated_at;
    private final float lat;
    private final float lon;

    $AutoValue_ResultLocation(
            long uid,
            ZonedDateTime updated_at,
            float lat,
            float lon) {
        this.uid = uid;
        // A missing timestamp fails at construction, which lets equals and hashCode call
        // updated_at's methods directly.
        if (updated_at == null) {
            throw new NullPointerException("Null updated_at");
        }
        this.updated_at = updated_at;
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Override
    public ZonedDateTime updated_at() {
        return updated_at;
    }

    @Override
    public float lat() {
        return lat;
    }

    @Override
    public float lon() {
        return lon;
    }

    @Override
    public String toString() {
        return "ResultLocation{"
                + "uid=" + uid + ", "
                + "updated_at=" + updated_at + ", "
                + "lat=" + lat + ", "
                + "lon=" + lon
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ResultLocation) {
            ResultLocation that = (ResultLocation) o;
            // Floats are compared with floatToIntBits rather than ==. As a result, NaN equals NaN
            // and 0.0f differs from -0.0f, matching the bits hashCode mixes in.
            return (this.uid == that.uid())
                    && (this.updated_at.equals(that.updated_at()))
                    && (Float.floatToIntBits(this.lat) == Float.floatToIntBits(that.lat()))
                    && (Float.floatToIntBits(this.lon) == Float.floatToIntBits(that.lon()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the long into an int by XOR of its high and low halves. For example, uid (1L <<
        // 32) | 7 gives 1 ^ 7 = 6.
        h ^= (int) ((uid >>> 32) ^ uid);
        h *= 1000003;
        h ^= updated_at.hashCode();
        h *= 1000003;
        h ^= Float.floatToIntBits(lat);
        h *= 1000003;
        h ^= Float.floatToIntBits(lon);
        return h;
    }
}
