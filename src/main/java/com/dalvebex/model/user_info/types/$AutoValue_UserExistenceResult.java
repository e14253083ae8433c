/*
 * Holds one boolean answer and gives it value semantics: two results with the same flag are equal
 * and hash alike, whatever subclass each one is.
 */
package com.dalvebex.model.user_info.types;

/**
 * Immutable properties of UserExistenceResult, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_UserExistenceResult extends UserExistenceResult {
    private final boolean exists;

    $AutoValue_UserExistenceResult(
            boolean exists) {
        this.exists = exists;
    }

    @Override
    public boolean exists() {
        return exists;
    }

    @Override
    public String toString() {
        return "UserExistenceResult{"
                + "exists=" + exists
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserExistenceResult) {
            UserExistenceResult that = (UserExistenceResult) o;
            return (this.exists == that.exists());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Mixes in Boolean's own hash codes, 1231 for true and 1237 for false. After the multiply
        // by 1000003, true gives 1001100 and false gives 1001110.
        h ^= exists ? 1231 : 1237;
        return h;
    }
}
