/*
 * Wraps a non-null list of tag strings and stores the caller's list itself, so later changes to
 * that list show through tags(), equals and hashCode. Equality and hashing follow the list's own,
 * element by element in order.
 */
package com.dalvebex.model.user_info.types;

import java.util.ArrayList;

/**
 * Immutable properties of UserTags, with equals, hashCode and toString over all of them.
 * The constructor rejects a null tags.
 */
abstract class $AutoValue_UserTags extends UserTags {
    private final ArrayList<String> tags;

    $AutoValue_UserTags(
            ArrayList<String> tags) {
        if (tags == null) {
            throw new NullPointerException("Null tags");
        }
        this.tags = tags;
    }

    @Override
    public ArrayList<String> tags() {
        return tags;
    }

    @Override
    public String toString() {
        return "UserTags{"
                + "tags=" + tags
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserTags) {
            UserTags that = (UserTags) o;
            // Order counts: [a, b] and [b, a] are not equal.
            return (this.tags.equals(that.tags()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= tags.hashCode();
        return h;
    }
}
