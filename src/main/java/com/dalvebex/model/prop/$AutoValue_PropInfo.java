/*
 * Immutable prop description holding six values, one of them required, with equality, hashing and
 * toString over all six. The constructor rejects a null id up front. That lets equals and hashCode
 * call id's methods without null checks, while the other strings stay nullable.
 */
package com.dalvebex.model.prop;

import android.support.annotation.Nullable;

abstract class $AutoValue_PropInfo extends PropInfo {
    private final String id;
    private final String type;
    private final String icon_url;
    private final String result_url;
    private final long duration;
    private final String seat_id;

    $AutoValue_PropInfo(
            String id,
            @Nullable String type,
            @Nullable String icon_url,
            @Nullable String result_url,
            long duration,
            @Nullable String seat_id) {
        // Fails at once with NullPointerException("Null id"), so no instance exists without an id.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.type = type;
        this.icon_url = icon_url;
        this.result_url = result_url;
        this.duration = duration;
        this.seat_id = seat_id;
    }

    @Override
    public String id() {
        return this.id;
    }

    @Override
    @Nullable
    public String type() {
        return this.type;
    }

    @Override
    @Nullable
    public String icon_url() {
        return this.icon_url;
    }

    @Override
    @Nullable
    public String result_url() {
        return this.result_url;
    }

    @Override
    public long duration() {
        return this.duration;
    }

    @Override
    @Nullable
    public String seat_id() {
        return this.seat_id;
    }

    @Override
    public String toString() {
        // Nullable fields print as the word null.
        return "PropInfo{"
                + "id=" + id
                + ", type=" + type
                + ", icon_url=" + icon_url
                + ", result_url=" + result_url
                + ", duration=" + duration
                + ", seat_id=" + seat_id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PropInfo) {
            PropInfo that = (PropInfo) o;
            // id is compared directly because it is never null; for the other strings, two nulls
            // count as equal.
            return (this.id.equals(that.id()))
                    && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
                    && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()))
                    && ((this.result_url == null) ? (that.result_url() == null) : this.result_url.equals(that.result_url()))
                    && (this.duration == that.duration())
                    && ((this.seat_id == null) ? (that.seat_id() == null) : this.seat_id.equals(that.seat_id()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // No null guard is needed here, because the constructor guarantees id.
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        h *= 1000003;
        h ^= (this.result_url == null) ? 0 : this.result_url.hashCode();
        h *= 1000003;
        // duration is folded by XORing its high and low 32 bits, so duration 1 gives 1 and
        // duration -1 gives 0.
        h ^= (int) ((this.duration >>> 32) ^ this.duration);
        h *= 1000003;
        h ^= (this.seat_id == null) ? 0 : this.seat_id.hashCode();
        return h;
    }
}
