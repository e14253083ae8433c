/*
 * Value type pairing an AchievementInfo with an int count, giving field-by-field equality, hashing
 * and a readable string.
 */
package com.dalvebex.model.achievement.types;

abstract class $AutoValue_AchievementRecord extends AchievementRecord {
    private final AchievementInfo achievement;
    private final int count;

    $AutoValue_AchievementRecord(
            AchievementInfo achievement,
            int count) {
        // achievement must be non-null, which lets equals and hashCode call its methods without
        // null checks. count may be any int, zero or negative included.
        if (achievement == null) {
            throw new NullPointerException("Null achievement");
        }
        this.achievement = achievement;
        this.count = count;
    }

    @Override
    public AchievementInfo achievement() {
        return this.achievement;
    }

    @Override
    public int count() {
        return this.count;
    }

    @Override
    public String toString() {
        return "AchievementRecord{"
                + "achievement=" + achievement
                + ", count=" + count
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AchievementRecord) {
            AchievementRecord that = (AchievementRecord) o;
            return (this.achievement.equals(that.achievement()))
                    && (this.count == that.count());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.achievement.hashCode();
        h *= 1000003;
        // count is xored in raw, so a count of 0 leaves the hash as the achievement's mixed hash
        // times 1000003.
        h ^= this.count;
        return h;
    }
}
