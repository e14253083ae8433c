/*
 * Holds three int properties (level, experience_point and level_experience_point_line) fixed at
 * construction, with equals, hashCode and toString computed over all three, so equal values mean
 * equal objects.
 */
package com.dalvebex.model.user_info.types;

/**
 * Immutable properties of GameLevel, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_GameLevel extends GameLevel {
    private final int level;
    private final int experience_point;
    private final int level_experience_point_line;

    $AutoValue_GameLevel(
            int level,
            int experience_point,
            int level_experience_point_line) {
        this.level = level;
        this.experience_point = experience_point;
        this.level_experience_point_line = level_experience_point_line;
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
    public int level_experience_point_line() {
        return level_experience_point_line;
    }

    @Override
    public String toString() {
        return "GameLevel{"
                + "level=" + level + ", "
                + "experience_point=" + experience_point + ", "
                + "level_experience_point_line=" + level_experience_point_line
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any GameLevel is compared through its accessors, so an instance of another GameLevel
        // subclass with the same three values is equal.
        if (o instanceof GameLevel) {
            GameLevel that = (GameLevel) o;
            return (this.level == that.level())
                    && (this.experience_point == that.experience_point())
                    && (this.level_experience_point_line == that.level_experience_point_line());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs the next property, so order matters; level
        // 2 after the first step gives 1000003 ^ 2 = 1000001. Products wrap on int overflow, as
        // Java defines.
        int h = 1;
        h *= 1000003;
        h ^= level;
        h *= 1000003;
        h ^= experience_point;
        h *= 1000003;
        h ^= level_experience_point_line;
        return h;
    }
}
