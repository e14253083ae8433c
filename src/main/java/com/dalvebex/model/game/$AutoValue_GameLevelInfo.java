/*
 * Immutable record of a level state as five ints: the level, an experience count, an increment and
 * two level thresholds. Values are stored exactly as passed, and equals, hashCode and toString all
 * cover the five fields in declaration order.
 */
package com.dalvebex.model.game;

abstract class $AutoValue_GameLevelInfo extends GameLevelInfo {
    private final int level;
    private final int experience_point;
    private final int incr_experience_point;
    private final int level_experience_point_line;
    private final int prev_level_experience_point_line;

    $AutoValue_GameLevelInfo(
            int level,
            int experience_point,
            int incr_experience_point,
            int level_experience_point_line,
            int prev_level_experience_point_line) {
        // No range or ordering check is made among the five values, so negative or out-of-order
        // numbers are kept as given.
        this.level = level;
        this.experience_point = experience_point;
        this.incr_experience_point = incr_experience_point;
        this.level_experience_point_line = level_experience_point_line;
        this.prev_level_experience_point_line = prev_level_experience_point_line;
    }

    @Override
    public int level() {
        return level;
    }

    @Override
    public int experience_point() {
        return experience_point;
    }

    @Override
    public int incr_experience_point() {
        return incr_experience_point;
    }

    @Override
    public int level_experience_point_line() {
        return level_experience_point_line;
    }

    @Override
    public int prev_level_experience_point_line() {
        return prev_level_experience_point_line;
    }

    @Override
    public String toString() {
        return "GameLevelInfo{"
                + "level=" + level + ", "
                + "experience_point=" + experience_point + ", "
                + "incr_experience_point=" + incr_experience_point + ", "
                + "level_experience_point_line=" + level_experience_point_line + ", "
                + "prev_level_experience_point_line=" + prev_level_experience_point_line
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GameLevelInfo) {
            GameLevelInfo that = (GameLevelInfo) o;
            // Primitive ints compare with ==, so no null handling is needed; equality holds only
            // when all five values match.
            return (this.level == that.level())
                && (this.experience_point == that.experience_point())
                && (this.incr_experience_point == that.incr_experience_point())
                && (this.level_experience_point_line == that.level_experience_point_line())
                && (this.prev_level_experience_point_line == that.prev_level_experience_point_line());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Running hash: multiply by 1000003, then XOR in the next int, with int overflow wrapping
        // silently. With level 2 the first steps give 1 * 1000003 = 1000003, then 1000003 ^ 2 =
        // 1000001, because 1000003 ends in binary 11. Field order changes the result, so
        // reordering these lines changes every hash.
        int h = 1;
        h *= 1000003;
        h ^= this.level;
        h *= 1000003;
        h ^= this.experience_point;
        h *= 1000003;
        h ^= this.incr_experience_point;
        h *= 1000003;
        h ^= this.level_experience_point_line;
        h *= 1000003;
        h ^= this.prev_level_experience_point_line;
        return h;
    }
}
