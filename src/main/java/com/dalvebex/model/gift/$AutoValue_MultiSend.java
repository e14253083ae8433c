/*
 * Immutable holder of a single int, times, with value-based equality and hashing.
 */
package com.dalvebex.model.gift;

abstract class $AutoValue_MultiSend extends MultiSend {
    private final int times;

    $AutoValue_MultiSend(
            int times) {
        this.times = times;
    }

    @Override
    public int times() {
        return this.times;
    }

    @Override
    public String toString() {
        return "MultiSend{"
                + "times=" + times
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MultiSend) {
            MultiSend that = (MultiSend) o;
            // Only times is compared, so any two MultiSend objects with the same count are equal.
            return (this.times == that.times());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The hash is 1000003 XOR times; for example, times 2 gives 1000001 and times 0 gives
        // 1000003.
        h ^= this.times;
        return h;
    }
}
