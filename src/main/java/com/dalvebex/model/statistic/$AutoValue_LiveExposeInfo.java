/*
 * Carries a LiveExposeInfo's room id, position and expose count in final fields, with equals,
 * hashCode and toString derived from those three values.
 */
package com.dalvebex.model.statistic;

abstract class $AutoValue_LiveExposeInfo extends LiveExposeInfo {
    private final long room_id;
    private final int position;
    private final int expose;

    $AutoValue_LiveExposeInfo(
            long room_id,
            int position,
            int expose) {
        this.room_id = room_id;
        this.position = position;
        this.expose = expose;
    }

    @Override
    public long room_id() {
        return this.room_id;
    }

    @Override
    public int position() {
        return this.position;
    }

    @Override
    public int expose() {
        return this.expose;
    }

    @Override
    public String toString() {
        return "LiveExposeInfo{"
                + "room_id=" + room_id
                + ", position=" + position
                + ", expose=" + expose
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LiveExposeInfo is accepted and compared through its accessors, so equality does not
        // depend on the concrete subclass.
        if (o instanceof LiveExposeInfo) {
            LiveExposeInfo that = (LiveExposeInfo) o;
            return (this.room_id == that.room_id())
                    && (this.position == that.position())
                    && (this.expose == that.expose());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // room_id's high and low 32 bits are XORed before the int cast, so ids that differ only in
        // the upper half still change the hash.
        h ^= (int) ((this.room_id >>> 32) ^ this.room_id);
        h *= 1000003;
        h ^= this.position;
        h *= 1000003;
        h ^= this.expose;
        return h;
    }
}
