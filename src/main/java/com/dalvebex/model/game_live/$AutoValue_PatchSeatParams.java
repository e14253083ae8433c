/*
 * Wraps a single required action string with value equality, so instances with the same action are
 * interchangeable.
 */
package com.dalvebex.model.game_live;

abstract class $AutoValue_PatchSeatParams extends PatchSeatParams {
    private final String action;

    $AutoValue_PatchSeatParams(
            String action) {
        // Null is refused at construction, which is why equals and hashCode dereference action
        // without checks.
        if (action == null) {
            throw new NullPointerException("Null action");
        }
        this.action = action;
    }

    @Override
    public String action() {
        return action;
    }

    @Override
    public String toString() {
        return "PatchSeatParams{"
                + "action=" + action
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PatchSeatParams) {
            PatchSeatParams that = (PatchSeatParams) o;
            return (this.action.equals(that.action()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // For action "a", whose hash is 97, this yields 1000003 ^ 97 = 999970.
        h ^= this.action.hashCode();
        return h;
    }
}
