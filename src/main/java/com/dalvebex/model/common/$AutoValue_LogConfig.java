/*
 * Wraps a single int level, compared by value and hashed by mixing it into 1000003.
 */
package com.dalvebex.model.common;

abstract class $AutoValue_LogConfig extends LogConfig {
    private final int level;

    $AutoValue_LogConfig(
            int level) {
        this.level = level;
    }

    @Override
    public int level() {
        return level;
    }

    @Override
    public String toString() {
        return "LogConfig{"
                + "level=" + level
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LogConfig) {
            LogConfig that = (LogConfig) o;
            return (this.level == that.level());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // For level 5 the result is 1000003 XOR 5, which is 1000006. No range is enforced, so
        // negative levels are kept as given.
        h ^= this.level;
        return h;
    }
}
