/*
 * Wraps an optional list of achievements as an immutable value, the shape AchievementRepo
 * serializes to preferences. The list may be null. Equality and hashing treat a null list as equal
 * only to another null list, and it hashes to 0.
 */
package com.dalvebex.model.achievement.types;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_UserAchievement extends UserAchievement {
    private final List<AchievementInfo> achievements;

    $AutoValue_UserAchievement(@Nullable List<AchievementInfo> achievements) {
        this.achievements = achievements;
    }

    @Nullable
    public List<AchievementInfo> achievements() {
        return this.achievements;
    }

    @Override
    public String toString() {
        return "UserAchievement{" + "achievements=" + achievements + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof UserAchievement) {
            UserAchievement that = (UserAchievement) o;
            // Delegates to List.equals, so two wrappers match when their lists hold equal elements
            // in the same order.
            return (this.achievements == null) ? (that.achievements() == null) : this.achievements.equals(that.achievements());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.achievements == null) ? 0 : this.achievements.hashCode();
        return h;
    }

}
