/*
 * Wraps a single remaining_times count with value-based toString, equals and hashCode.
 */
package com.dalvebex.model.game_live;

abstract class $AutoValue_RecommendTimes extends RecommendTimes {
    private final int remaining_times;

    $AutoValue_RecommendTimes(
            int remaining_times) {
        this.remaining_times = remaining_times;
    }

    @Override
    public int remaining_times() {
        return remaining_times;
    }

    @Override
    public String toString() {
        return "RecommendTimes{"
                + "remaining_times=" + remaining_times
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RecommendTimes) {
            RecommendTimes that = (RecommendTimes) o;
            // Any RecommendTimes with the same count is equal, whatever its concrete class.
            return (this.remaining_times == that.remaining_times());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // For remaining_times 3: h = 1000003, and 1000003 ^ 3 = 1000000; a negative count is XORed
        // in its two's-complement form.
        h ^= this.remaining_times;
        return h;
    }
}
