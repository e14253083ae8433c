/*
 * Holds two int durations, maxDuration and targetDuration, plus an optional parameter string. The
 * ints are compared with == and hashed directly; the string is compared by equals, with null
 * matching null.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

abstract class $AutoValue_PullConfig extends PullConfig {
    private final int maxDuration;
    private final int targetDuration;
    private final String parameter;

    $AutoValue_PullConfig(
            int maxDuration,
            int targetDuration,
            @Nullable String parameter) {
        // No relation between maxDuration and targetDuration is checked, so targetDuration may
        // exceed maxDuration, and either may be zero or negative.
        this.maxDuration = maxDuration;
        this.targetDuration = targetDuration;
        this.parameter = parameter;
    }

    @Override
    public int maxDuration() {
        return maxDuration;
    }

    @Override
    public int targetDuration() {
        return targetDuration;
    }

    @Nullable
    @Override
    public String parameter() {
        return parameter;
    }

    @Override
    public String toString() {
        return "PullConfig{"
                + "maxDuration=" + maxDuration + ", "
                + "targetDuration=" + targetDuration + ", "
                + "parameter=" + parameter
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PullConfig) {
            PullConfig that = (PullConfig) o;
            return (this.maxDuration == that.maxDuration())
                && (this.targetDuration == that.targetDuration())
                && ((this.parameter == null) ? (that.parameter() == null) : this.parameter.equals(that.parameter()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The ints are XORed in as they are. For maxDuration 10, targetDuration 0 and a null
        // parameter, the first XOR gives 1000009, the next adds nothing, and h ends as 1000009 *
        // 1000003 * 1000003 in wrapping int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= this.maxDuration;
        h *= 1000003;
        h ^= this.targetDuration;
        h *= 1000003;
        h ^= (this.parameter == null) ? 0 : this.parameter.hashCode();
        return h;
    }
}
