/*
 * Immutable value holding an on/off flag and an interval in seconds, both set once by the
 * constructor. Its equals and hashCode use both values, so any two instances holding the same pair
 * hash alike.
 */
package com.dalvebex.model.common;

abstract class $AutoValue_RoomGuideConfig extends RoomGuideConfig {
    private final boolean open;
    private final long interval_seconds;

    $AutoValue_RoomGuideConfig(
            boolean open,
            long interval_seconds) {
        this.open = open;
        this.interval_seconds = interval_seconds;
    }

    @Override
    public boolean open() {
        return open;
    }

    @Override
    public long interval_seconds() {
        return interval_seconds;
    }

    @Override
    public String toString() {
        return "RoomGuideConfig{"
                + "open=" + open + ", "
                + "interval_seconds=" + interval_seconds
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any RoomGuideConfig through its accessors, so another subclass holding the same
        // pair is also equal.
        if (o instanceof RoomGuideConfig) {
            RoomGuideConfig that = (RoomGuideConfig) o;
            return (this.open == that.open())
                && (this.interval_seconds == that.interval_seconds());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.open ? 1231 : 1237;
        h *= 1000003;
        // Folds the 64-bit interval into 32 bits the way Long.hashCode does; an interval of 60 has
        // a zero high half and contributes 60.
        h ^= (int) ((this.interval_seconds >>> 32) ^ this.interval_seconds);
        return h;
    }
}
